/*
 * Header row that shows one line of text in list_header. applyView stores the TextView and shows
 * the current text.
 */
package com.ralrovex.android.renault.ui.control;

import android.view.View;
import android.widget.TextView;

import com.ralrovex.android.renault.R;

/**
 * 大画面のヘッダ用リストアイテム
 */
public class HeaderItem implements ListItem {
	
	/** テキスト */
	private String text = null;
	/** テキストビュー */
	private TextView textView = null;

	/** コンストラクタ */
	public HeaderItem() {
		this(null);
	}
	
	/** コンストラクタ */
	public HeaderItem(String text) {
		this.text = text;
	}
	
	@Override
	public void applyView(View itemView) {
		textView = (TextView) itemView.findViewById(R.id.listheader_text);
		textView.setText(text);
	}
	
	@Override
	public int getViewId() {
		return R.layout.list_header;
	}

	/** テキスト設定 */
	public void setText(String text) {
		// Keeps the field in step with the view so a later applyView shows the new text; this
		// needs applyView first because textView starts as null.
		this.text = text;
		this.textView.setText(this.text);
	}
}
