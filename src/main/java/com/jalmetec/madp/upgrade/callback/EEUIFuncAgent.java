/*
 * Receives a FuncsBean through onPage; implementers decide what to show.
 */
package com.jalmetec.madp.upgrade.callback;

import com.jalmetec.madp.upgrade.bean.FuncsBean;

public interface EEUIFuncAgent {
    public void onPage(FuncsBean bean);
}
