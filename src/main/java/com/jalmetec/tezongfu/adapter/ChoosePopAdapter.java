/*
 * Shows a vertical list of filter sections, one row per title, each holding a grid of options run
 * by its own ChoosePopListAdapter. The value in layoutTypes for a row sets both the grid's column
 * count and the row layout: a value of 2 adds low and top price fields. The chosen option index
 * and key for each row are kept in selectedIndexes and selectedKeys. Each pick updates them in
 * place and passes both whole arrays to the callback. Typed prices are written back into lowPrice
 * and topPrice, and getLowPrice and getTopPrice return them with "-1" standing for empty.
 */
package com.jalmetec.tezongfu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.callback.ChoosePopCallback;
import com.jalmetec.tezongfu.entity.PopMagEntity;

import java.util.List;

//筛选弹窗Adapter
public class ChoosePopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private View inflatedView;
    private Context context;
    private List<String> titles;
    private List<List<PopMagEntity>> popLists;
    /**
     * The same array passed to the constructor, so picks written here are also seen by the caller;
     * a negative entry means nothing is chosen in that row.
     */
    private int[] selectedIndexes;
    /**
     * Parallel to selectedIndexes, holding the chosen option's key or "" when nothing is chosen.
     */
    private String[] selectedKeys;
    /**
     * One entry per row, used both as the grid span count and to pick the view type.
     */
    private int[] layoutTypes;
    private ChoosePopCallback callback;


    private String lowPrice;
    private String topPrice;

    /**
     * Seeds selectedKeys from the starting indexes, so selectedIndexes must not be longer than
     * titles and each non-negative index must exist in its row's list; for example {1, -1} gives
     * {key of row 0 option 1, ""}.
     */
    public ChoosePopAdapter(Context context, List<String> titles, List<List<PopMagEntity>> popLists, int[] selectedIndexes, int[] layoutTypes, ChoosePopCallback callback) {
        this.context = context;
        this.titles = titles;
        this.popLists = popLists;
        this.selectedIndexes = selectedIndexes;
        this.layoutTypes = layoutTypes;
        this.callback = callback;
        selectedKeys = new String[titles.size()];
        for (int i = 0; i < selectedIndexes.length; i++) {
            if (selectedIndexes[i] >= 0) {
                selectedKeys[i] = popLists.get(i).get(selectedIndexes[i]).getKey();
            } else {
                selectedKeys[i] = "";
            }
        }
    }

    /**
     * Same as the other constructor but also preloads the price range; "-1" or empty leaves a
     * field blank when bound.
     */
    public ChoosePopAdapter(Context context, List<String> titles, List<List<PopMagEntity>> popLists, int[] selectedIndexes, String lowPrice, String topPrice, int[] layoutTypes, ChoosePopCallback callback) {
        this.context = context;
        this.titles = titles;
        this.popLists = popLists;
        this.selectedIndexes = selectedIndexes;
        this.layoutTypes = layoutTypes;
        this.callback = callback;
        this.lowPrice = lowPrice;
        this.topPrice = topPrice;
        selectedKeys = new String[titles.size()];
        for (int i = 0; i < selectedIndexes.length; i++) {
            if (selectedIndexes[i] >= 0) {
                selectedKeys[i] = popLists.get(i).get(selectedIndexes[i]).getKey();
            } else {
                selectedKeys[i] = "";
            }
        }
    }

    @Override
    public int getItemCount() {
        if (titles != null && titles.size() > 0) {
            return titles.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A layout type of 2 maps to view type 1, the price-input row; every other value maps to
        // view type 2, the plain list row.
        int viewType;
        if (layoutTypes[position] == 2) {
            viewType = 1;
        } else {
            viewType = 2;
        }
        return viewType;
    }

    public String getTopPrice() {
        // Null or empty text is reported as "-1", the same marker the bind step treats as no
        // value.
        return TextUtils.isEmpty(topPrice) ? "-1" : topPrice;
    }

    public String getLowPrice() {
        return TextUtils.isEmpty(lowPrice) ? "-1" : lowPrice;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        String title = titles.get(position);
        myViewHolder.titleView.setText(title);
        // Only the last row shows the bottom view.
        if (position != titles.size() - 1) {
            myViewHolder.bottomView.setVisibility(View.GONE);
        } else {
            myViewHolder.bottomView.setVisibility(View.VISIBLE);
        }
        if (getItemViewType(position) == 1) {
            // Prefills the fields only when both prices are non-empty and at least one is not
            // "-1", showing "-1" as blank; for example low "100" and top "-1" fill the low field
            // with 100 and leave the top field empty.
            if (!TextUtils.isEmpty(lowPrice) && !TextUtils.isEmpty(topPrice)) {
                if (!lowPrice.equals("-1") || !topPrice.equals("-1")) {
                    myViewHolder.lowPriceEdit.setText(lowPrice.equals("-1") ? "" : lowPrice);
                    myViewHolder.topPriceEdit.setText(topPrice.equals("-1") ? "" : topPrice);
                }
            }
            // Each edit is copied straight into the adapter's fields, so the getters always return
            // the latest typed text, and clearing a field makes its getter return "-1".
            myViewHolder.lowPriceEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    lowPrice = s.toString();
                }
            });
            myViewHolder.topPriceEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    topPrice = s.toString();
                }
            });
        }

        // The row's layout type doubles as the column count, so price rows lay options out in two
        // columns.
        GridLayoutManager layout = new GridLayoutManager(context, layoutTypes[position]);
        myViewHolder.listView.setLayoutManager(layout);
        List<PopMagEntity> popMagEntities = popLists.get(position);
        // The child adapter starts with this row's stored index highlighted and reports each
        // change back here.
        ChoosePopListAdapter popListAdapter = new ChoosePopListAdapter(context, popMagEntities, selectedIndexes[position], new ChoosePopListAdapter.ChoosePopItemClickListener() {
            @Override
            public void onItemChosen(int index, String key) {
                // The captured row position picks which slot to overwrite; only rows 0 to 4 have a
                // case here.
                switch (position) {
                    case 0:
                        selectedIndexes[0] = index;
                        selectedKeys[0] = key;
                        break;
                    case 1:
                        selectedIndexes[1] = index;
                        selectedKeys[1] = key;
                        break;
                    case 2:
                        selectedIndexes[2] = index;
                        selectedKeys[2] = key;
                        break;
                    case 3:
                        selectedIndexes[3] = index;
                        selectedKeys[3] = key;
                        break;
                    case 4:
                        selectedIndexes[4] = index;
                        selectedKeys[4] = key;
                        break;
                }
                // The callback always gets the full arrays for every row, not just the row that
                // changed.
                callback.onPopItemsChosen(selectedIndexes, selectedKeys);
            }
        });
        // Two-column rows use the child's alternate item layout; this must happen before
        // setAdapter, because the child reads the flag when it creates holders.
        if (layoutTypes[position] == 2) {
            popListAdapter.setItemLayoutEnabled(true);
        }
        myViewHolder.listView.setAdapter(popListAdapter);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holeder;
        // View type 1 inflates the price-input row layout; any other type inflates the plain list
        // row.
        switch (viewType) {
            case 1:
                inflatedView = LayoutInflater.from(context).inflate(R.layout.choose_pop_input_list, parent, false);
                holeder = new MyViewHolder(inflatedView);
                break;
            default:
                inflatedView = LayoutInflater.from(context).inflate(R.layout.choose_pop_list, parent, false);
                holeder = new MyViewHolder(inflatedView);
                break;
        }
        return holeder;
    }

    /**
     * Holds the views of both row layouts; the price fields are only used for rows of view type 1.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private RecyclerView listView;
        private EditText lowPriceEdit;
        private EditText topPriceEdit;
        private View spaceView;
        private View bottomView;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title_Tv);
            listView = itemView.findViewById(R.id.choose_pop_list_msgRecy);
            lowPriceEdit = itemView.findViewById(R.id.price_lowEt);
            topPriceEdit = itemView.findViewById(R.id.price_topEt);
            spaceView = itemView.findViewById(R.id.view_space);
            bottomView = itemView.findViewById(R.id.view_bottom);
        }
    }


}
