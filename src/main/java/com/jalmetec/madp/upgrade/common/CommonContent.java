/*
 * Process-wide static state: a preference name constant, two nullable strings, two string maps,
 * and nested constants naming two .json files. Every field is static, so all callers share the
 * same values.
 */
package com.jalmetec.madp.upgrade.common;

import java.util.HashMap;

public class CommonContent {

    public static final String SP_CONTENT = "madp_content";

    public static String funcs = null;
    public static String tabbar = null;

    public static HashMap<String, String> pageMap = new HashMap<String, String>();
    public static HashMap<String, String> funcMap = new HashMap<String, String>();

    public class File {

        public static final String FUNCS_FILE_NAME = "funcs.json";

        public static final String TABBAR_FILE_NAME = "tabbar.json";
    }
}
