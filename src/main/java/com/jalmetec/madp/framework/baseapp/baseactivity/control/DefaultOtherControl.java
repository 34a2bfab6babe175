/*
 * Default page helper that shows toasts and one reusable ProgressDialog on the activity of its
 * IPageControl. The dialog is created on the first showLoading call and reused afterwards.
 */
package com.jalmetec.madp.framework.baseapp.baseactivity.control;

import android.app.ProgressDialog;
import android.text.TextUtils;

import com.jalmetec.madp.framework.R;
import com.jalmetec.madp.framework.ui.app.IOtherControl;
import com.jalmetec.madp.framework.ui.app.IPageControl;
import com.jalmetec.madp.framework.ui.widget.ToastUtil;

public class DefaultOtherControl implements IOtherControl {

    private IPageControl pageControl;
    private ProgressDialog progressDialog;

    public DefaultOtherControl(IPageControl pageControl) {
        this.pageControl = pageControl;
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showToast(String msg) {
        // Toasts are dropped when the activity is null or finishing.
        if (pageControl.getActivity() != null && !pageControl.getActivity().isFinishing()) {
            ToastUtil.showToast(pageControl.getActivity(), msg);
        }
    }

    @Override
    public void showLoading() {
        showLoading("");
    }

    @Override
    public void showLoading(String text) {
        if (progressDialog == null) {
            // The first call needs a non-null activity, because both the dialog and the fallback
            // message come from it.
            progressDialog = new ProgressDialog(pageControl.getActivity(), R.style.frm_AlertDialogCustom);
        }
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Null or empty text falls back to the loading string; the no-argument showLoading passes
        // an empty string to reach it.
        progressDialog.setMessage(TextUtils.isEmpty(text) ? pageControl.getActivity().getString(R.string.loading) : text);
        progressDialog.show();
    }

}
