package com.jalmetec.tezongfu.activity.staging.fragment;

import com.jalmetec.tezongfu.activity.staging.bean.ShenPiResponseBean;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.utils.GsonUtils;

/**
 * Same steps as the callback built inside loadData, reaching the fragment's fields through its
 * static accessors. isRefresh is fixed at construction, so one instance serves one request.
 */
class ApprovalPageCallback implements ApiCallback {
    final ProcessApprovalFragment fragment;
    final boolean isRefresh;

    ApprovalPageCallback(ProcessApprovalFragment fragment, boolean z) {
        this.fragment = fragment;
        this.isRefresh = z;
    }

    /**
     * Must run on the UI thread because it changes the adapter's backing list; onSuccess posts it
     * there.
     */
    private void parseResponse(String result, boolean isRefresh) {
        GsonUtils gson = new GsonUtils();
        ShenPiResponseBean bean = gson.fromJson(result, ShenPiResponseBean.class);
        // Only code 200 changes the list. A refresh clears it even when the page comes back empty,
        // and totalCount keeps its old value when no items arrive.
        if (bean != null && bean.getCode() == 200) {
            if (isRefresh) {
                ProcessApprovalFragment.getDataList(fragment).clear();
            }
            if (bean.getData() != null && bean.getData().getDataList() != null && bean.getData().getDataList().size() > 0) {
                if (isRefresh) {
                    ProcessApprovalFragment.getDataList(fragment).addAll(bean.getData().getDataList());
                    ProcessApprovalFragment.getAdapter(fragment).setNewData(ProcessApprovalFragment.getDataList(fragment));
                } else {
                    int count = ProcessApprovalFragment.getDataList(fragment).size();
                    ProcessApprovalFragment.getDataList(fragment).addAll(bean.getData().getDataList());
                    ProcessApprovalFragment.getAdapter(fragment).notifyItemRangeInserted(count + 1, bean.getData().getDataList().size());
                }
                ProcessApprovalFragment.setTotalCount(fragment, bean.getData().getTotal());
            }
            // loadedCount follows the list size, e.g. 40 after two pages of 20.
            ProcessApprovalFragment.setLoadedCount(fragment, ProcessApprovalFragment.getDataList(fragment).size());
        }
        if (ProcessApprovalFragment.getDataList(fragment) == null || ProcessApprovalFragment.getDataList(fragment).size() == 0) {
            ProcessApprovalFragment.getAdapter(fragment).setNewData(ProcessApprovalFragment.getDataList(fragment));
        }
        // Ends exactly the indicator that belongs to this request.
        if (isRefresh) {
            ProcessApprovalFragment.getRefreshLayout(fragment).finishRefresh();
        } else {
            ProcessApprovalFragment.getAdapter(fragment).loadMoreComplete();
        }
    }

    @Override
    public void onSuccess(final String result) {
        this.fragment.getActivity().runOnUiThread(() -> parseResponse(result, isRefresh));
    }

    @Override
    public void onFailure(Exception e) {
        this.fragment.getActivity().runOnUiThread(new ApprovalPageFailureTask(this));
    }
}
