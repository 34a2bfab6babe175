/*
 * Hands a list of android.location.Address results to the implementer in one call.
 */
package com.jalmetec.tezongfu.callback;

import android.location.Address;

import java.util.List;

public interface LocationCallback {
    void onAddressesFound(List<Address> addressList);
}
