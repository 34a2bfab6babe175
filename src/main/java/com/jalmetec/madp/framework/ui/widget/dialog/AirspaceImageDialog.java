/*
 * Builds a themed dialog with an image, a close icon, and an optional title, message and single
 * button. Callers set values through the nested Builder's chained setters, then call create.
 * create inflates the layout, wires the listeners, hides each text view or button whose text is
 * empty, and sets the window width to 80% of the screen width. The dialog constructor is private,
 * so create is the only way to get an instance.
 */
package com.jalmetec.madp.framework.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmetec.madp.framework.R;
import com.jalmetec.madp.framework.util.device.DeviceUtil;

public class AirspaceImageDialog extends Dialog {

    /**
     * Private, so dialogs come only from Builder.create, which passes the dialog theme style.
     */
    private AirspaceImageDialog(Context context, int defStyle) {
        super(context, defStyle);
    }

    static public class Builder {

        private Context context;

        private String title;

        private String message;

        /**
         * Defaults to true, and create hands the value to Dialog.setCancelable; the close icon
         * dismisses either way.
         */
        private boolean cancelable = true;

        private DialogInterface.OnDismissListener dismissListener;

        /**
         * Zero, the default, means no icon is set: create applies only values above zero and
         * otherwise leaves the image the layout defines.
         */
        private int iconResId;

        private String buttonText;

        private DialogInterface.OnClickListener buttonListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setIcon(int iconResId) {
            this.iconResId = iconResId;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        /**
         * The button is shown only when btnText is non-empty; the listener may be null, and then a
         * click only dismisses.
         */
        public Builder setButton(String btnText, DialogInterface.OnClickListener listener) {
            this.buttonText = btnText;
            this.buttonListener = listener;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }


        /**
         * Each call builds a new dialog from the Builder's current values. Most values are read
         * once here, but buttonListener is read from the Builder when the button is clicked, so a
         * later setButton changes what an existing dialog calls.
         */
        public AirspaceImageDialog create() {
            // instantiate the dialog with the custom Theme
            final AirspaceImageDialog dialog = new AirspaceImageDialog(context, R.style.frm_airspace_dialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.frm_image_dialog, null);

            TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);
            TextView tv_msg = (TextView) layout.findViewById(R.id.tv_message);
            ImageView iv = (ImageView) layout.findViewById(R.id.iv);
            ImageView iv_cancel = (ImageView) layout.findViewById(R.id.iv_cancel);
            Button btn = (Button) layout.findViewById(R.id.btn);

            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // The close icon always dismisses, even when cancelable is false.
            iv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setCancelable(cancelable);

            if (dismissListener != null) {
                dialog.setOnDismissListener(dismissListener);
            }

            if (iconResId > 0) {
                iv.setImageResource(iconResId);
            }

            // A null or empty title uses GONE, so the view takes no space in the layout; the
            // message and button follow the same rule.
            if (!TextUtils.isEmpty(title)) {
                tv_title.setText(title);
                tv_title.setVisibility(View.VISIBLE);
            } else {
                tv_title.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(message)) {
                tv_msg.setText(message);
                tv_msg.setVisibility(View.VISIBLE);
            } else {
                tv_msg.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(buttonText)) {
                btn.setText(buttonText);
                // dismiss runs before the listener, and the click is reported as BUTTON_POSITIVE.
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (buttonListener != null) {
                            buttonListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }

                    }
                });
            } else {
                btn.setVisibility(View.GONE);
            }


            dialog.setContentView(layout);
            // getWindow may return null, so the width is changed only when a window exists.
            Window dialogWindow = dialog.getWindow();
            if (null != dialogWindow) {
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                int screenWidth = DeviceUtil.getPhoneWidth(context);
                // For example, a screen width of 1080 gives 864; the cast drops any fraction.
                lp.width = (int) (screenWidth * 0.8); // 宽度
                dialogWindow.setAttributes(lp);
            }


            return dialog;
        }
    }

}
