package com.jalmetec.tezongfu.activity.staging.fragment;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * fragment must be assigned before a response arrives. Both outcomes run on the UI thread of the
 * fragment's activity.
 */
class JoinCompanyCallback implements ApiCallback {

    DaiChuLiFragment fragment;

    @Override
    public void onSuccess(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // optInt returns 0 when code is absent, which counts as failure.
            if (object.optInt("code") == 200) {
                fragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success reloads page 1 with the loading overlay, then shows the
                        // confirmation dialog.
                        DaiChuLiFragment.setPageNum(fragment, 1);
                        DaiChuLiFragment.requestApplications(fragment, true, true);
                        DaiChuLiFragment.showMessageDialogFor(fragment, fragment.getString(R.string.join_company_success_hint));
                    }
                });
            } else {
                fragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showBottomToast(fragment.getActivity(), object.optString("message"));
                    }
                });
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onFailure(Exception e) {
    }
}
