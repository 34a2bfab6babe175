// Plain stand-in of the CMIC one-click login SDK (host) for this project: receives a request's answer.
package com.cmic.gen.sdk.auth;

import org.json.JSONObject;

public interface GenTokenListener {
    void onGetTokenComplete(int sdkRequestCode, JSONObject result);
}
