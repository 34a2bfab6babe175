/*
 * Renders a filter form in which each entry is either a min/max input pair or a grid of
 * single-choice options, chosen by its type. Typed text flows back into the entity through
 * TextWatchers kept as view tags, so the caller reads entered values from the data list itself.
 * Choices toggle isSelect on the entity's PopMagEntity list through a nested
 * InputOrChooseItemAdapter. spanCounts supplies the grid column count by adapter position, and an
 * optional EditTextListener hears when either input gains focus.
 */
package com.jalmetec.tezongfu.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.entity.InputOrChooseEntity;
import com.jalmetec.tezongfu.entity.PopMagEntity;

import java.util.List;

public class InputOrChooseAdapter extends BaseQuickAdapter<InputOrChooseEntity, BaseViewHolder> {
    /**
     * Column counts indexed by adapter position; a choice row at position p reads entry p, so the
     * list must cover every choice row's position.
     */
    private List<Integer> spanCounts;
    private EditTextListener listener;

    public InputOrChooseAdapter(List<Integer> spanCounts, @Nullable List<InputOrChooseEntity> data) {
        super(R.layout.item_input_or_choose, data);
        this.spanCounts = spanCounts;
    }

    /**
     * Only focus gained is forwarded; losing focus, or having no listener set, does nothing.
     */
    private void onMinFocusChanged(EditText editText, View v, boolean hasFocus) {
        if (hasFocus) {
            if (null != listener) {
                listener.onEditFocused(editText);
            }
        }
    }

    /**
     * Same rule as the min box, reporting the max box instead.
     */
    private void onMaxFocusChanged(EditText editText, View v, boolean hasFocus) {
        if (hasFocus) {
            if (null != listener) {
                listener.onEditFocused(editText);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, InputOrChooseEntity item) {
        LinearLayout chooseLayout = helper.getView(R.id.ll_choose);
        LinearLayout inputLayout = helper.getView(R.id.ll_input
        );
        TextView title_Tv = helper.getView(R.id.title_Tv);
        TextView input_titleTv = helper.getView(R.id.input_titleTv);
        EditText et_min = helper.getView(R.id.et_min);
        EditText et_max = helper.getView(R.id.et_max);
        RecyclerView recycle = helper.getView(R.id.recycle);

        // Type "0" builds an input row; any other type builds a choice grid.
        if (item.getType().equals("0")) {
            chooseLayout.setVisibility(View.GONE);
            inputLayout.setVisibility(View.VISIBLE);
            input_titleTv.setText(item.getTitle());
            // The previous bind's watcher is removed first, or setText below would fire it and
            // write this item's text into the old item, and watchers would pile up on the recycled
            // box.
            if (et_min.getTag(R.id.et_min) instanceof TextWatcher) {
                et_min.removeTextChangedListener((TextWatcher) et_min.getTag(R.id.et_min));
            }
            if (et_max.getTag(R.id.et_max) instanceof TextWatcher) {
                et_max.removeTextChangedListener((TextWatcher) et_max.getTag(R.id.et_max));
            }
            // Set after removal, so restoring saved text is not echoed back into the item.
            et_min.setText(item.getMinAmount());
            et_max.setText(item.getMaxAmount());
            et_min.setOnFocusChangeListener((v, hasFocus) -> onMinFocusChanged(et_min, v, hasFocus));
            et_max.setOnFocusChangeListener((v, hasFocus) -> onMaxFocusChanged(et_max, v, hasFocus));
            TextWatcher minWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    item.setMinAmount(s.toString());
                }
            };
            et_min.addTextChangedListener(minWatcher);
            // Stored under the view's own id so the next bind of this recycled view can find and
            // remove it.
            et_min.setTag(R.id.et_min, minWatcher);
            TextWatcher maxWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    item.setMaxAmount(s.toString());
                }
            };
            et_max.addTextChangedListener(maxWatcher);
            et_max.setTag(R.id.et_max, maxWatcher);


        } else {//选择
            chooseLayout.setVisibility(View.VISIBLE);
            inputLayout.setVisibility(View.GONE);
            title_Tv.setText(item.getTitle());
            // A new layout manager and nested adapter are made on every bind of a choice row.
            recycle.setLayoutManager(new GridLayoutManager(mContext, spanCounts.get(helper.getAbsoluteAdapterPosition())));
            List<PopMagEntity> entities = item.getEntity();
            InputOrChooseItemAdapter adapter = new InputOrChooseItemAdapter(entities);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Single choice: tapping an unselected option clears all and selects it, while
                    // tapping the selected one leaves none; with A selected, tapping B gives only
                    // B, and tapping B again gives none.
                    if (!entities.get(position).isSelect()) {
                        for (PopMagEntity entity : entities) {
                            entity.setSelect(false);
                        }
                        entities.get(position).setSelect(true);
                    } else {
                        entities.get(position).setSelect(false);
                    }
                    // Redraws every chip so the old selection loses its highlight.
                    adapter.notifyDataSetChanged();
                }
            });
            recycle.setAdapter(adapter);
        }
    }

    /**
     * Optional; with null, focus changes are ignored.
     */
    public void setListener(EditTextListener listener) {
        this.listener = listener;
    }

    public interface EditTextListener {
        void onEditFocused(EditText editText);
    }
}
