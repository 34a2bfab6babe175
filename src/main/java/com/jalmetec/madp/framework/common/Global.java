/*
 * Process-wide mutable user values, each starting as "". CommonParamControl writes them and also
 * stores them in the preferences group named by SP_GROUP_ID.
 */
package com.jalmetec.madp.framework.common;

public class Global {

    public static final String SP_GROUP_ID = "SP_MADP_USER";
    public static String token = "";
    public static String userId = "";
    public static String age = "";
    public static String city = "";
    public static String province = "";
    public static String assets = "";
    public static String sex = "";
    public static String mobile = "";

}
