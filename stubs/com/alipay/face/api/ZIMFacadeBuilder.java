// Plain stand-in of the Alipay face-check SDK (host) for this project: makes a ZIMFacade for an activity.
package com.alipay.face.api;

import android.content.Context;

public class ZIMFacadeBuilder {
    public static ZIMFacade create(Context context) {
        return new ZIMFacade(context);
    }
}
