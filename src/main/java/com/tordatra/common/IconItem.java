/*
 * Builds lists of IconItem values, each pairing a display name with a Drawable and the position it
 * had in its source array, from resource arrays, from names with one shared default icon, or from
 * names with images loaded by path.
 */
package com.tordatra.common;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.tordatra.etisalat.ecash.afghanistan.R;

import java.util.ArrayList;
import java.util.List;

public final class IconItem {

	private String label;
	private String name;
	private Drawable icon;
	private Bitmap bitmap;
	private int index;

	private IconItem(String name, Bitmap bitmap, int index) {
		this.name = name;
		this.bitmap = bitmap;
		this.index = index;
	}

	public IconItem(String name, Drawable icon, int index) {
		this.name = name;
		this.icon = icon;
		this.index = index;
	}

	/**
	 * Takes the drawable at the same position as each name, so the icon array should hold at least
	 * as many entries as the names array.
	 */
	public static List fromResourceArrays(Activity activity, int namesId,
			int iconsId) {
		List items = new ArrayList();
		String[] names = activity.getResources().getStringArray(namesId);
		TypedArray icons = activity.getResources().obtainTypedArray(iconsId);

		for (int i = 0; i < names.length; ++i) {
			Drawable icon = icons.getDrawable(i);
			IconItem item = new IconItem(names[i], icon, i);
			items.add(item);
		}

		return items;
	}

	/**
	 * Adds to the given list and returns that same list; indices still start at 0, so they repeat
	 * any already used by earlier items.
	 */
	private static List appendWithDefaultIcon(Activity activity, List items,
			String[] names) {
		// One Drawable instance is shared by every item built here, so bounds set on one item's
		// icon apply to all of them.
		Drawable icon = activity.getResources().getDrawable(
				R.drawable.mybenificiaries);

		for (int i = 0; i < names.length; ++i) {
			IconItem item = new IconItem(names[i], icon, i);
			items.add(item);
		}

		return items;
	}

	private static List fromNamesWithDefaultIcon(Activity activity,
			String[] names) {
		List items = new ArrayList();
		Drawable icon = activity.getResources().getDrawable(
				R.drawable.mybenificiaries);

		for (int i = 0; i < names.length; ++i) {
			IconItem item = new IconItem(names[i], icon, i);
			items.add(item);
		}

		return items;
	}

	private static List fromNamesAndImagePaths(Activity activity,
			String[] names, String[] imagePaths) {
		List items = new ArrayList();

		for (int i = 0; i < names.length; ++i) {
			Bitmap image = null;
			try {
				// The imagePaths lookup sits inside the try, so a failed load or a shorter paths
				// array leaves image null and gives a BitmapDrawable with no bitmap instead of
				// ending the loop.
				image = DatabaseHelper.loadImageBitmap(activity, imagePaths[i]);
			} catch (Exception e) {
			}

			Drawable icon = new BitmapDrawable(activity.getResources(), image);
			IconItem item = new IconItem(names[i], icon, i);

			items.add(item);
		}

		return items;
	}

	private String getLabel() {
		return this.label;
	}

	public final String getName() {
		return this.name;
	}

	public final Drawable getIcon() {
		return this.icon;
	}

	public final int getIndex() {
		return this.index;
	}

}
