/*
 * Shows ten announcement rows in a RecyclerView. initView builds AnnouncementEntity items typed 0
 * to 9 and gives them to AnnouncementAdapter before attaching it, and initData adds nothing.
 */
package com.jalmetec.tezongfu.activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.adapter.AnnouncementAdapter;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.entity.AnnouncementEntity;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementPlatformActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private AnnouncementAdapter adapter;
    private List<AnnouncementEntity> items = new ArrayList<>();
    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_announcement_platform);
        recyclerView = findViewById(R.id.platform_recy);
        // A span count of 1 makes the grid lay out as a single column.
        layoutManager = new GridLayoutManager(this,1);
        recyclerView.setLayoutManager(layoutManager);
        adapter =new AnnouncementAdapter(this);
        for (int i=0;i<10;i++){
            AnnouncementEntity entity = new AnnouncementEntity();
            // Each entity's type equals its loop index, so the types run from 0 through 9.
            entity.setType(i);
            items.add(entity);
        }
        // The data goes in before setAdapter, so the first layout already holds all ten rows.
        adapter.setDatas(items);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
    }
}
