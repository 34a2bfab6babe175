/*
 * Supplies a RecyclerView with one row per AnnouncementEntity set through setDatas, inflating
 * R.layout.announcement_platform_list for each holder. The row count follows the list size, while
 * binding writes nothing into the rows, so each shows its layout as inflated.
 */
package com.jalmetec.tezongfu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.entity.AnnouncementEntity;

import java.util.List;

public class AnnouncementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<AnnouncementEntity> announcements;
    private View inflatedView;


    //构造方法
    public AnnouncementAdapter(Context context){
        this.context = context;
    }

    private class MyViewHolder extends RecyclerView.ViewHolder{
         private ConstraintLayout layout;

        private MyViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.announcement_list);
        }
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setDatas call, yields zero rows.
        if(announcements != null && announcements.size() > 0) {
            return announcements.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null root means no parent is available here to turn the layout root's
        // layout_ attributes into layout params.
        inflatedView = LayoutInflater.from(context).
                inflate(R.layout.announcement_platform_list, null, false);

        RecyclerView.ViewHolder holder = new MyViewHolder(inflatedView);

          return holder;
    }

    /**
     * Replaces the reference only; no change notification is sent.
     */
    public void setDatas(List<AnnouncementEntity> lists){
        this.announcements = lists;
    }
}
