/*
 * Base container that holds a loading view and a failure view, inflated from layouts the subclass
 * names, and shows at most one at a time. Subclasses supply the two layout ids and react in
 * onLoading and onFailure. The final show methods switch visibility first, then call the hook.
 */
package com.belnetro.sdk.mp.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * 加载页面
 */
public abstract class IAnoleLoadingPage extends FrameLayout {
    private View loadingView;
    private View failureView;

    /**
     * getLoadingLayoutRes and getFailureLayoutRes run from here, during the superclass
     * constructor, so they must not rely on subclass fields, which are not yet initialised.
     */
    public IAnoleLoadingPage(@NonNull Context context) {
        super(context, null, 0);
        addStatusViews(context);
    }

    private void addStatusViews(Context context) {
        // Inflated with a null parent, so the layout root's own size attributes are dropped and
        // the MATCH_PARENT params below apply instead.
        loadingView = LayoutInflater.from(context).inflate(getLoadingLayoutRes(), null);
        addView(loadingView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Both views start hidden until a show method is called.
        loadingView.setVisibility(View.GONE);

        failureView = LayoutInflater.from(context).inflate(getFailureLayoutRes(), null);
        addView(failureView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        failureView.setVisibility(View.GONE);
    }


    public abstract int getLoadingLayoutRes();

    public abstract int getFailureLayoutRes();

    public abstract void onLoading(String msg);

    public abstract void onFailure(int code, String msg, String detail);


    public final void hideStatusViews() {
        failureView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Visibility is switched before onFailure runs, so the hook can update the failure view while
     * it is visible.
     */
    public final void showFailure(int code, String msg, String detail) {
        getFailureLayout();
        onFailure(code, msg, detail);
    }

    public final void showLoading(String msg) {
        getLoadingLayout();
        onLoading(msg);
    }


    /**
     * Shows the failure view and hides the loading view, returning the failure view so callers can
     * fill it.
     */
    public final View getFailureLayout() {
        failureView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        return failureView;
    }

    public final View getLoadingLayout() {
        loadingView.setVisibility(View.VISIBLE);
        failureView.setVisibility(View.GONE);
        return loadingView;
    }


}
