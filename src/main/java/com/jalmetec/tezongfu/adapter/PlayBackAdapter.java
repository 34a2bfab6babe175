/*
 * Backs a playback list whose row count follows the announcement list passed to setDatas, with a
 * VideoView in each row. Only the row at position 1 is bound: it gets a fixed remote video address
 * and starts playing, while every other row stays as inflated.
 */
package com.jalmetec.tezongfu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.entity.AnnouncementEntity;

import java.util.List;

/**
 * 回播适配器
 */

public class PlayBackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private View itemView;
    private Context context;
    private List<AnnouncementEntity> announcements;

    /**
     * The list starts as null, so getItemCount returns 0 until setDatas is called.
     */
    public PlayBackAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if(announcements!=null&&announcements.size()>0){
            return announcements.size();
        }else{
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder)holder;
        // Position 1 is the second row, so with fewer than two announcements no video is ever set.
        if(position==1){
            String videopath = context.getFilesDir().getAbsolutePath();
            myViewHolder.videoView.setVideoPath("https://video.example/playback.mp4");
            myViewHolder.videoView.start();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(context).inflate(R.layout.playback_list, parent, false);
        MyViewHolder holder = new MyViewHolder(itemView);
        return holder;

    }

    /**
     * Only stores the list reference; no change notification is sent here, so the adapter must be
     * refreshed for a new count to show.
     */
    public void setDatas(List<AnnouncementEntity> list){
        this.announcements = list;
    }

    private class MyViewHolder extends RecyclerView.ViewHolder{
        private VideoView videoView;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.playback_vv);

        }
    }
}
