/*
 * Plain text row with no controls. The constructors fix the text and color, black by default.
 * applyView writes both into list_text and stores the TextView. setText and setTextSize change
 * only that stored view and need applyView first.
 */
package com.ralrovex.android.renault.ui.control;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.ralrovex.android.renault.R;

/**
 * 操作系を持たないテキスト文字列
 */
public class TextItem2 implements ListItem {
	/** キャプション文字列 */
	private final String text;
	/** 文字色 */
	private final int textColor;
	/** TextView */
	TextView textView;

	/** コンストラクタ */
	public TextItem2() {
		this(null);
	}

	/** コンストラクタ */
	public TextItem2(String text) {
		this(text, Color.BLACK);
	}
	
	/**
	 * コンストラクタ 
	 * @param text キャプション
	 * @param textColor 文字色
	 * */
	public TextItem2(String text, int textColor) {
		this.text = text;
		this.textColor = textColor;
	}
	
	/**
	 * キャプションを設定する
	 * 
	 * @param text キャプション文字列
	 */
	public void setText(String text) {
		// The text field is final and stays unchanged, so a later applyView brings back the
		// constructor text.
		this.textView.setText(text);
	}
	
	/**
	 * テキストサイズを設定する
	 * @param textSize
	 */
	public void setTextSize(float textSize) {
		// This TextView call takes the size in scaled pixels.
		this.textView.setTextSize(textSize);
	}

	@Override
	public void applyView(View view) {
		textView = (TextView) view.findViewById(R.id.list_text);
		this.textView.setText(text);
		this.textView.setTextColor(this.textColor);
	}

	@Override
	public int getViewId() {
		return R.layout.list_text;
	}

}
