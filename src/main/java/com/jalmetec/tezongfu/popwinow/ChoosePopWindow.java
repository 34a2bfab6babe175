/*
 * Shows a dropdown filter panel of titled option groups with an optional price range, and turns
 * the anchor's filter text and icon red while it is open. The constructor copies the given ids
 * into two arrays: selectedIds, which the adapter's callback replaces as the user picks, and
 * checkedIds, which holds the last confirmed or reset state. Confirm copies selectedIds into
 * checkedIds, checks the adapter's price bounds and reports them to the listener. Reset marks
 * everything as -1 and reports a reset. Both end in dismiss, which restores the normal look only
 * when checkedIds and the price hold no choice.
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.adapter.ChoosePopAdapter;
import com.jalmetec.tezongfu.entity.PopMagEntity;
import com.jalmetec.tezongfu.utils.ToastUtil;

import java.util.Arrays;
import java.util.List;

public class ChoosePopWindow extends PopupWindow {
    private TextView filterText;
    private ImageView filterIcon;
    private Context context;
    private Activity activity;
    private ChoosePopClickListener clickListener;
    /**
     * Replaced by the constructor and then by the adapter callbacks, and passed to onConfirm as
     * typeNames.
     */
    private String[] subValues = {"", "", "", "", ""};
    private List<List<PopMagEntity>> options;
    private ChoosePopAdapter adapter;
    private List<String> titles;
    /**
     * Working selection; the adapter callback swaps in its own array, so reads always use the
     * latest one.
     */
    private int[] selectedIds;
    private String minPrice;
    private String maxPrice;
    /**
     * Committed selection, the same length as the constructor's selectedIds; -1 in every slot
     * means nothing is chosen, which dismiss uses to decide the highlight.
     */
    private int[] checkedIds;
    private int[] layoutTypes;

    public ChoosePopWindow(Context context, TextView filterText,
                           ImageView filterIcon,
                           String minPrice, String maxPrice,  int[] selectedIds, String[] subValues, List<String> titles, List<List<PopMagEntity>> options, int[] layoutTypes, ChoosePopClickListener listener) {
        this.context = context;
        this.activity = (Activity) context;
        this.filterText = filterText;
        this.filterIcon = filterIcon;
        this.subValues = subValues;
        // Copied element by element, so later edits of the caller's array reach neither field, and
        // the two fields start out equal.
        this.selectedIds = new int[selectedIds.length];
        this.checkedIds = new int[selectedIds.length];
        int index = 0;
        for (int i : selectedIds){
            this.selectedIds[index] = i;
            this.checkedIds[index] = i;
            index++;
        }
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.titles = titles;
        this.options = options;
        this.layoutTypes = layoutTypes;
        this.clickListener = listener;
        initView();
    }

    private void initView() {
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Highlighted for as long as the panel is open; dismiss decides whether to undo it.
        filterText.setTextColor(Color.parseColor("#FFE00427"));
        filterIcon.setBackgroundResource(R.mipmap.filter_line_red);
        View contentView = LayoutInflater.from(context).inflate(R.layout.choose_pop, null);
        this.setContentView(contentView);

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获取焦点
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x60000000);
        this.setBackgroundDrawable(dw);


        RecyclerView recyclerView = contentView.findViewById(R.id.choose_popRecy);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The price-aware adapter is used only when both bounds are present and not both -1; for
        // example "100" and "-1" still count as a price, while "-1" and "-1" do not.
        if (!TextUtils.isEmpty(minPrice) && !TextUtils.isEmpty(maxPrice) && !(minPrice.equals("-1") && maxPrice.equals("-1"))) {
            adapter = new ChoosePopAdapter(context, titles, options, selectedIds, minPrice, maxPrice, layoutTypes, this::applySelectionWithPrice);
        } else {
            adapter = new ChoosePopAdapter(context, titles, options, selectedIds, layoutTypes, this::applySelection);
        }
        recyclerView.setAdapter(adapter);
        LinearLayout reset_LL = contentView.findViewById(R.id.reset_LL);
        reset_LL.setOnClickListener(this::onResetClick);
        Button sure_btn = contentView.findViewById(R.id.sure_btn);
        sure_btn.setOnClickListener(this::onSureClick);
        View view_space = contentView.findViewById(R.id.view_space);
        View view_space_content = contentView.findViewById(R.id.view_space_content);
        // Taps outside the panel content close it without confirming, so checkedIds keeps its
        // previous state.
        view_space.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        view_space_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Adapter callback that only records the latest arrays; nothing is reported until confirm.
     */
    private void applySelectionWithPrice(int[] selectedIds, String[] subValues) {
        this.selectedIds = selectedIds;
        this.subValues = subValues;
    }

    private void applySelection(int[] selectedIds, String[] subValues) {
        this.selectedIds = selectedIds;
        this.subValues = subValues;
    }

    private void onResetClick(View view) {
        // Reset clears only the committed state and the price; selectedIds and the adapter keep
        // their values.
        Arrays.fill(checkedIds, -1);
        minPrice = "-1";
        maxPrice = "-1";
        // dismiss runs after onReset and, with every id -1 and both prices "-1", restores the
        // black text and normal icon.
        clickListener.onReset(); dismiss();
    }

    private void onSureClick(View view) {
        int index = 0;
        // Copies by position, so the adapter's array is expected to be no longer than checkedIds.
        for (int i : selectedIds){
            checkedIds[index] = i;
            index++;
        }
        minPrice = adapter.getLowPrice();
        maxPrice = adapter.getTopPrice();
        // -1 marks an open bound, so the order check runs only when both bounds are set: 500 and
        // 100 shows the toast and keeps the panel open with nothing reported, while 500 and -1
        // passes. The adapter's strings must be whole numbers for Long.parseLong.
        if (Long.parseLong(minPrice) != -1 && Long.parseLong(maxPrice) != -1) {
            if (Long.parseLong(minPrice) > Long.parseLong(maxPrice)) {
                ToastUtil.showBottomToast(context, "最低金额不能大于最高金额");
                return;
            }
        }
        clickListener.onConfirm(selectedIds, subValues, Long.parseLong(minPrice), Long.parseLong(maxPrice));
        dismiss();
    }

    /**
     * Restores the normal look only if no committed id is set and the price is empty or both "-1";
     * the first id that is not -1 returns early and keeps the red highlight.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        for (int id : checkedIds) {
            if (id != -1) {
                return;
            }
        }
        if (TextUtils.isEmpty(minPrice) || TextUtils.isEmpty(maxPrice) || (minPrice.equals("-1") && maxPrice.equals("-1"))) {
            filterText.setTextColor(Color.parseColor("#FF000000"));
            filterIcon.setBackgroundResource(R.mipmap.icon_filter_normal);
        }
    }

    /**
     * On API 24 and above, the height is set to the room between the anchor's bottom and the
     * bottom of the visible frame, plus ImmersionBar.getStatusBarHeight(activity). For example, a frame height of
     * 1920 and an anchor bottom of 400 give 1520 plus that value. It has to be set before
     * super.showAsDropDown. Below 24, the WRAP_CONTENT height from initView is kept.
     */
    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            Rect screenVisibleFrame = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(screenVisibleFrame);
            setHeight(screenVisibleFrame.height() - rect.bottom + ImmersionBar.getStatusBarHeight(activity));
        }
        super.showAsDropDown(anchor);
    }

    /**
     * Same height rule as the one-argument overload; xoff and yoff move the popup but are not
     * subtracted from the height.
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            Rect screenVisibleFrame = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(screenVisibleFrame);
            setHeight(screenVisibleFrame.height() - rect.bottom + ImmersionBar.getStatusBarHeight(activity));
            // 7.0
        }
        super.showAsDropDown(anchor, xoff, yoff);

    }

    /**
     * Callbacks fired by the reset area and the confirm button, each just before the panel is
     * dismissed; minPrice and maxPrice may be -1 for an open bound.
     */
    public interface ChoosePopClickListener {
        void onReset();

        void onConfirm(int[] typeIds, String[] typeNames, long minPrice, long maxPrice);
    }
}
