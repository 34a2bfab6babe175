package com.belnetro.sdk.mp.sdk.api;

/**
 * The postcard of the auth board: what an authorisation prompt hands back (no members yet).
 */
public interface MiniProgramAuthPostcard {
}
