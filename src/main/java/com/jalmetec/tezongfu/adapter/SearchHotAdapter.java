/*
 * Builds a two-level hot-search list. Each outer row takes its title from titles and has an inner
 * vertical RecyclerView fed by the group in hotGroups at the same index. Tapping an inner item
 * opens a detail page, and the row title decides which page. The row's "more" button maps the
 * title to a tab index for SearchHotClick. The row count comes only from hotGroups.
 */
package com.jalmetec.tezongfu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.api.WebApi;

import java.util.HashMap;
import java.util.List;

public class SearchHotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private View inflatedView;
    /**
     * One inner list per outer row. Each map holds the "id", "name" and "pkgFlag" values that
     * SearchHotInAdapter reads.
     */
    private List<List<HashMap<String, String>>> hotGroups;//一级列表
    /**
     * Overwritten on every bind, so it only refers to the inner adapter built most recently.
     */
    private SearchHotInAdapter searchHotInAdapter;
    private List<String> titles;
    public interface SearchHotClick {
        void onHotTabSelected(int position);
    }
    private SearchHotClick clickListener;

    public SearchHotAdapter(Context c, List<List<HashMap<String, String>>> lists, List<String> titles, SearchHotClick sc) {
        this.context = c;
        this.hotGroups = lists;
        this.titles = titles;
        this.clickListener = sc;
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView titleTv, moreTv;
        private ImageView titleIv;
        private RecyclerView innerRecycler;
        private ConstraintLayout titleLayout;

        public MyViewHolder(final View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.title_Tv);

            titleIv = itemView.findViewById(R.id.title_iv);

            innerRecycler = itemView.findViewById(R.id.hot_recy_listIn);

            titleLayout = itemView.findViewById(R.id.title_CL);

            moreTv = itemView.findViewById(R.id.more_Tv);

            innerRecycler = itemView.findViewById(R.id.hot_recy_listIn);

        }
    }

    // 为指定条目设置数据
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // 获取数据
        // 绑定
        MyViewHolder viewHolder = (MyViewHolder) holder;
        // titles needs at least as many entries as hotGroups, because the rows are counted from
        // hotGroups.
        String title = titles.get(position);

        //搜索类别的名称
        viewHolder.titleTv.setText(title);

        //搜索类别下面具体搜索内容
        //层次转移，该层将在二级列表生效
        //对二级列表进行适配
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.innerRecycler.setLayoutManager(linearLayoutManager);

        searchHotInAdapter = new SearchHotInAdapter(context, (itemId, pkgFlag) -> {
            // Rows titled "热门竞价" open "auctionsDetail" with the item id; every other row opens
            // "assetDetail" with pkgFlag and id.
            if ("热门竞价".equals(title)){
                WebApi webApi = new WebApi(context, "auctionsDetail",itemId);
                webApi.startPage();
            } else {
                // The inner adapter sends an empty string when an item has no pkgFlag, so an item
                // with no pkgFlag opens the asset page with "1".
                if (TextUtils.isEmpty(pkgFlag)){
                    pkgFlag = "1";
                }
                WebApi webApi = new WebApi(context, "assetDetail");
                webApi.startPageWithIdAndType(pkgFlag,itemId);
            }
        });
        //对应列表中的所有数据（二级列表）
        List<HashMap<String, String>> itemLists = hotGroups.get(position);
        searchHotInAdapter.setDatas(itemLists);//在二级列表拿到数据后再设置
        // "yellow" makes the inner adapter colour the numbers of its first three items.
        searchHotInAdapter.setHighlightColor("yellow");

        viewHolder.innerRecycler.setAdapter(searchHotInAdapter);

        // "热门推介" maps to tab 0 and "热门竞价" to tab 1. Any other title ignores the click.
        viewHolder.moreTv.setOnClickListener(view -> {
            switch (title){
                case "热门推介":
                    clickListener.onHotTabSelected(0);
                    break;
                case "热门竞价":
                    clickListener.onHotTabSelected(1);
                    break;
                default:
                    break;
            }
        });
    }

    public void setTitles(List<String> titles){
        this.titles = titles;
    }
    @Override
    public int getItemCount() {
        //没有数据时，使其为0
        if (hotGroups != null&&hotGroups.size()>0) {
            return hotGroups.size();
        }
        return 0;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        //这里采用自定义的ViewHolder
        inflatedView = LayoutInflater.from(context).inflate(R.layout.hot_search_list, parent, false);
        return new MyViewHolder(inflatedView);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same position.
        return position;
    }

    /**
     * Stores the groups without notifying; titles must be kept in step through setTitles.
     */
    public void setDatas(List<List<HashMap<String, String>>> datas) {
        hotGroups = datas;

    }



}
