/*
 * Lists the contents of one feedback type, passed in as the "feedTypeBean" extra. A tap on a
 * content opens FeedbackSubmitActivity with the app id, the type's code, and the chosen content's
 * type and name. On creation the activity registers itself on the current app's activity stack
 * when there is a current app. The back button finishes it.
 */
package com.belnetro.sdk.mp.component.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnetro.sdk.mp.R;
import com.belnetro.sdk.mp.core.AnoleBaseActivity;
import com.belnetro.sdk.mp.core.AnoleInternalClient;
import com.belnetro.sdk.mp.utils.MPStatusBarUtil;

public class FeedbackContentChoiceActivity extends AnoleBaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;

    private View statusBar;

    private ImageView backButton;


    private void initStatusBar() {
        statusBar = findViewById(R.id.statusBar);
        // The cast assumes a LinearLayout parent. The placeholder takes the status bar height so
        // content clears the translucent bar.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
        params.height = MPStatusBarUtil.getStatusBarHeight(this);
        statusBar.setLayoutParams(params);
        MPStatusBarUtil.setTranslucentStatus(this);
        MPStatusBarUtil.setStatusBarDarkContent(this);
    }

    private void initView() {
        backButton = findViewById(R.id.ivBack);
        recyclerView = findViewById(R.id.rvFeedbackContent);
        backButton.setOnClickListener(this);
        initStatusBar();
        // The extra must hold a FeedbackType, and its contents list feeds the adapter directly.
        final FeedbackType feedbackType = (FeedbackType) getIntent().getSerializableExtra("feedTypeBean");
        FeedbackContentAdapter adapter = new FeedbackContentAdapter(this, feedbackType.getFeedbackContents());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter.setOnItemClickListener(new FeedbackContentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FeedbackContent contentBean) {
                Intent intent = new Intent();
                // The app id is copied unchanged from this activity's own intent, so it is null
                // here when the caller set none.
                intent.putExtra("appid", getIntent().getStringExtra("appid"));
                intent.putExtra("feedType", feedbackType.getType());
                intent.putExtra("feedContentType", contentBean.getType());
                intent.putExtra("feedContentName", contentBean.getName());
                intent.setClass(FeedbackContentChoiceActivity.this, FeedbackSubmitActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, while Android still accepts window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.gien_mini_program_feedback_content);
        // When no app is current, registration is skipped and this screen stays off every app's
        // activity stack.
        if (AnoleInternalClient.getInstance().getAppManager().getCurrentApp() != null) {
            AnoleInternalClient.getInstance().getAppManager().getCurrentApp().getActivityStack().addActivity(this);
        }
        initView();
    }
}
