/*
 * Row with a title and a drop-down of fixed strings. The constructor keeps the context, title,
 * strings and starting position. applyView sets the title, builds an ArrayAdapter from the strings
 * each time it runs, attaches it to the Spinner and selects the starting position. The position
 * getter and setter work on the stored Spinner, so applyView must run first.
 */
package com.ralrovex.android.renault.ui.control;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralrovex.android.renault.R;

/**
 * タイトル付きスピナー
 */
public class NamedSpinnerItem implements ListItem {
	/** コンテキスト */
	private final Context context;
	/** 表示するアイテム */
	private final String[] items;
	/** 表示位置 */
	private final int selectedPosition;
	
	/** タイトル */
	private final String title;
	/** スピナービュー */
	private Spinner spinner;

	/** コンストラクタ */
	public NamedSpinnerItem(final Context context, final String title, final int selectedPosition, final String... items) {
		this.context = context;
		this.title = title;
		this.items = items;
		this.selectedPosition = selectedPosition;
	}

	/** ビューを設定する */
	public void applyView(View view) {
		// タイトル設定
		((TextView)view.findViewById(R.id.list_namedspinner_text)).setText(title);
		
		spinner = (Spinner) view.findViewById(R.id.list_namedspinner);
		// A fresh adapter on each applyView keeps the spinner's items equal to the array. The
		// closed spinner uses the platform simple_spinner_item layout, while the open list uses
		// the app's own drop-down layout.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item);
		// 設定されたアイテムをアダプタに設定する
		for (String item : items) {
			adapter.add(item);
		}
		// ドロップダウンのレイアウトを設定する
		adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_modified);
		// The adapter is filled and attached before the selection is set, because the position
		// indexes its items; for example, position 2 with three items picks the third.
		spinner.setAdapter(adapter);
		// 表示するポジションを設定する
		spinner.setSelection(selectedPosition);
	}

	/** アイテムを取得する */
	public String[] getItems() {
		// Returns the array that was passed in, not a copy, so changes to it show up the next time
		// applyView builds the adapter.
		return items;
	}

	@Override
	public int getViewId() {
		return R.layout.list_namedspinner;
	}
	
	/** 選択位置を取得する */
	public int getSelectedItemPosition() {
		return this.spinner.getSelectedItemPosition();
	}
	
	/** 選択位置を設定する */
	public void setSelectedItemPosition(int position) {
		// Changes only the Spinner; the starting position field stays, so a later applyView goes
		// back to it.
		this.spinner.setSelection(position);
	}

}
