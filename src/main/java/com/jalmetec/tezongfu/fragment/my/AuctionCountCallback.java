/*
 * Reads a reply whose data object carries auctionCount and, when its code is 200, posts an update
 * that writes that number into the fragment's auction count view in the app typeface. Failures,
 * other codes and unparsable JSON leave the view unchanged.
 */
package com.jalmetec.tezongfu.fragment.my;

import com.jalmetec.tezongfu.activity.application.MyApplication;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.utils.BackgroundTasks;

import org.json.JSONObject;

class AuctionCountCallback implements ApiCallback {
    /**
     * Must be set before a reply arrives, because showAuctionCount reaches the view only through
     * this fragment.
     */
    MyTwoFragment fragment;

    private void showAuctionCount(int count) {
        // The same view is also written with the type-30 count by the fragment's loadTradingCount,
        // so whichever reply lands last is what shows.
        MyTwoFragment.getAuctionNumView(fragment).setText("" + count);
        MyTwoFragment.getAuctionNumView(fragment).setTypeface(MyApplication.typeface);
    }

    @Override
    public void onFailure(Exception e) {
    }

    @Override
    public void onSuccess(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.optInt("code");
            jsonObject.optString("message");
            if (code != 200) {
                return;
            }
            int auctionCount = jsonObject.getJSONObject("data").optInt("auctionCount");
            BackgroundTasks.getInstance().post(() -> showAuctionCount(auctionCount));
        } catch (Exception e) {
        }
    }
}
