/*
 * Menu row with text and an arrow that runs an action when tapped. applyView stores the text view,
 * sets the text, points the layout's clicks at onClick and installs a TouchHighlightListener with
 * black as its color. onClick runs the action only when one was given. setTText needs applyView
 * first.
 */
package com.ralrovex.android.renault.ui.control;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrovex.android.renault.R;

public class MenuItem2 implements View.OnClickListener, ListItem {
	/** テキスト */
	private String text;
	/** クリックアクション */
	private final Runnable clickAction;
	/** テキストビュー */
	private TextView textView;

	/**
	 * コンストラクタ
	 * @param text
	 * @param clickAction
	 */
	public MenuItem2(String text, Runnable clickAction) {
		this.text = text;
		// A null action is accepted: the row still takes clicks and touch highlighting, but
		// onClick does nothing.
		this.clickAction = clickAction;
	}
	
	@Override
	public void applyView(View view) {
		this.textView = (TextView) view.findViewById(R.id.list_menuitem_text);
		this.textView.setText(this.text);
		View layoutView = view.findViewById(R.id.list_menuitem_layout);
		layoutView.setOnClickListener(this);
		layoutView.setOnTouchListener(new TouchHighlightListener(
				this.textView,
				(ImageView) view.findViewById(R.id.list_menuitem_arrow), 
				Color.parseColor("#000000")));
	}
	
	@Override
	public int getViewId() {
		return R.layout.list_menuitem;
	}

	@Override
	public void onClick(View view) {
		if (this.clickAction != null) {
			this.clickAction.run();
		}
	}
	
	/**
	 * テキストを設定する
	 * @param text
	 */
	public void setTText(String text) {
		// Field and view both change, so a later applyView keeps the new text.
		this.text = text;
		this.textView.setText(this.text);
	}

}
