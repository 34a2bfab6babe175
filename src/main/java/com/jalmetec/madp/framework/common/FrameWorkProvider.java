/*
 * Adds nothing to androidx FileProvider; all of its behaviour is inherited unchanged.
 */
package com.jalmetec.madp.framework.common;

import androidx.core.content.FileProvider;

public class FrameWorkProvider extends FileProvider {

}
