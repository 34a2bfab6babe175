package com.jalmetec.tezongfu.activity.staging.fragment;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * fragment must be set before any callback arrives. On code 200 the row at selectedPosition is
 * removed and the confirmation dialog is shown; otherwise the server message is toasted.
 */
class YiChuLiFragment$3 implements ApiCallback {
    YiChuLiFragment fragment;

    @Override
    public void onSuccess(String body) {

        try {
            JSONObject object = new JSONObject(body);
            if (object.optInt("code") == 200) {
                fragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        YiChuLiFragment.dataListOf(fragment).remove(YiChuLiFragment.selectedPositionOf(fragment));
                        YiChuLiFragment.adapterOf(fragment).setNewData(YiChuLiFragment.dataListOf(fragment));
                        YiChuLiFragment.showSureDialogOf(fragment, fragment.getString(R.string.join_company_success_hint));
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
            // A body that is not valid JSON becomes an unchecked exception.
            throw new RuntimeException(e);
        }

    }

    @Override
    public void onFailure(Exception e) {

    }
}
