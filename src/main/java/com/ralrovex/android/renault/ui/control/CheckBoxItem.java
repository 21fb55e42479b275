/*
 * List row holding a captioned check box. applyView finds the CheckBox and sets the caption, and
 * isChecked and setChecked then read and write that stored box, so they need applyView first.
 */
package com.ralrovex.android.renault.ui.control;

import android.view.View;
import android.widget.CheckBox;

import com.ralrovex.android.renault.R;

/**
 * チェックボックス
 */
public class CheckBoxItem implements ListItem {
	/** キャプション */
	private final String text;
	
	/** チェックボックスビュー */
	private CheckBox checkBox;
	
	/** コンストラクタ */
	public CheckBoxItem(String text) {
		this.text = text;
	}

	@Override
	public void applyView(View view) {
		checkBox = (CheckBox) view.findViewById(R.id.list_checkbox);
		checkBox.setText(text);
	}
	
	@Override
	public int getViewId() {
		return R.layout.list_checkbox;
	}
	
	/** チェックされているか? */
	public boolean isChecked() {
		return checkBox.isChecked();
	}
	
	/**
	 * チェック状態設定
	 * @param checked trueでチェック状態
	 */
	public void setChecked(boolean checked) {
		this.checkBox.setChecked(checked);
	}
}
