/*
 * Holds the board so the card and protocol click listeners can reach its context.
 */
package com.belnetro.sdk.mp.component.auth;

import com.belnetro.sdk.mp.sdk.api.MiniProgramAuthPostcard;

class AuthPostcardCallback implements MiniProgramAuthPostcard {

    AuthBoard board;

}
