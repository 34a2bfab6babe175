/*
 * Base presenter whose only state is the protected view reference.
 */
package com.belnetro.sdk.mp.net.alone.presenter;

import com.belnetro.sdk.mp.net.alone.IHttpUiView;

public abstract class AbsPresenter<V extends IHttpUiView> {

   protected V view;

}
