/*
 * Callback that receives the titles index of the clicked menu entry.
 */
package com.jalmetec.madp.framework.ui.widget.popmenu;

public interface PopClickListener {

	public void onClick(int index);

}
