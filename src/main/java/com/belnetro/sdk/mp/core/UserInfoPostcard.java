/*
 * A postcard with a type parameter named UserInfoPostMeta whose setPostMeta and fail only delegate
 * to AbsDecoratePostcard.
 */
package com.belnetro.sdk.mp.core;

import androidx.annotation.NonNull;

public class UserInfoPostcard<UserInfoPostMeta> extends AbsDecoratePostcard<UserInfoPostMeta> {
    @Override
    public void setPostMeta(@NonNull UserInfoPostMeta postMeta) {
        super.setPostMeta(postMeta);
    }

    @Override
    public void fail(String data) {
        super.fail(data);
    }
}
