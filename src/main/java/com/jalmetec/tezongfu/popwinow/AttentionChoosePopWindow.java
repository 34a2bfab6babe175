/*
 * Full-screen drop-down for editing which attention entries are chosen: two four-column grids show
 * a chosen list and an available list, and tapping an entry moves it from one list to the other.
 * Both lists are the caller's own List objects and are changed in place, and both adapters are
 * pointed at them again after each move. The constructor builds the views at once, so the popup is
 * ready to show right after construction. On dismiss, the callback receives both lists and the
 * host title and arrow return to their closed look.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.adapter.attention.MyAttentionTabHelper;
import com.jalmetec.tezongfu.adapter.pop.AttentionAddAdapter;
import com.jalmetec.tezongfu.adapter.pop.AttentionChooseAdapter;
import com.jalmetec.tezongfu.entity.AttentionChooseEntity;

import java.util.List;

public class AttentionChoosePopWindow extends PopupWindow {
    private AttentionChooseAdapter chooseAdapter;
    private AttentionAddAdapter addAdapter;
    private Context context;
    private Activity activity;
    private ImageView arrowImage;

    private List<AttentionChooseEntity> chosenList, availableList;
    private TextView titleText;
    private AttentionListChangeCallback changeCallback;


    /**
     * context must be an Activity because of the cast. attentionListChangeCallback must not be
     * null, because dismiss calls it without a check.
     */
    public AttentionChoosePopWindow(Context context, TextView titleText, ImageView arrowImage, List<AttentionChooseEntity> chosenList,
                                    List<AttentionChooseEntity> availableList, AttentionListChangeCallback attentionListChangeCallback) {
        this.context = context;
        activity = (Activity) context;
        this.arrowImage = arrowImage;
        this.titleText = titleText;
        this.chosenList = chosenList;
        this.availableList = availableList;
        changeCallback = attentionListChangeCallback;
        initView();
    }

    /**
     * 初始化ui
     */
    private void initView() {
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View contentView = LayoutInflater.from(context).inflate(R.layout.attention_choose_pop, null);
        this.setContentView(contentView);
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
        this.setFocusable(true);
        // chosen 部分
        RecyclerView chooseRecycler = contentView.findViewById(R.id.choose_recy);
        GridLayoutManager chooseLayoutManager = new GridLayoutManager(context, 4);
        chooseRecycler.setLayoutManager(chooseLayoutManager);
        chooseAdapter = new AttentionChooseAdapter(context, chosenList, new AttentionChooseAdapter.AttentionDeleteCallback() {
            @Override
            public void onItemDelete(int position) {
                // The entry is fetched before removal so that position still points at it, and it
                // is appended to the available list. Example: with chosen [A, B, C] and available
                // [D], deleting position 1 leaves chosen [A, C] and available [D, B].
                AttentionChooseEntity toAdd = chosenList.get(position);
                availableList.add(toAdd);
                chosenList.remove(position);
                chooseAdapter.setItems(chosenList);
                addAdapter.setItems(availableList);
                // Every move changes both grids, so both adapters are refreshed with
                // notifyDataSetChanged rather than a per-item notification.
                chooseAdapter.notifyDataSetChanged();
                addAdapter.notifyDataSetChanged();
            }
        });
        chooseRecycler.setAdapter(chooseAdapter);
        // The touch helper gets the same chosenList and chooseAdapter, so any reordering it does
        // happens on the list that dismiss reports.
        ItemTouchHelper helper = new ItemTouchHelper(new MyAttentionTabHelper(context, chosenList, chooseAdapter));
        helper.attachToRecyclerView(chooseRecycler);
        // all 部分
        RecyclerView allRecycler = contentView.findViewById(R.id.all_recy);
        GridLayoutManager allLayoutManager = new GridLayoutManager(context, 4);
        allRecycler.setLayoutManager(allLayoutManager);
        addAdapter = new AttentionAddAdapter(context, availableList, new AttentionAddAdapter.AttentionAddCallback() {
            @Override
            public void onItemAdd(int position) {
                // Mirror of the delete handler: the entry is appended to the chosen list and then
                // removed from the available list by its position.
                AttentionChooseEntity toAdd = availableList.get(position);
                chosenList.add(toAdd);
                availableList.remove(position);
                chooseAdapter.setItems(chosenList);
                addAdapter.setItems(availableList);
                chooseAdapter.notifyDataSetChanged();
                addAdapter.notifyDataSetChanged();
            }
        });
        allRecycler.setAdapter(addAdapter);
        // The host title and arrow take their opened look at construction; dismiss restores black
        // text and pull_down.
        titleText.setTextColor(Color.parseColor("#FFE00427"));
        arrowImage.setBackgroundResource(R.mipmap.pull_up);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after super.dismiss on every close, with the current lists, even if nothing moved.
        changeCallback.onListChanged(chosenList, availableList);
        titleText.setTextColor(Color.BLACK);
        arrowImage.setBackgroundResource(R.mipmap.pull_down);
    }

    @Override
    public void showAsDropDown(View parent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            parent.getGlobalVisibleRect(visibleFrame);
            Rect screenVisibleFrame = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(screenVisibleFrame);
            // Height runs from the anchor's bottom edge to the bottom of the visible frame, plus
            // the status bar height. For example, a frame of 1900, an anchor bottom of 250 and a
            // bar of 50 give 1700. Below API 24, the full-screen height from initView stays.
            int height = screenVisibleFrame.height() - visibleFrame.bottom + ImmersionBar.getStatusBarHeight(activity);
            setHeight(height);
        }
        super.showAsDropDown(parent);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            Rect screenVisibleFrame = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(screenVisibleFrame);
            int height = screenVisibleFrame.height() - visibleFrame.bottom + ImmersionBar.getStatusBarHeight(activity);
            // Same height formula as the one-argument overload; the offsets do not change the
            // height.
            setHeight(height);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

    /**
     * Receives the caller's two lists after all moves, in their current order.
     */
    public interface AttentionListChangeCallback {
        void onListChanged(List<AttentionChooseEntity> chosenList, List<AttentionChooseEntity> availableList);
    }
}
