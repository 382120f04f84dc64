/*
 * Array adapter for dialog lists that shows each string with an icon drawn to its left, taking the
 * icon at the same index from a parallel array.
 */
package com.drarorex.magic.camera.pro.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class AdapterWithIcon extends ArrayAdapter<String> {

	private Integer[] mIcons;

	public AdapterWithIcon(Context context, String[] items, Integer[] icons) {
		super(context, android.R.layout.select_dialog_item, android.R.id.text1, items);
		mIcons = icons;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		TextView textView = (TextView) view.findViewById(android.R.id.text1);
		// mIcons needs an entry for every position in items, because a missing index or a null
		// entry throws here.
		textView.setCompoundDrawablesWithIntrinsicBounds(mIcons[position], 0, 0, 0);
		textView.setCompoundDrawablePadding(16);
		return view;
	}
}
