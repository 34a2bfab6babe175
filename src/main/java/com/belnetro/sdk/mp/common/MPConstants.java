/*
 * Groups constants by topic into nested interfaces, none of which declares any member.
 */
package com.belnetro.sdk.mp.common;

public interface MPConstants {

    interface Headers {

    }


    interface Keys {

    }

    interface SDKInitError {
    }

    interface CommonError {
    }

    interface Common {
    }

    interface MoreMenuInnerItem {
    }

    interface SDKInternalAPI {

    }

    interface SDKInternalRPCCode {

    }

    interface ReleaseOffline {

    }


}
