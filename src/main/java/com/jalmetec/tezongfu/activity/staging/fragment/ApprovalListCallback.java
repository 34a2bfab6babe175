package com.jalmetec.tezongfu.activity.staging.fragment;

import com.google.gson.Gson;
import com.jalmetec.tezongfu.activity.staging.bean.ShenPiResponseBean;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.ToastUtil;

/**
 * Variant that replaces the adapter data after every code-200 response, on refresh and on append
 * alike. Any other code shows the server message as a toast. isRefresh and fragment must be set
 * before a response arrives.
 */
class ApprovalListCallback implements ApiCallback {
    boolean isRefresh;
    ProcessApprovalFragment fragment;

    private void parseResponse(String result, boolean isRefresh) {
        ShenPiResponseBean bean = new Gson().fromJson(result, ShenPiResponseBean.class);
        if (bean.getCode() == 200) {
            if (isRefresh) {
                ProcessApprovalFragment.getDataList(this.fragment).clear();
            }
            if (bean.getData().getDataList() != null) {
                ProcessApprovalFragment.getDataList(this.fragment).addAll(bean.getData().getDataList());
            }
            ProcessApprovalFragment.getAdapter(this.fragment).setNewData(ProcessApprovalFragment.getDataList(this.fragment));
        } else {
            ToastUtil.showBottomToast(this.fragment.getContext(), bean.getMessage());
        }
        if (isRefresh) {
            ProcessApprovalFragment.getRefreshLayout(this.fragment).finishRefresh();
        } else {
            ProcessApprovalFragment.getRefreshLayout(this.fragment).finishLoadMore();
        }
    }

    @Override
    public void onSuccess(final String result) {
        BackgroundTasks tasks = BackgroundTasks.getInstance();
        // isRefresh is copied before posting, so the posted task uses the value at the time the
        // response arrived.
        boolean refresh = this.isRefresh;
        tasks.post(() -> parseResponse(result, refresh));
    }

    @Override
    public void onFailure(Exception e) {
        // On failure both calls run whatever isRefresh is, and the list stays unchanged.
        BackgroundTasks.getInstance().post(new Runnable() {
            @Override
            public void run() {
                ProcessApprovalFragment.getRefreshLayout(ApprovalListCallback.this.fragment).finishRefresh();
                ProcessApprovalFragment.getRefreshLayout(ApprovalListCallback.this.fragment).finishLoadMore();
            }
        });
    }
}
