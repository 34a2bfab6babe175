/*
 * Receives the index of the tab chosen on an ActionBarSeg bar.
 */
package com.jalmetec.madp.framework.ui.widget.segbar;

public interface SegActionCallBack {
	public void segAction(int index);
}
