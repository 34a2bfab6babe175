/*
 * Receives either the current version and output path, or an error message.
 */
package com.jalmetec.madp.upgrade.install.inf;

public interface OnContentJsonCallback {
    void update(String currentVersion, String outputPath);
    void error(String errorMessage);
}
