/*
 * Shows a bottom menu for one mini program over the hosting activity's content view. The menu has
 * the app's title, developer group and logo, a row with desktop shortcut, share and a favorite
 * toggle, and a row with restart and feedback. The constructor inflates the views and starts an
 * async lookup of the current user's favorite for this app. That lookup's result fills both
 * horizontal lists. The constructor then wires fixed click handlers and loads both animations.
 * show2 attaches the container and slides it in. An item tap first calls dismiss, and the chosen
 * action runs only after the exit animation ends and the container has been removed.
 */
package com.belnetro.sdk.mp.component.moreMenu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.belnetro.sdk.mp.R;
import com.belnetro.sdk.mp.component.about.AboutActivity;
import com.belnetro.sdk.mp.component.feedback.FeedbackTypeChoiceActivity;
import com.belnetro.sdk.mp.component.search.UserFavoriteInfo;
import com.belnetro.sdk.mp.component.share.ShareBoard;
import com.belnetro.sdk.mp.component.shortcut.CreateDesktopShortcutListener;
import com.belnetro.sdk.mp.component.shortcut.DesktopShortcutHelper;
import com.belnetro.sdk.mp.core.AnoleInternalClient;
import com.belnetro.sdk.mp.core.MiniProgramApp;
import com.belnetro.sdk.mp.core.SDKCoreClient;
import com.belnetro.sdk.mp.core.SDKInternalServiceCallback;
import com.belnetro.sdk.mp.image.ImageLoader;
import com.belnetro.sdk.mp.threadpool.MPPoolThreadClient;
import com.belnetro.sdk.mp.threadpool.callback.AsyncCallback;
import com.belnetro.sdk.mp.utils.UrlUtils;
import com.belnetro.sdk.mp.views.RoundedImageView;
import com.belnetro.sdk.mp.views.dialog.CustomDialogFragment;
import com.belnetro.sdk.mp.views.toastview.ToastViewDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class MoreMenu implements MoreMenuAdapter.OnItemClickListener {


    /**
     * Content view of the hosting activity; the MoreMenu is added to it while shown.
     */
    private ViewGroup rootContent;

    /**
     * The container that occupies the whole content view and holds the MoreMenu.
     */
    private ViewGroup bottomViewContainer;

    /**
     * ViewGroup that contains components of MoreMenu.
     * Wrap all of components about MoreMenu with provided ViewGroup
     * */
    protected ViewGroup contentContainer;

    /**
     * Must be an Activity, because initViews casts it to reach the window's content view; it is
     * also used to inflate layouts, load images and start activities.
     */
    private Context context;
    /**
     * Supplies the app info (title, group name, avatar, app id) shown and sent by every action,
     * and is the target of restart.
     */
    private MiniProgramApp miniProgram;

    private ScrollView contentScrollView;

    private RelativeLayout contentLayout;

    private RelativeLayout aboutAppLayout;

    private RoundedImageView appLogoView;

    private TextView appNameText;

    private TextView appDevelopText;

    private RecyclerView innerMenuRecycler;

    private RecyclerView registerMenuRecycler;

    private TextView cancelText;
    /**
     * The animation that will be played on showing the MoreMenu.
     * Override #createEnterAnimation if you want to customize it.
     */
    private Animation enterAnimation;

    /**
     * The animation that will be played on dismissing the MoreMenu.
     * Override #createExitAnimation if you want to customize it.
     */
    private Animation exitAnimation;

    /**
     * True from the start of the exit animation until the posted removal runs; while set, dismiss
     * ignores further calls.
     */
    private boolean animating;

    /**
     * initViews must run first, because the other three steps use the views it finds. The menus
     * stay empty until the async favorite lookup started here calls back into populateMenus.
     */
    public MoreMenu(Context context, MiniProgramApp miniProgram) {
        this.context = context;
        this.miniProgram = miniProgram;
        initViews();
        loadFavoriteInfo();
        bindClickListeners();
        initAnimations();
    }

    /**
     * The item keys are what onItemClick matches on. The favorites title depends on the lookup: a
     * null info (no record, or a failed lookup) gives the add title, and a record gives the cancel
     * title, which later picks updateService over bindService.
     */
    private List<MoreMenuItem> createInnerMenuItems(UserFavoriteInfo info) {
        List<MoreMenuItem> list = new ArrayList<>();
        list.add(new MoreMenuItem("deskTop", R.mipmap.mp_ic_moremenu_desktop, "添加到桌面", MoreMenuType.ONLY_MINI_PROGRAM ));
        list.add(new MoreMenuItem("share", R.mipmap.mp_ic_moremenu_share, "分享", MoreMenuType.ONLY_MINI_PROGRAM));
        if(info == null) {
            list.add(new MoreMenuItem("favorites", R.mipmap.mp_ic_moremenu_favorites, "收藏", MoreMenuType.ONLY_MINI_PROGRAM));
        }else {
            list.add(new MoreMenuItem("favorites", R.mipmap.mp_ic_moremenu_favorites, "取消收藏", MoreMenuType.ONLY_MINI_PROGRAM));
        }

        return list;
    }

    /**
     * Keys "restart" and "feedback" are matched in onItemClick; both items carry
     * ONLY_MINI_PROGRAM.
     */
    private List<MoreMenuItem> createRegisterMenuItems() {
        List<MoreMenuItem> list = new ArrayList<>();
        list.add(new MoreMenuItem("restart",R.mipmap.mp_ic_moremenu_restart, "重新进入小程序", MoreMenuType.ONLY_MINI_PROGRAM ));
        list.add(new MoreMenuItem("feedback", R.mipmap.mp_ic_moremenu_feedback, "反馈与投诉", MoreMenuType.ONLY_MINI_PROGRAM));
        return list;
    }


    /**
     * Called once, from the favorite lookup callback, with that result or null. It fills the
     * header and builds a fresh adapter for each list.
     */
    private void populateMenus(UserFavoriteInfo info) {
        appNameText.setText(miniProgram.getAppInfo().getAppTitle());
        appDevelopText.setText(miniProgram.getAppInfo().getGroupName());
        // The logo is only loaded when an avatar path is set. The path is joined with the
        // configured API server, so a relative path becomes a full URL.
        if(!TextUtils.isEmpty(miniProgram.getAppInfo().getAppAvatar())) {
            ImageLoader.getInstance().display(context, UrlUtils.joinUrl(miniProgram.getAppInfo().getAppAvatar(),
                    AnoleInternalClient.getInstance().getGlobalStorage().getServerConfig().getApiServer()), appLogoView);
        }
        innerMenuRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        //创建，绑定适配器
        MoreMenuAdapter innerMenuAdapter = new MoreMenuAdapter(context, createInnerMenuItems(info));
        // Both adapters report clicks to this menu, so every item in either row goes through
        // onItemClick.
        innerMenuAdapter.setOnItemClickListener(this);
        innerMenuRecycler.setAdapter(innerMenuAdapter);

        registerMenuRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        //创建，绑定适配器
        MoreMenuAdapter registerMenuAdapter = new MoreMenuAdapter(context, createRegisterMenuItems());
        registerMenuAdapter.setOnItemClickListener(this);
        registerMenuRecycler.setAdapter(registerMenuAdapter);

    }



    private void bindClickListeners() {
        // Setting even a null listener makes the scroll view clickable, so taps on the menu body
        // are consumed there instead of reaching views behind it.
        contentScrollView.setOnClickListener(null);

        aboutAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AboutActivity.class);
                intent.putExtra("MiniProgramAnoleInfo", miniProgram.getAppInfo());
                context.startActivity(intent);
                // The about screen is started before the slide-out begins; dismiss gets no
                // listener, so nothing waits for the animation.
                dismiss(null);
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss(null);
            }
        });
    }

    private void addAndShowView(View view) {
        // The whole container is attached, but only the inner content container animates, so the
        // menu slides up while the full-size container appears at once.
        rootContent.addView(view);
        contentContainer.startAnimation(enterAnimation);
    }

    private void loadFavoriteInfo() {
        // The database read runs on the pool thread; the callback then builds the menus with the
        // favorite record for this user id and app id.
        MPPoolThreadClient.getInstance().getExecutor().executeAsync(new Callable<UserFavoriteInfo>() {
            @Override
            public UserFavoriteInfo call() throws Exception {
                return AnoleInternalClient.getInstance().getDBClient()
                        .getUserFavorite(AnoleInternalClient.getInstance().getSessionStorage().getAnoleGrayUserId(), miniProgram.getAppInfo().getAppId());
            }
        }, new AsyncCallback<UserFavoriteInfo>() {
            @Override
            public void onSuccess(UserFavoriteInfo info) {
                populateMenus(info);
            }

            @Override
            public void onFailed(Throwable e) {
                // A failed lookup is treated like no favorite, so the favorite item offers adding.
                populateMenus(null);
            }
        });
    }

    @Override
    public void onItemClick(MoreMenuItem item) {
        // Every action runs from the dismiss end callback, after the container is removed. If a
        // dismiss animation is already running, dismiss returns early and this tap's action never
        // runs.
        dismiss(new OnMenuDismissEndListener() {
            @Override
            public void onDismissEnd() {
                if("restart".equals(item.getKey())){
                    if(miniProgram != null) {
                        miniProgram.restartApp();
                    }
                }else if("deskTop".equals(item.getKey())) {
                    if(miniProgram != null) {
                        // The shortcut icon comes from the bitmap currently in the logo view,
                        // loaded in populateMenus. Success shows a dialog whose confirm button
                        // opens system settings; failure shows the message as a toast.
                        DesktopShortcutHelper.createShortcut(context, miniProgram, appLogoView.getRoundedDrawable().toBitmap(),new CreateDesktopShortcutListener() {
                            @Override
                            public void onShortcutCreated() {
                                CustomDialogFragment.create(miniProgram.getActivity().getSupportFragmentManager()).setTitle("已尝试添加到桌面")
                                        .setMessage("若添加失败，请前往系统设置，为" + DesktopShortcutHelper.getAppName(context)
                                                + "打开\"创建桌面快捷方式\"的权限").setTag(miniProgram.getAppInfo().getAppTitle()).setCancelable(false)
                                        .setCancelText("返回").setCancelListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                CustomDialogFragment.dismissDialog();
                                            }
                                        }).setConfirmText("前往设置").setConfirmListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                CustomDialogFragment.dismissDialog();
                                                // 根据包名跳转到系统自带的应用程序信息界面
                                                Uri uri = Uri.parse("package:" + context.getPackageName());
                                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                                                context.startActivity(intent);
                                            }
                                        }).show();
                            }

                            @Override
                            public void onShortcutFailed(String msg) {
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }else if("favorites".equals(item.getKey())) {
                    ToastViewDialog dialog = new ToastViewDialog(context);
                    String userId = AnoleInternalClient.getInstance().getSessionStorage().getAnoleGrayUserId();
                    // Without a user id nothing is sent; a warning shows for 1000 ms.
                    if(TextUtils.isEmpty(userId)) {
                        dialog.showWarning("当前无用户信息", 1000);
                        return;
                    }
                    // The add or cancel choice rests on the item title set in
                    // createInnerMenuItems, so the two literals must stay equal.
                    if("收藏".equals(item.getTitle())) {
                        SDKCoreClient.getInstance().bindService(context, miniProgram.getAppInfo().getAppId(), userId, new SDKInternalServiceCallback() {
                            @Override
                            public void onInternalServiceStart() {
                                dialog.showLoading("正在收藏", 0);
                            }

                            @Override
                            public void onInternalServiceSuccess(Object bean) {
                                dialog.showSuccess("收藏成功", 1000);
                                MPPoolThreadClient.getInstance().getExecutor().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Serializes the app info to JSON and maps it onto
                                        // UserFavoriteInfo, so only properties whose names match
                                        // carry over.
                                        UserFavoriteInfo favoriteInfo = JSON.toJavaObject(JSON.parseObject(JSON.toJSONString(miniProgram.getAppInfo())), UserFavoriteInfo.class);
                                        // The local record is written only after the server call
                                        // succeeds. This menu's items are not rebuilt, so the new
                                        // title appears when a new MoreMenu is constructed and
                                        // reads the database again.
                                        AnoleInternalClient.getInstance().getDBClient()
                                                .saveUserFavorite(AnoleInternalClient.getInstance().getSessionStorage().getAnoleGrayUserId(), favoriteInfo);
                                    }
                                });
                            }

                            @Override
                            public void onInternalServiceFail(int code, String msg) {
                                dialog.showError(msg, 1000);
                            }
                        });
                    }else{
                        SDKCoreClient.getInstance().updateService(context, miniProgram.getAppInfo().getAppId(), userId, new SDKInternalServiceCallback() {
                            @Override
                            public void onInternalServiceStart() {
                                dialog.showLoading("正在取消收藏", 0);
                            }

                            @Override
                            public void onInternalServiceSuccess(Object bean) {
                                dialog.showSuccess("取消收藏成功", 1000);
                                MPPoolThreadClient.getInstance().getExecutor().execute(new Runnable() {
                                    @Override
                                    public void run() {

                                        // Removes the local record for the same user id and app id
                                        // used when it was saved.
                                        AnoleInternalClient.getInstance().getDBClient()
                                                .deleteUserFavorite(AnoleInternalClient.getInstance().getSessionStorage().getAnoleGrayUserId(),
                                                        miniProgram.getAppInfo().getAppId());
                                    }
                                });
                            }

                            @Override
                            public void onInternalServiceFail(int code, String msg) {
                                dialog.showError(msg, 1000);
                            }
                        });
                    }

                }else if("feedback".equals(item.getKey())) {
                    Intent intent = new Intent(context, FeedbackTypeChoiceActivity.class);
                    intent.putExtra("appid", miniProgram.getAppInfo().getAppId());
                    context.startActivity(intent);
                }else if("share".equals(item.getKey())) {
                    ShareBoard shareBoard = new ShareBoard(context, miniProgram);
                    shareBoard.show();
                }
            }
        });
    }


    /**
     * Setup your own animation while dismissing the MoreMenu.
     * @return An animation for dismissing the MoreMenu.
     */
    public Animation createExitAnimation() {
        // Both create methods are called from the constructor through initAnimations, so an
        // override runs before any subclass fields are set.
        return AnimationUtils.loadAnimation(context, R.anim.slide_out_from_bottom);
    }

    /**
     * Setup your own animation while showing the MoreMenu.
     * @return An animation for showing the MoreMenu.
     */
    public Animation createEnterAnimation() {
        return AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom);
    }

    public void dismiss(final OnMenuDismissEndListener dismissListener) {
        // Ignores a dismiss while one is animating, and drops its listener too.
        if(animating) return;

        exitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal and the listener are posted to the content view's queue, so they run
                // after the animation callback returns rather than inside it.
                rootContent.post(new Runnable() {
                    @Override
                    public void run() {
                        rootContent.removeView(bottomViewContainer);
                        animating = false;
                        if(dismissListener != null) {
                            dismissListener.onDismissEnd();
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // animating is set right after the animation starts and is cleared only in the posted
        // runnable.
        contentContainer.startAnimation(exitAnimation);
        animating = true;
    }

    protected void initAnimations() {
        enterAnimation = createEnterAnimation();
        exitAnimation = createExitAnimation();
    }

    protected void initViews() {
        // The menu overlays the activity's android.R.id.content view.
        rootContent = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);

        // Inflated with attachToRoot false, so the container stays detached until show2 adds it;
        // the params make it fill the content view.
        bottomViewContainer = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.gien_mini_program_bottom_view_container, rootContent, false);
        bottomViewContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        contentContainer = (ViewGroup) bottomViewContainer.findViewById(R.id.content_container);
        // Full width, wrapped height and bottom gravity keep the menu at the bottom of the
        // full-size container.
        contentContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // With a parent given and attach on, inflate returns contentContainer itself, so every
        // lookup below searches the inflated menu inside it.
        View contentView = LayoutInflater.from(context).inflate(R.layout.gien_mini_program_component_more_menu, contentContainer);

        contentScrollView = (ScrollView)contentView.findViewById(R.id.sv_content);
        contentLayout = (RelativeLayout)contentView.findViewById(R.id.rl_content);
        aboutAppLayout = (RelativeLayout)contentView.findViewById(R.id.rl_about_app);

        appLogoView = (RoundedImageView)contentView.findViewById(R.id.iv_app_logo);
        appNameText = (TextView)contentView.findViewById(R.id.tv_app_name);
        appDevelopText = (TextView)contentView.findViewById(R.id.tv_app_develop);

        innerMenuRecycler = contentView.findViewById(R.id.rv_innerMenuItems);
        registerMenuRecycler = contentView.findViewById(R.id.rv_registerMenuItems);

        cancelText = (TextView)contentView.findViewById(R.id.tv_cancel);

    }

    public boolean isShowing() {
        // Reports shown when any view with the outmost_container id is under the content view.
        return rootContent.findViewById(R.id.outmost_container) != null;
    }

    /**
     * Does nothing if isShowing is already true; otherwise attaches the container and plays the
     * enter animation.
     */
    public void show2() {
        if(isShowing()) return;
        addAndShowView(bottomViewContainer);
    }

    /**
     * Called after the exit animation has finished and the container has been removed.
     */
    interface OnMenuDismissEndListener{
        void onDismissEnd();
    }

}
