/*
 * A drop-down filter popup for approval lists. It holds a 4-column single-choice grid of options,
 * plus start and end time fields filled by TimePickerActivity. Confirm passes the current key,
 * description and times to the listener; reset clears them and passes the cleared values. The
 * popup only launches the picker. The chosen time must be fed back by the owner through
 * onTimePicked when it receives a TimePickerEvent. The entities list is shared with the adapter
 * and its select flags are changed in place. Every dismiss recolours the external filter text and
 * icon: red while any filter is active, dark otherwise.
 */
package com.jalmetec.tezongfu.popwinow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.TimePickerActivity;
import com.jalmetec.tezongfu.adapter.InputOrChooseItemAdapter;
import com.jalmetec.tezongfu.entity.PopMagEntity;
import com.jalmetec.tezongfu.event.TimePickerEvent;
import com.jalmetec.tezongfu.utils.ToastUtil;

import java.util.ArrayList;

public class ApprovalScreenPopWindow extends PopupWindow {
    private LinearLayout parentLayout;
    private LinearLayout timeStartLayout;
    private TextView timeStartText;
    private LinearLayout timeEndLayout;
    private TextView timeEndText;
    private RecyclerView recyclerView;
    private InputOrChooseItemAdapter adapter;
    private Context context;
    private Activity activity;
    private TextView filterTextView;
    private ImageView filterImageView;
    private View spaceView;
    private View spaceContentView;
    /**
     * -1 means no option is selected. dismiss reads this to decide the filter colour.
     */
    private int selectedPosition = -1;
    private ArrayList<PopMagEntity> entities;
    /**
     * 0 means no start time has been picked. The same convention holds for endTime.
     */
    private Long startTime = 0L;
    private String startTimeStr = "";
    private Long endTime = 0L;
    private String endTimeStr = "";

    /**
     * Stays null until an option is first tapped or reset runs, so confirm can pass null here.
     */
    private String selectedKey;
    private String selectedDescribe;
    private OnApprovalScreenClickListener clickListener;

    public ApprovalScreenPopWindow(Context mContext, TextView filterTextView, ImageView filterImageView, ArrayList<PopMagEntity> entities, OnApprovalScreenClickListener clickListener) {
        this.context = mContext;
        // The context must be an Activity. It is used to start the picker and to measure the
        // window.
        activity = (Activity) mContext;
        this.filterTextView = filterTextView;
        this.filterImageView = filterImageView;
        this.clickListener = clickListener;
        this.entities = entities;
        // init reads entities and the filter views, so every field must be assigned before it
        // runs.
        init();
    }

    private void onSpaceClick(View view) {
        dismiss();
    }

    private void onSpaceContentClick(View view) {
        dismiss();
    }

    /**
     * Confirm reports the current state without clearing it, so reopening the popup keeps the
     * previous choices.
     */
    private void onSureClick(View view) {
        if (clickListener != null) {
            clickListener.onFilterChanged(selectedKey, selectedDescribe, startTime, endTime);
        }
        dismiss();
    }

    private void onResetClick(View view) {
        selectedPosition = -1;
        selectedKey = "";
        selectedDescribe = "";
        // With all state zeroed, the dismiss below shows the inactive colours. The listener also
        // receives empty strings and 0 times as the cleared filter.
        startTime = endTime = 0L;
        timeEndText.setText("");
        timeStartText.setText("");
        clearSelection();
        if (clickListener != null) {
            clickListener.onFilterChanged(selectedKey, selectedDescribe, startTime, endTime);
        }
        dismiss();
    }

    private void clearSelection() {
        for (PopMagEntity popMagEntity : entities) {
            popMagEntity.setSelect(false);
        }
        // A full refresh is needed because any number of items may have been deselected.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The filter counts as active if an option is selected or either time is positive. For
        // example, with only an end time picked, selectedPosition is -1 but endTime > 0, so the
        // red style is shown.
        if (selectedPosition < 0 && startTime <= 0 && endTime <= 0) {
            filterTextView.setTextColor(context.getResources().getColor(R.color.color_151617));
            filterImageView.setBackgroundResource(R.mipmap.filter_line);
        } else {
            filterTextView.setTextColor(context.getResources().getColor(R.color.color_E00427));
            filterImageView.setBackgroundResource(R.mipmap.filter_line_red);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void init() {
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_approval_screen, null);
        setContentView(view);
        parentLayout = view.findViewById(R.id.ll_parent);
        timeStartLayout = view.findViewById(R.id.ll_time_start);
        timeStartText = view.findViewById(R.id.tv_time_start);
        timeEndLayout = view.findViewById(R.id.ll_time_end);
        timeEndText = view.findViewById(R.id.tv_time_end);
        recyclerView = view.findViewById(R.id.recycle);
        spaceView = view.findViewById(R.id.view_space);
        spaceContentView = view.findViewById(R.id.view_space_content);
        spaceView.setOnClickListener(this::onSpaceClick);
        spaceContentView.setOnClickListener(this::onSpaceContentClick);
        timeStartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "0" marks the start field and "1" the end field; onTimePicked matches on
                // the same strings.
                startTimePicker("0");
            }
        });
        timeEndLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTimePicker("1");
            }
        });
        //设置弹出窗口的宽是父布局的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Gives the popup a translucent dark background that dims what lies behind it.
        this.setBackgroundDrawable(new ColorDrawable(0x60000000));

        //确定按钮
        view.findViewById(R.id.sure_btn).setOnClickListener(this::onSureClick);

        //重置
        view.findViewById(R.id.reset_LL).setOnClickListener(this::onResetClick);

        // Options are laid out four per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.context, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new InputOrChooseItemAdapter(entities);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the selected option deselects it. Any other tap clears every flag first,
                // so at most one option stays selected. For example, tapping item 2 while item 0
                // is selected leaves only item 2 selected.
                if (entities.get(position).isSelect()) {
                    entities.get(position).setSelect(false);
                    selectedKey = "";
                    selectedDescribe = "";
                    selectedPosition = -1;
                } else {
                    for (PopMagEntity popMagEntity : entities) {
                        popMagEntity.setSelect(false);
                    }
                    entities.get(position).setSelect(true);
                    selectedKey = entities.get(position).getKey();
                    selectedDescribe = entities.get(position).getDescribe();
                    selectedPosition = position;
                }

                // A full refresh redraws both the old and the new selection.
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);
        // Being focusable lets the popup take key input, so the back key can close it.
        this.setFocusable(true);

        // The filter is styled red when the popup is built. Only dismiss restores the dark style
        // when nothing is active.
        filterTextView.setTextColor(Color.parseColor("#FFE00427"));
        filterImageView.setBackgroundResource(R.mipmap.filter_line_red);
    }

    private void startTimePicker(String type) {
        // The picker is started without a result request; its choice is expected to come back as a
        // TimePickerEvent passed to onTimePicked.
        context.startActivity(new Intent(activity, TimePickerActivity.class).putExtra("type", type));
    }

    /**
     * An event type other than "0" or "1" is ignored. Equal start and end times are accepted; only
     * a strictly reversed pair is refused.
     */
    public void onTimePicked(TimePickerEvent event) {
        if (event.getType().equals("0")) {
            // This rejects a start later than an already chosen end. For example, with end 1000
            // and a picked start of 2000, a toast is shown and the start is left unchanged.
            if (endTime > 0 && endTime < event.getTime()) {
                ToastUtil.showCenterToast(context, "结束时间需大于开始时间");
                return;
            }
            startTime = event.getTime();
            timeStartText.setText(event.getTimeStr());

        } else if (event.getType().equals("1")) {
            // This rejects an end earlier than an already chosen start, unless no start has been
            // picked yet.
            if (startTime > 0 && event.getTime() < startTime) {
                ToastUtil.showCenterToast(context, "结束时间需大于开始时间");
                return;
            }
            endTime = event.getTime();
            timeEndText.setText(event.getTimeStr());
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // 适配 android 7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24 and above, the height is set explicitly. The anchor rect is in screen
            // coordinates, while the visible frame's height excludes the status bar, so the status
            // bar height is added back. For example, a 1800 frame, anchor bottom 300 and status
            // bar 60 give 1800 - 300 + 60 = 1560.
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);

            Rect windowFrame = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(windowFrame);
            int windowHeight = windowFrame.height();
            //设置弹窗高度为 屏幕高度-anchor的底部距离屏幕顶端的高度
            this.setHeight(windowHeight - rect.bottom + ImmersionBar.getStatusBarHeight(activity));
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // This uses the same height calculation as the single-argument version. yoff is not taken
        // out of the height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);

            Rect windowFrame = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(windowFrame);
            int windowHeight = windowFrame.height();
            //设置弹窗高度为 屏幕高度-anchor的底部距离屏幕顶端的高度
            this.setHeight(windowHeight - rect.bottom + ImmersionBar.getStatusBarHeight(activity));
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

    /**
     * Receives the chosen filter; reset sends empty strings and 0 times to signal that no filter
     * applies.
     */
    public interface OnApprovalScreenClickListener {
        void onFilterChanged(String selectedKey, String selectedDescribe, Long startTime, Long endTime);
    }
}
