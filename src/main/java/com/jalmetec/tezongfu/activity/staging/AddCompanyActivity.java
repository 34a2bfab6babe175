/*
 * Lets the user start joining an enterprise. The title is set to "加入企业", and the close button and
 * search row both route to this activity's onClick. The close button finishes the screen, and the
 * search row opens SearchCompanyActivity.
 */
package com.jalmetec.tezongfu.activity.staging;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.base.BaseActivity;

//加入企业界面
public class AddCompanyActivity extends BaseActivity {

    private TextView titleView;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.search_LL:
                startActivity(new Intent(AddCompanyActivity.this, SearchCompanyActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_company);
        // The activity itself is the listener, so any new clickable view needs its own case added
        // in onClick.
        findViewById(R.id.search_LL).setOnClickListener(this);
        titleView = findViewById(R.id.tv_title);
        titleView.setText("加入企业");
        findViewById(R.id.img_close).setOnClickListener(this);
    }
}
