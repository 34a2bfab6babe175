/*
 * About screen for a mini program. onCreate drops the title bar, inflates the layout and calls
 * initView, which fills title, group name and description from the MiniProgramAnoleInfo intent
 * extra and loads the avatar. initView then sizes a spacer to the status bar and makes that bar
 * translucent with dark content. Back and enter both close the screen; share, the group name row
 * and a user rating each show a short toast, and the rating is reset to zero.
 */
package com.belnetro.sdk.mp.component.about;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.belnetro.sdk.mp.R;
import com.belnetro.sdk.mp.core.AnoleBaseActivity;
import com.belnetro.sdk.mp.core.AnoleInternalClient;
import com.belnetro.sdk.mp.image.ImageLoader;
import com.belnetro.sdk.mp.net.alone.bean.MiniProgramAnoleInfo;
import com.belnetro.sdk.mp.utils.MPStatusBarUtil;
import com.belnetro.sdk.mp.utils.UrlUtils;
import com.belnetro.sdk.mp.views.RoundedImageView;

public class AboutActivity extends AnoleBaseActivity implements View.OnClickListener, RatingBar.OnRatingBarChangeListener {

    private View statusBar;
    private ImageView backButton;
    private RoundedImageView appAvatar;
    private TextView appTitle;
    private TextView groupName;
    private TextView appDescription;
    private Button enterAppButton;
    private Button shareAppButton;
    private TextView evaluateTips;
    private RatingBar ratingBar;
    private RelativeLayout groupNameLayout;

    /**
     * The spacer's parent must be a LinearLayout, since its layout params are cast to that type.
     * Its height then matches the system status bar, so content starts below the bar once it is
     * translucent.
     */
    private void initStatusBar() {
        statusBar = findViewById(R.id.statusBar);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
        layoutParams.height = MPStatusBarUtil.getStatusBarHeight(this);
        statusBar.setLayoutParams(layoutParams);

        MPStatusBarUtil.setTranslucentStatus(this);
        MPStatusBarUtil.setStatusBarDarkContent(this);
    }

    private void initView() {
        backButton = findViewById(R.id.ivBack);
        appAvatar = findViewById(R.id.ivAppAvatar);
        appTitle = findViewById(R.id.tvAppTitle);
        groupName = findViewById(R.id.tvGroupName);
        appDescription = findViewById(R.id.tvAppDescription);
        enterAppButton = findViewById(R.id.btnEnterApp);
        shareAppButton = findViewById(R.id.btnShareApp);
        evaluateTips = findViewById(R.id.tvEvaluateTips);
        ratingBar = findViewById(R.id.ratingBar);
        groupNameLayout = findViewById(R.id.rlGroupName);

        // 设置数据
        if (getIntent().hasExtra("MiniProgramAnoleInfo") && getIntent().getSerializableExtra("MiniProgramAnoleInfo") != null) {
            // Reached only when the extra exists and is non-null; otherwise no text or avatar is
            // set here.
            MiniProgramAnoleInfo miniProgramAnoleInfo = (MiniProgramAnoleInfo) getIntent().getSerializableExtra("MiniProgramAnoleInfo");
            appTitle.setText(miniProgramAnoleInfo.getAppTitle());
            groupName.setText(miniProgramAnoleInfo.getGroupName());
            appDescription.setText(miniProgramAnoleInfo.getAppDescription());
            if (!TextUtils.isEmpty(miniProgramAnoleInfo.getAppAvatar())) {
                // Skipped when the avatar value is empty, so no image request is made; otherwise
                // joinUrl combines it with the API server from the global config.
                String configServer = AnoleInternalClient.getInstance().getGlobalStorage().getConfig().getApiServer();
                String avatarUrl = UrlUtils.joinUrl(miniProgramAnoleInfo.getAppAvatar(), configServer);
                ImageLoader.getInstance().display(this, avatarUrl, appAvatar);
            }
        }

        backButton.setOnClickListener(this);
        initStatusBar();
        enterAppButton.setOnClickListener(this);
        shareAppButton.setOnClickListener(this);
        ratingBar.setOnRatingBarChangeListener(this);
        groupNameLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            finish();
        } else if (v.getId() == R.id.btnEnterApp) {
            // 进入应用，关闭当前页
            finish();
        } else if (v.getId() == R.id.btnShareApp) {
            // Share shows a short toast built from a fixed template and label; the group name row
            // does the same with a different label.
            Toast.makeText(this, String.format("[%s]\u529f\u80fd\u5f00\u53d1\u4e2d", "\u63a8\u8350"), Toast.LENGTH_SHORT).show();
        } else if (v.getId() == R.id.rlGroupName) {
            Toast.makeText(this, String.format("[%s]\u529f\u80fd\u5f00\u53d1\u4e2d", "\u4e3b\u4f53\u8be6\u60c5"), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView or Android throws; initView needs
        // the inflated layout, so it runs last.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.gien_mini_program_about);

        initView();
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Only ratings made by the user react; the reset to 0 calls this listener again with
        // fromUser false, so no second toast appears.
        if (fromUser) {
            Toast.makeText(this, String.format("[%s]\u529f\u80fd\u5f00\u53d1\u4e2d", "\u8bc4\u4ef7"), Toast.LENGTH_SHORT).show();
            ratingBar.setRating(0);
        }
    }
}
