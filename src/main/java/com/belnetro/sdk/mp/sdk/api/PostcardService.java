package com.belnetro.sdk.mp.sdk.api;

/**
 * Host service that answers the postcards (user info, auth) a mini program asks for.
 */
public interface PostcardService {
}
