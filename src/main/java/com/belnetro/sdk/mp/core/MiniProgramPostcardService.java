/*
 * Holds a single private PostcardService, created as an anonymous class that overrides nothing.
 */
package com.belnetro.sdk.mp.core;

import com.belnetro.sdk.mp.sdk.api.PostcardService;

public final class MiniProgramPostcardService {
    private PostcardService postcardService = new PostcardService() {


    };


}
