/*
 * Shows a screen titled from the launching intent and lists events in a single-column
 * RecyclerView. initView binds the title and the list and fills the adapter with ten AccountEntity
 * rows. initData then reads the intent extras, sets the title and calls loadEvents, which posts a
 * JSON list request to the recruit-list endpoint through Api.
 */
package com.jalmetec.tezongfu.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.adapter.EventAdapter;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.entity.AccountEntity;
import com.jalmetec.tezongfu.utils.PostListUtil;

import java.util.ArrayList;
import java.util.List;

public class EventActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private List<AccountEntity> events = new ArrayList<>();
    private EventAdapter adapter;
    private TextView titleView;
    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_event);
        titleView = findViewById(R.id.title);
        recyclerView = findViewById(R.id.event_recy);
        // A span count of 1 gives a one-column grid, which behaves like a vertical list.
        layoutManager = new GridLayoutManager(this,1);
        recyclerView.setLayoutManager(layoutManager);
        adapter =new EventAdapter(this);
        for (int i=0;i<10;i++){
            AccountEntity entity = new AccountEntity();
            entity.setType(i);
            events.add(entity);
        }
        adapter.setDatas(events);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();

        // The launching intent must carry extras with the keys specTitle and specID. titleView is
        // usable here only because initView bound it earlier.
        Bundle bundle = getIntent().getExtras();
        String title = bundle.getString("specTitle");
        titleView.setText(title);
        String specId = bundle.getString("specID");
        loadEvents(specId);
    }

    // 获取事件列表
    private void loadEvents(String specId) {
        PostListUtil postListUtil = new PostListUtil();
        // The request body is whatever PostListUtil.buildPostEntity returns, serialised to a JSON
        // string by Gson.
        String post = new Gson().toJson(postListUtil.buildPostEntity());

        // The path goes to Api.createForPath with null as its second argument. This activity and
        // the callback are passed along to postJsonString.
        Api.createForPath(
                "zsap-asset-server/astSpecialManage/queryRecruitList",
                null).postJsonString(
                        post,
                this,
                new ApiCallback() {
                    @Override
                    public void onSuccess(String result) {
                    }

                    @Override
                    public void onFailure(Exception e) {
                    }
                });
    }
}
