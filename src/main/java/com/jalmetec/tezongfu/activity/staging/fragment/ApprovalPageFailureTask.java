package com.jalmetec.tezongfu.activity.staging.fragment;

/**
 * Failure step for ApprovalPageCallback, run on the UI thread. It closes the refresh or load-more
 * indicator and leaves the list unchanged.
 */
class ApprovalPageFailureTask implements Runnable {
    final ApprovalPageCallback callback;

    ApprovalPageFailureTask(ApprovalPageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (this.callback.isRefresh) {
            ProcessApprovalFragment.getRefreshLayout(this.callback.fragment).finishRefresh();
        } else {
            ProcessApprovalFragment.getAdapter(this.callback.fragment).loadMoreFail();
        }
    }
}
