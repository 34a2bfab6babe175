/*
 * Models a scanned QR payload as a type string plus the fields each type needs, and classifies it.
 * Three types are recognised: "debug" needs pageInfoPath, "auth" needs igToken and "anoleApp"
 * needs appID. The is... methods test only the type. The check...Valid methods also require that
 * type's field to be non-empty, so a payload can be of a kind and still be invalid. socket is
 * stored, but no check reads it.
 */
package com.belnetro.sdk.mp.core;

import android.text.TextUtils;

import java.io.Serializable;

public class AnoleQR implements Serializable {

    private String type;
    private String igToken;
    private String appID;

    private String socket;
    private String pageInfoPath;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    public String getIgToken() {
        return igToken;
    }

    public void setIgToken(String igToken) {
        this.igToken = igToken;
    }

    public String getSocket() {
        return socket;
    }

    public void setSocket(String socket) {
        this.socket = socket;
    }

    public String getPageInfoPath() {
        return pageInfoPath;
    }

    public void setPageInfoPath(String pageInfoPath) {
        this.pageInfoPath = pageInfoPath;
    }


    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    /**
     * Returns true only when type is exactly "debug" and pageInfoPath is non-empty; a null or
     * empty type fails at the first test. For example, type "debug" with pageInfoPath "" gives
     * false here, while isRemoteDebuggerQR still gives true.
     */
    public boolean checkRemoteDebugQRValid() {
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        if (!"debug".equals(type)) {
            return false;
        }
        if ("debug".equals(type) && TextUtils.isEmpty(pageInfoPath)) {
            return false;
        }

        return true;
    }

    /**
     * Same pattern as the debug check, for type "auth" and a non-empty igToken.
     */
    public boolean checkDevelopAuthQRValid() {
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        if (!"auth".equals(type)) {
            return false;
        }
        if ("auth".equals(type) && TextUtils.isEmpty(igToken)) {
            return false;
        }

        return true;
    }


    /**
     * Same pattern, for type "anoleApp" and a non-empty appID.
     */
    public boolean checkWebSchemaQRValid() {
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        if (!"anoleApp".equals(type)) {
            return false;
        }
        if ("anoleApp".equals(type) && TextUtils.isEmpty(appID)) {
            return false;
        }

        return true;
    }


    /**
     * Matches the type case-sensitively; a null type gives false because equals is called on the
     * literal.
     */
    public boolean isDevelopAuthQR() {
        if (!"auth".equals(type)) {
            return false;
        }
        return true;
    }


    public boolean isRemoteDebuggerQR() {
        if (!"debug".equals(type)) {
            return false;
        }
        return true;
    }

    public boolean isWebSchemaQR() {
        if (!"anoleApp".equals(type)) {
            return false;
        }
        return true;
    }


}
