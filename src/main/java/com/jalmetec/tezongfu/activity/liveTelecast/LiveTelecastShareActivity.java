/*
 * initData reads the live room extras, draws a QR code for the room link and picks the status line
 * from the status code. It then loads the poster image and wires four buttons. Save, WeChat and
 * Moments each capture parentLayout as a bitmap, so the shared picture is exactly the card on
 * screen. Those three and copy link first call recordShareTimes. Across handlers, liveRoomId and
 * shareText are kept as fields, while url and title are locals captured by the listeners.
 */
package com.jalmetec.tezongfu.activity.liveTelecast;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.listener.LoadBitmapCallback;
import com.jalmetec.tezongfu.utils.CommonUtils;
import com.jalmetec.tezongfu.utils.FileProvider;
import com.jalmetec.tezongfu.utils.GsonUtils;
import com.jalmetec.tezongfu.utils.PicassoUtil;
import com.jalmetec.tezongfu.utils.ShareUtil;
import com.jalmetec.tezongfu.utils.TimeUtil;
import com.jalmetec.tezongfu.utils.ToastUtil;
import com.jalmetec.tezongfu.utils.ZxingUtils;

import java.io.File;
import java.util.HashMap;

/**
 * 这个类用来显示视频和直播的分享图片。
 * 可以保存图片、分享到微信、分享到朋友圈和复制链接。
 * 如果是直播会显示开播时间、如果是正在直播中会显示直播中
 * 图片包含一个二维码，是下载页地址，通过扫描二维码，可以进入下载页面。
 */
public class LiveTelecastShareActivity extends BaseActivity {
    private TextView statusText, titleText, timeText, closeText; //准备开播/直播中，标题，开播时间的控件，关闭按钮
    private ImageView codeImage, sourceImage; //二维码图片，海报图片
    private LinearLayout savePicLayout, wxLayout, pyqLayout, copyLinkLayout; //保存图片，分享到微信，分享到朋友圈，复制链接的按钮所在的布局
    private RelativeLayout parentLayout; //整个分享图片的布局
    private String liveRoomId; //直播id
    /**
     * Starts empty and is always set in initData before any button can be tapped; it is both the
     * status line on the card and the text passed to ShareUtil.
     */
    private String shareText = ""; //分享图片上显示的状态文字

    /**
     * 统计分享次数
     */
    public void recordShareTimes(){
        // 用于转成JSON类型的对象
        HashMap<String, Object> map = new HashMap<>();
        // 接口中需要的参数直播id
        map.put("id",liveRoomId);
        // 转成JSON字符串
        String requestJson = new GsonUtils().toJson(map);

        // Posts {"id": liveRoomId} as JSON; both callbacks are empty, so the result is ignored and
        // the caller's click handling goes on regardless.
        Api.createForPath("zsap-content-server/conLiveRoomInfo/saveLiveShareTimes", null).postJsonString(requestJson, this, new ApiCallback() {
            @Override
            public void onFailure(Exception e) {
            }

            @Override
            public void onSuccess(String responseBody) {
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // Only the layout is set here; every view is looked up in initData, so nothing may touch
        // these fields before initData runs.
        setContentView(R.layout.activity_live_telecast_share);
    }

    @Override
    protected void initData() {
        super.initData();

        // 获取传来的参数
        liveRoomId = getIntent().getStringExtra("liveRoomId");
        String title = getIntent().getStringExtra("liveRoomTitle");
        String dateTime = getIntent().getStringExtra("planStartTime");
        // shareStype is compared with equals below, so the status extra must be present;
        // planStartTime is parsed with Long.parseLong only when the status is "10".
        String shareStype = getIntent().getStringExtra("status");
        String imageUrl = getIntent().getStringExtra("filePath");

        // 获取控件id
        statusText = (TextView) findViewById(R.id.tv_status);
        titleText = (TextView) findViewById(R.id.text_title);
        closeText = (TextView) findViewById(R.id.tv_close);
        sourceImage = (ImageView) findViewById(R.id.img_src);
        codeImage = (ImageView) findViewById(R.id.img_code);
        savePicLayout = (LinearLayout) findViewById(R.id.ll_save_pic);
        wxLayout = (LinearLayout) findViewById(R.id.ll_share_wx);
        pyqLayout = (LinearLayout) findViewById(R.id.ll_share_pyq);
        copyLinkLayout = (LinearLayout) findViewById(R.id.ll_copy_link);
        parentLayout = (RelativeLayout) findViewById(R.id.rl_parent);
        timeText = (TextView) findViewById(R.id.text_time);

        // 设置二维码
        String url = getIntent().getStringExtra("shareUrl") + "?module=live&liveRoomId=" + liveRoomId;
        Bitmap bitmap = ZxingUtils.encodeQrCode(url);
        codeImage.setImageBitmap(bitmap);

        // 如果直播状态是准备开播
        if (shareStype.equals("10")){
            // 设置准备开播的title，并显示时间
            shareText = "邀您一起看直播";
            timeText.setVisibility(View.VISIBLE);
            // Shows the formatted planStartTime followed by " 开播".
            timeText.setText(TimeUtil.formatMinuteMarked(Long.parseLong(dateTime),0) + " 开播");
        }else if (shareStype.equals("20")) {
            // 设置直播中的title，并不显示时间
            shareText = "正在直播中！\n邀您一起看直播";
            timeText.setVisibility(View.GONE);
        }else {
            // 如果是回放也不显示时间
            shareText = "邀您一起看视频";
            timeText.setVisibility(View.GONE);
        }

        titleText.setText(title);
        // 设置海报图片
        PicassoUtil.loadCenterCropImage(this, imageUrl, sourceImage, -1);
        statusText.setText(shareText);
        LoadBitmapCallback loadImageListener = new LoadBitmapCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                // 如果要对图片进行操作在这个接口中实现
            }
        };
        // 现在没做处理
        PicassoUtil.loadBitmapWithCallback(this,
                imageUrl,
                sourceImage,
                R.mipmap.default_asset_error,
                loadImageListener);

        // 保存图片的点击事件
        savePicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 统计保存数量点击量
                recordShareTimes();
                // 截取页面
                Bitmap bitmap = CommonUtils.captureView(parentLayout);
                // 保存图片
                boolean isSuccess = CommonUtils.saveBitmapToGallery(LiveTelecastShareActivity.this, bitmap);
                // The toast text depends only on the boolean that saveBitmapToGallery returns.
                if (isSuccess){
                    // 如果成功Toast提示
                    ToastUtil.showBottomToast(LiveTelecastShareActivity.this, "保存成功");
                }else {
                    // 如果失败Toast提示
                    ToastUtil.showBottomToast(LiveTelecastShareActivity.this, "保存失败");
                }
            }
        });

        // 关闭按钮的点击事件
        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭这个页面
                finish();
            }
        });

        // 分享微信的点击事件
        wxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 统计带海报的点击次数
                recordShareTimes();
                // 截取界面，并保存图片
                Bitmap bitmap = CommonUtils.captureView(parentLayout);
                // Writes the capture to a file and gets a FileProvider Uri for it, so the
                // receiving app can read the image.
                File file = CommonUtils.saveBitmapToFile(LiveTelecastShareActivity.this, bitmap);
                Uri uri = FileProvider.getShareUri(LiveTelecastShareActivity.this,file);
                // 分享图片到微信
                ShareUtil.share(LiveTelecastShareActivity.this,uri.toString(),null,"",url,title,"",shareText,"img","0");
            }
        });

        // 朋友圈的点击事件
        pyqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 统计带海报的点击次数
                recordShareTimes();
                // 截取界面，并保存图片
                Bitmap bitmap = CommonUtils.captureView(parentLayout);
                File file = CommonUtils.saveBitmapToFile(LiveTelecastShareActivity.this, bitmap);
                Uri uri = FileProvider.getShareUri(LiveTelecastShareActivity.this,file);
                // 分享图片到朋友圈
                ShareUtil.share(LiveTelecastShareActivity.this,uri.toString(),null,"",url,title,"",shareText,"img","1");
            }
        });

        // 复制链接的点击事件
        copyLinkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 统计带海报的点击次数
                recordShareTimes();
                // 获取剪贴板实例
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 获取链接地址数据
                ClipData clipData = ClipData.newPlainText("Label", url);
                // 放到剪贴板
                clipboardManager.setPrimaryClip(clipData);
                // Toast提示
                ToastUtil.showBottomToast(LiveTelecastShareActivity.this, "复制成功");
            }
        });
    }
}
