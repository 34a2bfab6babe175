/*
 * Abstract drop-down popup that lists strings in a RecyclerView and reports selection changes
 * through ItemClickListener. Two display modes share one adapter: MODE_POPUP shows buttons that
 * toggle independently, while MODE_ORDER keeps a single row marked through the window's
 * selectionStates list. On API 24 and later each show call stretches the popup down to the bottom
 * of the visible window, and dismiss restores the anchor's title and arrow. Nested classes and
 * SpinnerOptionSelectListener reach private fields through package-level static accessors.
 */
package com.jalmetec.tezongfu.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.jalmetec.tezongfu.R;

import java.util.List;

public abstract class SpinnerPopWindow extends PopupWindow {

    /**
     * Mode values compared against mode in onBindViewHolder; with any other value, rows are
     * inflated but nothing is bound.
     */
    public static int MODE_POPUP = 1;
    public static int MODE_ORDER = 3;
    private int mode;

    /**
     * Picker indices for province, city and district, written by SpinnerOptionSelectListener.
     */
    private int[] selectedIndices;

    private Context context;

    /**
     * Per-row flag for MODE_ORDER, 1 for the selected row and 0 otherwise; it needs an entry for
     * every adapter position.
     */
    List<Integer> selectionStates;
    private String province;
    private String city;
    private String district;

    /**
     * Strings already chosen; in MODE_POPUP, a row whose text equals one of these starts selected.
     */
    private List<String> items;

    /**
     * Called with the row text and adapter position; onBindViewHolder also calls it while binding,
     * so it fires again whenever a row is rebound.
     */
    public interface ItemClickListener {
        void onItemSelected(Object text, int position);
        void onItemDeselected(Object text, int position);

    }
    private ItemClickListener itemClickListener;

    private TextView titleText;

    private ImageView arrowIcon;

    public SpinnerPopWindow(Context context, TextView titleText, ImageView arrowIcon) {
        this.context = context;
        // The context must be an Activity or this cast throws ClassCastException; the activity is
        // used to measure the visible window when showing.
        this.activity = (Activity) context;
        this.titleText = titleText;
        this.arrowIcon = arrowIcon;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Restores the closed look with a black title and the down arrow.
        titleText.setTextColor(Color.BLACK);
        if (arrowIcon!=null){
            arrowIcon.setBackgroundResource(R.mipmap.pull_down);
        }



    }

    private Activity activity;

    @Override
    public void showAsDropDown(View anchor) {
        // From API 24 the popup height is the space from the anchor's bottom to the bottom of the
        // visible window, plus ImmersionBar.getStatusBarHeight(activity). A visible height of 2000 with the anchor
        // ending at 400 gives 1600 plus that value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 全面屏虚拟按键页面适配
            // 在show pop的时候 主动设置下高度
            Rect frame = new Rect();
            anchor.getGlobalVisibleRect(frame);
            Rect rect = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int remainPadding = rect.height() - frame.bottom;
            setHeight(remainPadding + ImmersionBar.getStatusBarHeight(activity));
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Same height computation as the one-argument overload; xoff and yoff only shift the popup
        // and do not enter the height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 全面屏虚拟按键页面适配
            // 在show pop的时候 主动设置下高度
            Rect frame = new Rect();
            anchor.getGlobalVisibleRect(frame);
            Rect rect = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int remainPadding = rect.height() - frame.bottom;
            setHeight(remainPadding + ImmersionBar.getStatusBarHeight(activity));
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }



    public interface OnSpinnerPopClickListener {
    }
    public class SpinnerRecyclerViewAdapter extends RecyclerView.Adapter<SpinnerRecyclerViewAdapter.SpinnerHolder> {

        private LayoutInflater inflater;
        private List<String> items;
        private int layoutId;

        /**
         * Owning window whose mode, items, selectionStates, listener and context drive binding.
         */
        SpinnerPopWindow popupWindow;



        public class SpinnerHolder extends RecyclerView.ViewHolder {
            public SpinnerHolder(View itemView) {
                super(itemView);
            }

            /**
             * Unchecked cast to whatever type the caller assigns; a view of the wrong type fails
             * with ClassCastException at the assignment.
             */
            public <T extends View> T getView(int id) {
                return (T) itemView.findViewById(id);
            }
        }

        /**
         * selected is a one-element array so the click lambda can flip state captured in
         * onBindViewHolder: 0 switches the row to the red selected look and reports
         * onItemSelected, and 1 reverts it and reports onItemDeselected. The state lives only in
         * that array, so a rebind recomputes it from the window's items.
         */
        private void toggleSelection(final int[] selected, TextView popBtn, ImageView imgSelect, String popStr, int position, View view) {
            switch (selected[0]) {
                case 0:
                    popBtn.setBackgroundResource(R.drawable.popup_btn_select);
                    popBtn.setTextColor(getContext(popupWindow).getResources().getColor(R.color.color_E00427));
                    imgSelect.setVisibility(View.VISIBLE);
                    getItemClickListener(popupWindow).onItemSelected(popStr, position);
                    selected[0] = 1;
                    break;

                case 1:
                    popBtn.setBackgroundResource(R.drawable.popup_btn_unselect);
                    popBtn.setTextColor(getContext(popupWindow).getResources().getColor(R.color.color_151617));
                    imgSelect.setVisibility(View.GONE);
                    getItemClickListener(popupWindow).onItemDeselected(popStr, position);
                    selected[0] = 0;
                    break;
            }
        }

        /**
         * Single-choice selection: clears every flag, marks position, then rebinds all rows, which
         * calls onItemSelected for the new row and onItemDeselected for each other bound row.
         */
        private void selectItem(int position, View view) {
            for (int i = 0; i < popupWindow.selectionStates.size(); i++) {
                popupWindow.selectionStates.set(i, 0);
            }
            popupWindow.selectionStates.set(position, 1);
            notifyDataSetChanged();


        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public SpinnerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(layoutId, parent, false);
            return new SpinnerHolder(view);



        }
        @Override
        public void onBindViewHolder(SpinnerHolder holder, @SuppressLint("RecyclerView") final int position) {

            if (getMode(popupWindow)==MODE_POPUP) {
                TextView popBtn = holder.getView(R.id.popup_btn);
                ImageView imgSelect = (ImageView) holder.getView(R.id.img_select);
                final String popStr = items.get(position);
                popBtn.setText(popStr);
                // Starts unselected and becomes 1 for each entry in the window's items that equals
                // this row's text, firing onItemSelected once per match.
                final int[] selected = {0};
                if (getItems(popupWindow) != null && getItems(popupWindow).size() > 0) {
                    for (int i = 0; i < getItems(popupWindow).size(); i++) {
                        if (getItems(popupWindow).get(i).equals(popStr)) {
                            popBtn.setBackgroundResource(R.drawable.popup_btn_select);
                            popBtn.setTextColor(getContext(popupWindow).getResources().getColor(R.color.color_E00427));
                            imgSelect.setVisibility(View.VISIBLE);
                            getItemClickListener(popupWindow).onItemSelected(popStr, position);
                            selected[0] = 1;
                        }
                    }
                }
                popBtn.setOnClickListener(v -> toggleSelection(selected, popBtn, imgSelect, popStr, position, v));
            } else if (getMode(popupWindow)==MODE_ORDER) {
                TextView popBtn = holder.getView(R.id.order_item_text);
                RelativeLayout popMenuViewGroup = holder.getView(R.id.order_item_view_group);
                ImageView popSelectImg = holder.getView(R.id.order_item_selected_icon);
                final String popStr = items.get(position);
                popBtn.setText(popStr);
                // The row's colour, icon and listener call all follow selectionStates, so they
                // stay in step after selectItem refreshes the list.
                if (popupWindow.selectionStates.get(position) == 1) {
                    popBtn.setTextColor(getContext(popupWindow).getResources().getColor(R.color.color_E00427));
                    getItemClickListener(popupWindow).onItemSelected(popStr, position);
                    popSelectImg.setVisibility(View.VISIBLE);
                } else {
                    popBtn.setTextColor(getContext(popupWindow).getResources().getColor(R.color.drop_pop_menu_bg_color));
                    getItemClickListener(popupWindow).onItemDeselected(popStr, position);
                    popSelectImg.setVisibility(View.INVISIBLE);
                }

                popMenuViewGroup.setOnClickListener(v -> selectItem(position, v));
            }
        }
    }

    /**
     * Static accessors that let SpinnerRecyclerViewAdapter and SpinnerOptionSelectListener reach a
     * given window's private fields.
     */
    static ItemClickListener getItemClickListener(SpinnerPopWindow instance) {
        return instance.itemClickListener;
    }
    static List getItems(SpinnerPopWindow instance) {
        return instance.items;
    }
    static Context getContext(SpinnerPopWindow instance) {
        return instance.context;
    }

    static int getMode(SpinnerPopWindow instance) {
        return instance.mode;
    }

    static int[] getSelectedIndices(SpinnerPopWindow instance) {
        return instance.selectedIndices;
    }

    static void setProvince(SpinnerPopWindow instance, String province) {
        instance.province= province;
    }


    static void setCity(SpinnerPopWindow instance, String city) {
        instance.city = city;
    }

    static void setDistrict(SpinnerPopWindow instance, String district) {
        instance.district = district;
    }

}
