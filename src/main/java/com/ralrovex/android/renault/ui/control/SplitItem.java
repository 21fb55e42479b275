/*
 * Row with left, center and right text and an arrow that runs an action on tap while enabled.
 * applyView fills and stores the three text views and the arrow, hides the left text if asked, and
 * sets the click listener only when an action exists. setEnable recolors all three texts, swaps
 * the arrow drawable and sets the flag that onClick checks. setEnable and setRText need applyView
 * first.
 */
package com.ralrovex.android.renault.ui.control;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrovex.android.renault.R;

/**
 * 3分割テキスト項目
 */
public class SplitItem implements View.OnClickListener, ListItem {
	/** 無効の時の文字色 */
	private final int disabledTextColor = Color.parseColor("#a2a5a4");
	/** 有効の場合の文字色 */
	private final int enabledTextColor = Color.parseColor("#000000");
	/** 有効か否か */
	private boolean enabled = true;
	/** 左側テキスト */
	private final String leftText;
	/** 中央テキスト */
	private final String centerText;
	/** 右側テキスト */
	private final String rightText;
	/** クリックアクション */
	private final Runnable clickAction;
	/** leftText不要の場合、true */
	private final boolean hideLeft;
	/** テキストビュー */
	TextView leftTextView;
	/** テキストビュー */
	TextView centerTextView;
	/** テキストビュー */
	TextView rightTextView;
	/** 右矢印ビュー */
	ImageView arrowImageView;
	
	/** コンストラクタ */
	public SplitItem(String leftText, String centerText, String rightText, Boolean hideLeft, Runnable clickAction) {
		this.leftText = leftText;
		this.centerText = centerText;
		this.rightText = rightText;
		this.hideLeft = hideLeft;
		this.clickAction = clickAction;
	}
	
	/**
	 * 機能を有効あるいは無効にする
	 * @param enabled
	 */
	public void setEnable(boolean enabled) {
		// A disabled row keeps its click listener; the enabled flag makes onClick ignore taps
		// instead. The flag starts true, so a row is clickable until setEnable(false) is called.
		if (enabled) {
			leftTextView.setTextColor(enabledTextColor);
			centerTextView.setTextColor(enabledTextColor);
			rightTextView.setTextColor(enabledTextColor);
			arrowImageView.setImageResource(R.drawable.arrow_active);
			this.enabled = true;
		}
		else {
			leftTextView.setTextColor(disabledTextColor);
			centerTextView.setTextColor(disabledTextColor);
			rightTextView.setTextColor(disabledTextColor);
			arrowImageView.setImageResource(R.drawable.arrow_nonactive);
			this.enabled = false;
		}
	}
	
	/** rightTextの文字列を差し替える */
	public void setRText(String rightText) {
		// Changes only the view; rightText keeps its constructor value, so a later applyView shows
		// that again.
		this.rightTextView.setText(rightText);
	}
	
	@Override
	public void applyView(View view) {
		leftTextView = (TextView) view.findViewById(R.id.list_splititem_text_l);
		leftTextView.setText(leftText);
		// INVISIBLE keeps the left text's space, so the center and right texts stay where they
		// would otherwise be.
		if (this.hideLeft) leftTextView.setVisibility(View.INVISIBLE);
		centerTextView = (TextView) view.findViewById(R.id.list_splititem_text_c);
		centerTextView.setText(centerText);
		rightTextView = (TextView) view.findViewById(R.id.list_splititem_text_r);
		rightTextView.setText(rightText);
		arrowImageView = ((ImageView) view.findViewById(R.id.list_splititem_arrow));
		
		// Without an action no listener is set, so taps on the row are not handled here.
		if (clickAction != null) view.findViewById(R.id.list_splititem_layout).setOnClickListener(this);
	}

	@Override
	public int getViewId() {
		return R.layout.list_splititem;
	}

	@Override
	public void onClick(View view) {
		// A null action or a disabled row each make the tap do nothing.
		if (this.clickAction != null && this.enabled) {
			this.clickAction.run();
		}
	}


}
