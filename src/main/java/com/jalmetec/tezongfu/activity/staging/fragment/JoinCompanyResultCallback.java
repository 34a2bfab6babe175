package com.jalmetec.tezongfu.activity.staging.fragment;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.response.BaseResponse;
import com.jalmetec.tezongfu.utils.GsonUtils;
import com.jalmetec.tezongfu.utils.ToastUtil;

/**
 * Same steps as JoinCompanyCallback. Code "200" shows the success hint and reloads from page 1;
 * any other code shows the server message. The fragment field must be set before a response
 * arrives.
 */
class JoinCompanyResultCallback implements ApiCallback {
    ProcessApprovalFragment fragment;

    @Override
    public void onSuccess(String result) {
        this.fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BaseResponse bean = new GsonUtils().fromJson(result, BaseResponse.class);
                // The code is compared as a string, not as the int 200.
                if (bean.getCode().equals("200")) {
                    ProcessApprovalFragment fragment = JoinCompanyResultCallback.this.fragment;
                    ProcessApprovalFragment.showHintDialog(fragment, fragment.getString(R.string.join_company_success_hint));
                    ProcessApprovalFragment.setPageNum(JoinCompanyResultCallback.this.fragment, 1);
                    ProcessApprovalFragment.reloadData(JoinCompanyResultCallback.this.fragment, true, false);
                } else {
                    ToastUtil.showBottomToast(JoinCompanyResultCallback.this.fragment.getActivity(), bean.getMessage());
                }
            }
        });
    }

    @Override
    public void onFailure(Exception e) {
    }
}
