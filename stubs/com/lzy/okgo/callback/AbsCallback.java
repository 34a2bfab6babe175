// A small replacement of OkGo (AbsCallback), written for this project.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * What a request does with its answer: convertResponse turns the HTTP response into T (on the
 * network thread); onSuccess or onError then runs on the main thread.
 */
public abstract class AbsCallback<T> {

    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
        Throwable exception = response.getException();
        if (exception != null) {
            exception.printStackTrace();
        }
    }
}
