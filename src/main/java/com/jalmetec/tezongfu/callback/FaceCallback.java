/*
 * Gives implementers one method for the confirmed outcome and one for the cancelled outcome.
 */
package com.jalmetec.tezongfu.callback;

public interface FaceCallback {
    void onFaceConfirmed();

    void onFaceCancelled();
}
