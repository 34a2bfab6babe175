package com.belnetro.sdk.mp.core;

import java.io.Serializable;

/**
 * Base of the data a postcard carries (e.g. the user info of UserInfoPostcardMeta).
 */
public abstract class AbsPostcardMeta implements Serializable {
}
