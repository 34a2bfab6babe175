/*
 * Builds a full-screen drop-down over a translucent mask that lists PopMagEntity options in a
 * vertical RecyclerView. It reports check changes, confirm and reset through two optional
 * listeners. Construction inflates the layout, makes sure at least one entry is selected, wires
 * the adapter and at once switches the caller's title to red with the up arrow. On API 24+
 * showAsDropDown trims the height to the area below the anchor. Tapping either mask area
 * dismisses, and dismiss recolors the title and arrow from the shared entity list.
 */
package com.jalmetec.tezongfu.popwinow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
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
import com.jalmetec.tezongfu.entity.PopMagEntity;
import com.jalmetec.tezongfu.fragment.star_circle.adapter.ServiceIndustryAdapter;

import java.util.List;

/**
 * @titie: 服务业：多选弹出菜单
 */
public class MultipleChoicePop extends PopupWindow {

    private Context context;
    private Activity activity;
    private TextView titleView;
    private ImageView arrowView;
    private List<PopMagEntity> entities;

    private View spaceView, spaceContentView;//背景控件

    /**
     * Both listeners are read from their fields at click time, so they may be set after
     * construction; while a listener is null, its events are dropped.
     */
    private OnMultipleChoicePopListener popListener;
    private OnCheckChangListener checkListener;

    public interface OnMultipleChoicePopListener {
        void onSure();
        void onReset();
    }

    public interface OnCheckChangListener {
        void onCheckChanged(ServiceIndustryAdapter adapter, int position, boolean isChecked);
    }

    /**
     * mContext must be an Activity: it is cast here, used for window metrics, and later used for
     * the decor view, and any other Context fails the cast with ClassCastException. datas is
     * stored by reference, so selection changes made through this list are visible to the caller.
     */
    public MultipleChoicePop(Context mContext, TextView title, ImageView arrow, List<PopMagEntity> datas) {
        context = mContext;
        entities = datas;
        activity = (Activity) mContext;
        titleView = title;
        arrowView = arrow;

        initView();
    }

    int selectedPosition = 0;

    private void initView() {
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 加载popupWindow的布局文件
        View contentView = LayoutInflater.from(context).inflate(R.layout.service_industry_pop, null);
        setContentView(contentView);

        // Width and height start as the full display size in pixels; on API 24 and above,
        // showAsDropDown replaces the height.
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

        contentView.findViewById(R.id.sure_btn).setOnClickListener(this::onSureClick);
        contentView.findViewById(R.id.reset_LL).setOnClickListener(this::onResetClick);

        //是否已有选中的数据，没有则默认选中第一项
        boolean hasSelected = false;
        // The flag becomes true as soon as any entry is already selected.
        for (PopMagEntity entity : entities) {
            if (entity.isSelect()) {
                hasSelected = true;
                break;
            }
        }

        // When nothing is selected, the first entry becomes selected, so the list needs at least
        // one entry; for example, selections [false, false] become [true, false].
        if(!hasSelected)
            entities.get(0).setSelect(true);

        spaceView = contentView.findViewById(R.id.view_space);
        spaceContentView = contentView.findViewById(R.id.view_space_content);
        spaceView.setOnClickListener(this::onSpaceClick);
        spaceContentView.setOnClickListener(this::onSpaceContentClick);

        RecyclerView recycleView = contentView.findViewById(R.id.rv_service_industry);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setReverseLayout(false);
        recycleView.setLayoutManager(manager);
        ServiceIndustryAdapter adapter = new ServiceIndustryAdapter(entities);
        // The callback reads checkListener through the field rather than a captured copy, so
        // setCheckListener still takes effect when it is called after the window is built.
        adapter.setOnSelectListener(new ServiceIndustryAdapter.OnSelectListener() {
            @Override
            public void onItemSelected(ServiceIndustryAdapter adapter, int position, boolean isCheck) {
                if (checkListener != null) {
                    checkListener.onCheckChanged(adapter, position, isCheck);
                }
            }
        });
        recycleView.setAdapter(adapter);

        // 设置弹出窗体可获取焦点
        this.setFocusable(true);
        // The title turns red and the arrow points up as soon as the window is constructed, before
        // it is shown; dismiss later decides whether they stay that way.
        titleView.setTextColor(Color.parseColor("#FFE00427"));
        arrowView.setBackgroundResource(R.mipmap.pull_up);
    }

    /**
     * Neither the confirm click nor the reset click dismisses the window; each only notifies
     * popListener.
     */
    private void onSureClick(View view) {
        if (popListener != null) {
            popListener.onSure();
        }
    }

    private void onResetClick(View view) {
        if (popListener != null) {
            popListener.onReset();
        }
    }

    private void onSpaceClick(View view) {
        dismiss();
    }

    private void onSpaceContentClick(View view) {
        dismiss();
    }

    /**
     * super.dismiss runs first, then the colors are set: the title stays red with the up arrow
     * only if some entry after index 0 is selected. For selections [true, false, true] the loop
     * passes over i = 0 and stops at i = 2, which gives red. With only entry 0 selected, the title
     * goes black with the down arrow.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        titleView.setTextColor(Color.BLACK);
        arrowView.setBackgroundResource(R.mipmap.pull_down);
        if(entities!=null&&entities.size()>0) {
            //是否包含选中项 并且位置不是 0
            boolean isHasSelectAndIndexNotZero = false;
            for (int i = 0; i < entities.size(); i++) {
                if (entities.get(i).isSelect()) {
                    if (i != 0) {
                        isHasSelectAndIndexNotZero = true;
                        break;
                    }
                }
            }

            if (isHasSelectAndIndexNotZero) {
                titleView.setTextColor(Color.parseColor("#FFE00427"));
                arrowView.setBackgroundResource(R.mipmap.pull_up);
            }
        }

    }

    public void setCheckListener(OnCheckChangListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setPopListener(OnMultipleChoicePopListener listener) {
        popListener = listener;
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24+ the window height is recomputed from the anchor. For example, a visible frame
        // 2000 px high with the anchor bottom at 400 gives h = 1600, to which
        // ImmersionBar.getStatusBarHeight(activity) is added. Below API 24 the full display height set in initView
        // is kept.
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
     * Applies the same height recalculation as the one-argument overload, then forwards x and y
     * unchanged as the drop-down offsets.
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
