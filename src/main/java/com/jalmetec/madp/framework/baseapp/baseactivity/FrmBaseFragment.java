/*
 * Fragment counterpart of FrmBaseActivity: every onCreateView builds a new PageControl, with the
 * fragment as host and tap listener, and returns its view as the fragment's view. Lifecycle calls
 * are forwarded to it. Back and right-hand taps on the nav bar are routed to handleBackPress and
 * onItemClick, which subclasses can override.
 */
package com.jalmetec.madp.framework.baseapp.baseactivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalmetec.madp.framework.baseapp.baseactivity.control.PageControl;
import com.jalmetec.madp.framework.ui.app.INbControl;
import com.jalmetec.madp.framework.ui.app.IPageControl;

/**
 * Fragment form of FrmBaseActivity: the page skeleton is the fragment's view, taken from the
 * fragment's arguments.
 */
public class FrmBaseFragment extends Fragment implements INbControl.INbOnClick {

    /**
     * Null before the first onCreateView, so setLayout and getPageControl only work once the view
     * has been created.
     */
    protected PageControl pageControl;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        pageControl = new PageControl(this, this);
        return pageControl.onCreateView(inflater, container);
    }

    public IPageControl getPageControl() {
        return pageControl;
    }

    /**
     * Needs the PageControl built in onCreateView, so call it after super.onCreateView has
     * returned.
     */
    public void setLayout(int layoutId) {
        pageControl.setContentLayout(layoutId);
    }

    /**
     * Closes the host activity.
     */
    public void handleBackPress() {
        // getActivity is null once the fragment is detached, and a back tap then does nothing.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * A tap on an item of the nav bar's right-hand buttons, by position.
     */
    public void onItemClick(View v, int pos) {
    }

    @Override
    public void onResume() {
        super.onResume();
        pageControl.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        pageControl.onPause();
    }

    /**
     * Runs whenever the view goes away, not only when the fragment ends; the next onCreateView
     * builds a fresh PageControl.
     */
    @Override
    public void onDestroyView() {
        pageControl.hideLoading();
        pageControl.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onNbBack() {
        handleBackPress();
    }

    @Override
    public void onNbLeft(View v) {
    }

    @Override
    public void onNbRight(View v, int index) {
        onItemClick(v, index);
    }

    @Override
    public void onNbTitle(View v) {
    }
}
