/*
 * Relative endpoint paths, each starting with a slash, for the first page, app upgrade and content
 * server info requests.
 */
package com.jalmetec.madp.upgrade.common;

public interface UpgradeApi {
    public static final String FIRST_PAGE_API = "/release/client/first-page";
    public static final String APP_UPGRADE_API = "/release/client/app-version/upgrade";
    public static final String CONTENT_SERVER_API = "/release/client/app-update/server-info";
}
