/*
 * List row that shows one button whose style, caption and click listener are fixed by the
 * constructors. applyView finds the Button in the inflated row, stores it, and applies the
 * caption, listener and background. getViewId picks the row layout from the length part of the
 * style. setText, setTextColor and setEnabled act on the stored Button, so applyView must run
 * before them.
 */
package com.ralrovex.android.renault.ui.control;

import android.view.View;
import android.widget.Button;

import com.ralrovex.android.renault.R;

/**
 * ボタン
 */
public class ButtonItem implements ListItem {
	/** 表示タイプ */
	private final ButtonType type;
	/** ボタンキャプション */
	private final String text;
	/** ボタンクリックリスナー */
	private final View.OnClickListener clickListener;
	
	/** ボタンビュー */
	private Button button;
	
	/** コンストラクタ */
	public ButtonItem() {
		this(null);
	}
	
	public ButtonItem(ButtonType type) {
		this(type, null);
	}
	
	public ButtonItem(ButtonType type, String text) {
		this(type, text, null);
	}
	
	public ButtonItem(ButtonType type, String text, View.OnClickListener clickListener) {
		this.type = type;
		this.text = text;
		this.clickListener = clickListener;
	}
	
	@Override
	public void applyView(View view) {
		button = (Button) view.findViewById(R.id.list_button);
		button.setText(text);
		button.setOnClickListener(clickListener);
		// The background comes from the style's resId, so Gray, Red and Blue styles of the same
		// length share a layout and differ only by this drawable.
		button.setBackgroundResource(this.type.resId);
	}
	
	@Override
	public int getViewId() {
		int resId = R.layout.list_button_long;
		
		// Only the length part of the style chooses the layout. For example, RedShort and
		// BlueShort both give list_button_short, and a style not listed here falls back to
		// list_button_middle.
		switch (this.type) {
		case GrayLong:
			resId = R.layout.list_button_long;
			break;
		case GrayMiddle:
			resId = R.layout.list_button_middle;
			break;
		case GrayShort:
			resId = R.layout.list_button_short;
			break;
			
		case RedLong:
			resId = R.layout.list_button_long;
			break;
		case RedMiddle:
			resId = R.layout.list_button_middle;
			break;
		case RedShort:
			resId = R.layout.list_button_short;
			break;
			
		case BlueLong:
			resId = R.layout.list_button_long;
			break;
		case BlueMiddle:
			resId = R.layout.list_button_middle;
			break;
		case BlueShort:
			resId = R.layout.list_button_short;
			break;
			
		default:
			resId = R.layout.list_button_middle;
			break;
		}
		
		return resId;
	}
	
	/**
	 * ボタンキャプション設定
	 * @param text
	 */
	public void setText(String text) {
		// Changes only the shown caption; the text field keeps its constructor value, so a later
		// applyView restores it.
		this.button.setText(text);
	}
	
	/**
	 * ボタンキャプションカラー設定
	 * @param textColor
	 */
	public void setTextColor(int textColor) {
		this.button.setTextColor(textColor);
	}

	/**
	 * ボタン有効化/無効化設定
	 * @param enabled
	 */
	public void setEnabled(boolean enabled) {
		this.button.setEnabled(enabled);
	}
}
