/*
 * Callback told when a FrmPopMenu is shown or dismissed; each method receives the menu itself.
 */
package com.jalmetec.madp.framework.ui.widget.popmenu;

public interface PopChangedListener {

	public void onShow(FrmPopMenu popMenu);

	public void onDismiss(FrmPopMenu popMenu);

}
