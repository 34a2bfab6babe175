/*
 * Shows a full-screen single-choice drop-down of PopMagEntity options over a translucent mask and
 * reports the tapped position to a listener. The constructors store the title, arrow, initial
 * position and listener, then initView builds the list and marks the title as open. A tap updates
 * selectedPosition, may copy the entry's text into the title, calls the listener and dismisses.
 * dismiss then colors the title and arrow from selectedPosition, treating position 0 as no active
 * choice. On API 24+ showAsDropDown fits the height to the space below the anchor.
 */
package com.jalmetec.tezongfu.popwinow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.adapter.pop.PublishAdapter;
import com.jalmetec.tezongfu.entity.PopMagEntity;

import java.util.List;

public class PublishPopWindow extends PopupWindow {

    private Context context;
    private Activity activity;
    private TextView titleView;
    /**
     * When true, a tapped entry's describe text replaces the title text, or its value when
     * describe is empty; the first constructor leaves it true.
     */
    boolean useDescribe = true;
    private List<PopMagEntity> entities;

    private ImageView arrowView;

    private OnRecycleItemClickListener itemClickListener;

    /**
     * Index of the current choice; dismiss shows the black title and plain down arrow for 0 and
     * the red pair for any other index.
     */
    int selectedPosition = 0;

    /**
     * mContext is cast to Activity and must be one. Every field is assigned before initView, which
     * reads entities, selectedPosition and both views.
     */
    public PublishPopWindow(Context mContext, TextView title, ImageView arrow,
                            int selectedPos, List<PopMagEntity> datas, OnRecycleItemClickListener listener) {
        context = mContext;
        entities = datas;
        activity = (Activity) mContext;
        titleView = title;
        arrowView = arrow;
        selectedPosition = selectedPos;
        itemClickListener = listener;

        initView();
    }

    /**
     * Same as the other constructor, except that isUseDescribe can turn off rewriting the title
     * text on a tap.
     */
    public PublishPopWindow(Context mContext, TextView title, boolean isUseDescribe, ImageView arrow,
                            int selectedPos, List<PopMagEntity> datas, OnRecycleItemClickListener listener) {
        context = mContext;
        entities = datas;
        activity = (Activity) mContext;
        titleView = title;
        arrowView = arrow;
        selectedPosition = selectedPos;
        itemClickListener = listener;
        useDescribe = isUseDescribe;

        initView();
    }

    private void initView() {
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 加载popupWindow的布局文件
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_recycleview, null);
        setContentView(contentView);

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // 设置宽度
        this.setWidth(width);
        // 设置高度
        this.setHeight(height);
        // 设置半透明背景
        this.setBackgroundDrawable(new ColorDrawable(0x60000000));

        View space = contentView.findViewById(R.id.view_space_content);
        space.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        contentView.findViewById(R.id.view_space).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        RecyclerView recycleView = contentView.findViewById(R.id.pop_recycle);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(manager);
        PublishAdapter adapter = new PublishAdapter(context, entities, new PublishAdapter.OnPublishItemClickListener() {
            @Override
            public void onClick(int position) {
                // With no itemClickListener a tap does nothing at all: the selection, the title
                // text and dismissal are all skipped.
                if (null != itemClickListener) {
                    // selectedPosition is updated before dismiss runs, so dismiss colors the title
                    // for the new choice; for example, tapping position 2 gives a red title and
                    // red down arrow, while tapping 0 gives black.
                    selectedPosition = position;
                    PopMagEntity entity = entities.get(position);
                    if (useDescribe) {
                        if (!TextUtils.isEmpty(entity.getDescribe())){
                            titleView.setText(entity.getDescribe());
                        }else{
                            titleView.setText(entity.getValue());
                        }
                    }
                    itemClickListener.onItemClick(position);
                    dismiss();
                }
            }
        });

        // Only a non-zero position is passed to the adapter; for position 0 the adapter's
        // selection is left untouched.
        if(selectedPosition!=0) {
            adapter.setSelectedPosition(selectedPosition);
        }

        recycleView.setAdapter(adapter);

        // 设置弹出窗体可获取焦点
        this.setFocusable(true);
        // The title turns red with the up arrow during construction, not when the window is shown.
        titleView.setTextColor(Color.parseColor("#FFE00427"));
        arrowView.setBackgroundResource(R.mipmap.pull_up);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (selectedPosition == 0) {
            titleView.setTextColor(Color.BLACK);
            arrowView.setBackgroundResource(R.mipmap.pull_down);
        } else {
            titleView.setTextColor(Color.parseColor("#FFE00427"));
            arrowView.setBackgroundResource(R.mipmap.pull_down_red);
        }
    }

    public interface OnRecycleItemClickListener {
        void onItemClick(int position);
    }

    /**
     * On API 24+ the height runs from the anchor bottom to the bottom of the visible frame, plus
     * ImmersionBar.getStatusBarHeight(activity).
     */
    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);

            Rect bottomRect = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(bottomRect);

            int h = bottomRect.height() - rect.bottom;
            // 遮罩高度：从锚点底部到可见区域底部
            setHeight(h+ ImmersionBar.getStatusBarHeight(activity));
        }
        super.showAsDropDown(anchor);
    }

    /**
     * Fits the height the same way as the one-argument overload and forwards x and y as the
     * drop-down offsets.
     */
    @Override
    public void showAsDropDown(View anchor, int x, int y) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);

            Rect bottomRect = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(bottomRect);

            int h = bottomRect.height() - rect.bottom;
            // 遮罩高度：从锚点底部到可见区域底部
            setHeight(h+ ImmersionBar.getStatusBarHeight(activity));
        }
        super.showAsDropDown(anchor, x, y);
    }
}
