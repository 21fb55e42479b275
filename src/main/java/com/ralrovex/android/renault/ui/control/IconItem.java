/*
 * Clickable list row with an icon, a text and a right arrow. The constructors store the text,
 * image and click action. applyView keeps the whole row view, fills in the text and image, and
 * then calls setCLickListener. That method turns the arrow and the click and touch handlers on or
 * off depending on whether an action exists, and the layout view routes clicks to onClick, which
 * runs the stored action. All setters need applyView first, since they use the stored views.
 */
package com.ralrovex.android.renault.ui.control;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrovex.android.renault.R;

/** 
 * アイコン付きのリストアイテム
 */
public class IconItem implements View.OnClickListener, ListItem {
	/** クリックアクション */
	private Runnable clickAction = null;
	
	/** テキスト */
	private String text = null;
	/** テキストビュー */
	private TextView textView = null;
	/** イメージリソースID */
	private int imageResId = 0;
	/** イメージビュー */
	private ImageView imageView = null;
	/** アニメーション動作 */
	private boolean animationEnabled = false;
	/** アイテムビュー */
	private View itemView = null;
	
	/** コンストラクタ */
	public IconItem(String text, int imageResId, Runnable clickAction) {
		this.text = text;
		this.imageResId = imageResId;
		this.clickAction = clickAction;
	}
	
	/** コンストラクタ */
	public IconItem() {
		this(null);
	}

	/** コンストラクタ */
	public IconItem(String text) {
		this(text, 0);
	}

	/** コンストラクタ */
	public IconItem(String text, int imageResId) {
		this(text, imageResId, null);
	}

	@Override
	public void applyView(View itemView) {
		// アイテムビューを記憶する
		this.itemView = itemView;

		// テキストビューを取得する
		textView = (TextView) itemView.findViewById(R.id.list_iconitem_text);
		// The text view must be found before the click setup at the end, because the touch
		// highlight listener is built with textView.
		textView.setText(text);
		// イメージビューを取得する
		imageView = (ImageView) itemView.findViewById(R.id.list_iconitem_image);
		imageView.setImageResource(imageResId);
		// クリックリスナを設定する
		setCLickListener(clickAction);
	}
	
	/**
	 * アニメーション有効設定
	 * @param enableAnimation アニメーションを有効にする場合trueを指定
	 */
	public void setEnableAnimation(boolean enableAnimation) {
		// Needs applyView first. Only an AnimationDrawable image starts, one second later through
		// a Handler on the calling thread. Passing false only records the flag and does not stop
		// an animation already running.
		this.animationEnabled = enableAnimation;
		if (this.animationEnabled) {
			final Drawable drawable = imageView.getDrawable();
			if (drawable instanceof AnimationDrawable) {
				Handler handler = new Handler();
				handler.postDelayed(new IconAnimationStarter(this, drawable), 1000);
			}
		}
	}

	@Override
	public int getViewId() {
		return R.layout.list_iconitem;
	}


	@Override
	public void onClick(View view) {
		// With no action a click does nothing, and setCLickListener also removes this listener in
		// that case.
		if (this.clickAction != null) {
			this.clickAction.run();
		}
	}

	/** テキストを設定する */
	public void setText(String text) {
		// Field and view are updated together, so a later applyView shows the new text.
		this.text = text;
		textView.setText(this.text);
	}

	/** イメージを設定する */
	public void setImageResId(int imageResId) {
		// Field and view are updated together, so a later applyView shows the new image.
		this.imageResId = imageResId;
		this.imageView.setImageResource(this.imageResId);
	}
	
	/**
	 * タッチリスナを設定する
	 * @param clickAction ボタンの実行アクション
	 */
	public void setCLickListener(Runnable clickAction) {
		// The action is stored first so onClick sees it. A null action hides the arrow (which
		// still takes its space) and clears both listeners, so the row stops reacting. This method
		// needs applyView first because it reads itemView.
		this.clickAction = clickAction;
		// 右矢印のイメージを取り出す
		final ImageView arrowImage = (ImageView) itemView.findViewById(R.id.list_iconitem_arrow);
		final View layoutView = itemView.findViewById(R.id.list_iconitem_layout);
		// クリックアクションが設定された場合はイベントリスナを設定する
		if (this.clickAction != null) {
			// イメージを表示する
			arrowImage.setVisibility(View.VISIBLE);
			// リスナを設定する
			layoutView.setOnClickListener(this);
			// Touches go to a TouchHighlightListener built with the text view, the arrow image and
			// the grey #6c6f70; MenuItem2 passes black instead.
			layoutView.setOnTouchListener(new TouchHighlightListener(
					textView,
					(ImageView) itemView.findViewById(R.id.list_iconitem_arrow), 
					Color.parseColor("#6c6f70")));
		}
		else {
			// イメージを隠す
			arrowImage.setVisibility(View.INVISIBLE);
			// リスナを削除する
			layoutView.setOnClickListener(null);
			// タッチリスナを削除する
			layoutView.setOnTouchListener(null);
		}
	}
}
