/*
 * Row showing the list_divider layout. applyView keeps the whole row view so that setVisibility
 * can later show or hide it, which needs applyView first.
 */
package com.ralrovex.android.renault.ui.control;

import android.view.View;

import com.ralrovex.android.renault.R;

/**
 * デバイダー
 */
public class DividerItem implements ListItem {
	
	private View view;
	
	public void applyView(View view) {
		this.view = view;
	}
	
	public int getViewId() {
		return R.layout.list_divider;
	}
	
	/**
	 * ビジビリティ設定
	 * @param visibility
	 */
	public void setVisibility(int visibility) {
		this.view.setVisibility(visibility);
	}
}
