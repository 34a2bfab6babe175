package com.jalmetec.tezongfu.activity.staging.fragment;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * fragment must be assigned before a response arrives. On code 200 the row at
 * fragment.selectedPosition is removed.
 */
class JoinCompanyCallback implements ApiCallback {
    YiFaQiFragment fragment;

    @Override
    public void onSuccess(String response) {
        try {

            JSONObject jsonObject = new JSONObject(response);
            if(jsonObject.optInt("code") == 200) {
                // dataList and the adapter are changed on the UI thread.
                fragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 移除已处理的条目
                        fragment.dataList.remove(fragment.selectedPosition);
                        // 刷新rc
                        fragment.adapter.setNewData(fragment.dataList);
                        fragment.showMessageDialog(fragment.getString(R.string.join_company_success_hint));
                    }
                });
            } else {
                fragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(fragment.getActivity(), jsonObject.optString("message"));
                    }
                });
            }
        } catch (JSONException e) {
            // A malformed response is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onFailure(Exception e) {

    }
}
