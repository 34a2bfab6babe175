/*
 * Shows a single-column list of ten AnnouncementEntity items whose only set field is a type from 0
 * to 9. All setup happens in initView, which builds the list and hands it to PlayBackAdapter
 * before attaching the adapter. onCreate and initData only delegate to the base class.
 */
package com.jalmetec.tezongfu.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.adapter.PlayBackAdapter;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.entity.AnnouncementEntity;

import java.util.ArrayList;
import java.util.List;

public class PlaybackActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    private PlayBackAdapter adapter;
    private List<AnnouncementEntity> announcements = new ArrayList<AnnouncementEntity>();

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_playback);
        recyclerView = findViewById(R.id.playback_recy);
        // A span count of 1 makes the grid lay items out as a single column.
        gridLayoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new PlayBackAdapter(this);
        // Each item's type equals its index, so the adapter receives types 0 through 9 in order.
        for (int i = 0; i < 10; i++) {
            AnnouncementEntity announcement = new AnnouncementEntity();
            announcement.setType(i);
            announcements.add(announcement);
        }
        adapter.setDatas(announcements);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
    }
}
