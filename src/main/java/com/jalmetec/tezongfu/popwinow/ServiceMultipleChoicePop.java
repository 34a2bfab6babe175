/*
 * Shows a two-pane filter: the left list holds top-level ServiceDictionaryEntity.DataDTO
 * categories and the right list shows their children, with both adapters built on the same data
 * list. Each entry carries working flags (selected, selectedChild) and confirmed flags
 * (selectedConfirm, selectedChildConfirm). initView copies confirmed into working, confirm copies
 * working into confirmed, and reset clears both. Left taps scroll the right list, right scrolling
 * highlights the matching category, and isScrollSyncEnabled keeps a left tap from being
 * overridden. dismiss colors the caller's title and arrow from the top-level selectedChild flags.
 */
package com.jalmetec.tezongfu.popwinow;

import android.annotation.SuppressLint;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.adapter.ServiceMultipleChoiceLeftAdapter;
import com.jalmetec.tezongfu.adapter.ServiceMultipleChoiceRightAdapter;
import com.jalmetec.tezongfu.entity.ServiceDictionaryEntity;

import java.util.ArrayList;
import java.util.List;

public class ServiceMultipleChoicePop extends PopupWindow {

    private Context context;
    private Activity activity;
    private TextView titleView;
    /**
     * Replaced by the constructor argument, which must be non-null because initView iterates over
     * it at once. The list is shared with both adapters and the caller, so every flag change is
     * seen by all of them.
     */
    private List<ServiceDictionaryEntity.DataDTO> data = new ArrayList<>();
    private ImageView arrowView;
    private RecyclerView leftRecycler;
    private RecyclerView rightRecycler;
    private ServiceMultipleChoiceLeftAdapter leftAdapter;
    private ServiceMultipleChoiceRightAdapter rightAdapter;
    private LinearLayout resetLayout;
    private Button sureButton;
    private View spaceView, spaceContentView;//背景控件
    private boolean isScrollSyncEnabled = true; // 是否同步左右两侧的滚动

    /**
     * Optional and read at click time, so it can be set after construction; when it is null,
     * confirm and reset still update the flags and dismiss.
     */
    private OnMultipleChoicePopListener listener;

    public void setOnMultipleChoicePopListener(OnMultipleChoicePopListener listener) {
        this.listener = listener;
    }

    public interface OnMultipleChoicePopListener {
        void onSure();

        void onReset();
    }

    /**
     * mContext must be an Activity because it is cast here, and its window is used later in
     * showAsDropDown.
     */
    public ServiceMultipleChoicePop(Context mContext, TextView title, ImageView arrow, List<ServiceDictionaryEntity.DataDTO> data) {
        context = mContext;
        activity = (Activity) mContext;
        titleView = title;
        arrowView = arrow;
        this.data = data;

        initView();
    }

    /**
     * Public, and each call rebuilds the whole content view and both adapters; the constructor
     * calls it once.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void initView() {
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 加载popupWindow的布局文件
        View contentView = LayoutInflater.from(context).inflate(R.layout.service_multiple_choice_pop, null);
        setContentView(contentView);

        leftRecycler = contentView.findViewById(R.id.recycle1);
        rightRecycler = contentView.findViewById(R.id.recycle2);
        resetLayout = contentView.findViewById(R.id.reset_LL);
        sureButton = contentView.findViewById(R.id.sure_btn);

        spaceView = contentView.findViewById(R.id.view_space);
        spaceContentView = contentView.findViewById(R.id.view_space_content);
        spaceView.setOnClickListener(this::onSpaceClick);
        spaceContentView.setOnClickListener(this::onSpaceContentClick);

        // 默认选中第一个分类，其余选中状态恢复为上次确认的状态
        int index = 0;
        // Example with three categories: category 0 becomes selected and confirmed while 1 and 2
        // are cleared, so the left list opens on the first category. Every selectedChild flag, and
        // each child's selected flag, is reset from its confirmed copy, which drops taps that were
        // never confirmed.
        for (ServiceDictionaryEntity.DataDTO datum : data) {
            if (index == 0) {
                datum.setSelected(true);
                datum.setSelectedConfirm(true);
            } else {
                datum.setSelected(false);
                datum.setSelectedConfirm(false);
            }
            datum.setSelectedChild(datum.isSelectedChildConfirm());
            // Categories whose children are null skip the inner loop; every pass over children in
            // this class makes the same check.
            if (datum.getChildren() != null) {
                List<ServiceDictionaryEntity.DataDTO> subList = datum.getChildren();
                for (ServiceDictionaryEntity.DataDTO subEntity : subList) {
                    subEntity.setSelected(subEntity.isSelectedConfirm());
                    subEntity.setSelectedChild(subEntity.isSelectedChildConfirm());
                }
            }
            index++;
        }

        DisplayMetrics dm = new DisplayMetrics();

        // 设置宽度
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置高度
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置半透明背景
        this.setBackgroundDrawable(new ColorDrawable(0x60000000));

        contentView.findViewById(R.id.sure_btn).setOnClickListener(this::onSureClick);
        contentView.findViewById(R.id.reset_LL).setOnClickListener(this::onResetClick);

        LinearLayoutManager leftManager = new LinearLayoutManager(this.context);
        leftManager.setOrientation(LinearLayoutManager.VERTICAL);
        leftRecycler.setLayoutManager(leftManager);
        leftAdapter = new ServiceMultipleChoiceLeftAdapter(data);
        leftRecycler.setAdapter(leftAdapter);
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Turns sync off so that the next onScrolled callback on the right list skips
                // re-highlighting and only turns the flag back on.
                isScrollSyncEnabled = false;
                List<ServiceDictionaryEntity.DataDTO> dataList = adapter.getData();
                // Selection on the left is exclusive: every category is cleared before the tapped
                // one is set, and the full refresh redraws them all.
                for (ServiceDictionaryEntity.DataDTO entity : dataList) {
                    entity.setSelected(false);
                }
                ServiceDictionaryEntity.DataDTO dataEntity = dataList.get(position);
                dataEntity.setSelected(true);
                adapter.notifyDataSetChanged();
                leftRecycler.scrollToPosition(position);
                // Positions line up across the two lists because both adapters wrap the same data,
                // so the tapped category's index is also its row on the right.
                rightRecycler.scrollToPosition(position);
            }
        });

        LinearLayoutManager rightManager = new LinearLayoutManager(this.context);
        rightManager.setOrientation(LinearLayoutManager.VERTICAL);
        rightRecycler.setLayoutManager(rightManager);
        rightAdapter = new ServiceMultipleChoiceRightAdapter(data);
        rightRecycler.setAdapter(rightAdapter);

        rightRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Sync runs on every right-list scroll unless a left tap has just cleared the
                // flag. For example, scrolling until category 3 is the first visible right row
                // scrolls the left list to 3 and leaves only category 3 selected.
                if (isScrollSyncEnabled) {
                    // 获取顶部的第一个可见部分的位置
                    int position = rightManager.findFirstVisibleItemPosition();
                    leftRecycler.scrollToPosition(position);
                    List<ServiceDictionaryEntity.DataDTO> leftDataList = leftAdapter.getData();
                    for (ServiceDictionaryEntity.DataDTO dataDTO : leftDataList) {
                        dataDTO.setSelected(false);
                    }
                    leftDataList.get(position).setSelected(true);
                    leftAdapter.notifyDataSetChanged();
                }
                // Reset after every callback, so a left tap suppresses exactly one onScrolled
                // call.
                isScrollSyncEnabled = true;
            }
        });

        // The right adapter passes the clicked child list, the child's index and its category's
        // index to onItemSelect.
        rightAdapter.setItemClickListener(this::onItemSelect);

        // 设置弹出窗体可获取焦点
        this.setFocusable(true);
        titleView.setTextColor(Color.parseColor("#FFE00427"));
        arrowView.setBackgroundResource(R.mipmap.pull_up);
    }

    /**
     * 右侧条目点击：切换选中状态，id 为空的条目联动全选/全不选，
     * 并清除其他分类下的选中状态
     */
    private void onItemSelect(List<ServiceDictionaryEntity.DataDTO> data, int position, int leftPosition) {
        // Index 0 is taken as this category's all entry: the branches below compare against
        // data.get(0) and leave it out when checking whether every other child is on.
        ServiceDictionaryEntity.DataDTO entity = data.get(position);
        // Example with children [All, A, B]: tapping All while it is off selects all three, and
        // tapping it again clears all three.
        if (TextUtils.isEmpty(entity.getId())) {
            entity.setSelected(!entity.isSelected());
            if (entity.isSelected()) {
                for (ServiceDictionaryEntity.DataDTO dataDTO : data) {
                    dataDTO.setSelected(true);
                }

            } else {
                for (ServiceDictionaryEntity.DataDTO dataDTO : data) {
                    dataDTO.setSelected(false);
                }
            }
        } else {
            // Deselecting a child while All is on also clears All; for example, [All, A, B] all
            // on, then tapping A, gives [off, off, on].
            if (entity.isSelected() && data.get(0).isSelected()) {
                data.get(0).setSelected(false);
                entity.setSelected(!entity.isSelected());
            } else {
                // Otherwise the child toggles, and if every child after index 0 is then on, All is
                // turned on too: [off, on, off] followed by a tap on B gives all three on.
                entity.setSelected(!entity.isSelected());
                boolean isAllSelected = true;
                for (int i = 0; i < data.size(); i++) {
                    ServiceDictionaryEntity.DataDTO dataDTO = data.get(i);
                    if (i == 0) {
                        continue;
                    }
                    if (!dataDTO.isSelected()) {
                        isAllSelected = false;
                        break;
                    }
                }

                if (isAllSelected) {
                    for (ServiceDictionaryEntity.DataDTO dataDTO : data) {
                        dataDTO.setSelected(true);
                    }
                }
            }
        }

        // Only one category may hold selections, so children of every other category are cleared.
        // As in initView, categories whose getChildren() is null are skipped.
        int i = 0;
        for (ServiceDictionaryEntity.DataDTO datum : this.data) {
            if (i != leftPosition && datum.getChildren() != null) {
                List<ServiceDictionaryEntity.DataDTO> subList = datum.getChildren();
                for (ServiceDictionaryEntity.DataDTO subEntity : subList) {
                    subEntity.setSelected(false);
                }
            }
            i++;
        }
        // Both lists are refreshed in full because the children of several categories may have
        // changed.
        rightAdapter.notifyDataSetChanged();
        leftAdapter.notifyDataSetChanged();

    }

    private void onSpaceClick(View view) {
        dismiss();
    }

    private void onSpaceContentClick(View view) {
        dismiss();
    }

    /**
     * Commits working flags into confirmed ones at both levels, so a later initView restores this
     * state. The listener runs before dismiss and therefore sees the confirmed flags while the
     * title still shows its open colors.
     */
    private void onSureClick(View view) {
        for (ServiceDictionaryEntity.DataDTO datum : data) {
            datum.setSelectedConfirm(datum.isSelected());
            datum.setSelectedChildConfirm(datum.isSelectedChild());
            if (datum.getChildren() != null) {
                List<ServiceDictionaryEntity.DataDTO> subList = datum.getChildren();
                for (ServiceDictionaryEntity.DataDTO subEntity : subList) {
                    subEntity.setSelectedConfirm(subEntity.isSelected());
                    subEntity.setSelectedChildConfirm(subEntity.isSelectedChild());
                }
            }
        }
        if (listener != null) {
            listener.onSure();
        }
        dismiss();
    }

    /**
     * Clears working and confirmed flags at both levels, so the dismiss that follows finds no
     * selectedChild and shows the black title with the plain down arrow.
     */
    private void onResetClick(View view) {
        for (ServiceDictionaryEntity.DataDTO datum : data) {
            datum.setSelected(false);
            datum.setSelectedChild(false);
            datum.setSelectedConfirm(false);
            datum.setSelectedChildConfirm(false);
            if (datum.getChildren() != null) {
                List<ServiceDictionaryEntity.DataDTO> subList = datum.getChildren();
                for (ServiceDictionaryEntity.DataDTO subEntity : subList) {
                    subEntity.setSelected(false);
                    subEntity.setSelectedChild(false);
                    subEntity.setSelectedConfirm(false);
                    subEntity.setSelectedChildConfirm(false);
                }
            }
        }
        if (listener != null) {
            listener.onReset();
        }
        dismiss();
    }


    /**
     * super.dismiss runs first. The title starts black and turns red with the red down arrow at
     * the first category whose selectedChild is set; for example, flags [false, true, false] stop
     * at index 1. Only top-level flags are checked, and a null or empty list leaves the black
     * title with the plain arrow.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        titleView.setTextColor(Color.BLACK);
        boolean isSelected = false;
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isSelectedChild()) {
                    isSelected = true;
                    titleView.setTextColor(Color.parseColor("#FFE00427"));
                    arrowView.setBackgroundResource(R.mipmap.pull_down_red);
                    break;
                }
            }
        }

        if (!isSelected) {
            arrowView.setBackgroundResource(R.mipmap.pull_down);
        }
    }

    /**
     * On API 24+ the mask height runs from the anchor bottom to the bottom of the visible frame,
     * plus ImmersionBar.getStatusBarHeight(activity). This replaces the wrap-content height set in initView.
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
            setHeight(h + ImmersionBar.getStatusBarHeight(activity));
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
            setHeight(h + ImmersionBar.getStatusBarHeight(activity));
        }
        super.showAsDropDown(anchor, x, y);
    }


}
