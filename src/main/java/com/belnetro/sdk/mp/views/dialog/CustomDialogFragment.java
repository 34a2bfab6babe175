/*
 * Collects dialog settings on a builder and shows them through a DialogFragment that reads them
 * back from the builder when its view is created. A static field tracks the one dialog on screen:
 * show() closes the previous one first, dismissDialog() closes it from anywhere, and the fragment
 * clears the field when it is destroyed. Settings are read at view creation, so a change made to
 * the builder after show() but before inflation still takes effect.
 */
package com.belnetro.sdk.mp.views.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.belnetro.sdk.mp.R;

/**
 * Confirm dialog: a title, a message and a cancel and a confirm button, set up by chained calls
 * on create(fragmentManager) and shown with show() as a DialogFragment. Only one is shown at a
 * time; the static dismissDialog closes it.
 */
public class CustomDialogFragment {

    /**
     * Static and shared by every builder: it holds the dialog shown last until that dialog is
     * dismissed or destroyed, and is null when there is none.
     */
    private static DialogView current;

    private FragmentManager fragmentManager;
    private String title;
    private String message;
    private String tag;
    private String cancelText;
    private String confirmText;
    private View.OnClickListener cancelListener;
    private View.OnClickListener confirmListener;
    /**
     * Defaults to true, so the back key closes the dialog unless this is set to false.
     */
    private boolean cancelable = true;

    public static CustomDialogFragment create(FragmentManager fragmentManager) {
        CustomDialogFragment dialog = new CustomDialogFragment();
        dialog.fragmentManager = fragmentManager;
        return dialog;
    }

    public static void dismissDialog() {
        if (current != null) {
            // dismissAllowingStateLoss still closes the dialog after the host's state has been
            // saved, where dismiss() would throw IllegalStateException.
            current.dismissAllowingStateLoss();
            current = null;
        }
    }

    public CustomDialogFragment setTitle(String title) {
        this.title = title;
        return this;
    }

    public CustomDialogFragment setMessage(String message) {
        this.message = message;
        return this;
    }

    public CustomDialogFragment setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public CustomDialogFragment setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public CustomDialogFragment setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public CustomDialogFragment setCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public CustomDialogFragment setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public CustomDialogFragment setConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
        return this;
    }

    public void show() {
        // Keeps at most one dialog tracked and showing.
        dismissDialog();
        DialogView view = new DialogView();
        // The fragment keeps a reference to the builder rather than arguments, so a fragment that
        // the system recreates from saved state has no spec, and onCreateView closes it.
        view.spec = this;
        view.setCancelable(cancelable);
        current = view;
        // A null or empty tag falls back to "CustomDialogFragment", so the transaction always has
        // a tag.
        view.show(fragmentManager, TextUtils.isEmpty(tag) ? "CustomDialogFragment" : tag);
    }

    /**
     * The shown dialog, built from its CustomDialogFragment.
     */
    public static class DialogView extends DialogFragment {
        /**
         * Set only by show(); a plain field, so it is null after the system recreates the
         * fragment.
         */
        private CustomDialogFragment spec;

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // Removing the title must happen before the content view is set; the dialog is null
            // when the fragment is not shown as a dialog.
            if (getDialog() != null) {
                getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            }
            View view = inflater.inflate(R.layout.gien_mini_program_custom_dialog, container, false);
            TextView titleView = view.findViewById(R.id.tvDialogTitle);
            TextView messageView = view.findViewById(R.id.tvDialogMessage);
            TextView cancelView = view.findViewById(R.id.tvDialogCancel);
            TextView confirmView = view.findViewById(R.id.tvDialogConfirm);
            // A recreated fragment without spec closes itself instead of showing empty text.
            if (spec == null) {
                dismissAllowingStateLoss();
                return view;
            }
            String title = spec.title, message = spec.message, cancelText = spec.cancelText, confirmText = spec.confirmText;
            titleView.setText(title);
            // An empty title hides the title row; the message is shown as given, even when empty.
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            messageView.setText(message);
            // Empty button texts keep the text defined in the layout.
            if (!TextUtils.isEmpty(cancelText)) {
                cancelView.setText(cancelText);
            }
            if (!TextUtils.isEmpty(confirmText)) {
                confirmView.setText(confirmText);
            }
            // Nothing here dismisses the dialog on click: a listener must call dismissDialog()
            // itself, and a null listener leaves the button without effect.
            cancelView.setOnClickListener(spec.cancelListener);
            confirmView.setOnClickListener(spec.confirmListener);
            return view;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Clears only if this fragment is still the tracked one, so a newer dialog shown
            // meanwhile stays tracked.
            if (current == this) {
                current = null;
            }
        }
    }
}
