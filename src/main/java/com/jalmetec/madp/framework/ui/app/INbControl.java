/*
 * Contract for a page's navigation bar: title variants, visibility, background and a ViewHolder
 * exposing its views. Taps are reported through INbOnClick, which FrmBaseActivity and
 * FrmBaseFragment implement and pass to PageControl.
 */
package com.jalmetec.madp.framework.ui.app;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmetec.madp.framework.ui.widget.DrawableText;
import com.jalmetec.madp.framework.ui.widget.NbImageView;
import com.jalmetec.madp.framework.ui.widget.NbTextView;

/**
 * The page's navigation bar.
 */
public interface INbControl {

    View getView();

    ViewHolder getViewHolder();

    boolean isVisible();

    void setTitle(String title);

    void setCustomTitle(View view);

    void hideLeftIv();

    void setTitleArrow(boolean clickable, int resId);

    /**
     * A colour (a "#..." text or a colour int not above 0) or a drawable resource id.
     */
    void setBackground(Object background);

    void hide();

    void show();

    void setTitleWithSubtitle(String name, String subtitle);

    /**
     * Taps on the bar.
     */
    interface INbOnClick {
        /**
         * FrmBaseActivity maps this to onBackPressed, and FrmBaseFragment to finishing its host
         * activity.
         */
        void onNbBack();

        void onNbLeft(View v);

        /**
         * index counts the right-hand buttons of the tapped kind from 0.
         */
        void onNbRight(View v, int index);

        void onNbTitle(View v);
    }

    /**
     * The bar's views.
     */
    class ViewHolder {
        public View nbRoot;
        public View line;
        public NbImageView nbLeftIv1;
        public DrawableText nbLeftTv1;
        public NbTextView nbLeftTv2;
        public NbImageView nbLeftIv2;
        /**
         * The right side holds several icon and text buttons, kept in arrays, while the left side
         * has single fields.
         */
        public NbImageView[] nbRightIvs;
        public NbTextView[] nbRightTvs;
        public View titleLayout;
        public FrameLayout customTitleLayout;
        public TextView nbTitle;
        public TextView nbTitle2;
        public ImageView titleArrow;
    }
}
