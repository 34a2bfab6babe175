/*
 * Builds a navigation bar from the layout chosen by style and routes its clicks to an INbOnClick
 * listener. The constructor inflates the layout, caches its parts in a ViewHolder with this object
 * as every part's click listener, and then applies the current BaseThemeControl theme. Clicks come
 * back as back, left, title or indexed right events. Setters change the title, subtitle, custom
 * title, arrow, background and visibility on the cached views, and each one skips a view that is
 * null.
 */
package com.jalmetec.madp.framework.baseapp.baseactivity.control;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmetec.madp.framework.R;
import com.jalmetec.madp.framework.baseapp.theme.BaseThemeControl;
import com.jalmetec.madp.framework.ui.app.INbControl;
import com.jalmetec.madp.framework.ui.app.ThemeBean;
import com.jalmetec.madp.framework.ui.widget.DrawableText;
import com.jalmetec.madp.framework.ui.widget.NbImageView;
import com.jalmetec.madp.framework.ui.widget.NbTextView;
import com.jalmetec.madp.framework.util.reflect.ResManager;

public class NbControl implements INbControl, View.OnClickListener {

    public Context context;

    public View rootView;

    /**
     * Must be 1 or 3: initViews inflates no layout for any other value, and its first findViewById
     * then fails on the null rootView.
     */
    public int style;
    public boolean visible = true;
    /**
     * Filled once by initViews and read by every setter, the theming methods and onClick.
     */
    public ViewHolder viewHolder;
    public INbOnClick listener;

    public NbControl(Context context, int style, INbOnClick listener) {
        this.context = context;
        this.style = style;
        this.listener = listener;
        // Order matters: initViews fills viewHolder before applyTheme writes colors and icons into
        // those views.
        initViews();
        applyTheme(BaseThemeControl.getInstance().getCurrentTheme());
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public ViewHolder getViewHolder() {
        return viewHolder;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    /*
     * 设置标题
     */
    @Override
    public void setTitle(String title) {
        if (viewHolder.nbTitle != null) {
            viewHolder.nbTitle.setText(title);
        }
    }

    @Override
    public void setCustomTitle(View view) {
        if (viewHolder.titleLayout != null && viewHolder.customTitleLayout != null) {
            viewHolder.titleLayout.setVisibility(View.GONE);
            viewHolder.customTitleLayout.setVisibility(View.VISIBLE);
            // Cleared first, so each call replaces the custom title rather than adding the new
            // view beside the previous one.
            viewHolder.customTitleLayout.removeAllViews();
            viewHolder.customTitleLayout.addView(view);
        }
    }

    @Override
    public void hideLeftIv() {
        if (viewHolder.nbLeftIv1 != null) {
            viewHolder.nbLeftIv1.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTitleArrow(boolean clickable, int resId) {
        if (viewHolder.titleLayout != null && viewHolder.titleArrow != null) {
            viewHolder.titleLayout.setClickable(clickable);
            // resId is used only when clickable is true; otherwise the arrow is hidden and resId
            // is ignored.
            if (clickable) {
                viewHolder.titleArrow.setImageResource(resId);
                viewHolder.titleArrow.setVisibility(View.VISIBLE);
            } else {
                viewHolder.titleArrow.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setBackground(Object background) {
        if (viewHolder.nbRoot != null) {
            // An Integer at or below zero is treated as a color value, and one above zero as a
            // resource id. For example, Color.BLACK is 0xFF000000, which as an int is -16777216,
            // so it is set as a color, while 0 gives a fully transparent color.
            if (background instanceof Integer) {
                int res = (Integer) background;
                if (res <= 0) {
                    viewHolder.nbRoot.setBackgroundColor(res);
                } else {
                    viewHolder.nbRoot.setBackgroundResource(res);
                }
            } else if (background instanceof String) {
                String value = (String) background;
                // Only strings starting with '#' are used, and other strings change nothing; a '#'
                // string that Color.parseColor cannot read throws IllegalArgumentException.
                if (value.startsWith("#")) {
                    viewHolder.nbRoot.setBackgroundColor(Color.parseColor(value));
                }
            }
        }
    }

    /*
     * 隐藏导航栏
     */
    @Override
    public void hide() {
        if (viewHolder.nbRoot != null) {
            viewHolder.nbRoot.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        if (viewHolder.nbRoot != null) {
            viewHolder.nbRoot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setTitleWithSubtitle(String name, String subtitle) {
        setTitle(name);
        if (viewHolder.nbTitle2 != null) {
            // A null or empty subtitle hides the second line instead of leaving a blank one.
            if (TextUtils.isEmpty(subtitle)) {
                viewHolder.nbTitle2.setVisibility(View.GONE);
            } else {
                viewHolder.nbTitle2.setText(subtitle);
                viewHolder.nbTitle2.setVisibility(View.VISIBLE);
            }
        }
    }

    public void initViews() {
        LayoutInflater mInflater = LayoutInflater.from(context);
        switch (style) {
            case 1:
                // Inflated without a parent, so the root's layout_ attributes in the XML are not
                // applied.
                rootView = mInflater.inflate(R.layout.frm_nb_style1, null);
                break;
            case 3:
                rootView = mInflater.inflate(R.layout.frm_nb_style_applet, null);
                break;
        }
        viewHolder = new ViewHolder();
        // Both layouts must contain every id looked up here, because the left, right and title
        // views are dereferenced at once to attach listeners.
        viewHolder.nbRoot = rootView.findViewById(R.id.nbRoot);
        viewHolder.line = rootView.findViewById(R.id.line);
        //left
        viewHolder.nbLeftIv1 = (NbImageView) rootView.findViewById(R.id.nbLeftIv1);
        viewHolder.nbLeftIv1.setOnClickListener(this);
        viewHolder.nbLeftTv1 = (DrawableText) rootView.findViewById(R.id.nbLeftTv1);
        viewHolder.nbLeftTv1.setClickAnimation(true);
        viewHolder.nbLeftTv1.setOnClickListener(this);
        viewHolder.nbLeftTv2 = (NbTextView) rootView.findViewById(R.id.nbLeftTv2);
        viewHolder.nbLeftTv2.setOnClickListener(this);
        viewHolder.nbLeftIv2 = (NbImageView) rootView.findViewById(R.id.nbLeftIv2);
        viewHolder.nbLeftIv2.setOnClickListener(this);
        //right
        int ivCount = 4;
        // Array position is the index handed to onNbRight, so nbRightIv1 reports 0 and nbRightIv4
        // reports 3.
        viewHolder.nbRightIvs = new NbImageView[ivCount];
        viewHolder.nbRightIvs[0] = (NbImageView) rootView.findViewById(R.id.nbRightIv1);
        viewHolder.nbRightIvs[0].setOnClickListener(this);
        viewHolder.nbRightIvs[1] = (NbImageView) rootView.findViewById(R.id.nbRightIv2);
        viewHolder.nbRightIvs[1].setOnClickListener(this);
        viewHolder.nbRightIvs[2] = (NbImageView) rootView.findViewById(R.id.nbRightIv3);
        viewHolder.nbRightIvs[2].setOnClickListener(this);
        viewHolder.nbRightIvs[3] = (NbImageView) rootView.findViewById(R.id.nbRightIv4);
        viewHolder.nbRightIvs[3].setOnClickListener(this);
        int tvCount = 2;
        // Text slots reuse indexes 0 and 1, the same as the first two image slots, so a listener
        // must check the passed view to tell nbRightTv1 from nbRightIv1.
        viewHolder.nbRightTvs = new NbTextView[tvCount];
        viewHolder.nbRightTvs[0] = (NbTextView) rootView.findViewById(R.id.nbRightTv1);
        viewHolder.nbRightTvs[0].setOnClickListener(this);
        viewHolder.nbRightTvs[1] = (NbTextView) rootView.findViewById(R.id.nbRightTv2);
        viewHolder.nbRightTvs[1].setOnClickListener(this);
        //title
        viewHolder.titleLayout = rootView.findViewById(R.id.rl_title);
        viewHolder.titleLayout.setClickable(false);
        viewHolder.titleLayout.setOnClickListener(this);
        viewHolder.customTitleLayout = (FrameLayout) rootView.findViewById(R.id.nbCustomTitleLayout);
        viewHolder.nbTitle = (TextView) rootView.findViewById(R.id.nbTitle);
        viewHolder.nbTitle2 = (TextView) rootView.findViewById(R.id.nbTitle2);
        viewHolder.titleArrow = (ImageView) rootView.findViewById(R.id.iv_arrow);
    }

    /*
     * 设置文字和图标颜色
     */
    public void applyTextAndIconColor(Object color) {
        // Color resolution: an Integer above zero is a color resource id, and one at or below zero
        // is a ready color. A '#' string is parsed, and any other string is a resource name mapped
        // by ResManager.getColorInt. Null or any other type leaves black.
        int mainColor = Color.BLACK;
        if (color instanceof Integer) {
            mainColor = (Integer) color;
            if (mainColor > 0) {
                mainColor = context.getResources().getColor((Integer) color);
            }
        } else if (color instanceof String) {
            String value = (String) color;
            if (value.startsWith("#")) {
                mainColor = Color.parseColor(value);
            } else {
                mainColor = context.getResources().getColor(ResManager.getColorInt(value));
            }
        }
        // The same color goes to every slot: text views get it as their text color, and image
        // views get it as a color filter.
        if (viewHolder.nbRightTvs != null) {
            for (TextView tv : viewHolder.nbRightTvs) {
                if (tv != null) {
                    tv.setTextColor(mainColor);
                }
            }
        }
        if (viewHolder.nbRightIvs != null) {
            for (ImageView iv : viewHolder.nbRightIvs) {
                if (iv != null) {
                    iv.setColorFilter(mainColor);
                }
            }
        }
        if (viewHolder.nbLeftIv1 != null) {
            viewHolder.nbLeftIv1.setColorFilter(mainColor);
        }
        if (viewHolder.nbLeftTv1 != null) {
            viewHolder.nbLeftTv1.setTextColor(mainColor);
        }
        if (viewHolder.nbLeftIv2 != null) {
            viewHolder.nbLeftIv2.setColorFilter(mainColor);
        }
        if (viewHolder.nbLeftTv2 != null) {
            viewHolder.nbLeftTv2.setTextColor(mainColor);
        }
    }
    /**
     * An Integer is used directly as a drawable id, and a String is mapped by
     * ResManager.getDrawableInt. Other types, including null, leave the image unchanged. Only
     * nbLeftIv1 is touched.
     */
    public void setLeftImage(Object imgObj){
        if(viewHolder.nbLeftIv1!=null){
            if(imgObj instanceof Integer){
                viewHolder.nbLeftIv1.setImageResource((int)imgObj);
            }else if(imgObj instanceof String){
                viewHolder.nbLeftIv1.setImageResource(ResManager.getDrawableInt((String)imgObj));
            }
        }
    }

    /**
     * bean must be non-null; its textColor, backIcon and navBarColor go through the same type
     * rules as the methods they are passed to.
     */
    public void applyTheme(ThemeBean bean) {
        applyTextAndIconColor(bean.textColor);
        setLeftImage(bean.backIcon);
        setBackground(bean.navBarColor);
    }

    /*
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // A null listener ignores every click. Right text views are checked first and right images
        // second, each returning on a match; for example, tapping nbRightIv3 calls onNbRight(v,
        // 2).
        if (listener != null) {
            if (viewHolder.nbRightTvs != null) {
                for (int i = 0; i < viewHolder.nbRightTvs.length; i++) {
                    if (v == viewHolder.nbRightTvs[i]) {
                        listener.onNbRight(v, i);
                        return;
                    }
                }
            }
            if(viewHolder.nbRightIvs != null) {
                for (int i = 0; i < viewHolder.nbRightIvs.length; i++) {
                    if (v == viewHolder.nbRightIvs[i]) {
                        listener.onNbRight(v, i);
                        return;
                    }
                }
            }
            if (v == viewHolder.titleLayout) {
                listener.onNbTitle(v);
            } else if (v == viewHolder.nbLeftIv1) {
                listener.onNbBack();
            } else if (v == viewHolder.nbLeftTv1 || v == viewHolder.nbLeftIv2 || v == viewHolder.nbLeftTv2) {
                listener.onNbLeft(v);
            }
        }
    }

}
