/*
 * Spacer row. applyView sets only the top padding of the list_margin image, with the other sides
 * zero, so the given value sets the height of the gap.
 */
package com.ralrovex.android.renault.ui.control;

import android.view.View;
import android.widget.ImageView;

import com.ralrovex.android.renault.R;

/**
 * 空白アイテム
 */
public class MarginItem implements ListItem {
	
	/** 上パディング */
	private final int paddingTop;
	
	/** コンストラクタ */
	public MarginItem(int paddingTop) {
		this.paddingTop = paddingTop;
	}
	
	@Override
	public void applyView(View view) {
		ImageView image = (ImageView) view.findViewById(R.id.list_merginIV);
		// setPadding takes pixels, so paddingTop is a pixel count, not dp.
		image.setPadding(0, this.paddingTop, 0, 0);
	}
	
	@Override
	public int getViewId() {
		return R.layout.list_margin;
	}
}
