/*
 * Builds the shared page frame for an activity or a fragment and owns its navigation bar, loading
 * and toast helper, and error control. Settings come from the intent extras or the fragment
 * arguments: pageStyle, pageTitle, and the class names navBar, otherControl and errorControl, each
 * loaded by reflection through a constructor taking an IPageControl. When a name is absent or
 * fails to load, NbControl, DefaultOtherControl or StatusControl is used instead. onCreateView
 * must run first, because it inflates the base layout that findViewById and the content methods
 * rely on.
 */
package com.jalmetec.madp.framework.baseapp.baseactivity.control;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.jalmetec.madp.framework.R;
import com.jalmetec.madp.framework.ui.app.IErrorControl;
import com.jalmetec.madp.framework.ui.app.INbControl;
import com.jalmetec.madp.framework.ui.app.IOtherControl;
import com.jalmetec.madp.framework.ui.app.IPageControl;

public class PageControl implements IPageControl {
    /**
     * Looked up in onCreateView before initNavBar and initErrorControl, which add views to it.
     */
    private LinearLayout rootLayout;
    private FrameLayout contentLayout;
    private View baseView;
    /**
     * Null in activity mode; isFragmentMode is true exactly when this is set.
     */
    private Fragment fragment;
    private Activity activity;
    private INbControl navBarControl;
    private IOtherControl otherControl;
    private IErrorControl errorControl;
    private INbControl.INbOnClick navClickListener;
    /**
     * Holds either the intent extras or the fragment arguments; when it is null, every setting
     * keeps its default.
     */
    private Bundle arguments;

    public PageControl(Activity activity, INbControl.INbOnClick navClickListener) {
        this.activity = activity;
        this.navClickListener = navClickListener;
        arguments = activity.getIntent().getExtras();

    }

    private IErrorControl createErrorControl() {
        if (arguments == null) {
            return null;
        }
        String errorControl = arguments.getString("errorControl");
        if (!TextUtils.isEmpty(errorControl)) {
            try {
                // The named class must implement IErrorControl and have a public constructor
                // taking an IPageControl. A missing class or constructor, a failing constructor or
                // a wrong type is caught and printed, and the method returns null.
                return ((IErrorControl) Class.forName(errorControl).getConstructor(IPageControl.class).newInstance(this));
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
        return null;
    }

    private INbControl createNavBarControl() {
        if (arguments == null) {
            return null;
        }
        String navBar = arguments.getString("navBar");
        if (!TextUtils.isEmpty(navBar)) {
            try {
                // Follows the same loading rule as createErrorControl, for an INbControl.
                return ((INbControl) Class.forName(navBar).getConstructor(IPageControl.class).newInstance(this));
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
        return null;
    }

    private IOtherControl createOtherControl() {
        if (arguments == null) {
            return null;
        }
        String otherControl = arguments.getString("otherControl");
        if (!TextUtils.isEmpty(otherControl)) {
            try {
                // Follows the same loading rule, for an IOtherControl.
                return ((IOtherControl) Class.forName(otherControl).getConstructor(IPageControl.class).newInstance(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private void initNavBar() {
        int nbStyle = 1;
        if (arguments != null) {
            // A bundle without pageStyle also gives 1.
            nbStyle = arguments.getInt("pageStyle", 1);
        }
        // Only styles 1 and 3 get a bar; for example, pageStyle 2 leaves navBarControl null, so no
        // bar is added and setTitle does nothing.
        switch (nbStyle) {
            case 1:
                // A navBar class takes precedence over the built-in bar for either style; style
                // only picks the built-in layout used as the fallback.
                INbControl nbControl = createNavBarControl();
                if (nbControl != null) {
                    navBarControl = nbControl;
                } else {
                    navBarControl = new NbControl(getContext(), 1, navClickListener);
                }
                break;
            case 3:
                INbControl appletNbControl = createNavBarControl();
                if (appletNbControl != null) {
                    navBarControl = appletNbControl;
                } else {
                    navBarControl = new NbControl(getContext(), 3, navClickListener);
                }
                break;
        }
        if (navBarControl != null) {
            // Index 0 places the bar before every view already in root_layout.
            rootLayout.addView(navBarControl.getView(), 0);
        }
    }

    private void initOtherControl() {
        IOtherControl o = createOtherControl();
        if (o == null) {
            otherControl = new DefaultOtherControl(this);
        } else {
            otherControl = o;
        }
    }

    private void initErrorControl() {
        IErrorControl errorCtrl = createErrorControl();
        if (errorCtrl == null) {
            errorControl = new StatusControl(this);
        } else {
            errorControl = errorCtrl;
        }
        // Appended at the end of root_layout, and only when the control supplies a view.
        if (errorControl.getView() != null) {
            rootLayout.addView(errorControl.getView());
        }
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public View findViewById(int id) {
        return baseView.findViewById(id);
    }

    @Override
    public void setTitle(String title) {
        // Null or empty titles are skipped, so a missing pageTitle leaves the bar's title as it
        // is.
        if (!TextUtils.isEmpty(title) && navBarControl != null) {
            navBarControl.setTitle(title);
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void hideLoading() {
        // Loading and toast calls are dropped while otherControl is null, which lasts until
        // onCreateView has run.
        if (otherControl != null) otherControl.hideLoading();
    }

    @Override
    public void showToast(String msg) {
        if (otherControl != null) otherControl.showToast(msg);
    }

    @Override
    public void showLoading() {
        if (otherControl != null) otherControl.showLoading();
    }

    @Override
    public void showLoading(String text) {
        if (otherControl != null) otherControl.showLoading(text);
    }

    @Override
    public IErrorControl getErrorControl() {
        return errorControl;
    }


    @Override
    public void setContentLayout(int layoutId) {
        // Added to contentLayout rather than swapped in, so each call stacks one more view.
        View view = LayoutInflater.from(getActivity()).inflate(layoutId, null);
        addView2(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        baseView = inflater.inflate(R.layout.frm_base, null);
        // Order matters: rootLayout is found before initNavBar inserts the bar, and setTitle
        // follows initNavBar so that the bar exists.
        rootLayout = (LinearLayout) findViewById(R.id.root_layout);
        initNavBar();
        contentLayout = (FrameLayout) findViewById(R.id.baseContent);
        if (!isFragmentMode()) {
            // In fragment mode baseView is only returned, and the activity's content is left
            // alone.
            activity.setContentView(baseView);
        }
        if (arguments != null) {
            setTitle(arguments.getString("pageTitle"));
        }
        initOtherControl();
        initErrorControl();
        return baseView;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public FrameLayout getContentLayout() {
        return contentLayout;
    }

    @Override
    public INbControl getNavBarControl() {
        return navBarControl;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void addView2(View view) {
        getContentLayout().addView(view);
    }

    /** Redraws the page's content, e.g. after a picture it shows was changed. */
    @Override
    public void refresh() {
        if (contentLayout != null) contentLayout.invalidate();
    }

    public PageControl(Fragment fragment, INbControl.INbOnClick navClickListener) {
        this.fragment = fragment;
        // Read only once, here; Fragment.getActivity is null before the fragment is attached, and
        // getContext would then return null too.
        this.activity = fragment.getActivity();
        this.navClickListener = navClickListener;
        arguments = fragment.getArguments();

    }

    public boolean isFragmentMode() {
        return fragment != null;
    }
}
