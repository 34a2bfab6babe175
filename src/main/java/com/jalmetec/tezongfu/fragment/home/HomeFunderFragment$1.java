package com.jalmetec.tezongfu.fragment.home;

import androidx.annotation.NonNull;

import com.jalmetec.tezongfu.event.RefreshHomeRecommendEvent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

/**
 * Pull-to-refresh: restart at page 1, reload while replacing the list, then tell the
 * recommendation section to refresh too.
 */
class HomeFunderFragment$1 implements OnRefreshListener {
    HomeFunderFragment fragment;


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        this.fragment.setPage(1);
        this.fragment.triggerLoad(true);
        EventBus.getDefault().post(new RefreshHomeRecommendEvent());
    }
}
