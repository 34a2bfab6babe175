/*
 * Offers a static progress hook whose body does nothing with either argument.
 */
package com.jalmetec.tezongfu.activity.staging.util;

public final class ProgressNotifier {

    public static void notifyProgress(DownloadFileUtils.OnDownloadListener l, int percent) {
    }
}
