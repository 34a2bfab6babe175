/*
 * Base activity that builds a PageControl in onCreate, with itself as both the host and the nav
 * bar's tap listener, and forwards resume, pause and destroy to it. Title, toast and layout calls
 * all go through that PageControl, so a subclass may make them only after super.onCreate has
 * returned.
 */
package com.jalmetec.madp.framework.baseapp.baseactivity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jalmetec.madp.framework.baseapp.baseactivity.control.PageControl;
import com.jalmetec.madp.framework.ui.app.INbControl;

/**
 * Base of the framework's pages: onCreate builds the page skeleton (nav bar, content frame,
 * status view) through PageControl; subclasses put their layout in it with setLayout.
 */
public class FrmBaseActivity extends AppCompatActivity implements INbControl.INbOnClick {

    /**
     * Null until onCreate; every helper below dereferences it.
     */
    protected PageControl pageControl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageControl = new PageControl(this, this);
        pageControl.onCreateView(getLayoutInflater(), null);
    }

    public void setLayout(int layoutId) {
        pageControl.setContentLayout(layoutId);
    }

    public void setPageTitle(String title) {
        pageControl.setTitle(title);
    }

    public void showToast(String msg) {
        pageControl.showToast(msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageControl.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pageControl.onPause();
    }

    /**
     * Loading is hidden and the PageControl torn down before the activity's own destroy runs.
     */
    @Override
    protected void onDestroy() {
        pageControl.hideLoading();
        pageControl.onDestroy();
        super.onDestroy();
    }

    /**
     * A back tap on the nav bar behaves like the system back key. Left, right and title taps do
     * nothing here; subclasses override them.
     */
    @Override
    public void onNbBack() {
        onBackPressed();
    }

    @Override
    public void onNbLeft(View v) {
    }

    @Override
    public void onNbRight(View v, int index) {
    }

    @Override
    public void onNbTitle(View v) {
    }
}
