/*
 * Shows two lists of feedback categories, one for the developer and one for the platform, both
 * built in code by initData, and sends the tapped category to the next screen. initData must run
 * before initView because initView reads both lists from feedback. Types 2 and 3 go straight to
 * FeedbackSubmitActivity, while types 1 and 4 carry their sub-contents to
 * FeedbackContentChoiceActivity. The incoming "appid" extra is passed on in both cases.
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

import java.util.ArrayList;

//反馈问题类型选择
public class FeedbackTypeChoiceActivity extends AnoleBaseActivity implements View.OnClickListener, FeedbackTypeAdapter.OnItemClickListener {

    private View statusBarView;
    private ImageView backView;
    private RecyclerView developRecycler;
    private RecyclerView platformRecycler;
    /**
     * Filled by initData. It is null until then.
     */
    private Feedback feedback;

    private void initStatusBar(){
        statusBarView = findViewById(R.id.statusBar);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBarView.getLayoutParams();
        layoutParams.height = MPStatusBarUtil.getStatusBarHeight(this);
        statusBarView.setLayoutParams(layoutParams);
        MPStatusBarUtil.setTranslucentStatus(this);
        MPStatusBarUtil.setStatusBarDarkContent(this);
    }

    /**
     * Both adapters report to this activity, so one onItemClick handles taps from either list.
     */
    private void initView(){
        backView = findViewById(R.id.ivBack);
        developRecycler = findViewById(R.id.rvDevelopFeedback);
        platformRecycler = findViewById(R.id.rvPlatformFeedback);
        backView.setOnClickListener(this);
        initStatusBar();
        //---------------处理开发者分类问题反馈
        FeedbackTypeAdapter developAdapter = new FeedbackTypeAdapter(this, feedback.getDevelop());
        developRecycler.setAdapter(developAdapter);
        developRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        developAdapter.setOnItemClickListener(this);
        //---------------处理平台分类问题反馈
        FeedbackTypeAdapter platformAdapter = new FeedbackTypeAdapter(this, feedback.getPlatorm());
        // Takes the platform list through getPlatorm, with the name spelled as it stands.
        platformRecycler.setAdapter(platformAdapter);
        platformRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        platformAdapter.setOnItemClickListener(this);
    }

    private void initData(){
        // Builds all categories in memory, with no network or storage access.
        feedback = new Feedback();
        //---------------处理开发者分类问题反馈
        ArrayList<FeedbackType> developFeedbackList = new ArrayList<>();
        //功能异常
        FeedbackType developFunctionFeedback = new FeedbackType();
        // Type 1 carries eight sub-contents, so it is routed to content selection.
        developFunctionFeedback.setType(1);
        developFunctionFeedback.setName("功能异常");
        developFunctionFeedback.setTips("请向开发者反馈小程序功能异常问题。");
        //功能异常分类
        ArrayList<FeedbackContent> functionContents = new ArrayList<>();
        // Content ids start at 1 within each category, so an id is only meaningful together with
        // its type. For example, 1 here and 1 under type 4 are different items.
        functionContents.add(new FeedbackContent(1, "无法打开小程序"));
        functionContents.add(new FeedbackContent(2, "小程序闪退"));
        functionContents.add(new FeedbackContent(3, "卡顿"));
        functionContents.add(new FeedbackContent(4, "黑屏白屏"));
        functionContents.add(new FeedbackContent(5, "死机"));
        functionContents.add(new FeedbackContent(6, "界面错位"));
        functionContents.add(new FeedbackContent(7, "界面加载慢"));
        functionContents.add(new FeedbackContent(8, "其它异常"));
        developFunctionFeedback.setFeedbackContents(functionContents);


        developFeedbackList.add(developFunctionFeedback);
        //产品建议
        FeedbackType productSuggestFeedback = new FeedbackType();
        // Type 2 has no sub-contents, which is why onItemClick sends it straight to the submit
        // screen.
        productSuggestFeedback.setType(2);
        productSuggestFeedback.setName("产品建议");
        productSuggestFeedback.setTips("请向开发者反馈你对产品的相关建议。");
        developFeedbackList.add(productSuggestFeedback);
        feedback.setDevelop(developFeedbackList);

        //---------------平台分类问题反馈
        ArrayList<FeedbackType> platformFeedbackList = new ArrayList<>();
        //交易投诉
        FeedbackType tradeComplaintFeedback = new FeedbackType();
        // Type 3 also has no sub-contents and goes straight to submission.
        tradeComplaintFeedback.setType(3);
        tradeComplaintFeedback.setName("交易投诉");
        tradeComplaintFeedback.setTips("若遇退款、退货退款、商家服务等问题，可向平台投诉。投诉内容将会同步给商家。");
        platformFeedbackList.add(tradeComplaintFeedback);

        //违规举报
        FeedbackType reportPlatformFeedback = new FeedbackType();
        // Type 4 gets nine sub-contents and is routed to content selection.
        reportPlatformFeedback.setType(4);
        reportPlatformFeedback.setName("违规举报");
        reportPlatformFeedback.setTips("若遇色情、诱导、骚扰、欺诈、恶意营销、违法犯罪等情况，可向平台举报。");
        //违规分类
        ArrayList<FeedbackContent> reportContents = new ArrayList<>();
        reportContents.add(new FeedbackContent(1, "欺诈"));
        reportContents.add(new FeedbackContent(2, "色情低俗"));
        reportContents.add(new FeedbackContent(3, "诱导"));
        reportContents.add(new FeedbackContent(4, "传播不实消息"));
        reportContents.add(new FeedbackContent(5, "违法犯罪"));
        reportContents.add(new FeedbackContent(6, "骚扰"));
        reportContents.add(new FeedbackContent(7, "侵权(诽谤，抄袭)"));
        reportContents.add(new FeedbackContent(8, "隐私信息搜集"));
        reportContents.add(new FeedbackContent(9, "其他"));

        reportPlatformFeedback.setFeedbackContents(reportContents);
        platformFeedbackList.add(reportPlatformFeedback);
        feedback.setPlatorm(platformFeedbackList);

        /*
         * 功能异常:1
         * 产品建议:2
         * 交易投诉:3
         * 违规举报:4
         * */
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated before initData and initView so that their findViewById calls succeed.
        setContentView(R.layout.gien_mini_program_feedback_type);
        // Registration lets a successful submission close this screen along with the submit
        // screen.
        if(AnoleInternalClient.getInstance().getAppsManager().getCurrentApp() != null){
            AnoleInternalClient.getInstance().getAppsManager().getCurrentApp().getActivityStack().addActivity(this);
        }
        // The order matters, because initView dereferences feedback, which initData creates.
        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        if(AnoleInternalClient.getInstance().getAppsManager().getCurrentApp() != null){
            AnoleInternalClient.getInstance().getAppsManager().getCurrentApp().getActivityStack().removeActivity(this);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivBack){
            // Back only finishes the activity. The stack removal happens in onDestroy.
            finish();
        }
    }

    @Override
    public void onItemClick(FeedbackType feedbackType) {
        Intent feedContentIntent = new Intent();
        feedContentIntent.putExtra("appid", getIntent().getStringExtra("appid"));
        // For example, tapping type 3 opens the submit screen with feedType 3 and the category
        // name as its header, and without feedContentType.
        if (feedbackType.getType() == 2 || feedbackType.getType() == 3){
            //产品建议或交易投诉跳转到问题描述界面
            feedContentIntent.putExtra("feedType", feedbackType.getType());
            feedContentIntent.putExtra("feedContentName", feedbackType.getName());
            feedContentIntent.setClass(this, FeedbackSubmitActivity.class);
        }else {
            //违规举报和功能异常跳转到问题分类选择
            feedContentIntent.putExtra("feedTypeBean", feedbackType);
            // The whole FeedbackType, including its contents list, travels serialized in the
            // extra.
            feedContentIntent.setClass(this, FeedbackContentChoiceActivity.class);
        }
        startActivity(feedContentIntent);
    }
}
