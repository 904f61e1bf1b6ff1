/*
 * Holds the label and current item index for one adapter view, stored as that view's tag so
 * getView can reuse them.
 */
package com.tordatra.common;

import android.widget.TextView;

public final class ItemViewHolder {

	final IconItemAdapter adapter;
	public TextView label;
	public String text;
	public int index;

	ItemViewHolder(IconItemAdapter adapter, TextView label, int index) {
		this.adapter = adapter;

		this.label = label;
		this.index = index;
	}

}
