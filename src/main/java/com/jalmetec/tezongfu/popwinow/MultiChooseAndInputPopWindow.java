/*
 * Dropdown filter panel whose rows are either amount inputs (entity type "0") or single-choice
 * option lists, and which writes the result back into list objects shared with the caller. Before
 * the adapter is built, the stored selections and amount ranges are pushed into the entities so
 * the rows show them. On confirm the entities are read back into selections and amountRanges and
 * handed to the listener. Reset sets every selection to -1. Each close path goes through dismiss,
 * which picks the red or normal look from selections and hides the keyboard of the last focused
 * input.
 */
package com.jalmetec.tezongfu.popwinow;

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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.adapter.InputOrChooseAdapter;
import com.jalmetec.tezongfu.entity.InputOrChooseEntity;
import com.jalmetec.tezongfu.entity.MinMaxEntity;
import com.jalmetec.tezongfu.entity.PopMagEntity;
import com.jalmetec.tezongfu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MultiChooseAndInputPopWindow extends PopupWindow {

private Context context;
private Activity activity;
private ImageView filterIcon;
private TextView filterText;
private PopWindowClickListener clickListener;
private List<InputOrChooseEntity> entities = new ArrayList<>();
private List<Integer> initialSelections = new ArrayList<>();
/**
 * One value per entity, in entity order: for input rows any value of 0 or more means a range was
 * entered, and for other rows it is the index of the chosen option; -1 means none. Kept by
 * reference and updated in place.
 */
private List<Integer> selections = new ArrayList<>();
/**
 * One range per input row that has a value, in entity order; cleared and refilled on each confirm.
 */
private List<MinMaxEntity> amountRanges = new ArrayList<>();
private InputOrChooseAdapter adapter;
/**
 * Last input focused in the adapter, kept so dismiss can clear its focus and hide the keyboard.
 */
private EditText inputEdit;

    public MultiChooseAndInputPopWindow(Context context, TextView filterText, ImageView filterIcon,
                                        List<InputOrChooseEntity> entities,
                                        List<Integer> initialSelections,
                                        List<Integer> selections,/*-1：未选择、0：选择输入金额、其他：选择第几个*/
                                        List<MinMaxEntity> amountRanges, /*输入框有效时，最低金额和最高金额的实体类*/
                                        PopWindowClickListener listener) {

        this.context = context;
        this.activity = (Activity) context;
        this.filterIcon = filterIcon;
        this.filterText = filterText;
        this.entities = entities;
        this.initialSelections = initialSelections;
        this.selections = selections;
        this.amountRanges = amountRanges;
        this.clickListener = listener;
        initView();
    }

    private void initView() {
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        filterText.setTextColor(Color.parseColor("#FFE00427"));
        filterIcon.setBackgroundResource(R.mipmap.filter_line_red);
        View contentView = LayoutInflater.from(context).inflate(R.layout.multi_choose_and_input_pop, null);
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x60000000);
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体可获取焦点
        this.setFocusable(true);
        // Runs before the adapter is created so the rows are bound with the restored values.
        applyInitialSelections();
        RecyclerView recyclerView = contentView.findViewById(R.id.recycle);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets initialSelections, while confirm reads its state back from the
        // entities.
        adapter = new InputOrChooseAdapter(initialSelections, entities);
        recyclerView.setAdapter(adapter);

        LinearLayout reset_LL = contentView.findViewById(R.id.reset_LL);
        reset_LL.setOnClickListener(this::onResetClick);
        adapter.setListener(new InputOrChooseAdapter.EditTextListener() {
            @Override
            public void onEditFocused(EditText editText) {
                inputEdit = editText;
            }
        });
        Button sure_btn = contentView.findViewById(R.id.sure_btn);
        sure_btn.setOnClickListener(this::onSureClick);
        View view_space = contentView.findViewById(R.id.view_space);
        View view_space_content = contentView.findViewById(R.id.view_space_content);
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

    private void onResetClick(View view) {
        resetSelections();
        clickListener.onReset(); dismiss();
    }


    private void onSureClick(View view) {
        //输入框的信息在处理并set到selections里
        for (InputOrChooseEntity entity : entities) {
            // Validation runs over every row before anything is written, so a reversed range such
            // as 500 to 100 shows the toast and leaves selections and amountRanges untouched. A
            // row with only one bound is not checked.
            if (entity.getType().equals("0")) {
                if (!TextUtils.isEmpty(entity.getMinAmount()) && !TextUtils.isEmpty(entity.getMaxAmount())) {
                    if (Long.parseLong(entity.getMinAmount()) > Long.parseLong(entity.getMaxAmount())) {
                        ToastUtil.showBottomToast(context, "最低金额不能大于最高金额");
                        return;
                    }
                }
            }
        }

        // amountRanges is the caller's list, so clearing it here changes what the caller holds.
        amountRanges.clear();
        int index = 0;
        for (InputOrChooseEntity entity : entities) {
            if (entity.getType().equals("0")) {
                // One filled bound is enough: min "100" with max "" sets the row to 0 and stores a
                // range whose max is empty.
                if (!TextUtils.isEmpty(entity.getMinAmount()) || !TextUtils.isEmpty(entity.getMaxAmount())) {
                    selections.set(index, 0);
                    MinMaxEntity amount = new MinMaxEntity();
                    amount.setMinAmount(entity.getMinAmount());
                    amount.setMaxAmount(entity.getMaxAmount());
                    amountRanges.add(amount);
                } else {
                    selections.set(index, -1);
                }
            } else {
                boolean isSelected = false;
                int optionIndex = 0;
                // No break, so if several options are flagged the last one wins: flags false,
                // true, true give 2.
                for (PopMagEntity magEntity : entity.getEntity()) {
                    if (magEntity.isSelect()) {
                        isSelected = true;
                        selections.set(index, optionIndex);
                    }
                    optionIndex++;
                }
                if (!isSelected) {
                    selections.set(index, -1);
                }
            }
            index++;
        }
        clickListener.onConfirm(selections, amountRanges);
        dismiss();
    }

    private void applyInitialSelections() {
        int index = 0;
        int rangeIndex = 0;
        // Iterates selections but indexes entities, so entities must have at least as many items.
        for (Integer selection : selections) {
            InputOrChooseEntity entity = entities.get(index);
            if (entity.getType().equals("0")) {
                if (selection < 0) {
                    entity.setMinAmount("");
                    entity.setMaxAmount("");
                } else {
                    if (amountRanges != null && amountRanges.size() > rangeIndex) {
                        // Ranges are read in entity order, one for each entered input entry.
                        MinMaxEntity amountEntity = amountRanges.get(rangeIndex++);
                        entity.setMinAmount(amountEntity.getMinAmount());
                        entity.setMaxAmount(amountEntity.getMaxAmount());

                    } else {
                        entity.setMinAmount("");
                        entity.setMaxAmount("");
                    }
                }
            } else {
                // Every flag is cleared first so that exactly one option is marked; selection 2
                // marks the third option, and the list must have that index.
                if (selection >= 0 ) {
                    List<PopMagEntity> childEntities = entity.getEntity();
                    for (PopMagEntity childEntity : childEntities) { childEntity.setSelect(false); }
                    childEntities.get(selection).setSelect(true);
                } else {
                    List<PopMagEntity> childEntities = entity.getEntity();
                    for (PopMagEntity childEntity : childEntities) { childEntity.setSelect(false); }
                }
            }
            index++;
        }
    }

    private void resetSelections() {
        int index = 0;
        // Only the selection values change; entity contents and amountRanges stay as they were.
        for (Integer selection : selections) { selections.set(index, -1); index++; }
    }

    private boolean hasSelection(){
        for (Integer selection : selections) { if (selection != -1) { return true; } }return false;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Red while any selection is not -1, normal otherwise; after a reset every value is -1, so
        // the normal look comes back.
        if (!hasSelection()) {
            filterIcon.setBackgroundResource(R.mipmap.filter_line);
            filterText.setTextColor(Color.parseColor("#FF000000"));
        } else {
            filterText.setTextColor(Color.parseColor("#FFE00427"));
            filterIcon.setBackgroundResource(R.mipmap.filter_line_red);
        }
        // Hides the keyboard that may still be attached to an amount input.
        if (inputEdit != null) {
            inputEdit.clearFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 and above the height spans from the anchor's bottom to the bottom of the
        // visible frame, plus the status bar height: a frame of 1920, an anchor bottom of 400 and
        // a status bar of 60 give 1580.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            Rect screenVisibleFrame = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(screenVisibleFrame);
            setHeight(screenVisibleFrame.height() - rect.bottom + ImmersionBar.getStatusBarHeight(activity));
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Same height rule as the one-argument overload; the offsets are not part of it.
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
     * onConfirm receives the same list objects this window was given, filled in place.
     */
    public interface PopWindowClickListener {
        void onReset();

        void onConfirm(List<Integer> selections, List<MinMaxEntity> amountRanges);
    }
}
