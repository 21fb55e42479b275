/*
 * Drop-down row without a title, with an optional selection listener. applyView builds an adapter
 * from the strings, sets it on the Spinner, selects the starting position and then attaches the
 * listener. getSelectedItemPosition and setEnabled act on the stored Spinner and need applyView
 * first.
 */
package com.ralrovex.android.renault.ui.control;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.ralrovex.android.renault.R;

/**
 * スピナー
 */
public class SpinnerItem implements ListItem {
	/** コンテキスト */
	private final Context context;
	/**
	 * Optional listener for selection changes; null leaves the spinner without one.
	 */
	private final AdapterView.OnItemSelectedListener itemSelectedListener; 
	/** 表示するアイテム */
	private final String[] items;
	/** 表示位置 */
	private final int selectedPosition;

	/** スピナービュー */
	private Spinner spinner;
	
	/** コンストラクタ */
	public SpinnerItem(final Context context, final int selectedPosition, final String... items) {
		// This form passes no listener.
		this(context, selectedPosition, null, items);
	}
	
	/** コンストラクタ */
	public SpinnerItem(final Context context, final int selectedPosition, final AdapterView.OnItemSelectedListener itemSelectedListener, final String... items) {
		this.context = context;
		this.items = items;
		this.selectedPosition = selectedPosition;
		this.itemSelectedListener = itemSelectedListener;
	}

	@Override
	public void applyView(View view) {
		spinner = (Spinner) view.findViewById(R.id.list_spinner);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.context, android.R.layout.simple_spinner_item);
		// 設定されたアイテムをアダプタに設定する
		for (String item : items) {
			adapter.add(item);
		}
		// ドロップダウンのレイアウトを設定する
		adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_modified);
		// The items go in before the adapter is attached and the selection is set, so the starting
		// position refers to the filled list.
		spinner.setAdapter(adapter);
		// 表示するポジションを設定する
		spinner.setSelection(selectedPosition);
		// itemSelectListenerを設定する
		spinner.setOnItemSelectedListener(this.itemSelectedListener);
	}

	@Override
	public int getViewId() {
		return R.layout.list_spinner;
	}
	
	/** 選択位置を取得する */
	public int getSelectedItemPosition() {
		// Returns the index into the items array, or AdapterView's invalid position when nothing
		// is selected.
		return spinner.getSelectedItemPosition();
	}
	
	/** Enableを設定する */
	public void setEnabled(boolean enable) {
		// Only the spinner is enabled or disabled; no text color changes here, unlike
		// SplitCheckBoxItem.
		spinner.setEnabled(enable);
	}

}
