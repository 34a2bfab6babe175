/*
 * Second page of joining the platform: a vertical list of certification entries and an area for
 * adding one. The list is filled locally with ten entities whose type runs from 0 to 9 and is
 * handed to CertificationAdapter. The list container gets its framed background only when the list
 * holds entries. Tapping the add area opens AddCertificationActivity.
 */
package com.jalmetec.tezongfu.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.adapter.CertificationAdapter;
import com.jalmetec.tezongfu.base.BaseActivity;
import com.jalmetec.tezongfu.entity.CertificationEntity;

import java.util.ArrayList;

/**
 * 入驻平台-2
 */
public class EnterSecondActivity extends BaseActivity {

    private Button commitButton;// 提交

    private LinearLayout addLayout;// 添加认证
    private RecyclerView certificationRecycler;
    private CertificationAdapter certificationAdapter;
    private LinearLayoutManager layoutManager;
    private LinearLayout certificationListLayout;

    /**
     * Created at declaration so it is non-null when initView fills it, and then passed to the
     * adapter through setDatas.
     */
    private ArrayList<CertificationEntity> certificationList = new ArrayList<>();

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_enter_second);

        addLayout = findViewById(R.id.add_LL);
        commitButton = findViewById(R.id.commit_btn);
        certificationRecycler = findViewById(R.id.certification_recy);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        certificationRecycler.setLayoutManager(layoutManager);

        certificationAdapter = new CertificationAdapter(this);
        // Each entity's type is its loop index, giving types 0 through 9 in order.
        for (int i = 0; i < 10; i++) {
            CertificationEntity entity = new CertificationEntity();
            entity.setType(i);
            certificationList.add(entity);
        }
        certificationAdapter.setDatas(certificationList);
        certificationRecycler.setAdapter(certificationAdapter);

        certificationListLayout = findViewById(R.id.certification_listLL);
        // The framed background is applied only when the list has entries; an empty list leaves
        // the layout's own background in place.
        if (certificationList != null &&
                certificationList.size() > 0) {
            certificationListLayout.setBackgroundResource(R.drawable.shape_certification_list);
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        addLayout.setOnClickListener(this::openAddCertification);
    }

    /**
     * 打开添加认证页面
     * @param view
     */
    private void openAddCertification(View view) {
        openActivity(this, AddCertificationActivity.class);
    }
}
