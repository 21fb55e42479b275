/*
 * Row with text on the left and a check box on the right. applyView sets the text, stores both
 * views and puts the given listener on the box. isChecked, setChecked and setEnabled then work on
 * the stored views and need applyView first. setEnabled greys the text when the box is disabled.
 */
package com.ralrovex.android.renault.ui.control;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ralrovex.android.renault.R;

/**
 * テキストとチェックボックスの分割項目
 */
public class SplitCheckBoxItem implements ListItem {
	/** キャプション */
	private final String text;
	/** 無効の時の文字色 */
	private final int disabledTextColor = Color.parseColor("#a2a5a4");
	/** 有効の場合の文字色 */
	private final int enabledTextColor = Color.parseColor("#000000");
	/** チェックリスナー */
	private final CompoundButton.OnCheckedChangeListener checkedListener;
	/** チェックボックス */
	CheckBox checkBox;
	/** テキストビュー */
	TextView leftTextView;
	
	/** コンストラクタ */
	public SplitCheckBoxItem(final String text, CompoundButton.OnCheckedChangeListener checkedListener) {
		this.text = text;
		// The listener is attached only in applyView; a null one leaves the box without a
		// listener.
		this.checkedListener = checkedListener;
	}
	
	/** チェック状態取得 */
	public boolean isChecked() {
		return checkBox.isChecked();
	}
	
	/**
	 * チェック状態設定
	 * @param checked trueの場合にチェック
	 */
	public void setChecked(boolean checked) {
		// CompoundButton.setChecked calls the check listener when the state changes, just as a tap
		// would.
		this.checkBox.setChecked(checked);
	}
	
	/**
	 * 有効/無効設定
	 * @param enabled trueの場合、有効
	 */
	public void setEnabled(boolean enabled) {
		// Box and text change together: enabled gives black text and disabled gives grey #a2a5a4.
		// applyView does not set a color itself, so the layout's color holds until this is first
		// called.
		if (enabled) {
			checkBox.setEnabled(true);
			leftTextView.setTextColor(enabledTextColor);
		}
		else {
			checkBox.setEnabled(false);
			leftTextView.setTextColor(disabledTextColor);
		}
	}
	
	@Override
	public void applyView(View view) {
		leftTextView = (TextView) view.findViewById(R.id.list_splitcheckbox_text);
		leftTextView.setText(text);
		checkBox = (CheckBox) view.findViewById(R.id.list_splitcheckbox_box);
		checkBox.setOnCheckedChangeListener(checkedListener);
	}

	@Override
	public int getViewId() {
		return R.layout.list_splitcheckbox;
	}


}
