/*
 * Shows the message list: initView sets the layout and finds the RecyclerView, then loadData
 * builds a vertical list, fills it with ten locally created MsgEntity items and hands them to
 * MsgAdapter. Each item's type is its loop index, and onDataReady runs only after the adapter is
 * attached.
 */
package com.jalmetec.tezongfu.activity.message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.adapter.MsgAdapter;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.entity.MsgEntity;

import java.util.ArrayList;

/**
 * 消息中心列表页
 */
public class MsgActivity extends BaseActivity {

    private RecyclerView recyclerView;

    private MsgAdapter adapter;
    /**
     * Created with the activity and only appended to, so each call to initList adds ten more items
     * to the same list.
     */
    private ArrayList<MsgEntity> entities = new ArrayList<>();

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_msg);
        // The field lookup must follow setContentView, because findViewById searches the layout
        // set just above.
        initView(this);
    }

    private void initView(MsgActivity msgActivity) {
        recyclerView = (RecyclerView) findViewById(R.id.msg_recy);
    }

    @Override
    protected void loadData() {
        super.loadData();
        initList();
    }

    private void onDataReady() {

    }

    private void initList() {

        //创建线性管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置管理器的方向
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //把管理器设置给recyclerView
        recyclerView.setLayoutManager(linearLayoutManager);

        //创建Adapter对象，并设置给recyclerView
        adapter = new MsgAdapter(this);
        //模拟数据
        for (int i = 0; i < 10; i++) {
            // Item i gets type i, so the list holds types 0 through 9 in order.
            MsgEntity msgEntity = new MsgEntity();
            msgEntity.setType(i);
            entities.add(msgEntity);
        }

        //设置数据集合
        adapter.setDatas(entities);
        //设置adapter
        recyclerView.setAdapter(adapter);
        onDataReady();
    }
}
