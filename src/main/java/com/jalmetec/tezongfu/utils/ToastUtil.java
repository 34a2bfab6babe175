/*
 * Shows short text toasts built from the frm_toast_layout view, differing in position, duration
 * and text styling. Each method hands a Runnable to BackgroundTasks.getInstance().post and builds
 * nothing on the caller's stack, so the toast appears only when that posted task runs. Inside the
 * Runnable, each method inflates a fresh layout, sets the tv_content text, wraps the view in a new
 * Toast and stores that toast in the shared static mToast before showing it.
 */
package com.jalmetec.tezongfu.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmetec.tezongfu.R;

/**
 * Extending Toast lets the static helpers write LENGTH_SHORT and LENGTH_LONG without the Toast
 * prefix.
 */
public class ToastUtil extends Toast {

    /**
     * None of the helpers create an instance; the protected constructor only passes a null context
     * up to Toast.
     */
    protected ToastUtil() {
        super(null);
    }


    /**
     * Holds the most recently built toast; each call overwrites it, and none of the helpers cancel
     * the previous one.
     */
    public static Toast mToast;


    /**
     * 在底部显示黑色半透明 Toast
     *
     * @param context 上下文
     * @param content toast内容
     */
    public static void showStyledBottomToast(final Context context, final String content) {

        BackgroundTasks.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // The Runnable captures the context and uses it later, so the context must still
                // be able to supply a layout inflater when the task runs.
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflating with a null parent gives a standalone view that the toast then owns.
                View layout = inflater.inflate(R.layout.frm_toast_layout, null);
                TextView text = (TextView) layout.findViewById(R.id.tv_content);
                text.setText(content);
                text.setTextColor(Color.WHITE);
                // Sets white text on a fixed drawable background; the other helpers either keep
                // the layout's own styling or take the background id from the caller.
                text.setBackgroundResource(R.drawable.shape_a6black_toast);

                mToast = new Toast(context);
                mToast.setView(layout);
                mToast.setDuration(LENGTH_LONG);
                // Bottom gravity with a y offset of 300 pixels lifts the toast above the bottom
                // edge of the screen.
                mToast.setGravity(Gravity.BOTTOM, 0, 300);

                mToast.show();
            }
        });

    }

    /**
     * 在屏幕中间形式 Toast
     *
     * @param context 上下文
     * @param content toast内容
     */
    public static void showCenterToast(final Context context, final String content) {

        BackgroundTasks.getInstance().post(new Runnable() {
            @Override
            public void run() {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View layout = inflater.inflate(R.layout.frm_toast_layout, null);
                TextView text = (TextView) layout.findViewById(R.id.tv_content);
                text.setText(content);

                mToast = new Toast(context);
                mToast.setView(layout);
                mToast.setDuration(LENGTH_SHORT);
                // Centred with no offset and a short duration; showCenterText below builds an
                // identical toast.
                mToast.setGravity(Gravity.CENTER, 0, 0);

                mToast.show();
            }
        });

    }


    /**
     * 在底部显示Toast
     *
     * @param context 上下文
     * @param content toast内容
     */
    public static void showBottomToast(final Context context, final String content) {
        BackgroundTasks.getInstance().post(new Runnable() {
            @Override
            public void run() {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.frm_toast_layout, null);
                TextView textView = (TextView) view.findViewById(R.id.tv_content);
                textView.setText(content);

                mToast = new Toast(context);
                mToast.setView(view);
                mToast.setDuration(LENGTH_SHORT);
                // Uses the same bottom offset as showStyledBottomToast, but the toast is short and
                // unstyled.
                mToast.setGravity(Gravity.BOTTOM, 0, 300);
                mToast.show();
            }
        });

    }


    /**
     * 在底部显示带背景的Toast
     *
     * @param context 上下文
     * @param content toast内容
     * @param id      背景资源id
     */
    public static void showBackgroundToast(final Context context, final String content, final int id) {
        BackgroundTasks.getInstance().post(new Runnable() {
            @Override
            public void run() {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.frm_toast_layout, null);
                TextView textView = (TextView) view.findViewById(R.id.tv_content);
                textView.setText(content);
                textView.setTextColor(Color.WHITE);
                textView.setBackgroundResource(id);

                mToast = new Toast(context);
                mToast.setView(view);
                mToast.setDuration(LENGTH_SHORT);
                // A y offset of 600 places this toast higher than the other bottom toasts, which
                // use 300.
                mToast.setGravity(Gravity.BOTTOM, 0, 600);
                mToast.show();
            }
        });

    }


    /**
     * 在屏幕中间显示Text
     *
     * @param context 上下文
     * @param content toast内容
     */
    public static void showCenterText(final Context context, final String content) {
        BackgroundTasks.getInstance().post(new Runnable() {
            @Override
            public void run() {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.frm_toast_layout, null);
                TextView textView = (TextView) view.findViewById(R.id.tv_content);
                textView.setText(content);

                mToast = new Toast(context);
                mToast.setView(view);
                mToast.setDuration(LENGTH_SHORT);
                mToast.setGravity(Gravity.CENTER, 0, 0);
                mToast.show();
            }
        });

    }


}
