/*
 * Row with a hinted text box. applyView finds the EditText and sets the hint, and getText, setText
 * and toPassword then work on that stored box, so each needs applyView to have run.
 */
package com.ralrovex.android.renault.ui.control;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.ralrovex.android.renault.R;

/**
 * リスト内編集ボックス
 */
public class EditTextItem implements ListItem {
	/** ヒントキャプション */
	private final String hint;
	
	/** 編集ボックス */
	private EditText editText;
	
	/** コンストラクタ */
	public EditTextItem(String hint) {
		this.hint = hint;
	}
	
	/** 入力文字列を取得する */
	public String getText() {
		// Returns the box's current content rather than the hint; an empty box gives an empty
		// string.
		return this.editText.getText().toString();
	}
	
	/** テキストを設定する */
	public void setText(String text) {
		this.editText.setText(text);
	}
	
	@Override
	public void applyView(View view) {
		this.editText = (EditText) view.findViewById(R.id.list_edittext);
		this.editText.setHint(this.hint);
	}
	
	@Override
	public int getViewId() {
		return R.layout.list_edittext;
	}
	
	/** パスワード入力にする */
	public void toPassword() {
		// The input type marks the field as password text, and the transformation method shows
		// each typed character masked.
		editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		editText.setTransformationMethod(new PasswordTransformationMethod());
	}
	
}
