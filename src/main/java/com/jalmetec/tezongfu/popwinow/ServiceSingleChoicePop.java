/*
 * Shows a drop-down, two-level single-choice picker: a left list of parent beans and a right list
 * holding the children of the parent currently picked. The constructor runs init, which first
 * resets every selected flag, then restores the choice matching selectedKey, wires both adapters
 * and marks the caller's title and arrow as open. Tapping a child, or the first parent entry,
 * records selectedKey, reports a key and name to the listener and dismisses. Dismiss then
 * recolours the title by whether a key is held. childrenList is shared with the right adapter and
 * refilled in place on each parent tap.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.adapter.ServiceSingleLeftAdapter;
import com.jalmetec.tezongfu.adapter.ServiceSingleRightAdapter;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.entity.ServiceSingleBean;

import java.util.ArrayList;
import java.util.List;

public class ServiceSingleChoicePop extends PopupWindow {

    private TextView titleView;
    private ImageView arrowView;
    private View spaceView;
    private RecyclerView leftRecycler;
    private RecyclerView rightRecycler;
    private Context context;
    private Activity activity;

    private ServiceSingleLeftAdapter leftAdapter;
    private ServiceSingleRightAdapter rightAdapter;

    /**
     * The right adapter is built on this same list instance, so it is cleared and refilled in
     * place rather than replaced.
     */
    private List<ConfigAssetInfo.ChildrenDTO> childrenList = new ArrayList<>();
    private OnSingleChoiceListener listener;
    /**
     * Parent entries whose selected flags init and both click handlers change directly; init reads
     * index 0 when no key is given, so the list must not be empty then.
     */
    private List<ServiceSingleBean> beans;
    /**
     * Key of the chosen child; null or empty means nothing chosen, which dismiss shows as a black
     * title.
     */
    private String selectedKey;

    /**
     * context must be an Activity, since it is cast here and later used to read the window's
     * visible frame; because init runs at the end, the title turns red and the arrow points up as
     * soon as the popup is built, before it is shown.
     */
    public ServiceSingleChoicePop(Context context, TextView titleView, ImageView arrowView, List<ServiceSingleBean> beans, String selectedKey) {
        super();
        this.context = context;
        this.activity = (Activity) context;
        this.titleView = titleView;
        this.arrowView = arrowView;
        this.beans = beans;
        this.selectedKey = selectedKey;
        init();
    }

    /* 点击遮罩层*/
    private void onSpaceClick(View view) {
        // Tapping the mask area outside the lists closes the popup and leaves the selection
        // unchanged.
        this.dismiss();
    }

    /* 点击二级选项*/
    private void onRightItemClick(BaseQuickAdapter adapter, View view, int position) {
        // childrenList holds the same objects as the beans' lists, because addAll copies
        // references. Marking it therefore also marks the child inside its bean.
        ConfigAssetInfo.ChildrenDTO child = (ConfigAssetInfo.ChildrenDTO) adapter.getData().get(position);
        //清除所有二级选中
        for (ServiceSingleBean bean : beans) {
            // Parents without a child list are skipped; every child of every parent is cleared, so
            // only the tapped child stays selected.
            if (bean.getChildrenDTOList() == null) continue;
            for (ConfigAssetInfo.ChildrenDTO dto : bean.getChildrenDTOList()) {
                dto.setSelected(false);
            }
        }

        child.setSelected(true);
        // Set before dismiss, which reads selectedKey to pick the title colour.
        selectedKey = child.getDictItemKey();
        // setOnSingleChoiceListener must have been called before any tap reaches here.
        listener.onSingleChoice(child.getDictItemKey(), child.getDictItemName());
        this.dismiss();
    }

    @Override
    public void dismiss() {
        // The title is set black first and then overridden with #FFE00427 only when a key is held,
        // so a cleared choice always ends black.
        super.dismiss();
        titleView.setTextColor(Color.BLACK);
        if (!TextUtils.isEmpty(selectedKey)) {
            titleView.setTextColor(Color.parseColor("#FFE00427"));
        }
        arrowView.setBackgroundResource(R.mipmap.pull_down);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void init() {
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View view = LayoutInflater.from(context).inflate(R.layout.service_single_choice_pop, null);
        this.setContentView(view);
        leftRecycler = view.findViewById(R.id.recycle1);
        rightRecycler = view.findViewById(R.id.recycle2);
        spaceView = view.findViewById(R.id.view_space);
        // Clears flags the beans may still carry from earlier use; getChildrenDTO() is called
        // without a check, so each bean needs one.
        for (ServiceSingleBean bean : beans) {
            bean.getChildrenDTO().setSelected(false);
            if (bean.getChildrenDTOList() == null) continue;
            for (ConfigAssetInfo.ChildrenDTO dto : bean.getChildrenDTOList()) {
                dto.setSelected(false);
            }
        }

        // Marks the child whose key equals selectedKey and its parent, and loads that parent's
        // children for the right list. If several children match, each is marked and the last
        // match decides childrenList; if none match, nothing is marked and the right list stays
        // empty.
        if (!TextUtils.isEmpty(selectedKey)) {
            for (ServiceSingleBean bean : beans) {
                if (bean.getChildrenDTOList() == null) continue;
                for (ConfigAssetInfo.ChildrenDTO dto : bean.getChildrenDTOList()) {
                    if (dto.getDictItemKey().equals(selectedKey)) {
                        dto.setSelected(true);
                        bean.getChildrenDTO().setSelected(true);
                        childrenList.clear();
                        childrenList.addAll(bean.getChildrenDTOList());
                    }
                }
            }

        } else {
            // With no key, the first parent is highlighted, the same entry the left click listener
            // treats as the all choice at position 0.
            beans.get(0).getChildrenDTO().setSelected(true);
        }


        spaceView.setOnClickListener(v -> onSpaceClick(v));

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 0x60000000 is black at alpha 0x60, 96 of 255 or about 38%, which dims what lies behind
        // the popup.
        this.setBackgroundDrawable(new ColorDrawable(0x60000000));

        LinearLayoutManager leftLayoutManager = new LinearLayoutManager(context);
        leftLayoutManager.setOrientation(RecyclerView.VERTICAL);
        leftRecycler.setLayoutManager(leftLayoutManager);
        leftAdapter = new ServiceSingleLeftAdapter(beans);
        leftRecycler.setAdapter(leftAdapter);

        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<ServiceSingleBean> data = adapter.getData();
                for (ServiceSingleBean bean : data) {
                    bean.getChildrenDTO().setSelected(false);
                }

                ServiceSingleBean bean = data.get(position);

                bean.getChildrenDTO().setSelected(true);
                // A parent with no child list leaves childrenList untouched, so the right side
                // keeps the previous parent's children.
                if (bean.getChildrenDTOList() != null) {
                    childrenList.clear();
                    childrenList.addAll(bean.getChildrenDTOList());
                }

                // Redraws the left list for the new flags, then hands the refilled shared list to
                // the right adapter.
                adapter.notifyDataSetChanged();
                rightAdapter.setNewData(childrenList);
                // Position 0 acts as the all entry: selectedKey is emptied before dismiss so the
                // title turns black, and the listener gets an empty key with the label 全部.
                if (position == 0) {
                    //点击全部
                    selectedKey = "";
                    listener.onSingleChoice("", "全部");
                    dismiss();
                }
            }
        });

        LinearLayoutManager rightLayoutManager = new LinearLayoutManager(context);
        rightLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rightRecycler.setLayoutManager(rightLayoutManager);
        rightAdapter = new ServiceSingleRightAdapter(childrenList);
        rightRecycler.setAdapter(rightAdapter);
        // Pushes the restored children to the adapter when a key was given; with no key
        // childrenList is still empty.
        if (!TextUtils.isEmpty(selectedKey)) {
            rightAdapter.setNewData(childrenList);
        }

        rightAdapter.setOnItemClickListener((adapter, v, position) -> onRightItemClick(adapter, v, position));
        // A focusable popup takes key input, so the back key can close it.
        this.setFocusable(true);
        //获取焦点时修改标题文字颜色为红色
        titleView.setTextColor(Color.parseColor("#FFE00427"));
        //修改箭头图标为上拉
        arrowView.setBackgroundResource(R.mipmap.pull_up);
    }

    public void setOnSingleChoiceListener(OnSingleChoiceListener listener) {
        this.listener = listener;
    }

    public interface OnSingleChoiceListener {
        void onSingleChoice(String key, String value);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On N and later, the height fills from the anchor's bottom to the bottom of the visible
        // window, plus ImmersionBar.getStatusBarHeight(activity). Example: frame height 1920 and anchor bottom 300
        // give 1620 plus that value. Below N the height stays WRAP_CONTENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //获取anchor在屏幕中的可见区域
            final Rect anchorFrame = new Rect();
            anchor.getGlobalVisibleRect(anchorFrame);
            Rect windowFrame = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(windowFrame);
            int height = windowFrame.height() - anchorFrame.bottom + ImmersionBar.getStatusBarHeight(activity);
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Same height calculation as the one-argument overload; xoff and yoff are passed on but
        // play no part in the height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //获取anchor在屏幕中的可见区域
            final Rect anchorFrame = new Rect();
            anchor.getGlobalVisibleRect(anchorFrame);
            Rect windowFrame = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(windowFrame);
            int height = windowFrame.height() - anchorFrame.bottom + ImmersionBar.getStatusBarHeight(activity);
            setHeight(height);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }
}
