package com.jalmetec.tezongfu.activity.staging.fragment;

import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.entity.ProjectDictionaryEntity;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.DictionaryManager;
import com.jalmetec.tezongfu.utils.GsonUtils;

/**
 * Filled in through its fields. tabKey selects which label gets clicked once the dictionary has
 * loaded.
 */
class OrderGrabbingFragment$5 implements ApiCallback {
    String tabKey;
    OrderGrabbingFragment fragment;


    @Override
    public void onSuccess(String result) {
        final String response = result;
        final String tabKeys = tabKey;
        BackgroundTasks.getInstance().post(() -> {
            ProjectDictionaryEntity entity = new GsonUtils().fromJson(response, ProjectDictionaryEntity.class);
            // The shared projectTypes list is only replaced when data is present. On failure the
            // old contents stay.
            if (entity.getData() != null){
                DictionaryManager.projectTypes.clear();
                DictionaryManager.projectTypes.addAll(entity.getData());
                // Tab "10" opens the type filter. Any other tab opens the product-type filter.
                if (tabKeys.equals("10")){
                    OrderGrabbingFragment.getTypeText(fragment).performClick();
                } else {
                    OrderGrabbingFragment.getAuctionTypeText(fragment).performClick();
                }
            }
        });
    }

    @Override
    public void onFailure(Exception e) {

    }
}
