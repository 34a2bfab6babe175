/*
 * Lists account entries in a vertical RecyclerView. initView binds the list, fills it with two
 * AccountEntity rows typed 0 and 1, and hands them to AccountManagerAdapter.
 */
package com.jalmetec.tezongfu.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.adapter.AccountManagerAdapter;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.entity.AccountEntity;

import java.util.ArrayList;
import java.util.List;

public class AccountManageActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Created at declaration so it is never null, and each initView call appends to it rather than
     * replacing it.
     */
    private List<AccountEntity> accounts = new ArrayList<>();
    private AccountManagerAdapter adapter;
    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_account_manage);
        recyclerView = findViewById(R.id.account_managerRecy);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AccountManagerAdapter(this);
        // Builds exactly two rows, for i = 0 and i = 1, and each row's type is its index.
        for(int i = 0;i< 2;i++) {
            AccountEntity entity = new AccountEntity();
            entity.setType(i);
            accounts.add(entity);
        }
        // The data is set before the adapter is attached, so the first layout pass already sees
        // both rows.
        adapter.setDatas(accounts);
        recyclerView.setAdapter(adapter);
        setupList();
    }

    private void setupList() {

    }

    @Override
    protected void initData() {
        super.initData();
    }
}
