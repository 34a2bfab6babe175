/*
 * An ApiCallback whose success and failure handlers both do nothing.
 */
package com.jalmetec.tezongfu.activity.setting;

import com.jalmetec.tezongfu.api.ApiCallback;

class PwdChangeEmptyCallback implements ApiCallback {
    @Override
    public void onSuccess(String s) {

    }

    @Override
    public void onFailure(Exception e) {

    }
}
