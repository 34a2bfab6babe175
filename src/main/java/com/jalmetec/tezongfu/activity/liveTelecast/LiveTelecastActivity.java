/*
 * Runs a viewer's live room screen that plays either a live stream or, when the room carries a
 * replay video, that replay with a seek bar, with the room's chat, counters and assets around the
 * video. initView binds the views, reads the asset dictionaries, builds the AliPlayer and then
 * requests room info and the asset list. The room-info reply decides live or replay, starts the
 * player and, for a live room, opens the room WebSocket the first time. Socket messages feed the
 * chat list, the counters, the explained-asset panel and the ended state. One main-looper handler
 * carries three delayed jobs that many methods share: hide the controls, retry the live URL and
 * reconnect the socket.
 */
package com.jalmetec.tezongfu.activity.liveTelecast;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cicada.player.utils.Logger;
import com.gyf.immersionbar.ImmersionBar;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.application.MyApplication;
import com.jalmetec.tezongfu.activity.dialog.LiveAssetsDialog;
import com.jalmetec.tezongfu.activity.dialog.LiveIntroduceDialog;
import com.jalmetec.tezongfu.activity.loginactivity.LoginActivity;
import com.jalmetec.tezongfu.activity.staging.util.ConfigInfoUtil;
import com.jalmetec.tezongfu.adapter.LiveRoomAssetsAdapter;
import com.jalmetec.tezongfu.adapter.LiveRoomChatAdapter;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.api.WebApi;
import com.jalmetec.tezongfu.api.WebApiConfig;
import com.jalmetec.tezongfu.api.WebSocketCallback;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.entity.LiveAssetsIngEntity;
import com.jalmetec.tezongfu.entity.LiveRoomInfoAssetsEntity;
import com.jalmetec.tezongfu.entity.LiveRoomInfoEntity;
import com.jalmetec.tezongfu.entity.LiveWebSocketEntity;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.CommonUtils;
import com.jalmetec.tezongfu.utils.DensityUtil;
import com.jalmetec.tezongfu.utils.GsonUtils;
import com.jalmetec.tezongfu.utils.NumUtil;
import com.jalmetec.tezongfu.utils.PicassoUtil;
import com.jalmetec.tezongfu.utils.StatusBarUtil;
import com.jalmetec.tezongfu.utils.TimeUtil;
import com.jalmetec.tezongfu.utils.ToastUtil;
import com.jalmetec.tezongfu.utils.VerifyUtil;
import com.jalmetec.tezongfu.utils.storage.MADPSharedPreferences;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;
import com.jalmetec.tezongfu.view.FlowLayout;
import com.jalmetec.tezongfu.view.TopCropImageView;
import com.youth.banner.WeakHandler;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;
import okhttp3.WebSocket;

import okio.ByteString;

/**
 * 直播间页面：直播、回顾播放、弹幕和资产展示
 */
public class LiveTelecastActivity extends BaseActivity {
    /**
     * Rotate button shown in portrait only for a video wider than it is tall; onVideoSizeChanged
     * places it just below the video and onConfigurationChanged hides it in landscape.
     */
    private ImageView changeConfigButton;
    /**
     * Asset dictionaries picked out of AppConfig by loadConfigs: mortgageTypeConfig from key
     * astMrtgType, categoryConfig from astCategory and statusConfig from astStatus, with the
     * *Items lists holding their children. currentRightsItem and currentAssetClass are loop
     * cursors that showAssetInfo overwrites, so after a call they hold the last dictionary entry
     * it compared.
     */
    private ConfigAssetInfo mortgageTypeConfig;
    private List<ConfigAssetInfo.ChildrenDTO> mortgageTypeItems;
    private ConfigAssetInfo.ChildrenDTO currentRightsItem;
    private List<ConfigAssetInfo.ChildrenDTO> assetClassItems;
    private ConfigAssetInfo.ChildrenDTO currentAssetClass;
    private ConfigAssetInfo categoryConfig;
    private List<ConfigAssetInfo.ChildrenDTO> statusItems;
    private ConfigAssetInfo statusConfig;
    private TextView landscapeHotCount;
    private ImageView assetIcon;
    private TextView editButton;
    private TextView portraitHotCount;
    private TextView startTimeText;
    private ImageView assetsButton;
    private ImageView landscapeBackButton;
    private ImageView closeButton;
    private ImageView playbackShareButton;
    private LiveRoomChatAdapter chatAdapter;
    private ImageView titleShareButton;
    private LinearLayout playbackControls;
    private ConstraintLayout portraitTitleChild;
    private RelativeLayout assetsPanel;
    private ImageView assetsCloseButton;
    private RecyclerView assetsRecycler;
    private ImageView drawerCloseButton;
    private com.jalmetec.tezongfu.view.FlowLayout tagFlowLayout;
    private ImageView loveButton;
    private ImageView liveShareButton;
    private ImageView smallPlayButton;
    private RelativeLayout playerContainer;
    private TextView portraitPersonCount;
    private LinearLayout sendMessageLayout;
    /**
     * True while no first tap is pending. onScreenClick clears it on a first tap, and either the
     * 350 ms timer or a second tap sets it back, which is how a double tap is told apart from a
     * single one.
     */
    private boolean toggleReady = true;
    /**
     * Last state reported by the player's state listener, compared against IPlayer.started, paused
     * and completion. It stays -1 until the first report, which matches none of those, so
     * togglePlayback, onPause and onResume do nothing before the player reports a state.
     */
    private int playState = -1;
    private ImageView liveAssetsButton;
    private TextView landscapePersonCount;
    private TextView portraitTitleText;
    private DrawerLayout drawerLayout;
    private TextView landscapePlaybackCount;
    private List<ConfigAssetInfo> configList = new ArrayList<>();
    /**
     * Room assets from loadAssets, cleared and refilled on each non-empty reply.
     * setExplainingAsset edits the explain status of these items in place, and sortAssets reads
     * that status each time a list for the drawer or the dialog is built.
     */
    private List<LiveRoomInfoAssetsEntity.DataDTO> assetList = new ArrayList<>();
    /**
     * Backing list handed to chatAdapter. initChatList adds the local welcome line once,
     * appendChatMessage adds socket messages of type 10 and 20, and both pass this same list back
     * to the adapter.
     */
    private List<LiveWebSocketEntity> chatMessages = new ArrayList<>();
    private EditText messageInput;
    private TextView sendButton;
    private ImageView titleArrow;
    private LinearLayout liveLandscapeTitle;
    private LinearLayout playbackLandscapeTitle;
    private LinearLayout endLayout;
    private SurfaceView playerSurface;
    private AliPlayer player;
    /**
     * Decided by bindRoomInfo from the replay video field. Until that reply arrives it keeps its
     * default of false, so code that runs earlier, such as the check in initView, follows the
     * replay branches.
     */
    private boolean isLive;
    private WebSocket webSocket;
    private LinearLayoutManager chatLayoutManager;
    private RecyclerView chatRecycler;
    /**
     * Read from the userMassage preferences in onResume; userName ends up as the formatted
     * nickname or, without one, the masked phone. Both go into the socket connect parameters and
     * into every chat and heart message sent.
     */
    private String userId;
    private String userName;
    private String liveRoomId;
    /**
     * Room status string as matched by bindRoomInfo: 10 shows the not-started screen, 20 the live
     * screen and 30 the ended screen. A type 50 socket message sets it to 30, and the message
     * handler reads it to decide whether the compose button may open the keyboard.
     */
    private String liveStatus;
    /**
     * Live pull URL, set only for a live room with a non-empty user play URL; message 2 reopens it
     * after a playback error, and stays a no-op while it is empty.
     */
    private String playUrl;
    private TextView assetsTitleText;
    private LinearLayout beforeLiveLayout;
    private LinearLayout endLiveLayout;
    private LinearLayout liveControls;
    /**
     * Tracks the landscape asset drawer, set by the drawer listener, so onBackPressed closes the
     * drawer before it leaves landscape.
     */
    private boolean drawerOpen;
    /**
     * Whether the portrait title is expanded to ten lines; the arrow listener flips it and sets
     * the arrow's rotation to match.
     */
    private boolean isTitleExpanded;
    /**
     * Guards initChatList so the welcome line is added and the not-started room refresh runs on
     * the first socket message only.
     */
    private boolean welcomeSent;
    private LinearLayout portraitTitleLayout;
    private LinearLayout landscapeTitleLayout;
    private ImageView playImage;
    /**
     * Current visibility of the overlay controls as last set by showControls; toggleControls reads
     * it to pick the opposite.
     */
    private boolean controlsShown = true;
    private TextView landscapeTitleText;
    private SeekBar progressSeekBar;
    private TextView currentTimeText;
    /**
     * -1 before any connection attempt, 1 after onOpen, 0 after a failure or a close. bindRoomInfo
     * connects only from -1, while onResume and message 3 reconnect only from 0, so those paths do
     * not open a second socket while one is reported open.
     */
    private int socketState = -1;
    private TopCropImageView topCropIcon;
    private TextView moneyTypeText;
    private LinearLayout livePortraitTitle;
    private LinearLayout playbackPortraitTitle;
    private TextView moneyText;
    private TextView playbackCountText;

    //Ui消息handler
    private WeakHandler uiHandler = new WeakHandler(Looper.getMainLooper(), msg -> {
        int what = msg.what;
        switch (what) {
            //隐藏ui
            case 1:
                showControls(false);
                break;
            //播放失败
            case 2:
                // The retry reuses the player already set up; onPrepared starts playback again
                // once the reopened URL is ready.
                if (!TextUtils.isEmpty(playUrl)) {
                    openPlayUrl(playUrl);
                }
                break;
            //10秒后在连一次websocket
            case 3:
                // A connect made in the meantime, for example from onResume, that reached onOpen
                // has set the state to 1, so this pending job then does nothing.
                if (socketState == 0) {
                    connectWebSocket();
                }
        }

        return false;
    });


    /**
     * 连接websocket
     */
    private void connectWebSocket() {
        // Connect parameters carry the room id always, and the user id and name only when they are
        // non-empty, so a viewer with nothing stored still connects with the room id alone.
        HashMap<String, Object> map = new HashMap<>();
        map.put("liveRoomId", liveRoomId);
        if (!TextUtils.isEmpty(userId)) {
            map.put("userId", userId);
        }
        if (!TextUtils.isEmpty(userName)) {
            map.put("userName", userName);
        }
        Api api = Api.createForPath("zsap-content-server/websocket/liveRoomWebSocket", map);
        // The returned socket is kept so the send and heart listeners and onDestroy can use it.
        // Each callback posts its work through BackgroundTasks before touching fields or views.
        webSocket = api.openWebSocket(this, new WebSocketCallback() {
            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                BackgroundTasks.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        //webSocket连接失败
                        socketState = 0;
                        // Skips scheduling once the activity is destroyed, since onDestroy has
                        // already removed message 3 and a new one would try to reconnect a
                        // finished screen. Example: a failure at time 0 retries at 10 s, and a
                        // failure of that retry schedules another at 20 s.
                        if (!isDestroyed()) {
                            uiHandler.removeMessages(3);
                            uiHandler.sendEmptyMessageDelayed(3, 10000);
                        }
                    }
                });
            }

            @Override
            public void onBinaryMessage(WebSocket webSocket, ByteString bytes) {
            }

            @Override
            public void onTextMessage(WebSocket webSocket, String text) {
                BackgroundTasks.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs before each message is handled, so the welcome line precedes the
                        // first real message in the list and the first message triggers the
                        // not-started room refresh.
                        initChatList();
                        LiveWebSocketEntity webSocketEntity = new GsonUtils().fromJson(text, LiveWebSocketEntity.class);
                        if (webSocketEntity != null) {
                            // The compose button opens the keyboard, or the login screen without a
                            // stored token, unless the room is at 10 or 30. In those two states
                            // showChatDisabled or showLiveEnded installed a no-op listener, and
                            // this check leaves it in place across later messages.
                            if (!"10".equals(liveStatus) && !"30".equals(liveStatus)) {
                            editButton.setText("发送一条弹幕消息吧");
                            editButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String token = SharedPreferencesManager.getPreferences(LiveTelecastActivity.this, "userMassage").getString2("token", "");
                                    if (!TextUtils.isEmpty(token)) {
                                        CommonUtils.showKeyboard(messageInput);
                                    } else {
                                        openActivity(LiveTelecastActivity.this, LoginActivity.class);
                                    }
                                }
                            });
                            }
                            // The send and heart listeners are reinstalled on every message and
                            // read webSocket, userId and userName at tap time, so identity changes
                            // picked up in onResume apply to the next tap. Sending uses type 10
                            // with the trimmed input, and the input is cleared and the keyboard
                            // hidden only when a socket exists.
                            sendButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //发送弹幕
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("liveRoomId", liveRoomId);
                                    map.put("userId", userId);
                                    map.put("userName", userName);
                                    map.put("messageType", "10");
                                    map.put("content", messageInput.getText().toString().trim());
                                    String text = new GsonUtils().toJson(map);
                                    if (LiveTelecastActivity.this.webSocket != null) {
                                        LiveTelecastActivity.this.webSocket.send(text);
                                        CommonUtils.hideKeyboard(messageInput);
                                        messageInput.setText("");
                                    }
                                }
                            });
                            // A heart is a type 20 message with fixed content; it needs a stored
                            // token, and without one the tap opens the login screen instead of
                            // sending.
                            loveButton.setOnClickListener(view -> {
                                String token = SharedPreferencesManager.getPreferences(LiveTelecastActivity.this, "userMassage").getString2("token", "");
                                if (!TextUtils.isEmpty(token)) {
                                    //发送红心
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("liveRoomId", liveRoomId);
                                    map.put("userId", userId);
                                    map.put("userName", userName);
                                    map.put("messageType", "20");
                                    map.put("content", "送出一颗红心！");
                                    String text = new GsonUtils().toJson(map);
                                    if (LiveTelecastActivity.this.webSocket != null) {
                                        LiveTelecastActivity.this.webSocket.send(text);
                                    }
                                } else {
                                    openActivity(LiveTelecastActivity.this, LoginActivity.class);
                                }
                            });
                            // Messages with an empty type, and types other than the seven handled
                            // below, change nothing beyond the listener setup above. Heat (60) and
                            // online count (70) are written to both the portrait and landscape
                            // labels so either orientation shows the latest value.
                            if (!TextUtils.isEmpty(webSocketEntity.getMessageType())) {
                                String messageType = webSocketEntity.getMessageType();
                                if (messageType.equals("10") || messageType.equals("20")) {
                                    //普通弹幕和打赏一颗心
                                    appendChatMessage(webSocketEntity);
                                } else if (messageType.equals("30")) {
                                    //公屏信息
                                    ToastUtil.showCenterText(LiveTelecastActivity.this, webSocketEntity.getContent());
                                } else if (messageType.equals("40")) {
                                    //讲解消息更新
                                    loadExplainAsset();
                                } else if (messageType.equals("50")) {
                                    //直播结束
                                    liveStatus = "30";
                                    // With liveStatus now 30, later messages no longer re-enable
                                    // the compose button that showLiveEnded turns into a no-op.
                                    showLiveEnded();
                                } else if (messageType.equals("60")) {
                                    //热度
                                    portraitHotCount.setText(webSocketEntity.getContent());
                                    landscapeHotCount.setText(webSocketEntity.getContent());
                                } else if (messageType.equals("70")) {
                                    //在线人数
                                    portraitPersonCount.setText(webSocketEntity.getContent());
                                    landscapePersonCount.setText(webSocketEntity.getContent());
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {

            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                // A close, whether started by the server or by onDestroy, only marks the socket 0;
                // no retry is scheduled here, so a reconnect comes from onResume or from a message
                // 3 already pending.
                BackgroundTasks.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        //webSocket关闭
                        socketState = 0;
                    }
                });
            }

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                BackgroundTasks.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // The keyboard listener that shows and positions the send bar is installed
                        // from here, so this class does not move or show the send bar before the
                        // first successful open.
                        listenKeyboard();
                        //webSocket连接成功
                        socketState = 1;
                    }
                });
            }
        });
    }


    /**
     * 初始化聊天列表
     */
    private void initChatList() {
        // For a room still at status 10, the first message refetches room info, so a room that has
        // started since the screen opened moves to its live screen.
        if (!welcomeSent) {
            //刷新房间信息
            if (liveStatus.equals("10")) {
                loadRoomInfo();
            }
        }
        //添加欢迎语，只添加一次
        if (!welcomeSent) {
            welcomeSent = true;
            // Built locally with id -1 and an empty user name; it is only added to the list and
            // never sent over the socket.
            LiveWebSocketEntity entity = new LiveWebSocketEntity();
            entity.setMessageType("10");
            entity.setUserName("");
            entity.setId("-1");
            entity.setContent("欢迎进入直播间观看!");
            chatMessages.add(entity);
        }
        // Whichever of this method and appendChatMessage runs first creates the adapter and its
        // vertical layout manager; later calls hand the same list back through setNewData.
        if (chatAdapter == null) {
            chatAdapter = new LiveRoomChatAdapter(R.layout.item_live_chat, chatMessages, userId);
            chatLayoutManager = new LinearLayoutManager(this);
            chatLayoutManager.setOrientation(RecyclerView.VERTICAL);
            chatRecycler.setLayoutManager(chatLayoutManager);
            chatRecycler.setAdapter(chatAdapter);
        } else {
            chatAdapter.setNewData(chatMessages);
        }
    }


    //判断单击还是双击，双击后不会调用这里
    View.OnClickListener playerClickListener = view -> onScreenClick(view);

    /**
     * 单击屏幕响应
     *
     * @param view
     */
    private void onScreenClick(View view) {
        // A first tap arms a 350 ms timer on a new thread; a second tap inside that window takes
        // the else branch, sets toggleReady back to true and plays or pauses.
        if (toggleReady) {
            toggleReady = false;
            new Thread() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(350);
                        // The second tap has already set toggleReady to true, so this check skips
                        // the controls toggle. Example: taps at 0 ms and 200 ms play or pause
                        // once; a lone tap at 0 ms toggles the controls at about 350 ms.
                        if (!toggleReady) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    toggleReady = true;
                                    toggleControls();
                                }
                            });
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        } else {
            toggleReady = true;
            togglePlayback();
        }
    }

    /**
     * Last measured keyboard height in pixels, written by the global layout listener and read by
     * the posted task that sets the send bar's bottom margin.
     */
    private int keyboardHeight = 0;

    /**
     * 监听键盘
     */
    private void listenKeyboard() {
        View decorView = getWindow().getDecorView();
        // The listener fires on every layout pass of the window, so the send bar follows the
        // keyboard as it opens, closes or changes height.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                int totalHeight = decorView.getRootView().getHeight();
                int navigationBarHeight = ImmersionBar.getNavigationBarHeight(LiveTelecastActivity.this);
                // The keyboard height is the root view height minus the bottom of the visible
                // frame, minus the navigation bar height. For example, 2400 − 1500 − 80
                // gives 820, which is above the 150 px threshold, so the send bar is lifted by 820
                // px.
                keyboardHeight = totalHeight - r.bottom - navigationBarHeight;
                if (keyboardHeight > 150) {
                    //键盘可见
                    BackgroundTasks.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sendMessageLayout.getLayoutParams();
                            layoutParams.bottomMargin = keyboardHeight;
                            // In landscape the bar is shifted right by the status bar height, the
                            // same inset onConfigurationChanged pads the landscape bars with; in
                            // portrait the inset is cleared again.
                            if (getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                                layoutParams.leftMargin = ImmersionBar.getStatusBarHeight(LiveTelecastActivity.this);
                            } else {
                                layoutParams.leftMargin = 0;
                            }
                            sendMessageLayout.setLayoutParams(layoutParams);
                            sendMessageLayout.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    //键盘不可见
                    BackgroundTasks.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            sendMessageLayout.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });
    }

    /**
     * 打开播放url
     *
     * @param url
     */
    private void openPlayUrl(String url) {
        // Used by retry message 2. It swaps the data source on the existing player and prepares
        // again, relying on the listeners that setupPlayer already attached to restart playback.
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);
        player.setDataSource(urlSource);
        player.prepare();
    }

    /**
     * 正在讲解的排在前边，其余的排在后边
     *
     * @param data
     * @return
     */
    private List<LiveRoomInfoAssetsEntity.DataDTO> sortAssets(List<LiveRoomInfoAssetsEntity.DataDTO> data) {
        // Stable split by explain status: items at 20 come first and all others follow, each group
        // in its original order. Example: [A 10, B 20, C 10, D 20] gives [B, D, A, C]. The input
        // list is not changed; a new list is returned.
        List<LiveRoomInfoAssetsEntity.DataDTO> explaining = new ArrayList<>();
        List<LiveRoomInfoAssetsEntity.DataDTO> others = new ArrayList<>();
        List<LiveRoomInfoAssetsEntity.DataDTO> sorted = new ArrayList<>();
        for (LiveRoomInfoAssetsEntity.DataDTO dataDTO : data) {
            if (dataDTO.getExplainStatus().equals("20")) {
                explaining.add(dataDTO);
            } else {
                others.add(dataDTO);
            }
        }
        sorted.addAll(explaining);
        sorted.addAll(others);
        return sorted;
    }

    /**
     * 切换ui
     */
    private void toggleControls() {
        // Flips the current controlsShown state through showControls, which also manages the
        // auto-hide timer.
        if (controlsShown) {
            showControls(false);
        } else {
            showControls(true);
        }
    }

    /**
     * 设置讲解中
     *
     * @param assetId
     */
    private void setExplainingAsset(String assetId) {
        // Every item whose assetId equals the given id becomes 20 and every other item becomes 10;
        // with an empty or null list nothing changes. No view is refreshed here, so the new order
        // shows the next time sortAssets builds a list.
        if (assetList != null && assetList.size() > 0) {
            for (LiveRoomInfoAssetsEntity.DataDTO dataDTO : assetList) {
                if (dataDTO.getAssetId().equals(assetId)) {
                    //讲解中
                    dataDTO.setExplainStatus("20");
                } else {
                    //未讲解
                    dataDTO.setExplainStatus("10");
                }
            }
        }
    }

    /**
     * 播放或暂停
     */
    private void togglePlayback() {
        // Ignored until onPrepared has run. A finished replay is rewound to 0 with an accurate
        // seek and started again; states other than paused, started and completion leave the
        // player as it is.
        if (playerPrepared) {
            if (playState == IPlayer.paused) {
                player.start();
            } else if (playState == IPlayer.started) {
                player.pause();
            } else if (playState == IPlayer.completion) {
                player.seekTo(0, IPlayer.SeekMode.Accurate);
                player.start();
            }
        }
    }


    /**
     * Splits milliseconds into hours, minutes and seconds; hours are not wrapped. Example:
     * 3,725,000 ms is 3725 s, giving 01:02:05, and 90,000 s gives 25:00:00.
     */
    private String formatTime(long timeMs) {
        int totalSeconds = (int) (timeMs / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * 显示或隐藏ui，默认显示
     *
     * @param show
     */
    private void showControls(boolean show) {
        // For a live room only the landscape title and live controls are animated; in portrait the
        // flag and timer change but no view does. A replay room always animates its playback bar
        // and picks the title layout by orientation.
        if (isLive) {
            if (show) {
                controlsShown = true;
                if (getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    landscapeTitleLayout.setVisibility(View.VISIBLE);
                    landscapeTitleLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_top_view_in));
                    liveControls.setVisibility(View.VISIBLE);
                    liveControls.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_bottom_view_in));
                }
                // Showing the controls arms message 1 so they hide again after 3 seconds; hiding
                // removes it so a stale job cannot fire.
                uiHandler.removeMessages(1);
                uiHandler.sendEmptyMessageDelayed(1, 3000);
            } else {
                controlsShown = false;
                if (getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    landscapeTitleLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_top_view_out));
                    liveControls.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_bottom_view_out));
                    liveControls.setVisibility(View.GONE);
                    landscapeTitleLayout.setVisibility(View.GONE);
                }
                uiHandler.removeMessages(1);
            }
        } else {
            if (show) {
                controlsShown = true;
                playbackControls.setVisibility(View.VISIBLE);
                playbackControls.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_bottom_view_in));
                if (getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    landscapeTitleLayout.setVisibility(View.VISIBLE);
                    landscapeTitleLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_top_view_in));
                } else {
                    portraitTitleLayout.setVisibility(View.VISIBLE);
                    portraitTitleLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_top_view_in));
                }
                // The large play image shows with the controls unless the player is playing, so a
                // paused or finished replay offers a play button.
                if (playState == IPlayer.started) {
                    playImage.setVisibility(View.GONE);
                } else {
                    playImage.setVisibility(View.VISIBLE);
                }
                //3秒后自动隐藏
                uiHandler.removeMessages(1);
                uiHandler.sendEmptyMessageDelayed(1, 3000);
            } else {
                controlsShown = false;
                playbackControls.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_bottom_view_out));
                playbackControls.setVisibility(View.GONE);
                if (getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    landscapeTitleLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_top_view_out));
                    landscapeTitleLayout.setVisibility(View.GONE);
                } else {
                    portraitTitleLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_top_view_out));
                    portraitTitleLayout.setVisibility(View.GONE);
                }
                uiHandler.removeMessages(1);
                playImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化播放器
     */
    private void initPlayer() {
        // The native RtsSDK library (low-latency artc:// streams) is loaded before the player is
        // created. Where it is missing the player still plays plain streams, and an artc:// stream
        // fails through the player's error listener.
        try {
            System.loadLibrary("RtsSDK");
        } catch (UnsatisfiedLinkError e) {
            Log.w("LiveTelecastActivity", "RtsSDK not loaded", e);
        }
        //创建播放器对象
        player = AliPlayerFactory.createAliPlayer(this.getApplicationContext());
        player.setVideoBackgroundColor(getResources().getColor(R.color.color_2C2D2E));
        playerSurface = findViewById(R.id.playview);
        // The display is attached when the surface exists and cleared when it is destroyed, so the
        // player is not left drawing into a surface that is gone; surfaceChanged passes size
        // changes on to the player.
        playerSurface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                player.setDisplay(surfaceHolder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
                player.surfaceChanged();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                player.setDisplay(null);
            }
        });

        // 获取当前的config配置
        PlayerConfig config = player.getConfig();
        // The config is read, changed and written back with setConfig; the changes apply only once
        // the new config is set.
        config.mMaxDelayTime = 1000;
        config.mHighBufferDuration = 10;
        config.mStartBufferDuration = 10;
        //将修改过的config配置再重新设置一下。
        player.setConfig(config);
        // Turns on the player library's console logging at its most detailed trace level.
        Logger.getInstance(this).enableConsoleLog(true);
        Logger.getInstance(this).setLogLevel(Logger.LogLevel.AF_LOG_LEVEL_TRACE);
    }

    /**
     * 加载讲解中的资产
     */
    private void loadExplainAsset() {
        // Sends the room id as JSON to the explained-asset endpoint. A failure is only printed,
        // leaving the panel as it was.
        Map<String, Object> map = new HashMap<>();
        map.put("liveRoomId", liveRoomId);
        String text = new GsonUtils().toJson(map);
        Api api = Api.createForPath("zsap-content-server/conLiveRoomAsset/appGetExplainAsset", null);
        api.postJsonString(text, this, new ApiCallback() {
            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onSuccess(String json) {
                LiveAssetsIngEntity assetsIngEntity = new GsonUtils().fromJson(json, LiveAssetsIngEntity.class);
                BackgroundTasks.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // With data, the panel is shown and filled, its tap opens that asset's
                        // detail page, and the list marks this asset as being explained; an empty
                        // reply changes nothing.
                        if (assetsIngEntity != null && assetsIngEntity.getData() != null) {
                            assetsPanel.setVisibility(View.VISIBLE);
                            showAssetInfo(assetsIngEntity);
                            assetsPanel.setOnClickListener(view -> openAssetDetail(assetsIngEntity, view));
                            //设置讲解状态
                            setExplainingAsset(assetsIngEntity.getData().getId());
                        }
                    }

                    // Opens the assetDetail web page for the explained asset, passing an empty id
                    // when the reply has none.
                    private void openAssetDetail(LiveAssetsIngEntity assetsIngEntity, View view) {
                        //跳转到资产详情
                        String id = assetsIngEntity.getData().getId() == null ? "" : assetsIngEntity.getData().getId();
                        WebApi api = new WebApi(LiveTelecastActivity.this, "assetDetail", id);
                        api.startPage();
                    }
                });
            }
        });
    }

    /**
     * 展示资产
     *
     * @param assetInfo
     */
    private void showAssetInfo(LiveAssetsIngEntity assetInfo) {
        // Fills the explained-asset panel with name, amount, image and tags from one reply item.
        // It is called again on each type 40 message, so every view it touches is overwritten each
        // time.
        LiveAssetsIngEntity.DataDTO item = assetInfo.getData();
        String assetName = item.getAssetName();
        assetName = assetName == null ? "" : item.getAssetName();
        assetsTitleText.setText(assetName);
        BigDecimal amt = item.getAssetAmt() == null ? BigDecimal.ZERO : item.getAssetAmt();
        String amtString = NumUtil.formatAmount(amt);
        // A zero or missing amount formats as 0 and is replaced by the 欢迎询价 text instead of a
        // number.
        amtString = "0".equals(amtString) ? "欢迎询价" : amtString;
        moneyText.setTypeface(MyApplication.typeface);
        moneyText.setText(amtString);
        //图标
        List<LiveAssetsIngEntity.DataDTO.FileVOListDTO> fileVOList = item.getFileVOList();
        //图标地址
        String imgUrl = "null";
        if (fileVOList != null && item.getFileVOList().size() > 0) {
            LiveAssetsIngEntity.DataDTO.FileVOListDTO fileVOListDTO = item.getFileVOList().get(0);
            // fileSize is expected as WIDTHpx*HEIGHTpx. Example: 1125px*2436px becomes 1125*2436,
            // splits into 1125 and 2436, and a ratio of about 0.46 picks the normal icon.
            String sizeString = fileVOListDTO.getFileSize();
            if (!TextUtils.isEmpty(sizeString)) {
                //1125px*2436px
                sizeString = sizeString.replace("px", "");
                String[] sizeArr = sizeString.split("\\*");
                if (fileVOListDTO.getFilePath() != null) {
                    imgUrl = fileVOListDTO.getFilePath();
                }
                if (sizeArr.length == 2) {
                    double width = Double.parseDouble(sizeArr[0]);
                    double height = Double.parseDouble(sizeArr[1]);
                    // A ratio above 5 picks the top-crop view, for example 3000px*500px gives 6;
                    // the two image views are shown one at a time.
                    if (width / height > 5) {
                        assetIcon.setVisibility(View.GONE);
                        topCropIcon.setVisibility(View.VISIBLE);
                        PicassoUtil.loadImageRaw(this, imgUrl, topCropIcon, R.mipmap.default_asset_error);
                    } else {
                        assetIcon.setVisibility(View.VISIBLE);
                        topCropIcon.setVisibility(View.GONE);
                        PicassoUtil.loadImageRaw(this, imgUrl, assetIcon, R.mipmap.default_asset_error);
                    }
                } else {
                    assetIcon.setVisibility(View.VISIBLE);
                    topCropIcon.setVisibility(View.GONE);
                    PicassoUtil.loadImageRaw(this, imgUrl, assetIcon, R.mipmap.default_asset_error);
                }
            } else {
                assetIcon.setVisibility(View.VISIBLE);
                topCropIcon.setVisibility(View.GONE);
                PicassoUtil.loadImageRaw(this, imgUrl, assetIcon, R.mipmap.default_asset_error);
            }
        } else {
            assetIcon.setVisibility(View.VISIBLE);
            topCropIcon.setVisibility(View.GONE);
            PicassoUtil.loadImageRaw(this, imgUrl, assetIcon, R.mipmap.default_asset_error);
        }
        //类型
        tagFlowLayout.setMaxLine(1);
        tagFlowLayout.removeAllViews();
        // Each category dictionary entry whose key equals the asset class adds one tag with the
        // entry's name; an empty class stops the loop before any tag is added.
        for (int i = 0; i < assetClassItems.size(); i++) {
            currentAssetClass = assetClassItems.get(i);
            String assetClass = item.getAssetClass() == null ? "" : item.getAssetClass();
            if (TextUtils.isEmpty(assetClass)) {
                break;
            }
            if (assetClass.equals(currentAssetClass.getDictItemKey())) {
                View inflate = View.inflate(LiveTelecastActivity.this, R.layout.flow_item_type, null);
                TextView textView = (TextView) inflate.findViewById(R.id.text);
                //设置标签文本
                textView.setText(currentAssetClass.getDictItemName());
                //展示标签菜单
                tagFlowLayout.addView(inflate);
            }
        }
        String mrtgType = item.getMrtgType() == null ? "" : item.getMrtgType();
        String realRgtType = item.getRealRgtType() == null ? "" : item.getRealRgtType();
        String assetClass = item.getAssetClass();

        // Class 10 labels the amount 债权总额 and adds one tag listing the mortgage type names; class
        // 30 labels it 意向出让价 with a tag for the real right type; other classes keep the previous
        // label text.
        if ("10".equals(assetClass)) {
            moneyTypeText.setText("债权总额");
            //类型
            StringBuilder stringBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(mrtgType)) {
                // Reads a seven-character key starting at i, then moves on eight characters per
                // pass, because the loop increment adds one after the manual seven. Example: keys
                // are read at offsets 0, 8 and 16.
                for (int i = 0; i < mrtgType.length(); i++) {
                    String type = mrtgType.substring(i, i + 7);
                    i = i + 7;
                    for (int j = 0; j < mortgageTypeItems.size(); j++) {
                        currentRightsItem = mortgageTypeItems.get(j);
                        if (type.equals(currentRightsItem.getDictItemKey())) {
                            stringBuilder.append(currentRightsItem.getDictItemName()).append("、");
                        }
                    }
                }
            }
            // Names were appended with a 、 after each one, so the last character is dropped before
            // the tag is set; with no matching key no tag is added.
            if (stringBuilder.length() > 0) {
                View inflate = View.inflate(LiveTelecastActivity.this, R.layout.flow_item_type, null);
                TextView textView = (TextView) inflate.findViewById(R.id.text);
                //设置标签文本
                textView.setText(stringBuilder.substring(0, stringBuilder.length() - 1));
                //展示标签菜单
                tagFlowLayout.addView(inflate);
            }
        } else if ("30".equals(assetClass)) {
            // The tag text is the realRgtType name that ConfigInfoUtil finds for the asset's code.
            moneyTypeText.setText("意向出让价");
            View inflate = View.inflate(LiveTelecastActivity.this, R.layout.flow_item_type, null);
            TextView textView = (TextView) inflate.findViewById(R.id.text);
            //设置标签文本
            textView.setText(ConfigInfoUtil.findItemName("realRgtType", realRgtType));
            //展示标签菜单
            tagFlowLayout.addView(inflate);
        }
    }

    /**
     * 观众端直播未开始UI
     */
    private void showChatDisabled() {
        // Not-started screen: the video is hidden, the waiting layout shown and the compose button
        // made inert while the keyboard is closed.
        playerSurface.setVisibility(View.GONE);
        endLiveLayout.setVisibility(View.GONE);
        beforeLiveLayout.setVisibility(View.VISIBLE);
        editButton.setText("现在不能发言");
        CommonUtils.hideKeyboard(messageInput);
        editButton.setOnClickListener(view -> onChatDisabledClick(view));
    }

    /**
     * Does nothing; installed as the compose button's listener so taps while chat is unavailable
     * open neither the keyboard nor the login screen.
     */
    private static void onChatDisabledClick(View view) {

    }

    /**
     * 追加新的聊天消息
     *
     * @param webSocketEntity
     */
    private void appendChatMessage(LiveWebSocketEntity webSocketEntity) {
        // Bottom position is measured before the new message is added. Example: with 20 messages
        // and item 19 visible, message 21 is added and the list scrolls to index 20; if the viewer
        // scrolled up to read, no scroll happens.
        boolean atBottom = false;
        if (chatLayoutManager != null) {
            int last = chatLayoutManager.findLastVisibleItemPosition();
            if (last == chatMessages.size() - 1) {
                atBottom = true;
            }
        }
        chatMessages.add(webSocketEntity);
        if (chatAdapter == null) {
            chatAdapter = new LiveRoomChatAdapter(R.layout.item_live_chat, chatMessages, userId);
            chatLayoutManager = new LinearLayoutManager(this);
            chatLayoutManager.setOrientation(RecyclerView.VERTICAL);
            chatRecycler.setLayoutManager(chatLayoutManager);
            chatRecycler.setAdapter(chatAdapter);
        } else {
            chatAdapter.setNewData(chatMessages);
            if (atBottom) {
                chatRecycler.scrollToPosition(chatMessages.size() - 1);
            }
        }
    }

    /**
     * 加载并定位配置
     */
    private void loadConfigs() {
        // Each dictionary key must be present in AppConfig's list, or the getChildren calls below
        // throw on a null config; when a key appears twice, the later entry wins.
        configList = AppConfig.getAssetInfos();
        for (int i = 0; i < configList.size(); i++) {
            ConfigAssetInfo data = configList.get(i);
            if (data.getDictKey().equals("astMrtgType")) {
                mortgageTypeConfig = configList.get(i);
            }
            if (data.getDictKey().equals("astCategory")) {
                categoryConfig = configList.get(i);
            }
            if (data.getDictKey().equals("astStatus")) {
                statusConfig = configList.get(i);
            }
        }
        mortgageTypeItems = mortgageTypeConfig.getChildren();
        assetClassItems = categoryConfig.getChildren();
        statusItems = statusConfig.getChildren();
    }

    /**
     * 直播结束
     */
    private void showLiveEnded() {
        // Ended screen: the input is cleared, the compose button made inert and the keyboard
        // closed, and the chat, asset panel and video are hidden behind the end layout.
        messageInput.setText("");
        editButton.setText("现在不能发言");
        CommonUtils.hideKeyboard(messageInput);
        editButton.setOnClickListener(view -> onChatEndedClick(view));
        chatRecycler.setVisibility(View.GONE);
        assetsPanel.setVisibility(View.GONE);
        playerSurface.setVisibility(View.GONE);
        endLiveLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing; used as the compose button's listener after the live ends.
     */
    private static void onChatEndedClick(View view) {

    }

    /**
     * 加载资产
     */
    private void loadAssets() {
        // Sends the room id as JSON to the room-asset endpoint; a failure is only printed and the
        // asset buttons keep their layout state.
        Map<String, Object> map = new HashMap<>();
        map.put("liveRoomId", liveRoomId);
        String text = new GsonUtils().toJson(map);
        Api api = Api.createForPath("zsap-content-server/conLiveRoomAsset/platformGetAssetsByLiveRoomId", null);
        api.postJsonString(text, this, new ApiCallback() {
            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onSuccess(String json) {
                LiveRoomInfoAssetsEntity infoEntity = new GsonUtils().fromJson(json, LiveRoomInfoAssetsEntity.class);
                BackgroundTasks.getInstance().post(() -> {
                    //展示资产
                    bindAssets(infoEntity);
                });
            }

            // Does nothing; set on the live asset button when the room has no assets.
            private void onAssetsEmptyClick(View view) {
                //没有资产
            }

            private void bindAssets(LiveRoomInfoAssetsEntity infoEntity) {
                //资产列表
                if (infoEntity != null && infoEntity.getData() != null && infoEntity.getData().size() > 0) {
                    // The list object is kept and refilled rather than replaced, so
                    // setExplainingAsset and later sorts work on the same items.
                    assetList.clear();
                    assetList.addAll(infoEntity.getData());


                    assetsButton.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(LiveTelecastActivity.this);
                    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                    // The drawer list is a sorted snapshot taken now; it is not rebuilt on later
                    // explain changes, unlike the portrait dialog which sorts again on each tap.
                    List<LiveRoomInfoAssetsEntity.DataDTO> dtoList = sortAssets(assetList);
                    BaseQuickAdapter baseQuickAdapter = new LiveRoomAssetsAdapter(R.layout.item_live_dialog_assets, dtoList);
                    baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            LiveRoomInfoAssetsEntity.DataDTO dataDTO = (LiveRoomInfoAssetsEntity.DataDTO) adapter.getData().get(position);
                            String id = dataDTO.getId() == null ? "" : dataDTO.getAssetId();
                            //跳转到资产详情
                            WebApi api = new WebApi(LiveTelecastActivity.this, "assetDetail", id);
                            api.startPage();
                        }
                    });
                    assetsRecycler.setLayoutManager(linearLayoutManager);
                    assetsRecycler.setAdapter(baseQuickAdapter);
                    // In landscape the tap opens the side drawer; in portrait it builds a fresh
                    // bottom dialog with a newly sorted list. The hide timer is restarted in both
                    // cases so the controls stay up while the viewer reaches for the list.
                    liveAssetsButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (uiHandler != null) {
                                uiHandler.removeMessages(1);
                                uiHandler.sendEmptyMessageDelayed(1, 3000);
                            }
                            if (getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                                drawerLayout.openDrawer(endLayout);
                            } else {
                                Dialog dialog = new LiveAssetsDialog(LiveTelecastActivity.this, R.style.BottomNoBackDialog);
                                RecyclerView dialogRecycle = (RecyclerView) dialog.findViewById(R.id.recycle);
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(LiveTelecastActivity.this);
                                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                                List<LiveRoomInfoAssetsEntity.DataDTO> dtoList = sortAssets(assetList);
                                BaseQuickAdapter baseQuickAdapter = new LiveRoomAssetsAdapter(R.layout.item_live_dialog_assets, dtoList);
                                baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        LiveRoomInfoAssetsEntity.DataDTO dataDTO = (LiveRoomInfoAssetsEntity.DataDTO) adapter.getData().get(position);
                                        String id = dataDTO.getId() == null ? "" : dataDTO.getAssetId();
                                        //跳转到资产详情
                                        WebApi api = new WebApi(LiveTelecastActivity.this, "assetDetail", id);
                                        api.startPage();
                                    }
                                });
                                dialogRecycle.setLayoutManager(linearLayoutManager);
                                dialogRecycle.setAdapter(baseQuickAdapter);
                                dialog.show();
                            }
                        }
                    });
                    // The replay asset button goes through showAssetDialog, which behaves the same
                    // as the live button's listener above.
                    assetsButton.setOnClickListener(view -> showAssetDialog(view));
                } else {
                    // With no assets the replay button is removed from layout and the live button
                    // made invisible but still laid out, with a listener that does nothing.
                    assetsButton.setVisibility(View.GONE);
                    liveAssetsButton.setVisibility(View.INVISIBLE);
                    liveAssetsButton.setOnClickListener(view -> onAssetsEmptyClick(view));
                }
            }

            // Restarts the hide timer, then shows the drawer in landscape or a new dialog in
            // portrait; each item tap opens the assetDetail page for that item.
            private void showAssetDialog(View view) {
                uiHandler.removeMessages(1);
                uiHandler.sendEmptyMessageDelayed(1, 3000);
                if (getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    drawerLayout.openDrawer(endLayout);
                } else {
                    Dialog dialog = new LiveAssetsDialog(LiveTelecastActivity.this, R.style.BottomNoBackDialog);
                    RecyclerView dialogRecycle = (RecyclerView) dialog.findViewById(R.id.recycle);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(LiveTelecastActivity.this);
                    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                    List<LiveRoomInfoAssetsEntity.DataDTO> dtoList = sortAssets(assetList);
                    BaseQuickAdapter baseQuickAdapter = new LiveRoomAssetsAdapter(R.layout.item_live_dialog_assets, dtoList);
                    baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            LiveRoomInfoAssetsEntity.DataDTO dataDTO = (LiveRoomInfoAssetsEntity.DataDTO) adapter.getData().get(position);
                            String id = dataDTO.getId() == null ? "" : dataDTO.getAssetId();
                            //跳转到资产详情
                            WebApi api = new WebApi(LiveTelecastActivity.this, "assetDetail", id);
                            api.startPage();
                        }
                    });
                    dialogRecycle.setLayoutManager(linearLayoutManager);
                    dialogRecycle.setAdapter(baseQuickAdapter);
                    dialog.show();
                }
            }
        });
    }

    /**
     * 加载房间信息
     */
    private void loadRoomInfo() {
        // Called from initView and, for a room still at status 10, from initChatList on the first
        // socket message; each reply rebinds the title, status, counters and player.
        Map<String, Object> map = new HashMap<>();
        map.put("liveRoomId", liveRoomId);
        String text = new GsonUtils().toJson(map);
        Api api = Api.createForPath("zsap-content-server/conLiveRoomInfo/webLiveRoomInfo", null);
        api.postJsonString(text, this, new ApiCallback() {
            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onSuccess(String json) {
                LiveRoomInfoEntity roomInfo = new GsonUtils().fromJson(json, LiveRoomInfoEntity.class);
                BackgroundTasks.getInstance().post(() -> {
                    bindRoomInfo(roomInfo);
                });
            }

            private void bindRoomInfo(LiveRoomInfoEntity roomInfo) {
                if (roomInfo != null && roomInfo.getData() != null) {
                    //设置房间信息
                    portraitTitleText.setText(roomInfo.getData().getLiveRoomTitle() == null ? "" : roomInfo.getData().getLiveRoomTitle());
                    landscapeTitleText.setText(roomInfo.getData().getLiveRoomTitle() == null ? "" : roomInfo.getData().getLiveRoomTitle());
                    // A missing planned start time is passed to TimeUtil as 0.
                    startTimeText.setText("计划直播开始时间  " + TimeUtil.formatMinuteMarked(roomInfo.getData().getPlanStartTime() == null ? 0 : roomInfo.getData().getPlanStartTime(), 0));
                    portraitTitleText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Dialog dialog = new LiveIntroduceDialog(LiveTelecastActivity.this, R.style.BottomNoBackDialog);
                            TextView textTitle = (TextView) dialog.findViewById(R.id.text_title);
                            TextView textIntroduce = (TextView) dialog.findViewById(R.id.text_introduce);
                            textTitle.setText(roomInfo.getData().getLiveRoomTitle() == null ? "" : roomInfo.getData().getLiveRoomTitle());
                            textIntroduce.setText(roomInfo.getData().getLiveIntroduce() == null ? "" : roomInfo.getData().getLiveIntroduce());
                            dialog.show();
                        }
                    });
                    // Toggles the portrait title between one line and up to ten, turning the arrow
                    // by 180 degrees when expanded and back to 0 when collapsed.
                    titleArrow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (isTitleExpanded) {
                                isTitleExpanded = false;
                                portraitTitleText.setMaxLines(1);
                                portraitTitleText.setText(roomInfo.getData().getLiveRoomTitle() == null ? "" : roomInfo.getData().getLiveRoomTitle());
                                titleArrow.setRotation(0);
                            } else {
                                isTitleExpanded = true;
                                portraitTitleText.setMaxLines(10);
                                portraitTitleText.setText(roomInfo.getData().getLiveRoomTitle() == null ? "" : roomInfo.getData().getLiveRoomTitle());
                                titleArrow.setRotation(180);
                            }
                        }
                    });


                    // isLive is true when the room has no replay video and false when a replay
                    // exists, so the true branches hold the live UI and the false branches hold
                    // the replay UI.
                    if (!TextUtils.isEmpty(roomInfo.getData().getPlayBackVideo())) {
                        //有回放，当前是回顾
                        isLive = false;
                    } else {
                        //没回放，当前是直播
                        isLive = true;
                    }
                    // The live and replay sets of titles and control bars are mutually exclusive,
                    // so one branch shows its own set and hides the other's.
                    if (isLive) {
                        //直播
                        livePortraitTitle.setVisibility(View.VISIBLE);
                        playbackPortraitTitle.setVisibility(View.GONE);
                        liveLandscapeTitle.setVisibility(View.VISIBLE);
                        playbackLandscapeTitle.setVisibility(View.GONE);
                        playbackControls.setVisibility(View.GONE);
                        liveControls.setVisibility(View.VISIBLE);
                        playImage.setVisibility(View.GONE);
                    } else {
                        //回顾
                        livePortraitTitle.setVisibility(View.GONE);
                        playbackPortraitTitle.setVisibility(View.VISIBLE);
                        liveLandscapeTitle.setVisibility(View.GONE);
                        playbackLandscapeTitle.setVisibility(View.VISIBLE);
                        playbackControls.setVisibility(View.VISIBLE);
                        liveControls.setVisibility(View.GONE);
                    }
                    //直播
                    if (isLive) {
                        //状态
                        liveStatus = roomInfo.getData().getStatus();
                        // Status strings other than 10, 20 and 30 leave the current screen state
                        // unchanged. Status 20 also fetches the explained asset so the panel
                        // appears at once rather than waiting for a type 40 message.
                        if (roomInfo.getData().getStatus().equals("10")) {
                            showChatDisabled();
                        } else if (roomInfo.getData().getStatus().equals("20")) {
                            showLiveStarted();
                            //加载讲解中资产
                            loadExplainAsset();
                        } else if (roomInfo.getData().getStatus().equals("30")) {
                            showLiveEnded();
                        }
                        // Missing counters show as 0 until socket messages 60 and 70 bring live
                        // values.
                        portraitPersonCount.setText(roomInfo.getData().getOnLineViews() == null ? "0" : roomInfo.getData().getOnLineViews());
                        portraitHotCount.setText(roomInfo.getData().getLiveRoomHeat() == null ? "0" : roomInfo.getData().getLiveRoomHeat());
                        landscapePersonCount.setText(roomInfo.getData().getOnLineViews() == null ? "0" : roomInfo.getData().getOnLineViews());
                        landscapeHotCount.setText(roomInfo.getData().getLiveRoomHeat() == null ? "0" : roomInfo.getData().getLiveRoomHeat());
                        // The URL is stored for retry message 2 before playback starts, so an
                        // error during the first prepare can already be retried.
                        if (!TextUtils.isEmpty(roomInfo.getData().getUserPlayUrl())) {
                            playUrl = roomInfo.getData().getUserPlayUrl();
                            //播放直播地址
                            setupPlayer(roomInfo.getData().getUserPlayUrl());
                        }
                        // Passes the first room image, or an empty path, with the room title, id,
                        // download link, planned start time and status to the share screen. The
                        // orientation is released first so a forced landscape does not carry over.
                        liveShareButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //分享
                                String fileUrl;
                                if (roomInfo.getData().getFileInfoVOList() != null && roomInfo.getData().getFileInfoVOList().size() > 0) {
                                    fileUrl = roomInfo.getData().getFileInfoVOList().get(0).getFilePath();
                                } else {
                                    fileUrl = "";
                                }
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                                Intent intent = new Intent(LiveTelecastActivity.this, LiveTelecastShareActivity.class);
                                intent.putExtra("liveRoomTitle", roomInfo.getData().getLiveRoomTitle() == null ? "" : roomInfo.getData().getLiveRoomTitle());
                                intent.putExtra("liveRoomId", liveRoomId);
                                intent.putExtra("shareUrl", WebApiConfig.webBaseUrl + "Android/downloadPage");
                                intent.putExtra("planStartTime", roomInfo.getData().getPlanStartTime() == null ? "0" : roomInfo.getData().getPlanStartTime() + "");
                                intent.putExtra("status", roomInfo.getData().getStatus());
                                intent.putExtra("filePath", fileUrl);
                                startActivity(intent);
                            }
                        });
                        //连接websocket
                        if (socketState == -1) {
                            // Only the first bind opens the socket; a rebind from initChatList
                            // finds socketState at 1 or 0 and leaves reconnects to onResume and
                            // message 3.
                            connectWebSocket();
                        }
                    } else {
                        //观看回顾类型
                        //设置观看回顾次数
                        playbackCountText.setText(roomInfo.getData().getViewCount() + "");
                        landscapePlaybackCount.setText(roomInfo.getData().getViewCount() + "");
                        // Both play buttons toggle playback and restart the 3 second hide timer,
                        // so tapping them keeps the controls visible.
                        if (!TextUtils.isEmpty(roomInfo.getData().getPlayBackVideo())) {
                            //播放回顾
                            setupPlayer(roomInfo.getData().getPlayBackVideo());
                            smallPlayButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    uiHandler.removeMessages(1);
                                    uiHandler.sendEmptyMessageDelayed(1, 3000);
                                    togglePlayback();
                                }
                            });
                            playImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    uiHandler.removeMessages(1);
                                    uiHandler.sendEmptyMessageDelayed(1, 3000);
                                    togglePlayback();
                                }
                            });
                        }
                        // The title and playback-bar share buttons send the replay cover image, or
                        // an empty path, and otherwise the same extras as the live share button.
                        titleShareButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //分享
                                String fileUrl;
                                fileUrl = roomInfo.getData().getPlayBackImage() != null ? roomInfo.getData().getPlayBackImage() : "";
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                                Intent intent = new Intent(LiveTelecastActivity.this, LiveTelecastShareActivity.class);
                                intent.putExtra("liveRoomTitle", roomInfo.getData().getLiveRoomTitle() == null ? "" : roomInfo.getData().getLiveRoomTitle());
                                intent.putExtra("liveRoomId", liveRoomId);
                                intent.putExtra("shareUrl", WebApiConfig.webBaseUrl + "Android/downloadPage");
                                intent.putExtra("planStartTime", roomInfo.getData().getPlanStartTime() == null ? "0" : roomInfo.getData().getPlanStartTime() + "");
                                intent.putExtra("status", roomInfo.getData().getStatus());
                                intent.putExtra("filePath", fileUrl);
                                startActivity(intent);
                            }
                        });
                        playbackShareButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //分享
                                String fileUrl;
                                fileUrl = roomInfo.getData().getPlayBackImage() != null ? roomInfo.getData().getPlayBackImage() : "";
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                                Intent intent = new Intent(LiveTelecastActivity.this, LiveTelecastShareActivity.class);
                                intent.putExtra("liveRoomTitle", roomInfo.getData().getLiveRoomTitle() == null ? "" : roomInfo.getData().getLiveRoomTitle());
                                intent.putExtra("liveRoomId", liveRoomId);
                                intent.putExtra("shareUrl", WebApiConfig.webBaseUrl + "Android/downloadPage");
                                intent.putExtra("planStartTime", roomInfo.getData().getPlanStartTime() == null ? "0" : roomInfo.getData().getPlanStartTime() + "");
                                intent.putExtra("status", roomInfo.getData().getStatus());
                                intent.putExtra("filePath", fileUrl);
                                startActivity(intent);
                            }
                        });
                    }
                    // Every successful bind arms the auto-hide so the controls shown by the
                    // branches above fade after 3 seconds.
                    uiHandler.removeMessages(1);
                    uiHandler.sendEmptyMessageDelayed(1, 3000);
                }
            }
        });
    }

    /**
     * 显示直播UI
     */
    private void showLiveStarted() {
        // Live screen: the video and chat become visible and both the waiting and ended layouts
        // are hidden.
        playerSurface.setVisibility(View.VISIBLE);
        chatRecycler.setVisibility(View.VISIBLE);
        endLiveLayout.setVisibility(View.GONE);
        beforeLiveLayout.setVisibility(View.GONE);
    }

    /**
     * True while the viewer drags the seek bar, so position reports from the player do not move
     * the thumb under the finger.
     */
    private boolean isSeeking = false;
    /**
     * Set in onPrepared and never reset, so togglePlayback works from the first prepare onward.
     */
    private boolean playerPrepared = false;

    /**
     * 设置播放器url
     *
     * @param url
     */
    private void setupPlayer(String url) {
        // Progress runs in thousandths of the duration. Example: a 600,000 ms replay at progress
        // 250 seeks to 150,000 ms, shown as 00:02:30.
        progressSeekBar.setMax(1000);
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);
        player.setDataSource(urlSource);
        playerContainer.setOnClickListener(playerClickListener);
        // Listeners are attached before prepare so the prepared callback that starts playback is
        // not missed.
        setPlayerListeners();
        player.prepare();
        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress set by the info listener is ignored here; only a drag updates the time
                // label.
                if (!fromUser) {
                    return;
                }
                // 计算 seek 时间（毫秒）
                long seekPosition = (player.getDuration() * seekBar.getProgress()) / 1000;
                // 更新当前时间显示
                String currentTime = formatTime(seekPosition);
                currentTimeText.setText(currentTime);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The hide timer is stopped during a drag so the bar does not disappear under the
                // finger, and re-armed after release.
                isSeeking = true;
                uiHandler.removeMessages(1);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek uses the final thumb position with an accurate seek, then clears
                // isSeeking so position updates move the thumb again.
                isSeeking = false;
                // 计算 seek 时间（毫秒）
                long seekPosition = (player.getDuration() * seekBar.getProgress()) / 1000;
                // 跳转到对应时间
                player.seekTo(seekPosition, IPlayer.SeekMode.Accurate);
                uiHandler.sendEmptyMessageDelayed(1, 3000);
            }
        });
    }

    /**
     * Last playback position in milliseconds from the player's CurrentPosition info.
     */
    private long currentPosition;

    /**
     * 播放器监听
     */
    private void setPlayerListeners() {
        // Only a live room schedules a retry, 10 seconds after the latest error; a replay error
        // leaves the player stopped.
        player.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                String msg = errorInfo.getMsg();
                if (isLive) {
                    //播放失败，十秒后调用重试
                    uiHandler.removeMessages(2);
                    uiHandler.sendEmptyMessageDelayed(2, 10000);
                }
            }
        });
        player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // Playback starts automatically once prepared, both on the first open and after a
                // retry.
                playerPrepared = true;
                player.start();
            }
        });
        player.setOnVideoSizeChangedListener(new IPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(int width, int height) {
                // Stores the video size for onConfigurationChanged and places the rotate button
                // below the video. Example: 1920x1080 on a 1080 px wide screen gives scale 1.78
                // and a height of about 607 px, so the top margin is 607 px plus 40 dp.
                BackgroundTasks.getInstance().post(() -> {
                    videoWidth = width;
                    videoHeight = height;
                    //是否需要旋转按钮
                    if (width > height) {
                        //需要旋转按钮
                        double scale = width * 1.0 / height;
                        double screenWidth = CommonUtils.getScreenWidth(LiveTelecastActivity.this);
                        double videoHeight = screenWidth / scale;
                        changeConfigButton.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) changeConfigButton.getLayoutParams();
                        layoutParams.setMargins(0, (int) videoHeight + DensityUtil.dipToPx(40), DensityUtil.dipToPx(8), 0);
                        changeConfigButton.setLayoutParams(layoutParams);
                    } else {
                        //不需要旋转按钮
                        changeConfigButton.setVisibility(View.GONE);
                    }
                });
            }
        });
        player.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                // 检测当前播放位置信息
                if (infoBean.getCode() == InfoCode.CurrentPosition && !isLive) {
                    // 当前播放位置 * 1000 / 总时长，得到进度
                    currentPosition = infoBean.getExtraValue();
                    // Position times 1000 over duration gives the thumb value. Example: 90,000 ms
                    // into 600,000 ms gives 150; live rooms skip this block.
                    long progress = (currentPosition * 1000) / player.getDuration();
                    // 如果用户没有在拖拽，则更新 SeekBar 进度
                    if (!isSeeking) {
                        progressSeekBar.setProgress((int) progress);
                        currentTimeText.setText(formatTime(currentPosition));
                    }
                }
            }
        });
        player.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
            }

            @Override
            public void onLoadingEnd() {
            }

            @Override
            public void onLoadingProgress(int percent, float netSpeed) {

            }
        });
        player.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int state) {
                // The small button shows the stop icon while playing and the play icon otherwise;
                // the large play image appears for a stopped replay, not for a live room.
                playState = state;
                if (state == IPlayer.started) {
                    smallPlayButton.setImageResource(R.mipmap.icon_live_stop_small);
                    playImage.setVisibility(View.GONE);
                    // The screen is kept awake only while the player is in the started state.
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    smallPlayButton.setImageResource(R.mipmap.icon_live_play_small);
                    if (!isLive) {
                        playImage.setVisibility(View.VISIBLE);
                    }
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        });
        player.setOnSnapShotListener(new IPlayer.OnSnapShotListener() {
            @Override
            public void onSnapShot(Bitmap bmp, int with, int height) {
            }
        });
    }

    /**
     * 旋转屏幕方向
     */
    public void toggleOrientation() {
        // getScreenOrientation reports LANDSCAPE only for that exact rotation, so from reverse
        // landscape or portrait this forces landscape, and from landscape it hands the choice back
        // to the system.
        if (getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Views must be bound before loadConfigs and initPlayer; the player must exist before
        // loadRoomInfo's reply calls setupPlayer on it.
        setContentView(R.layout.activity_live_telecast);
        ImmersionBar.with(this).init();
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        liveRoomId = getIntent().getStringExtra("liveRoomId");
        changeConfigButton = (ImageView) findViewById(R.id.img_change_config);
        progressSeekBar = (SeekBar) findViewById(R.id.app_video_seekBar);
        currentTimeText = (TextView) findViewById(R.id.tv_current_time);
        assetsButton = (ImageView) findViewById(R.id.img_assets);
        playbackControls = (LinearLayout) findViewById(R.id.ll_control_playback);
        liveControls = (LinearLayout) findViewById(R.id.ll_control_live);
        smallPlayButton = (ImageView) findViewById(R.id.img_play_small);
        playImage = (ImageView) findViewById(R.id.img_play);
        landscapeTitleLayout = (LinearLayout) findViewById(R.id.ll_landscape_title);
        portraitTitleLayout = (LinearLayout) findViewById(R.id.ll_portrait_title);
        liveLandscapeTitle = (LinearLayout) findViewById(R.id.ll_title_live_landscape);
        landscapeHotCount = (TextView) findViewById(R.id.tv_hot_count_landscape);
        landscapePersonCount = (TextView) findViewById(R.id.tv_person_count_landscape);
        playbackLandscapeTitle = (LinearLayout) findViewById(R.id.ll_title_playback_landscape);
        landscapeBackButton = (ImageView) findViewById(R.id.img_landscape_back);
        closeButton = (ImageView) findViewById(R.id.img_close);
        playbackShareButton = (ImageView) findViewById(R.id.img_playback_share);
        drawerLayout = (DrawerLayout) findViewById(R.id.dl_layout);
        endLayout = (LinearLayout) findViewById(R.id.ll_end);
        drawerCloseButton = (ImageView) findViewById(R.id.img_drawler_close);
        assetsRecycler = (RecyclerView) findViewById(R.id.recycle_assets);
        landscapeTitleText = (TextView) findViewById(R.id.text_landscape_title);
        portraitTitleChild = (ConstraintLayout) findViewById(R.id.ll_portrait_title_child);
        portraitTitleText = (TextView) findViewById(R.id.text_portrait_title);
        playbackCountText = (TextView) findViewById(R.id.tv_playback_count);
        titleArrow = (ImageView) findViewById(R.id.img_title_arrow);
        livePortraitTitle = (LinearLayout) findViewById(R.id.ll_title_live_portrait);
        playbackPortraitTitle = (LinearLayout) findViewById(R.id.ll_title_playback_portrait);
        assetsPanel = (RelativeLayout) findViewById(R.id.rl_assets);
        assetsCloseButton = (ImageView) findViewById(R.id.img_assets_close);
        portraitHotCount = (TextView) findViewById(R.id.tv_hot_count);
        portraitPersonCount = (TextView) findViewById(R.id.tv_person_count);
        titleShareButton = (ImageView) findViewById(R.id.img_title_share);
        playerContainer = (RelativeLayout) findViewById(R.id.rl_parent);
        startTimeText = (TextView) findViewById(R.id.tv_start_time);
        loveButton = (ImageView) findViewById(R.id.img_live_love);
        liveShareButton = (ImageView) findViewById(R.id.img_live_share);
        liveAssetsButton = (ImageView) findViewById(R.id.img_assets_live);
        landscapePlaybackCount = (TextView) findViewById(R.id.tv_playback_count_landscape);
        assetsTitleText = (TextView) findViewById(R.id.text_assets_title);
        moneyTypeText = (TextView) findViewById(R.id.text_money_type);
        moneyText = (TextView) findViewById(R.id.text_money);
        tagFlowLayout = (FlowLayout) findViewById(R.id.flowLayout);
        chatRecycler = (RecyclerView) findViewById(R.id.recycle_chat);
        topCropIcon = (TopCropImageView) findViewById(R.id.img_icon_top_crop);
        assetIcon = (ImageView) findViewById(R.id.img_icon);
        editButton = (TextView) findViewById(R.id.tv_edit);
        sendMessageLayout = (LinearLayout) findViewById(R.id.ll_send_message);
        endLiveLayout = (LinearLayout) findViewById(R.id.ll_end_ui);
        beforeLiveLayout = (LinearLayout) findViewById(R.id.ll_before_ui);
        messageInput = (EditText) findViewById(R.id.tv_edit_send);
        sendButton = (TextView) findViewById(R.id.tv_send);
        // Closes the explained-asset panel; the next type 40 message or status 20 bind shows it
        // again.
        assetsCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                assetsPanel.setVisibility(View.GONE);
            }
        });
        loadConfigs();
        initPlayer();
        if (isLive) {
            playImage.setVisibility(View.GONE);
        }
        //返回
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //返回
        landscapeBackButton.setOnClickListener(new View.OnClickListener() {
            // In landscape the back arrow turns the screen back instead of leaving the room.
            @Override
            public void onClick(View view) {
                toggleOrientation();
            }
        });
        //旋转屏幕
        changeConfigButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleOrientation();
            }
        });
        // Both requests run in parallel; room info drives the player and socket, assets drive the
        // list buttons.
        loadRoomInfo();
        loadAssets();
        // The scrim colour is transparent, so the content behind an open drawer is not dimmed.
        drawerLayout.setScrimColor(Color.TRANSPARENT);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View view, float slideOffset) {
                // The sliding drawer is brought above its siblings and the layout redone so it
                // draws on top of the player.
                drawerLayout.bringChildToFront(view);
                //重新布局
                drawerLayout.requestLayout();
            }

            @Override
            public void onDrawerOpened(@NonNull View view) {
                //侧边栏打开后可以点击
                view.setClickable(true);
                // Unlocked while open, so the viewer can swipe the drawer shut.
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                drawerOpen = true;
            }

            @Override
            public void onDrawerClosed(@NonNull View view) {
                // Locked closed once shut, so edge swipes cannot open it; the asset buttons'
                // openDrawer calls still open it from code.
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                drawerOpen = false;
            }

            @Override
            public void onDrawerStateChanged(int state) {

            }
        });
        drawerCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.closeDrawers();
            }
        });
    }

    /**
     * A device whose natural shape is portrait is one that is tall at rotation 0 or 180 or wide at
     * 90 or 270. Example: a phone at ROTATION_90 with 2400x1080 px falls in the first branch and
     * returns LANDSCAPE; a tablet wide at ROTATION_0 falls in the second and also returns
     * LANDSCAPE.
     */
    public int getScreenOrientation() {
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int orientation;
        // if the device's natural orientation is portrait:
        if ((rotation == Surface.ROTATION_0
                || rotation == Surface.ROTATION_180) && height > width ||
                (rotation == Surface.ROTATION_90
                        || rotation == Surface.ROTATION_270) && width > height) {
            switch (rotation) {
                case Surface.ROTATION_0: {

                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                }
                case Surface.ROTATION_90: {

                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                }
                case Surface.ROTATION_180: {

                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                }
                case Surface.ROTATION_270: {

                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                }
                default: {

                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                }
            }
        }
        // if the device's natural orientation is landscape or if the device
        // is square:
        else {
            switch (rotation) {
                case Surface.ROTATION_0: {

                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                }
                case Surface.ROTATION_90: {

                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                }
                case Surface.ROTATION_180: {

                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                }
                case Surface.ROTATION_270: {

                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                }
                default: {

                    // An unknown rotation on this branch reads as landscape.
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                }
            }
        }
        return orientation;
    }

    @Override
    public void onBackPressed() {
        // In landscape, back first closes an open drawer, then returns to the system orientation;
        // only from portrait does it leave the room.
        if (getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            if (drawerOpen) {
                drawerLayout.closeDrawers();
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Last size from onVideoSizeChanged; zero until a video reports a size, which keeps the rotate
     * button hidden in portrait.
     */
    private int videoWidth = 0;
    private int videoHeight = 0;

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Every rotation restarts the auto-hide timer and swaps the title layouts, margins and
        // paddings for the new orientation.
        super.onConfigurationChanged(newConfig);
        uiHandler.removeMessages(1);
        uiHandler.sendEmptyMessageDelayed(1, 3000);
        // In portrait the rotate button returns only for a known video wider than it is tall,
        // since without a size there is nothing to turn to.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏显示
            if (videoWidth > 0 && videoHeight > 0) {
                //有视频
                if (videoWidth > videoHeight) {
                    //需要旋转按钮
                    changeConfigButton.setVisibility(View.VISIBLE);
                } else {
                    //不需要旋转按钮
                    changeConfigButton.setVisibility(View.GONE);
                }
            } else {
                //隐藏按钮，因为没有视频不能切换横屏模式
                changeConfigButton.setVisibility(View.GONE);
            }
            if (isLive) {
                landscapeTitleLayout.setVisibility(View.GONE);
                portraitTitleLayout.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) liveAssetsButton.getLayoutParams();
                layoutParams.leftMargin = DensityUtil.dipToPx(15);
                liveAssetsButton.setLayoutParams(layoutParams);
                liveControls.setPadding(DensityUtil.dipToPx(12), 0, DensityUtil.dipToPx(16), 0);
                RelativeLayout.LayoutParams chatParams = (RelativeLayout.LayoutParams) chatRecycler.getLayoutParams();
                chatParams.height = DensityUtil.dipToPx(236);
                chatRecycler.setLayoutParams(chatParams);
            } else {
                landscapeTitleLayout.setVisibility(View.GONE);
                portraitTitleLayout.setVisibility(View.VISIBLE);
                playbackShareButton.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) assetsButton.getLayoutParams();
                layoutParams.leftMargin = DensityUtil.dipToPx(15);
                assetsButton.setLayoutParams(layoutParams);
                playbackControls.setPadding(DensityUtil.dipToPx(16), 0, DensityUtil.dipToPx(16), 0);
            }
            ImmersionBar.showStatusBar(getWindow());
        } else {
            //横屏显示
            ImmersionBar.hideStatusBar(getWindow());
            //隐藏旋转按钮
            changeConfigButton.setVisibility(View.GONE);
            // In landscape the status bar is hidden, and the control bars and title are padded by
            // its height so they clear the screen edge it leaves.
            if (isLive) {
                landscapeTitleLayout.setVisibility(View.VISIBLE);
                portraitTitleLayout.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) liveAssetsButton.getLayoutParams();
                layoutParams.leftMargin = DensityUtil.dipToPx(76);
                liveAssetsButton.setLayoutParams(layoutParams);
                liveControls.setPadding(ImmersionBar.getStatusBarHeight(this) + DensityUtil.dipToPx(12), 0, DensityUtil.dipToPx(16), 0);
                RelativeLayout.LayoutParams chatParams = (RelativeLayout.LayoutParams) chatRecycler.getLayoutParams();
                chatParams.height = DensityUtil.dipToPx(184);
                chatRecycler.setLayoutParams(chatParams);
            } else {
                landscapeTitleLayout.setVisibility(View.VISIBLE);
                portraitTitleLayout.setVisibility(View.GONE);
                playbackShareButton.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) assetsButton.getLayoutParams();
                layoutParams.leftMargin = DensityUtil.dipToPx(54);
                assetsButton.setLayoutParams(layoutParams);
                playbackControls.setPadding(ImmersionBar.getStatusBarHeight(this) + DensityUtil.dipToPx(16), 0, DensityUtil.dipToPx(16), 0);
            }
            landscapeTitleLayout.setPadding(ImmersionBar.getStatusBarHeight(this), 0, 0, 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending reconnect and retry jobs are removed before the socket closes so neither reopens
        // anything after the screen is gone.
        super.onDestroy();
        uiHandler.removeMessages(3);
        if (webSocket != null) {
            // Closes with 1001, the WebSocket going-away code, then cancels the socket outright.
            webSocket.close(1001, "退出");
            webSocket.cancel();
        }
        uiHandler.removeMessages(2);
        player.stop();
        player.release();
    }

    @Override
    protected void onPause() {
        // Only a playing player is paused; onResume resumes it through the paused state.
        super.onPause();
        if (player != null && playState == IPlayer.started) {
            player.pause();
        }
    }

    @Override
    protected void onResume() {
        // A socket marked 0 is reconnected on return, and a player in the paused state is started
        // again.
        super.onResume();
        //断开后重新连接websocket
        if (socketState == 0) {
            connectWebSocket();
        }
        if (player != null && playState == IPlayer.paused) {
            player.start();
        }
        // Identity is reread on every resume, so a login made through LoginActivity applies to the
        // next socket message. The nickname is run through VerifyUtil.formatNickname, and without
        // one the stored phone goes through VerifyUtil.maskPhone.
        MADPSharedPreferences preferences = SharedPreferencesManager.getPreferences(this, "userMassage");
        userId = preferences.getString2("id", "");
        userName = preferences.getString2("userNick", "");
        if (!TextUtils.isEmpty(userName)) {
            //掩码处理
            userName = VerifyUtil.formatNickname(userName);
        }
        if (TextUtils.isEmpty(userName)) {
            //获取电话号码并进行掩码处理
            String phone = preferences.getString2("phone", "");
            userName = VerifyUtil.maskPhone(phone);
        }
        // The adapter is told about the current user so it can refresh how the chat rows are shown
        // after a login.
        if (chatAdapter != null) {
            chatAdapter.refreshUserId(this);
        }
    }

    @Override
    protected void initData() {
        // Adds nothing beyond the base class; loading starts in initView.
        super.initData();
    }
}
