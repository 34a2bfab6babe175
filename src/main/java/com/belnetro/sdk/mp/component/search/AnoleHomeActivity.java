/*
 * Shows a home screen with two four-column grids of mini programs, recently used and favorites,
 * for the session's gray user id. Database reads and writes run on the MPPoolThreadClient pool,
 * and results come back through AsyncCallback. On creation it loads recent items from the database
 * and requests favorites through SDKCoreClient behind a loading dialog. A non-empty favorites
 * response replaces the stored favorites and app base infos, then reloads the recent grid. Tapping
 * a tile initializes the mini program SDK with that app id and closes the screen; long-pressing
 * asks for confirmation before removing the entry.
 */
package com.belnetro.sdk.mp.component.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.belnetro.sdk.mp.R;
import com.belnetro.sdk.mp.core.AnoleAppBaseInfo;
import com.belnetro.sdk.mp.core.AnoleInternalClient;
import com.belnetro.sdk.mp.core.SDKCoreClient;
import com.belnetro.sdk.mp.core.SDKInternalServiceCallback;
import com.belnetro.sdk.mp.sdk.MiniProgramSDK;
import com.belnetro.sdk.mp.threadpool.MPPoolThreadClient;
import com.belnetro.sdk.mp.threadpool.callback.AsyncCallback;
import com.belnetro.sdk.mp.utils.MPStatusBarUtil;
import com.belnetro.sdk.mp.views.dialog.CustomDialogFragment;
import com.belnetro.sdk.mp.views.toastview.ToastViewDialog;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements View.OnClickListener itself, so the back icon and the search text share the single
 * onClick dispatcher below.
 */
public class AnoleHomeActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code used when opening SearchAppActivity; onActivityResult checks it together with
     * RESPONSE_ACTIVITY_CODE_SEARCH before closing this screen too.
     */
    public static final int REQUEST_ACTIVITY_CODE_SEARCH = 0x2711;
    /**
     * Result code that, when returned for the search request, makes this screen finish as well;
     * any other result code leaves it open.
     */
    public static final int RESPONSE_ACTIVITY_CODE_SEARCH = 0x2712;

    private View statusBar;
    private ImageView ivBack;
    private TextView tvSerarch;
    private RecyclerView rvRecentUsed;
    private RecyclerView rvMyFavorite;
    /**
     * Shared loading, success and error toast for both favorites requests; it is created in
     * initView, so it exists before any request callback can show it.
     */
    private ToastViewDialog toastViewDialog;


    /**
     * Reads the user's recently used apps on a pool thread and binds a non-empty result to a
     * four-column grid. A null or empty list leaves the grid untouched, and failures are ignored.
     * It runs again after each successful favorites sync.
     */
    private void getRecentUsedData() {
        MPPoolThreadClient.getInstance().getThreadPool().submit(new Callable<List<RecentUsedInfo>>() {
            @Override
            public List<RecentUsedInfo> call() {
                // Runs on the pool; the lookup is keyed by the session's gray user id, read at
                // call time.
                return AnoleInternalClient.getInstance().getDBClient().getRecentUsedInfos(AnoleInternalClient.getInstance().getSessionStorage().getAnoleGrayUserId());
            }
        }, new AsyncCallback<List<RecentUsedInfo>>() {
            public void onStart(String msg) {

            }

            @Override
            public void onSuccess(List<RecentUsedInfo> recentUsedInfos) {
                if (recentUsedInfos != null && !recentUsedInfos.isEmpty()) {
                    RecentUsedAdapter recentUsedAdapter = new RecentUsedAdapter(AnoleHomeActivity.this, recentUsedInfos);
                    rvRecentUsed.setLayoutManager(new GridLayoutManager(AnoleHomeActivity.this, 4));
                    rvRecentUsed.setAdapter(recentUsedAdapter);
                    recentUsedAdapter.setOnItemClickListener(new RecentUsedAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(RecentUsedInfo info) {
                            if (info != null && !TextUtils.isEmpty(info.getAppId())) {
                                // A tap launches the mini program for this app id and closes the
                                // home screen; entries with a null or empty id do nothing.
                                MiniProgramSDK.getInstance().initialize(AnoleHomeActivity.this, info.getAppId());
                                finish();
                            }
                        }

                        @Override
                        public void onLongClick(RecentUsedInfo recentUsedInfo) {
                            if (recentUsedInfo != null && !TextUtils.isEmpty(recentUsedInfo.getAppId())) {
                                // A long press opens a confirmation dialog first. The dialog is
                                // tagged with the app id and set non-cancelable, so only its two
                                // buttons close it.
                                CustomDialogFragment.create(getSupportFragmentManager())
                                        .setTitle("提示")
                                        .setMessage("确认要删除该小程序吗？")
                                        .setTag(recentUsedInfo.getAppId())
                                        .setCancelable(false)
                                        .setCancelText("考虑考虑")
                                        .setCancelListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                CustomDialogFragment.dismissDialog();
                                            }
                                        }).setConfirmText("确认").setConfirmListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                CustomDialogFragment.dismissDialog();
                                                // The entry is removed from the shown list and the
                                                // grid is redrawn before the database delete runs.
                                                // The delete goes to the pool with no callback, so
                                                // the UI never waits on storage.
                                                recentUsedInfos.remove(recentUsedInfo);
                                                recentUsedAdapter.notifyDataSetChanged();
                                                MPPoolThreadClient.getInstance().getThreadPool().execute(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        AnoleInternalClient.getInstance().getDBClient().deleteRecentUsed(recentUsedInfo.getAppId());
                                                    }
                                                });
                                            }
                                        }).show();

                            }
                        }
                    });
                }
            }

            @Override
            public void onFailed(Throwable throwable) {

            }
        });
    }

    /**
     * Loads favorites from the database first. If stored favorites exist, they are shown at once
     * and a silent sync (onlyBackGroundSyncFavoriteListData = true) refreshes storage without
     * dialogs. With none stored, it falls back to the visible sync with a loading dialog.
     */
    private void getUserFavoriteData() {
        MPPoolThreadClient.getInstance().getThreadPool().submit(new Callable<List<UserFavoriteInfo>>() {
            @Override
            public List<UserFavoriteInfo> call() {
                return AnoleInternalClient.getInstance().getDBClient().getUserFavorites(AnoleInternalClient.getInstance().getSessionStorage().getAnoleGrayUserId());
            }
        }, new AsyncCallback<List<UserFavoriteInfo>>() {
            public void onStart(String msg) {

            }

            @Override
            public void onSuccess(List<UserFavoriteInfo> userFavoriteInfos) {
                if (userFavoriteInfos != null && !userFavoriteInfos.isEmpty()) {
                    FavoriteAdapter favoriteAdapter = new FavoriteAdapter(AnoleHomeActivity.this, userFavoriteInfos);
                    rvMyFavorite.setAdapter(favoriteAdapter);
                    rvMyFavorite.setLayoutManager(new GridLayoutManager(AnoleHomeActivity.this, 4));
                    favoriteAdapter.setOnItemClickListener(new FavoriteAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(UserFavoriteInfo info) {
                            if (info != null && !TextUtils.isEmpty(info.getAppId())) {
                                MiniProgramSDK.getInstance().initialize(AnoleHomeActivity.this, info.getAppId());
                                finish();
                            }
                        }

                        @Override
                        public void onLongClick(UserFavoriteInfo info) {
                            if (info != null && !TextUtils.isEmpty(info.getAppId())) {
                                // A long press goes through the shared confirm-and-cancel flow,
                                // passing this adapter and list so that a successful cancel can
                                // drop the tile in place.
                                processDeleteUserFavorite(favoriteAdapter, userFavoriteInfos,info);

                            }
                        }
                    });
                    MPPoolThreadClient.getInstance().getThreadPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            // This silent sync runs the same storage steps as the visible one, but
                            // shows no dialogs and does not rebind the grid.
                            getUserFavoriteDataFromServer(true);
                        }
                    });
                } else {
                    // Nothing is stored, so this falls back to the visible sync, which shows the
                    // loading dialog and builds the grid from the response.
                    getUserFavoriteDataFromServer(false);
                }
            }

            @Override
            public void onFailed(Throwable throwable) {

            }
        });
    }

    /**
     * Requests the user's favorites through SDKCoreClient.unbindService. With the flag false, it
     * shows a loading dialog, rebinds the favorites grid from the response, and shows the failure
     * message for 2000 ms. With the flag true, all of that stays silent. In both modes a non-empty
     * response replaces stored favorites and then reloads the recent grid; a null or empty
     * response changes nothing.
     */
    private void getUserFavoriteDataFromServer(boolean onlyBackGroundSyncFavoriteListData) {
        SDKCoreClient.getInstance().unbindService(this, AnoleInternalClient.getInstance().getSessionStorage().getAnoleGrayUserId(), new SDKInternalServiceCallback() {
            @Override
            public void onInternalServiceStart() {
                // Silent syncs skip the dialog, so a background refresh does not cover a grid that
                // is already on screen.
                if (!onlyBackGroundSyncFavoriteListData) {
                    toastViewDialog.showLoading("请稍后", 0);
                }
            }

            @Override
            public void onInternalServiceSuccess(Object data) {
                if (!onlyBackGroundSyncFavoriteListData) {
                    toastViewDialog.dismiss();
                }
                if (data != null) {
                    // The success payload must be a Favorites instance; any other non-null type
                    // would fail this cast.
                    Favorites favorites = (Favorites) data;
                    if (favorites.getCollectList() != null && !favorites.getCollectList().isEmpty()) {
                        if (!onlyBackGroundSyncFavoriteListData) {
                            // Only the visible sync rebinds the grid; a silent sync leaves the
                            // adapter built from stored data in place.
                            FavoriteAdapter favoriteAdapter = new FavoriteAdapter(AnoleHomeActivity.this, favorites.getCollectList());
                            rvMyFavorite.setAdapter(favoriteAdapter);
                            rvMyFavorite.setLayoutManager(new GridLayoutManager(AnoleHomeActivity.this, 4));
                            favoriteAdapter.setOnItemClickListener(new FavoriteAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(UserFavoriteInfo info) {
                                    if (info != null && !TextUtils.isEmpty(info.getAppId())) {
                                        MiniProgramSDK.getInstance().initialize(AnoleHomeActivity.this, info.getAppId());
                                        finish();
                                    }
                                }

                                @Override
                                public void onLongClick(UserFavoriteInfo info) {
                                    if (info != null && !TextUtils.isEmpty(info.getAppId())) {
                                        processDeleteUserFavorite(favoriteAdapter, favorites.getCollectList(),info);
                                    }
                                }
                            });
                        }
                        // Storage is synced whether or not the grid was rebound. Clearing first
                        // means entries missing from the response do not survive; the new list is
                        // then saved under the current user id.
                        MPPoolThreadClient.getInstance().getThreadPool().submit(new Callable<Void>() {
                            @Override
                            public Void call() {
                                AnoleInternalClient.getInstance().getDBClient().clearUserFavorites();
                                AnoleInternalClient.getInstance().getDBClient().saveUserFavorites(AnoleInternalClient.getInstance().getSessionStorage().getAnoleGrayUserId(), favorites.getCollectList());
                                // Converts each UserFavoriteInfo to AnoleAppBaseInfo by
                                // serializing it to JSON and parsing it back. Fields with matching
                                // names carry over, and the rest are dropped.
                                List<AnoleAppBaseInfo> anoleAppBaseInfos = JSON.parseArray(JSON.toJSONString(favorites.getCollectList())).toJavaList(AnoleAppBaseInfo.class);
                                AnoleInternalClient.getInstance().saveAppBaseInfos(anoleAppBaseInfos);
                                return null;
                            }
                        }, new AsyncCallback<Void>() {
                            public void onStart(String msg) {

                            }

                            @Override
                            public void onSuccess(Void result) {
                                // The recent grid is reloaded only after the storage work returns
                                // without error; a failure skips the reload.
                                getRecentUsedData();
                            }

                            @Override
                            public void onFailed(Throwable throwable) {

                            }
                        });
                    }
                }
            }

            @Override
            public void onInternalServiceFail(int errorCode, String message) {
                if (!onlyBackGroundSyncFavoriteListData) {
                    toastViewDialog.showError(message, 2000);
                }
            }


            public void onInternalServiceComplete() {

            }
        });
    }

    /**
     * Sizes the placeholder view to the system status bar height, so content starts below the bar
     * once it is made translucent. The cast requires the placeholder's parent to be a
     * LinearLayout.
     */
    private void initStatusBar() {
        statusBar = findViewById(R.id.statusBar);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
        layoutParams.height = MPStatusBarUtil.getStatusBarHeight(this);
        statusBar.setLayoutParams(layoutParams);
        MPStatusBarUtil.setTranslucentStatus(this);
        MPStatusBarUtil.setStatusBarColor(this);
    }

    /**
     * Binds views and listeners, then starts both loads. toastViewDialog must be created before
     * getUserFavoriteDataFromServer(false), because that call's start callback shows the loading
     * dialog.
     */
    private void initView() {
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvSerarch = (TextView) findViewById(R.id.tvSerarch);
        rvRecentUsed = (RecyclerView) findViewById(R.id.rvRecentUsed);
        rvMyFavorite = (RecyclerView) findViewById(R.id.rvMyFavorite);
        tvSerarch.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        toastViewDialog = new ToastViewDialog(this);
        initStatusBar();
        getRecentUsedData();
        getUserFavoriteDataFromServer(false);
    }

    /**
     * Asks for confirmation before removing a favorite. Only the confirm button goes on to
     * requestCancelFavorite; cancel just dismisses the dialog.
     */
    private void processDeleteUserFavorite(FavoriteAdapter favoriteAdapter,List<UserFavoriteInfo> userFavoriteInfos,UserFavoriteInfo userFavoriteInfo) {
        CustomDialogFragment.create(getSupportFragmentManager())
                .setTitle("提示")
                .setMessage("确认要取消收藏该小程序吗？")
                .setTag(userFavoriteInfo.getAppId())
                .setCancelable(false)
                .setCancelText("考虑考虑")
                .setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CustomDialogFragment.dismissDialog();
                    }
                }).setConfirmText("确认").setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CustomDialogFragment.dismissDialog();
                        requestCancelFavorite(favoriteAdapter,userFavoriteInfos,userFavoriteInfo);
                    }
                }).show();
    }

    /**
     * Cancels a favorite through SDKCoreClient.updateService with the app id and the gray user id.
     * On success it shows a 1000 ms success toast, removes the item from the adapter's list, and
     * deletes the stored row on the pool without waiting. On failure it shows the callback's
     * message for 1000 ms and leaves the list as is.
     */
    private void requestCancelFavorite(FavoriteAdapter favoriteAdapter,List<UserFavoriteInfo> userFavoriteInfos,UserFavoriteInfo userFavoriteInfo) {
        SDKCoreClient.getInstance().updateService(this, userFavoriteInfo.getAppId(),AnoleInternalClient.getInstance().getSessionStorage().getAnoleGrayUserId(), new SDKInternalServiceCallback() {
            @Override
            public void onInternalServiceStart() {
                toastViewDialog.showLoading("正在取消收藏",0);
            }

            @Override
            public void onInternalServiceSuccess(Object data) {
                toastViewDialog.showSuccess("取消收藏成功",1000);
                // Both callers pass the very list instance the adapter was built with, so removing
                // from it and calling notifyDataSetChanged is enough to update the grid.
                userFavoriteInfos.remove(userFavoriteInfo);
                favoriteAdapter.notifyDataSetChanged();
                MPPoolThreadClient.getInstance().getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        AnoleInternalClient.getInstance().getDBClient().deleteUserFavorite(AnoleInternalClient.getInstance().getSessionStorage().getAnoleGrayUserId(),userFavoriteInfo.getAppId());
                    }
                });
            }

            @Override
            public void onInternalServiceFail(int errorCode, String message) {
                toastViewDialog.showError(message,1000);
            }

            public void onInternalServiceComplete() {

            }
        });
    }

    /**
     * Closes this screen when the search request comes back with RESPONSE_ACTIVITY_CODE_SEARCH;
     * other request or result codes keep it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_ACTIVITY_CODE_SEARCH && resultCode == RESPONSE_ACTIVITY_CODE_SEARCH){
            finish();
        }
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivBack) {
            finish();
        } else if (view.getId() == R.id.tvSerarch) {
            Intent intent = new Intent(this, SearchAppActivity.class);
            // Passes the same gray user id used for the database lookups here, under the extra key
            // "userId".
            intent.putExtra("userId",AnoleInternalClient.getInstance().getSessionStorage().getAnoleGrayUserId());
            startActivityForResult(intent, REQUEST_ACTIVITY_CODE_SEARCH);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView; Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.gien_mini_program_home);
        initView();
    }
}
