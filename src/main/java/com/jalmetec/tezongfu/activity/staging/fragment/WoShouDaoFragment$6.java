package com.jalmetec.tezongfu.activity.staging.fragment;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the result of an action on one row. The fragment field must be set before a result
 * arrives.
 */
class WoShouDaoFragment$6 implements ApiCallback {
    WoShouDaoFragment fragment;

    @Override
    public void onFailure(Exception e) {
    }


    @Override
    public void onSuccess(String result) {
            try {
                // On code 200 the row at the fragment's position is removed on the UI thread, the
                // list is redrawn and a success dialog is shown. Any other code shows the server
                // message as a toast.
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.optInt("code");
                if (code == 200) {
                    fragment.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            WoShouDaoFragment.getDataList(fragment).remove(WoShouDaoFragment.getPosition(fragment));
                            WoShouDaoFragment.getAdapter(fragment).setNewData(WoShouDaoFragment.getDataList(fragment));
                            WoShouDaoFragment.showDialogFor(fragment, fragment.getString(R.string.join_company_success_hint));
                        }
                    });
                } else {
                    fragment.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showBottomToast(fragment.getActivity(), jsonObject.optString("message"));
                        }
                    });
                }
            } catch (JSONException e) {
                // A reply that is not valid JSON surfaces as an unchecked exception.
                throw new RuntimeException(e);
            }
    }
}
