/*
 * Shows a bottom share panel laid over the host Activity's content view. The constructor builds
 * the views, fills a four-column grid with six share targets, wires the cancel button and loads
 * the slide animations. show() attaches the overlay and slides the panel up. Choosing a target
 * hides the panel and passes the app's details as JSON to the registered share handler, or shows a
 * toast when no handler is registered. The animating flag and a posted removal make sure the
 * overlay leaves the view tree only after the exit animation finishes.
 */
package com.belnetro.sdk.mp.component.share;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.belnetro.sdk.mp.R;
import com.belnetro.sdk.mp.core.AnoleInternalClient;
import com.belnetro.sdk.mp.core.MiniProgramApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:分享面板
 */
public class ShareBoard implements ShareBoardAdapter.OnItemClickListener {

    /**
     * The three %s are filled in order with appId, title and avatar, each URL-encoded as a query
     * value. For example, "a1", "T", "i.png" gives ...?appId=a1&appName=T&appIcon=i.png. A null
     * value becomes "null".
     */
    private static String shareUrlTemplate = "https://share.example/ebank/shareApp.html?appId=%s&appName=%s&appIcon=%s";

    /**
     * This is the frame with id android.R.id.content. show() adds outerContainer to it and the end
     * of hide() removes it again.
     */
    private ViewGroup activityContent;         //activity根view
    /**
     * ShareBoard的最外层容器
     */
    private ViewGroup outerContainer;
    /**
     * ShareBoard的实际内容部分容器
     */
    protected ViewGroup contentContainer;

    // ========ShareBoard内部的控件===========
    /**
     * 分享面板的滚动容器
     */
    private ScrollView contentScroll;

    /**
     * 分享平台区域
     */
    private RecyclerView menuRecycler;

    /**
     * 取消按钮
     */
    private TextView cancelView;

    /**
     * ShareBoard正在关闭
     */
    private boolean animating;

    private Context context;
    private MiniProgramApp app;

    /**
     * The order matters: initViews must run first because setupShareMenu and bindClickListeners
     * use menuRecycler, contentScroll and cancelView, and show or hide need the animations from
     * initAnimations. The context must be an Activity because initViews casts it to one.
     */
    public ShareBoard(Context context, MiniProgramApp app) {
        this.context = context;
        this.app = app;
        initViews();
        setupShareMenu();
        bindClickListeners();
        initAnimations();
    }

    /**
     * The six entries appear in this order. With four columns they form two rows, the first four
     * on top and the last two below.
     */
    private void setupShareMenu() {
        List<ShareMenu> menus = new ArrayList<>();
        menus.add(new ShareMenu(R.mipmap.mp_ic_share_wechat, ShareMedia.WEIXIN));
        menus.add(new ShareMenu(R.mipmap.mp_ic_share_wxcircle, ShareMedia.WEIXIN_CIRCLE));
        menus.add(new ShareMenu(R.mipmap.mp_ic_share_fav, ShareMedia.WEIXIN_FAVORITE));
        menus.add(new ShareMenu(R.mipmap.mp_ic_share_qq, ShareMedia.QQ));
        menus.add(new ShareMenu(R.mipmap.mp_ic_share_qzone, ShareMedia.QZONE));
        menus.add(new ShareMenu(R.mipmap.mp_ic_share_sina, ShareMedia.SINA));
        ShareBoardAdapter shareBoardAdapter = new ShareBoardAdapter(context, menus);
        shareBoardAdapter.setOnItemClickListener(this);
        menuRecycler.setAdapter(shareBoardAdapter);
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        // On Android, setting even a null listener makes the view clickable, so taps on the panel
        // body are used up here and do not reach the views behind it.
        contentScroll.setOnClickListener(null);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }

    /**
     * The whole overlay appears at once, but only the inner contentContainer is animated, so just
     * the panel slides in.
     */
    private void addViewWithAnimation(View target) {
        activityContent.addView(target);
        contentContainer.startAnimation(showAnimation);
    }

    @Override
    public void onItemClick(ShareMenu shareMenu) {
        // The panel starts closing before the share runs, so it closes whether or not a handler is
        // found.
        hide();
        if (AnoleInternalClient.getInstance().getShareHandler() != null) {
            ShareAppInfo appInfo = new ShareAppInfo();
            appInfo.setAppId(app.getAppInfo().getAppId());
            appInfo.setAppTitle(app.getAppInfo().getAppTitle());
            appInfo.setAppAvatar(app.getAppInfo().getAppAvatar());
            appInfo.setAppDescription(app.getAppInfo().getAppDescription());
            // The URL is built from the values already copied into appInfo, so its parameters
            // match the id, title and avatar in the same JSON.
            appInfo.setShareUrl(String.format(shareUrlTemplate, Uri.encode(appInfo.getAppId()), Uri.encode(appInfo.getAppTitle()), Uri.encode(appInfo.getAppAvatar())));
            // The handler receives the Activity context, the chosen target, and the whole appInfo
            // as a JSON string.
            AnoleInternalClient.getInstance().getShareHandler().share(context, shareMenu.getMedia(), JSON.toJSONString(appInfo));
        } else {
            Toast.makeText(context, "未检测到集成了分享模块", Toast.LENGTH_SHORT).show();
        }

    }

    // =======实例化及初始化========

    private Animation showAnimation, hideAnimation;

    /**
     * 退场动画
     */
    public Animation createHideAnimation() {
        return AnimationUtils.loadAnimation(context, R.anim.slide_out_from_bottom);
    }

    /**
     * 进场动画
     */
    public Animation createShowAnimation() {
        return AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom);
    }

    /**
     * 使ShareBoard隐藏
     */
    public void hide() {
        // While an exit animation is running, further calls return at once, so repeated taps
        // cannot restart it. Only the posted removal sets the flag back to false.
        if (animating) {
            return;
        }

        // The listener is replaced on every call, because the one hideAnimation instance is reused
        // for each hide.
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal is posted so that it runs after this animation callback returns, not
                // while the callback is still running.
                activityContent.post(new Runnable() {
                    @Override
                    public void run() {
                        activityContent.removeView(outerContainer);
                        animating = false;
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        contentContainer.startAnimation(hideAnimation);
        animating = true;
    }

    /**
     * Each animation is loaded once here and reused for every later show and hide.
     */
    protected void initAnimations() {
        showAnimation = createShowAnimation();
        hideAnimation = createHideAnimation();
    }

    /**
     * 初始化View
     */
    protected void initViews() {
        // If the context is not an Activity, this cast throws ClassCastException.
        activityContent = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);

        // 1.外层容器
        outerContainer = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.gien_mini_program_bottom_view_container, activityContent, false);
        // The view is inflated with attachToRoot false, so it is not part of the screen until
        // show() adds it. These params make it cover the whole content frame.
        outerContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // 2.中间容器(最外层容器之下,实际内容容器之上)
        contentContainer = outerContainer.findViewById(R.id.content_container);
        // The panel takes only the height of its content and sits at the bottom of the full-screen
        // overlay.
        contentContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // 3.分享区域容器(实际内容容器)
        View resizeLayout = LayoutInflater.from(context).inflate(R.layout.gien_mini_program_component_share, contentContainer);
        contentScroll = resizeLayout.findViewById(R.id.sv_content);
        menuRecycler = resizeLayout.findViewById(R.id.rvshareMenu);
        // Four columns is what splits the six menus into rows of four and two.
        menuRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        cancelView = resizeLayout.findViewById(R.id.tv_cancel);
    }

    /**
     * 判断是否正显示
     */
    public boolean isShowing() {
        // Showing is detected by finding the overlay's id in the content frame. During the exit
        // animation the overlay is still attached, so this stays true until the posted removal
        // runs.
        View v = activityContent.findViewById(R.id.outmost_container);
        return v != null;
    }

    public void show() {
        // Because of that check, calling show() while the panel is open or still closing does
        // nothing, and the overlay is never added twice.
        if (isShowing()) {
            return;
        }
        addViewWithAnimation(outerContainer);
    }
}
