/*
 * Contract of the object behind FrmBaseActivity and FrmBaseFragment. They build it, forward
 * onResume, onPause and onDestroy to it, and route title, toast, loading and content-layout calls
 * through it.
 */
package com.jalmetec.madp.framework.ui.app;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * A page: nav bar, content frame, error view and the other helpers (loading, toast), hosted by an
 * activity or a fragment.
 */
public interface IPageControl {

    Context getContext();

    View findViewById(int id);

    void setTitle(String title);

    void onPause();

    void onResume();

    void hideLoading();

    void showToast(String msg);

    void showLoading();

    void showLoading(String text);

    IErrorControl getErrorControl();

    void setContentLayout(int layoutId);

    /**
     * Builds the page skeleton; FrmBaseActivity passes a null parent, FrmBaseFragment its
     * container.
     */
    View onCreateView(LayoutInflater inflater, ViewGroup parent);

    Activity getActivity();

    Fragment getFragment();

    FrameLayout getContentLayout();

    INbControl getNavBarControl();

    void onDestroy();

    void addView2(View view);

    void refresh();
}
