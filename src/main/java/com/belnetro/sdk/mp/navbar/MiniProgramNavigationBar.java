/*
 * Builds a mini-program title bar on top of Toolbar: a tinted back arrow at the start, a centred
 * title text or image button, a hidden loading spinner, and a capsule on the right holding the
 * more and close buttons. The constructor creates every child once, and applyUIConfig then stores
 * the UI config, sizes and styles the capsule, and picks the title path. The navigationStyle
 * string gates the back button, titles, subtitles and background. Internal click handlers read the
 * public listener fields at click time. Capsule work reads the config through getCapsuleConfig, so
 * applyUIConfig has to run before it.
 */
package com.belnetro.sdk.mp.navbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.belnetro.sdk.mp.R;
import com.belnetro.sdk.mp.sdk.MiniProgramGlobalAppsConfig;
import com.belnetro.sdk.mp.utils.MPLogUtils;

import java.lang.reflect.Field;

public final class MiniProgramNavigationBar extends Toolbar {

    private RelativeLayout buttonContainer;

    private View buttonDivider;

    private ImageButton moreButton;

    private ImageButton closeButton;

    private ProgressBar loadingProgressBar;

    private TextView titleView;

    private MiniProgramGlobalAppsConfig.UIConfig uiConfig;

    private ImageButton titleImageButton;

    /**
     * Any value other than "default" makes the title and subtitle overrides clear their text and
     * forces a white background.
     */
    private String navigationStyle = "default";

    private String buttonStyle = "";

    /**
     * Each call to the matching builder replaces the stored instance with a new one.
     */
    private GradientDrawable lightCapsuleBackground;
    private GradientDrawable darkCapsuleBackground;

    public MiniProgramNavigationBar(Context context) {
        this(context, null);
    }

    public MiniProgramNavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.toolbarStyle);
    }

    public MiniProgramNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);

    }


    private void clearNavigationButton(){
        setNavigationIcon(null);
        setNavigationOnClickListener(null);
    }

    /**
     * Builds the tinted back arrow, offsets Toolbar's own navigation button by the configured
     * margin and routes its clicks to backClickListener. Without a UI config or a nav home config
     * it returns before touching the icon, so any existing icon stays as it is.
     */
    private void setNavigationButton(Context context, int foregroundColor) {

        if (uiConfig == null || uiConfig.getNavHomeConfig() == null) {
            return;
        }

        Drawable navigationIcon = ContextCompat.getDrawable(context, R.drawable.mp_vertor_ic_arrow_back);
        if (navigationIcon != null) {
            // mutate gives this drawable its own state, so the tint does not spread to other
            // drawables loaded from the same resource; SRC_IN keeps the arrow's shape and paints
            // it in foregroundColor.
            navigationIcon = navigationIcon.mutate();
            navigationIcon.setColorFilter(
                    new PorterDuffColorFilter(foregroundColor, PorterDuff.Mode.SRC_IN)
            );
        }
        setNavigationIcon(navigationIcon);

        // Runs after setNavigationIcon because Toolbar creates its navigation button only once a
        // non-null icon is set. If the reflective lookup fails, the exception is logged and only
        // the margin is skipped; the click listener below is still installed.
        try {
            // Toolbar keeps its navigation button private, so reach it by reflection
            Field field = Toolbar.class.getDeclaredField("mNavButtonView");
            field.setAccessible(true);
            Object navButtonView = field.get(this);
            if (navButtonView != null && navButtonView instanceof ImageButton) {
                ImageButton navButton = (ImageButton) navButtonView;

                LayoutParams layoutParams = null;
                ViewGroup.LayoutParams buttonParams = navButton.getLayoutParams();
                if (buttonParams instanceof LayoutParams) {
                    layoutParams = (LayoutParams) buttonParams;
                }

                if (layoutParams != null) {
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                    // The margin is in dp: leftBackButtonLeftMargin 12 at density 2.75 gives 33
                    // px, and the int cast drops any fraction.
                    layoutParams.setMarginStart(
                            (int) (uiConfig.getNavHomeConfig().leftBackButtonLeftMargin * getResources().getDisplayMetrics().density)
                    );
                }
            }
        } catch (Exception e) {
            MPLogUtils.logError(MiniProgramNavigationBar.class.getSimpleName(), "setNavigationButton", e);
        }

        // backClickListener is read on each click, so setOnBackClickListener works whether it is
        // called before or after this runs.
        setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(backClickListener != null)
                    backClickListener.onClick(v);
            }
        });
    }

    /**
     * Creates all children once and in this order: the inflated capsule aligned right, the hidden
     * spinner, the centred title TextView and the hidden title ImageButton.
     */
    private void initViews(Context context) {

        // This goes through the override below; navigationStyle already holds "default" here,
        // because field initializers run when super returns, so white is applied as given.
        setBackgroundColor(Color.WHITE);
        // Inflated without a parent; its placement comes from the right-aligned Toolbar layout
        // params built below.
        View button = LayoutInflater.from(context)
                .inflate(R.layout.gien_mini_program_toolbar_button, null);

        buttonContainer = button.findViewById(R.id.rl_button_container);

        buttonDivider = button.findViewById(R.id.fl_button_divider);

        moreButton = button.findViewById(R.id.btn_more);
        closeButton = button.findViewById(R.id.btn_close);

        // Both capsule handlers read their listener field on each click, so listeners can be set
        // or replaced at any time.
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(capsuleCloseListener != null)
                    capsuleCloseListener.onClick(v);
            }
        });

        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(capsuleMoreListener != null)
                    capsuleMoreListener.onClick(v);
            }
        });

        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.RIGHT
        );

        addView(button, params);

        loadingProgressBar = new ProgressBar(context);
        loadingProgressBar.setIndeterminateDrawable(ContextCompat.getDrawable(context, R.drawable.mp_anim_navigation_loading));
        // The spinner is 23 dp square, which is 46 px at density 2, and sits 45 dp (90 px) in from
        // the right edge.
        LayoutParams progressParams = new LayoutParams(
                (int) (23 * getResources().getDisplayMetrics().density),
                (int) (23 * getResources().getDisplayMetrics().density),
                Gravity.RIGHT | Gravity.CENTER
        );
        progressParams.rightMargin = (int) (45 * getResources().getDisplayMetrics().density);
        addView(loadingProgressBar, progressParams);
        loadingProgressBar.setVisibility(GONE);

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setMaxLines(1);
        // The title stays on one line, capped at 160 dp, and is ellipsized at the end when it is
        // longer.
        titleView.setMaxWidth((int) (160 * getResources().getDisplayMetrics().density));
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // setTextAppearance(int) exists only from API 23, so older releases need the Context
        // overload. Toolbar's built-in title gets the same style, so both title paths look alike.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            titleView.setTextAppearance(R.style.AnoleTheme_LightToolbar_Title);
        } else {
            titleView.setTextAppearance(getContext(), R.style.AnoleTheme_LightToolbar_Title);
        }
        setTitleTextAppearance(getContext(), R.style.AnoleTheme_LightToolbar_Title);
        LayoutParams titleParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
        );
        addView(titleView, titleParams);

        // Stays hidden until showTitleImageButton swaps it in for the title text.
        titleImageButton = new ImageButton(context);
        LayoutParams titleImageButtonParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
        );
        addView(titleImageButton, titleImageButtonParams);
        titleImageButton.setVisibility(GONE);
    }

    /**
     * Returns null when there is no capsule config, and setBackground treats null as no
     * background.
     */
    private GradientDrawable getCapsuleDarkBackground(){

        if(getCapsuleConfig() == null)
            return null;

        darkCapsuleBackground = new GradientDrawable();
        darkCapsuleBackground.setShape(GradientDrawable.RECTANGLE);
        darkCapsuleBackground.setColor(getCapsuleConfig().capsuleBgDarkColor);
        // Radius and border width are in dp: radius 16 and border 1 at density 2 give 32 px and 2
        // px.
        darkCapsuleBackground.setCornerRadius(getCapsuleConfig().capsuleCornerRadius * getResources().getDisplayMetrics().density);
        darkCapsuleBackground.setStroke((int) (getCapsuleConfig().capsuleBorderWidth * getResources().getDisplayMetrics().density), getCapsuleConfig().capsuleBorderDarkColor);

        return darkCapsuleBackground;

    }

    private GradientDrawable getCapsuleLightBackground(){

        if(getCapsuleConfig() == null)
            return null;

        lightCapsuleBackground = new GradientDrawable();
        lightCapsuleBackground.setShape(GradientDrawable.RECTANGLE);
        lightCapsuleBackground.setColor(getCapsuleConfig().capsuleBgLightColor);
        lightCapsuleBackground.setCornerRadius(getCapsuleConfig().capsuleCornerRadius * getResources().getDisplayMetrics().density);
        lightCapsuleBackground.setStroke((int) (getCapsuleConfig().capsuleBorderWidth * getResources().getDisplayMetrics().density), getCapsuleConfig().capsuleBorderLightColor);

        return lightCapsuleBackground;

    }

    /**
     * Builds a press-aware background for the more button's frame, rounded only on its left side
     * so that it fills the capsule's left half.
     */
    private StateListDrawable getLeftBtnBg(){

        if(getCapsuleConfig() == null)
            return null;

        StateListDrawable  stateListDrawable = new StateListDrawable();

        // setCornerRadii takes x/y pairs for top-left, top-right, bottom-right and bottom-left.
        // Only the first and last pairs carry the radius here, for example 32 px each at radius 16
        // and density 2.
        float[] outerRadii = {
                getCapsuleConfig().capsuleCornerRadius * getResources().getDisplayMetrics().density,
                getCapsuleConfig().capsuleCornerRadius * getResources().getDisplayMetrics().density,
                0 * getResources().getDisplayMetrics().density,
                0 * getResources().getDisplayMetrics().density,
                0 * getResources().getDisplayMetrics().density,
                0 * getResources().getDisplayMetrics().density,
                getCapsuleConfig().capsuleCornerRadius * getResources().getDisplayMetrics().density,
                getCapsuleConfig().capsuleCornerRadius * getResources().getDisplayMetrics().density
        };

        GradientDrawable clickShape = new GradientDrawable();
        clickShape.setShape(GradientDrawable.RECTANGLE);
        clickShape.setColor(Color.parseColor("#33000000"));
        // The stroke keeps the capsule's border width but uses colour 0, which is fully
        // transparent in ARGB, so no extra line is painted.
        clickShape.setStroke((int) (getCapsuleConfig().capsuleBorderWidth * getResources().getDisplayMetrics().density), 0);
        clickShape.setCornerRadii(outerRadii);
        // StateListDrawable picks the first entry whose states match. Pressed gets the fixed
        // overlay fill, while unpressed, the negated attribute, has no fill, so the capsule
        // background shows through.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, clickShape);

        GradientDrawable normalShape = new GradientDrawable();
        normalShape.setShape(GradientDrawable.RECTANGLE);
        normalShape.setStroke((int) (getCapsuleConfig().capsuleBorderWidth * getResources().getDisplayMetrics().density), 0);
        normalShape.setCornerRadii(outerRadii);
        stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, normalShape);

        return stateListDrawable;

    }

    /**
     * Mirrors getLeftBtnBg for the close button's frame: only the second and third radius pairs,
     * top-right and bottom-right, are rounded.
     */
    private StateListDrawable getRightBtnBg(){

        if(getCapsuleConfig() == null)
            return null;

        StateListDrawable  stateListDrawable = new StateListDrawable();

        float[] outerRadii = {
                0 * getResources().getDisplayMetrics().density,
                0 * getResources().getDisplayMetrics().density,
                getCapsuleConfig().capsuleCornerRadius * getResources().getDisplayMetrics().density,
                getCapsuleConfig().capsuleCornerRadius * getResources().getDisplayMetrics().density,
                getCapsuleConfig().capsuleCornerRadius * getResources().getDisplayMetrics().density,
                getCapsuleConfig().capsuleCornerRadius * getResources().getDisplayMetrics().density,
                0 * getResources().getDisplayMetrics().density,
                0 * getResources().getDisplayMetrics().density
        };

        GradientDrawable clickShape = new GradientDrawable();
        clickShape.setShape(GradientDrawable.RECTANGLE);
        clickShape.setColor(Color.parseColor("#33000000"));
        clickShape.setStroke((int) (getCapsuleConfig().capsuleBorderWidth * getResources().getDisplayMetrics().density), 0);
        clickShape.setCornerRadii(outerRadii);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, clickShape);

        GradientDrawable normalShape = new GradientDrawable();
        normalShape.setShape(GradientDrawable.RECTANGLE);
        normalShape.setStroke((int) (getCapsuleConfig().capsuleBorderWidth * getResources().getDisplayMetrics().density), 0);
        normalShape.setCornerRadii(outerRadii);
        stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, normalShape);

        return stateListDrawable;

    }

    /**
     * Sizes the capsule in dp from the config and gives each half its press background. It needs a
     * non-null capsule config, and both buttons must have FrameLayout.LayoutParams for the casts
     * to hold.
     */
    private void applyCapsuleLayout(){

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) buttonContainer.getLayoutParams();
        params.width = (int) (getCapsuleConfig().capsuleWidth * getResources().getDisplayMetrics().density);
        params.height = (int) (getCapsuleConfig().capsuleHeight * getResources().getDisplayMetrics().density);
        params.setMarginEnd((int) (getCapsuleConfig().capsuleRightMargin * getResources().getDisplayMetrics().density));

        buttonContainer.requestLayout();

        FrameLayout.LayoutParams moreParams = (FrameLayout.LayoutParams) moreButton.getLayoutParams();
        // Both dimensions use moreBtnWidth, so the button is square: 24 dp at density 3 becomes 72
        // by 72 px.
        moreParams.width = (int) (getCapsuleConfig().moreBtnWidth * getResources().getDisplayMetrics().density);
        moreParams.height = (int) (getCapsuleConfig().moreBtnWidth * getResources().getDisplayMetrics().density);
        moreParams.setMarginEnd((int) (getCapsuleConfig().moreBtnLeftMargin * getResources().getDisplayMetrics().density));

        moreButton.requestLayout();

        // Looked up from the toolbar, whose search also covers the inflated capsule layout.
        View moreButtonFrame = findViewById(R.id.fl_more);
        moreButtonFrame.setBackground(getLeftBtnBg());

        FrameLayout.LayoutParams closeParams = (FrameLayout.LayoutParams) closeButton.getLayoutParams();
        closeParams.width = (int) (getCapsuleConfig().closeBtnWidth * getResources().getDisplayMetrics().density);
        closeParams.height = (int) (getCapsuleConfig().closeBtnWidth * getResources().getDisplayMetrics().density);
        closeParams.setMarginEnd((int) (getCapsuleConfig().closeBtnLeftMargin * getResources().getDisplayMetrics().density));

        closeButton.requestLayout();

        View closeButtonFrame = findViewById(R.id.fl_close);
        closeButtonFrame.setBackground(getRightBtnBg());

    }

    /**
     * Acts only when the config asks for it. It uses the same private Toolbar field as
     * setNavigationButton, and on a reflection failure it logs the error and leaves the background
     * unchanged.
     */
    private void setNavButtonBackground(MiniProgramGlobalAppsConfig.UIConfig config){
        try {
            if (config.isClearNavigationBarNavButtonBackground()) {
                Field field = Toolbar.class.getDeclaredField("mNavButtonView");
                field.setAccessible(true);
                Object navButtonView = field.get(this);
                if (navButtonView != null && navButtonView instanceof ImageButton) {
                    ImageButton navButton = (ImageButton) navButtonView;
                    navButton.setBackground(null);
                }
            }

        }catch (Exception e){
            MPLogUtils.logError(MiniProgramNavigationBar.class.getSimpleName(), "setNavigationButton", e);
        }
    }

    /**
     * Applies only positive style resource ids; zero keeps the appearance set in initViews. The
     * style goes to both the centred TextView and Toolbar's built-in title.
     */
    private void setTitleTextAppearance(MiniProgramGlobalAppsConfig.UIConfig config){

        if(config.getNavigationBarTitleTextAppearance() > 0){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                titleView.setTextAppearance(config.getNavigationBarTitleTextAppearance());
            } else {
                titleView.setTextAppearance(getContext(), config.getNavigationBarTitleTextAppearance());
            }
            setTitleTextAppearance(getContext(), config.getNavigationBarTitleTextAppearance());
        }
    }

    /**
     * true always clears the back button. false keeps it only when the config asks to always show
     * it in the default bar; otherwise the button is cleared as well.
     */
    public void hideBackButton(boolean hidden) {
        if (hidden) {
            clearNavigationButton();
            return;
        }

        if (uiConfig != null && uiConfig.isAlwaysShowBackInDefaultNavigationBar()) {
            return;
        }

        clearNavigationButton();
    }

    /**
     * forceRefresh rebuilds the back button whatever the style; otherwise it is rebuilt only while
     * the style is "default".
     */
    public void setBackButton(Context context, int foregroundColor, boolean forceRefresh) {
        if (forceRefresh) {
            setNavigationButton(context, foregroundColor);
            return;
        }

        if (!TextUtils.equals("default", navigationStyle)) {
            return;
        }

        setNavigationButton(context, foregroundColor);
    }

    /**
     * Stores the config first because the helpers called next read it through uiConfig and
     * getCapsuleConfig. A null config is stored and leaves the views untouched.
     */
    public void applyUIConfig(MiniProgramGlobalAppsConfig.UIConfig config) {
        this.uiConfig = config;

        if(uiConfig != null){
            setNavButtonBackground(config);
            // The custom TextView is shown only for CENTER or CENTER_HORIZONTAL; setTitle uses the
            // same test to choose between it and Toolbar's own title.
            if(config.getNavigationBarTitleTextLayoutGravity() == Gravity.CENTER || config.getNavigationBarTitleTextLayoutGravity() == Gravity.CENTER_HORIZONTAL) {
                titleView.setVisibility(VISIBLE);
            } else {
                titleView.setVisibility(GONE);
            }
            setTitleTextAppearance(config);
            applyCapsuleLayout();
            // Applying a config always resets the capsule to the light look.
            setButtonStyle("light");
        }
    }

    /**
     * Does nothing without a capsule config. The width follows the visible buttons: capsuleWidth
     * 88 at density 2 gives 176 px for both buttons, 88 px for one and 0 for none. The divider
     * shows only when both buttons are visible.
     */
    public void setCapsuleButtonsVisible(boolean showMore, boolean showClose) {
        if(getCapsuleConfig() == null)
            return;

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) buttonContainer.getLayoutParams();

        if (showMore && showClose) {
            moreButton.setVisibility(VISIBLE);
            closeButton.setVisibility(VISIBLE);

            buttonDivider.setVisibility(VISIBLE);

            params.width = (int) (getCapsuleConfig().capsuleWidth * getResources().getDisplayMetrics().density);
        } else if (showMore && !showClose) {
            moreButton.setVisibility(VISIBLE);
            closeButton.setVisibility(GONE);

            buttonDivider.setVisibility(GONE);

            params.width = (int) (getCapsuleConfig().capsuleWidth / 2.0F * getResources().getDisplayMetrics().density);
        } else if (!showMore && showClose) {
            moreButton.setVisibility(GONE);
            closeButton.setVisibility(VISIBLE);

            buttonDivider.setVisibility(GONE);

            params.width = (int) (getCapsuleConfig().capsuleWidth / 2.0F * getResources().getDisplayMetrics().density);
        } else {
            moreButton.setVisibility(GONE);
            closeButton.setVisibility(GONE);

            buttonDivider.setVisibility(GONE);

            params.width = 0;
        }

        buttonContainer.setLayoutParams(params);
        buttonContainer.requestLayout();
    }


    /**
     * Reads from the config stored by applyUIConfig. The result can be null, and the public
     * capsule setters that use it check for that first.
     */
    public MiniProgramGlobalAppsConfig.UIConfig.CapsuleConfig getCapsuleConfig() {
        return uiConfig.getCapsuleConfig();
    }

    public ImageButton getNagiationBarTitleImageButton() {
        return titleImageButton;
    }

    /**
     * Hides the title text and clears the title through the override; in "default" style with
     * centred gravity, that empties the TextView.
     */
    public void showTitleImageButton() {
        titleImageButton.setVisibility(VISIBLE);
        titleView.setVisibility(GONE);
        setTitle(null);
    }

    /**
     * Any style other than "default" pins the background to white and ignores the given colour.
     */
    @Override
    public void setBackgroundColor(int color) {
        if (TextUtils.equals("default", navigationStyle)) {
            super.setBackgroundColor(color);
            return;
        }
        super.setBackgroundColor(Color.WHITE);
    }

    public void setButtonColorFilter(int color) {
        moreButton.setColorFilter(color);
        closeButton.setColorFilter(color);
    }

    /**
     * PorterDuff SRC paints the given colour in place of the background's own colours. The
     * container needs a background already, such as the one setButtonStyle sets.
     */
    public void setButtonContainerColor(int color) {
        buttonContainer.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
    }

    public void setButtonDividerColor(int color) {
        if(getCapsuleConfig() == null)
            return;
        buttonDivider.setBackgroundColor(color);
    }

    /**
     * Records only a non-empty style. Only "light" selects the light drawables and images; any
     * other value, including empty or null, takes the dark branch.
     */
    public void setButtonStyle(String style) {

        if(getCapsuleConfig() == null)
            return;

        if(!TextUtils.isEmpty(style)){
            buttonStyle = style;
        }
        if (TextUtils.equals("light", style)) {
            buttonContainer.setBackground(getCapsuleLightBackground());

            buttonDivider.setBackgroundColor(getCapsuleConfig().capsuleDividerLightColor);
            moreButton.setImageResource(getCapsuleConfig().moreLightImage);
            closeButton.setImageResource(getCapsuleConfig().closeLightImage);
        } else {
            buttonContainer.setBackground(getCapsuleDarkBackground());

            buttonDivider.setBackgroundColor(getCapsuleConfig().capsuleDividerDarkColor);
            moreButton.setImageResource(getCapsuleConfig().moreDarkImage);
            closeButton.setImageResource(getCapsuleConfig().closeDarkImage);
        }
    }

    /**
     * Only "default", "hide" and "custom" change views: "default" restores a black arrow and the
     * capsule, "hide" removes both, and "custom" removes the arrow but keeps the capsule. Any
     * other value is stored without changing views, yet the overrides still treat it as not
     * default.
     */
    public void setNavigationStyle(String style) {
        navigationStyle = style;

        if (TextUtils.equals("default", navigationStyle)) {
            setNavigationButton(getContext(), Color.BLACK);
            buttonContainer.setVisibility(VISIBLE);
        } else if (TextUtils.equals("hide", navigationStyle)) {
            hideBackButton(true);
            buttonContainer.setVisibility(GONE);
        } else if (TextUtils.equals("custom", navigationStyle)) {
            hideBackButton(true);
            buttonContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * These fields are public and read at click time, so assigning them directly or through the
     * setters below has the same effect.
     */
    public View.OnClickListener backClickListener;
    public View.OnClickListener capsuleCloseListener;
    public View.OnClickListener capsuleMoreListener;
    public View.OnClickListener homeClickListener;

    public void setOnBackClickListener(OnClickListener listener) {
        this.backClickListener = listener;
    }

    public void setOnCapsuleCloseButtonClickListener(OnClickListener listener) {
        this.capsuleCloseListener = listener;
    }

    public void setOnCapsuleMoreButtonClickListener(OnClickListener listener) {
        this.capsuleMoreListener = listener;
    }

    public void setOnHomeButtonClickListener(OnClickListener listener) {
        this.homeClickListener = listener;
    }

    /**
     * Outside "default" style, any subtitle is replaced with an empty one.
     */
    @Override
    public void setSubtitle(CharSequence subtitle) {
        if (TextUtils.equals("default", navigationStyle)) {
            super.setSubtitle(subtitle);
            return;
        }

        super.setSubtitle("");
    }

    @Override
    public void setSubtitle(int resId) {
        if (TextUtils.equals("default", navigationStyle)) {
            super.setSubtitle(resId);
            return;
        }

        super.setSubtitle("");
    }

    /**
     * In "default" style, centred gravity sends the text to the custom TextView and other
     * gravities send it to Toolbar's title. Other styles clear only Toolbar's title and leave the
     * TextView's text as it was.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (TextUtils.equals("default", navigationStyle)) {
            if(uiConfig != null && (uiConfig.getNavigationBarTitleTextLayoutGravity() == Gravity.CENTER || uiConfig.getNavigationBarTitleTextLayoutGravity() == Gravity.CENTER_HORIZONTAL)) {
                titleView.setText(title);
            }else{
                super.setTitle(title);
            }
            return;
        }

        super.setTitle("");
    }

    /**
     * Routes the text the same way as the CharSequence overload, but by resource id.
     */
    @Override
    public void setTitle(int resId) {
        if (TextUtils.equals("default", navigationStyle)) {
            if(uiConfig != null && (uiConfig.getNavigationBarTitleTextLayoutGravity() == Gravity.CENTER || uiConfig.getNavigationBarTitleTextLayoutGravity() == Gravity.CENTER_HORIZONTAL)) {
                titleView.setText(resId);
            }else{
                super.setTitle(resId);
            }
            return;
        }

        super.setTitle("");
    }

    /**
     * Colours both title views and retints the current back icon with SRC_IN, so the arrow follows
     * the title colour.
     */
    @Override
    public void setTitleTextColor(@ColorInt int color) {
        super.setTitleTextColor(color);
        titleView.setTextColor(color);

        if(getNavigationIcon() != null){
            getNavigationIcon().setColorFilter(
                    new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
            );
        }
    }

}
