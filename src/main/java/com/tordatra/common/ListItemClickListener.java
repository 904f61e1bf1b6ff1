package com.tordatra.common;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

final class ListItemClickListener implements AdapterView.OnItemClickListener {
	final ListActivity activity;

	ListItemClickListener(ListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		// Forwards every click to the activity; the cast assumes the parent is an AbsListView.
		activity
				.onItemClick((AbsListView) parent, v, position, id);
	}

}
