/*
 * Shows a status page, made of an image and a message, in place of a page's content area, and
 * switches back again. showErrorType maps an error code to a message and an image and passes them
 * to showStatus, which hides the content layout from pageControl and shows the status view;
 * showContent reverses both. The constructor inflates the layout and wires two buttons. The retry
 * button restores the content and then runs the listener set by setRetryButton. The error button
 * swaps the status image and text for the scrollable detail set by showErrorDetail, and back.
 */
package com.jalmetec.madp.framework.baseapp.baseactivity.control;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalmetec.madp.framework.R;
import com.jalmetec.madp.framework.ui.app.IErrorControl;
import com.jalmetec.madp.framework.ui.app.IPageControl;
import com.jalmetec.madp.framework.ui.widget.DrawableText;

/**
 * 错误展示页面
 */
public class StatusControl implements IErrorControl {
    public View                   rootView;
    public ScrollView             scrollView;
    public LinearLayout           backgroundLayout;
    public IPageControl           pageControl;
    
    public View statusItemView;             // 状态显示的view
    public ImageView statusImage;           // 当前状态展示的图片控件
    public TextView statusText;             // 当前状态文字描述控件
    public TextView errorText;              // 错误详细信息
    public TextView errorButton;            // 错误详细信息开关按钮
    public DrawableText refreshButton;          // 重试按钮
    /**
     * Replaced on each setRetryButton call and null until the first one; while null, the retry
     * button only restores the content.
     */
    private View.OnClickListener retryListener;   // 重试监听

    public StatusControl(IPageControl pageControl) {
        this.pageControl = pageControl;
        // initViews reads pageControl.getContext(), so pageControl must be assigned before this
        // call.
        initViews();
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void showErrorType(int errorType) {
        // The page-error text and the no-network image are the defaults, and any code other than 0
        // to 3 keeps both. Example: errorType 2 gives the timeout text with img_net_wrong_bg,
        // while 0 and 3 keep the default image and change only the text.
        String title = pageControl.getContext().getString(R.string.status_page_error);
        int res = R.mipmap.img_net_none_bg;
        switch (errorType) {
            case 0:       //无网络
                title = pageControl.getContext().getString(R.string.status_network_error);
                break;
            case 1:       //服务端异常
                title = pageControl.getContext().getString(R.string.status_server_error);
                res = R.mipmap.img_server_wrong_bg;
                break;
            case 2:       //超时
                title = pageControl.getContext().getString(R.string.status_server_timeout);
                res = R.mipmap.img_net_wrong_bg;
                break;
            case 3:       //页面错误
                title = pageControl.getContext().getString(R.string.status_page_error);
                break;
            default:
                break;
        }
        showStatus(res, title);
    }

    @Override
    public void showErrorDetail(String errorDetail) {
        errorText.setText(errorDetail);
        // The detail toggle button stays hidden until a detail is set, and its click handler
        // ignores taps while the detail text is empty.
        errorButton.setVisibility(TextView.VISIBLE);
    }

    @Override
    public void setRetryButton(String btnText, View.OnClickListener onRetryListener) {
        refreshButton.setText(btnText);
        // The button becomes visible only here, so a page that never calls this shows no retry
        // option.
        refreshButton.setVisibility(DrawableText.VISIBLE);
        retryListener = onRetryListener;
    }

    @Override
    public void showStatus(int statusImageRes, String statusText) {
        setStatusImage(statusImageRes);
        setStatusText(statusText);
        // Content and status view are shown one at a time: the page's content layout is hidden
        // whenever the status view is shown, and showContent undoes both steps.
        pageControl.getContentLayout().setVisibility(LinearLayout.GONE);
        statusItemView.setVisibility(LinearLayout.VISIBLE);
    }
    
    public void showContent() {
        statusItemView.setVisibility(LinearLayout.GONE);
        pageControl.getContentLayout().setVisibility(LinearLayout.VISIBLE);
    }

    /**
     *  初始化Views
     */
    public void initViews() {
        // Inflated with a null parent, so nothing is attached here; getView hands out this root.
        rootView = LayoutInflater.from(pageControl.getContext()).inflate(R.layout.frm_status, null);
        
        statusItemView = (View) rootView.findViewById(R.id.statusItem);
        scrollView = (ScrollView) rootView.findViewById(R.id.sv);
        backgroundLayout = (LinearLayout) rootView.findViewById(R.id.ll_bg);
        statusImage = (ImageView) rootView.findViewById(R.id.ivStatus);
        statusText = (TextView) rootView.findViewById(R.id.tvStatus);
        errorText = (TextView) rootView.findViewById(R.id.tv_error);
        refreshButton = (DrawableText) rootView.findViewById(R.id.btnRefresh);
        refreshButton.setClickAnimation(true);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Content is shown before the listener runs, so a retry that fails again can call
                // showErrorType or showStatus to bring the status view back.
                showContent();
                if (null != retryListener) {
                    retryListener.onClick(v);
                }
            }
        });

        errorButton = (TextView) rootView.findViewById(R.id.btn_error);
        errorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!errorText.getText().toString().isEmpty()) {
                    // The button's current label holds the toggle state. If it reads the
                    // show-error string, the detail scroll view replaces the image and text and
                    // the label flips to hide-error. Any other label restores the image and text
                    // and resets the label to show-error.
                    if (errorButton.getText().toString().equals(pageControl.getContext().getString(R.string.status_show_error))) {
                        scrollView.setVisibility(View.VISIBLE);
                        statusImage.setVisibility(View.GONE);
                        statusText.setVisibility(View.GONE);
                        errorButton.setText(pageControl.getContext().getString(R.string.status_hide_error));
                    } else {
                        scrollView.setVisibility(View.GONE);
                        statusImage.setVisibility(View.VISIBLE);
                        statusText.setVisibility(View.VISIBLE);
                        errorButton.setText(pageControl.getContext().getString(R.string.status_show_error));
                    }
                }
            }
        }); 
    }

    /**
     *  设置状态图片
     * @param resId 资源id
     */
    public void setStatusImage(int resId) {
        statusImage.setImageResource(resId);
    }

    /**
     *  设置状态文字
     * @param statusText 显示的文字
     */
    public void setStatusText(CharSequence statusText) {
        this.statusText.setText(statusText);
    }

}
