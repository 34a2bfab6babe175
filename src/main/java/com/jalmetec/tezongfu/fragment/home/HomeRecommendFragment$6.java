package com.jalmetec.tezongfu.fragment.home;

import com.jalmetec.madp.framework.permissions.OnPermission;

import java.util.List;

/**
 * Permission callback whose granted and denied branches both do nothing; results are ignored.
 */
class HomeRecommendFragment$6 implements OnPermission {
    HomeRecommendFragment$6() {
    }

    @Override // com.jalmetec.madp.framework.permissions.OnPermission
    public void hasPermission(List<String> granted, boolean isAll) {
    }

    @Override // com.jalmetec.madp.framework.permissions.OnPermission
    public void noPermission(List<String> denied, boolean quick) {
    }
}
