/*
 * Drop-down filter that lets the user pick an asset category across three tabs: an all tab with no
 * list, and two tabs each backed by a RecyclerView over a caller-supplied list of PopMagEntity
 * items. The caller constructs it, may set listeners and the starting tab, and then must call
 * initView before showing it, because only initView inflates the layout and finds the views. Tab
 * clicks go through one select method per tab, which restyles all three tabs and reports to the
 * tab listener. Item clicks, confirm, reset and taps on the blank areas all end in dismiss, which
 * rebuilds the host title and arrow from the selection flags in the two lists.
 */
package com.jalmetec.tezongfu.popwinow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.adapter.pop.PublishAdapter;
import com.jalmetec.tezongfu.entity.PopMagEntity;

import java.util.List;

/**
 * 筛选资产多选弹窗
 */
public class AssetMultipleChoicePop extends PopupWindow {

    private View space, spaceContent;
    /**
     * These fields hold the caller's list references, not copies, so the setSelect calls made on
     * item click change the same entity objects the caller passed in, and dismiss reads the flags
     * back from these lists.
     */
    private List<PopMagEntity> zhaiQuanList, wuQuanList;
    private Context context;
    private Activity activity;
    private LinearLayout allLayout, zhaiQuanLayout, wuQuanLayout;
    private View allLine, zhaiQuanLine, wuQuanLine;
    /**
     * allText, zhaiQuanText and wuQuanText belong to the popup layout, while titleText belongs to
     * the host screen and is restyled when the popup opens and closes.
     */
    private TextView allText, zhaiQuanText, wuQuanText, titleText;
    private ImageView arrowImage;
    private RecyclerView zhaiQuanRecycler, wuQuanRecycler;
    private PublishAdapter zhaiQuanAdapter, wuQuanAdapter;
    private OnCheckChangListener checkChangeListener;
    private OnMultipleChoicePopListener multipleChoiceListener;
    private OnTabListener tabListener;


    int selectionState = 0;
    /**
     * index 0 - 所有 1 - 债权 2- 物权
     */
    private int tabIndex = 0;

    /**
     * Each select method calls this after restyling the tabs, passing the tab index 0, 1 or 2
     * together with one of the two list adapters.
     */
    public interface OnTabListener {
        void onTabSelected(PublishAdapter adapter, int tabIndex);
    }

    /**
     * Takes effect only if called before initView, whose switch reads tabIndex once. A value
     * outside 0 to 2 matches no case, so no tab is selected and both lists keep the visibility the
     * layout gives them.
     */
    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    /**
     * 跳转到所有
     */
    private void selectAllTab() {
        // The selected flags set here are what the tab click handlers test, so a click on the tab
        // already shown does nothing.
        allLayout.setSelected(true);
        zhaiQuanLayout.setSelected(false);
        wuQuanLayout.setSelected(false);
        zhaiQuanLayout.setBackgroundResource(R.color.transparent);
        zhaiQuanLine.setVisibility(View.INVISIBLE);
        zhaiQuanText.setTextColor(context.getResources().getColor(R.color.D9black));
        zhaiQuanText.setTypeface(null, Typeface.NORMAL);
        wuQuanLayout.setBackgroundResource(R.color.transparent);
        wuQuanLine.setVisibility(View.INVISIBLE);
        wuQuanText.setTextColor(context.getResources().getColor(R.color.D9black));
        wuQuanText.setTypeface(null, Typeface.NORMAL);
        allLayout.setBackgroundResource(R.color.white);
        allLine.setVisibility(View.VISIBLE);
        allText.setTextColor(context.getResources().getColor(R.color.color_E00427));
        allText.setTypeface(null, Typeface.BOLD);
        // The all tab shows neither list, so both recyclers are GONE rather than INVISIBLE, which
        // frees their space.
        zhaiQuanRecycler.setVisibility(View.GONE);
        wuQuanRecycler.setVisibility(View.GONE);
        if (tabListener != null) {
            tabListener.onTabSelected(zhaiQuanAdapter, 0);
        }
    }

    /**
     * 跳转到物权
     */
    private void selectWuQuanTab() {
        // Same restyling pattern as selectAllTab with the roles swapped: the active tab gets a
        // white background, a visible underline, the highlight color and bold text, and the other
        // two get a transparent background, an INVISIBLE underline, D9black and normal weight.
        zhaiQuanLayout.setSelected(false);
        wuQuanLayout.setSelected(true);
        allLayout.setSelected(false);
        zhaiQuanLayout.setBackgroundResource(R.color.transparent);
        zhaiQuanLine.setVisibility(View.INVISIBLE);
        zhaiQuanText.setTextColor(context.getResources().getColor(R.color.D9black));
        zhaiQuanText.setTypeface(null, Typeface.NORMAL);
        wuQuanLayout.setBackgroundResource(R.color.white);
        wuQuanLine.setVisibility(View.VISIBLE);
        wuQuanText.setTextColor(context.getResources().getColor(R.color.color_E00427));
        wuQuanText.setTypeface(null, Typeface.BOLD);
        allLayout.setBackgroundResource(R.color.transparent);
        allLine.setVisibility(View.INVISIBLE);
        allText.setTextColor(context.getResources().getColor(R.color.D9black));
        allText.setTypeface(null, Typeface.NORMAL);
        zhaiQuanRecycler.setVisibility(View.GONE);
        // Only this tab's list is visible.
        wuQuanRecycler.setVisibility(View.VISIBLE);
        if (tabListener != null) {
            tabListener.onTabSelected(zhaiQuanAdapter, 2);
        }
    }

    /**
     * 跳转到债权
     */
    private void selectZhaiQuanTab() {
        zhaiQuanLayout.setSelected(true);
        wuQuanLayout.setSelected(false);
        allLayout.setSelected(false);
        zhaiQuanLayout.setBackgroundResource(R.color.white);
        zhaiQuanLine.setVisibility(View.VISIBLE);
        zhaiQuanText.setTextColor(context.getResources().getColor(R.color.color_E00427));
        zhaiQuanText.setTypeface(null, Typeface.BOLD);
        wuQuanLayout.setBackgroundResource(R.color.transparent);
        wuQuanLine.setVisibility(View.INVISIBLE);
        wuQuanText.setTextColor(context.getResources().getColor(R.color.D9black));
        wuQuanText.setTypeface(null, Typeface.NORMAL);
        allLayout.setBackgroundResource(R.color.transparent);
        allLine.setVisibility(View.INVISIBLE);
        allText.setTextColor(context.getResources().getColor(R.color.D9black));
        allText.setTypeface(null, Typeface.NORMAL);
        // Shows this tab's list and hides the other list.
        zhaiQuanRecycler.setVisibility(View.VISIBLE);
        wuQuanRecycler.setVisibility(View.GONE);
        if (tabListener != null) {
            tabListener.onTabSelected(wuQuanAdapter, 1);
        }
    }

    /**
     * 列表项点击选中监听
     */
    public interface OnCheckChangListener {
        /**
         * 物权列表项被点击选中
         *
         * @param adapter  当前adapter对象
         * @param position 被点击的position
         */
        void onWuQuanCheckChanged(PublishAdapter adapter, int position, boolean checked);

        /**
         * 债权列表项被点击选中
         *
         * @param adapter  当前adapter对象
         * @param position 被点击的position
         */
        void onZhaiQuanCheckChanged(PublishAdapter adapter, int position, boolean checked);
    }

    /**
     * The item click handlers in initView call this listener only with checked set to true, after
     * the entity has already been marked selected.
     */
    public void setCheckChangeListener(OnCheckChangListener checkChangeListener) {
        this.checkChangeListener = checkChangeListener;
    }

    public interface OnMultipleChoicePopListener {
        /**
         * 确定按钮触发
         */
        void onSure();

        /**
         * 重置按钮触发
         */
        void onReset();
    }

    /**
     * onSure and onReset are each followed by dismiss, so the listener runs while the popup is
     * still showing and before the title is rebuilt.
     */
    public void setMultipleChoiceListener(OnMultipleChoicePopListener multipleChoiceListener) {
        this.multipleChoiceListener = multipleChoiceListener;
    }


    public void setTabListener(OnTabListener tabListener) {
        this.tabListener = tabListener;
    }

    /**
     * 点击筛选空白处时触发
     */
    private void onSpaceContentClick(View view) {
        // Dismisses without calling any listener. The title is still rebuilt from whatever
        // selection flags the lists already hold.
        dismiss();
    }

    /**
     * 点击下拉菜单空白处时触发
     */
    private void onSpaceClick(View view) {
        dismiss();
    }

    /**
     * 确定按钮点击触发
     */
    private void onSureClick(View view) {
        // The listener runs first and dismiss second, so dismiss sees any change the listener
        // makes to the selection flags.
        if (multipleChoiceListener != null)
            multipleChoiceListener.onSure();
        dismiss();
    }

    /**
     * 重置按钮点击触发
     */
    private void onResetClick(View view) {
        // Same order as onSureClick. A reset that clears the flags leaves dismiss with no
        // selection, so the title returns to the default text and the plain arrow.
        if (multipleChoiceListener != null)
            multipleChoiceListener.onReset();
        dismiss();
    }

    /**
     * 所有tab点击事件
     */
    private void onAllTabClick(View view) {
        // The isSelected guard keeps a repeat click from restyling the tabs again and re-notifying
        // the tab listener.
        if (!allLayout.isSelected()) {
            selectAllTab();
        }
    }

    /**
     * 债权tab点击事件
     */
    private void onZhaiQuanTabClick(View view) {
        if (!zhaiQuanLayout.isSelected()) {
            selectZhaiQuanTab();
        }
    }

    /**
     * 物权tab点击事件
     */
    private void onWuQuanTabClick(View view) {
        if (!wuQuanLayout.isSelected()) {
            selectWuQuanTab();
        }
    }

    /**
     * Only stores references, so no views exist until initView runs. context must be an Activity
     * or the cast throws ClassCastException; the activity is used to read display metrics and the
     * window's visible frame.
     */
    public AssetMultipleChoicePop(Context context, TextView titleText, ImageView arrowImage,
                                  List<PopMagEntity> zhaiQuanList, List<PopMagEntity> wuQuanList) {
        this.context = context;
        this.zhaiQuanList = zhaiQuanList;
        this.wuQuanList = wuQuanList;
        this.activity = (Activity) context;
        this.titleText = titleText;
        this.arrowImage = arrowImage;
    }

    /**
     * 根据选中项更新标题文字与箭头
     */
    @Override
    public void dismiss() {
        // super.dismiss runs first. Then the host title is reset to the default text, and any
        // selection found below overwrites it.
        super.dismiss();
        titleText.setTextColor(Color.BLACK);
        titleText.setText("资产分类");
        boolean choose = false;
        // Only the first selected item in each list counts, because of the break. This list is
        // scanned before wuQuanList, so when both lists hold a selection the second list's text is
        // the one left in the title. Example: a selected value of "全部" gives "债权", and a value of
        // X gives "债权/X".
        if (zhaiQuanList != null && zhaiQuanList.size() > 0) {
            for (int i = 0; i < zhaiQuanList.size(); i++) {
                if (zhaiQuanList.get(i).isSelect()) {
                    choose = true;
                    String result;
                    if (zhaiQuanList.get(i).getValue().equals("全部")){
                        result = "债权";
                    }else {
                        result = "债权/" + zhaiQuanList.get(i).getValue();
                    }
                    titleText.setText(result);
                    titleText.setTextColor(Color.parseColor("#FFE00427"));
                    arrowImage.setBackgroundResource(R.mipmap.pull_down_red);
                    break;
                }
            }
        }
        if (wuQuanList != null && wuQuanList.size() > 0) {
            for (int i = 0; i < wuQuanList.size(); i++) {
                if (wuQuanList.get(i).isSelect()) {
                    choose = true;
                    String result;
                    if (wuQuanList.get(i).getValue().equals("全部")){
                        result = "物权";
                    }else {
                        result = "物权/" + wuQuanList.get(i).getValue();
                    }
                    titleText.setText(result);
                    titleText.setTextColor(Color.parseColor("#FFE00427"));
                    arrowImage.setBackgroundResource(R.mipmap.pull_down_red);
                    break;
                }
            }
        }
        // With no selection in either list, the text stays the default in black and the arrow goes
        // back to plain pull_down, undoing the pull_up set in initView.
        if (!choose) {
            arrowImage.setBackgroundResource(R.mipmap.pull_down);
        }
    }

    /**
     * Call once before showing. Calling it again inflates a fresh layout and builds new adapters
     * over the same lists.
     */
    public void initView() {
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View contentView = LayoutInflater.from(context).inflate(R.layout.asset_multiple_choice_pop, null);
        this.setContentView(contentView);
        zhaiQuanLayout = contentView.findViewById(R.id.ll_zhai_quan);
        zhaiQuanLine = contentView.findViewById(R.id.view_line_1);
        zhaiQuanText = contentView.findViewById(R.id.tv_zhai_quan);
        wuQuanLayout = contentView.findViewById(R.id.ll_wu_quan);
        wuQuanLine = contentView.findViewById(R.id.view_line_2);
        wuQuanText = contentView.findViewById(R.id.tv_wu_quan);
        wuQuanRecycler = contentView.findViewById(R.id.rv_wu_quan);
        allLayout = contentView.findViewById(R.id.ll_all);
        allLine = contentView.findViewById(R.id.view_line_0);
        allText = contentView.findViewById(R.id.tv_all);
        spaceContent = contentView.findViewById(R.id.view_space_content);
        space = contentView.findViewById(R.id.view_space);
        //设置点击下拉菜单空白处触发
        spaceContent.setOnClickListener(this::onSpaceContentClick);
        space.setOnClickListener(this::onSpaceClick);
        // 获取屏幕宽高
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        //设置弹窗宽高为屏幕宽高
        setWidth(screenWidth);
        setHeight(screenHeight);
        // 设置半透明 影响范围蒙版调整
        setBackgroundDrawable(new ColorDrawable(0x60000000));
        contentView.findViewById(R.id.sure_btn).setOnClickListener(this::onSureClick);
        contentView.findViewById(R.id.reset_LL).setOnClickListener(this::onResetClick);
        // 债权部分
        zhaiQuanRecycler = contentView.findViewById(R.id.rv_zhai_quan);
        LinearLayoutManager zhaiQuanLayoutManager = new LinearLayoutManager(context);
        //设置为垂直布局
        zhaiQuanLayoutManager.setOrientation(RecyclerView.VERTICAL);
        //不翻转排列
        zhaiQuanLayoutManager.setReverseLayout(false);
        zhaiQuanRecycler.setLayoutManager(zhaiQuanLayoutManager);
        // Each click marks the entity selected before dismiss runs, so the title rebuild in
        // dismiss already sees it. The check listener is told in between, always with checked set
        // to true.
        zhaiQuanAdapter = new PublishAdapter(context, zhaiQuanList, new PublishAdapter.OnPublishItemClickListener() {
            @Override
            public void onClick(int position) {
                // 选中点击项
                zhaiQuanList.get(position).setSelect(true);
                if (checkChangeListener != null) {
                    checkChangeListener.onZhaiQuanCheckChanged(zhaiQuanAdapter, position, true);
                }
                dismiss();
            }
        });
        zhaiQuanAdapter.setSelectMode(true);
        zhaiQuanRecycler.setAdapter(zhaiQuanAdapter);

        // Same setup as the first list, with the manager built in one constructor call: vertical
        // and not reversed.
        wuQuanRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        wuQuanAdapter = new PublishAdapter(context, wuQuanList, new PublishAdapter.OnPublishItemClickListener() {
            @Override
            public void onClick(int position) {
                // 选中点击项
                wuQuanList.get(position).setSelect(true);
                if (checkChangeListener != null) {
                    checkChangeListener.onWuQuanCheckChanged(wuQuanAdapter, position, true);
                }
                dismiss();
            }
        });
        wuQuanAdapter.setSelectMode(true);
        wuQuanRecycler.setAdapter(wuQuanAdapter);
        // The tab handlers are attached before the initial select call below, but that call is
        // made directly, so it skips the isSelected guard.
        allLayout.setOnClickListener(this::onAllTabClick);
        zhaiQuanLayout.setOnClickListener(this::onZhaiQuanTabClick);
        wuQuanLayout.setOnClickListener(this::onWuQuanTabClick);
        // The initial tab also fires the tab listener if one was set before initView.
        switch (tabIndex) {
            case 0:
                selectAllTab();
                break;
            case 1:
                selectZhaiQuanTab();
                break;
            case 2:
                selectWuQuanTab();
                break;
        }

        // The title and arrow switch to the opened look here, not at show time, so they change as
        // soon as initView runs; dismiss reverts them.
        this.setFocusable(true);
        titleText.setTextColor(Color.parseColor("#FFE00427"));
        arrowImage.setBackgroundResource(R.mipmap.pull_up);
    }

    @Override
    public void showAsDropDown(View parent) {
        // From API 24 on, the height becomes the visible frame height minus the anchor's bottom
        // edge, plus ImmersionBar.getStatusBarHeight(activity). For example, a frame height of
        // 2000, an anchor bottom of 300 and a status bar of 60 give 1760. Below API 24, the height
        // from initView stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            parent.getGlobalVisibleRect(visibleFrame);
            Rect screenVisibleFrame = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(screenVisibleFrame);
            int height = screenVisibleFrame.height() - visibleFrame.bottom + ImmersionBar.getStatusBarHeight(activity);
            setHeight(height);
        }
        super.showAsDropDown(parent);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Same height formula as the one-argument overload. xoff and yoff are passed on to the
        // platform but play no part in the height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            Rect screenVisibleFrame = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(screenVisibleFrame);
            int height = screenVisibleFrame.height() - visibleFrame.bottom + ImmersionBar.getStatusBarHeight(activity);
            setHeight(height);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }
}
