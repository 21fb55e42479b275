/*
 * Home-screen battery row with a header, an image, a number with a percent sign and an optional
 * alert line. The constructors hold the initial values. applyView writes them into the
 * list_homebattery views and keeps references to the image, number, percent and alert views, and
 * the setters then update those views directly. Every setter needs applyView to have run first,
 * since the view fields start as null. setEnableAnimation can start an animated image one second
 * after it is called.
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
 * ホーム画面用電池リストアイテム
 */
public class HomeBatteryItem implements ListItem {
	
	/** ヘッダテキスト */
	private final String headerText;
	/** イメージID */
	private int imageResId = 0;
	/** 数字テキスト */
	private String number;
	/** 警告テキスト */
	private String alertText;
	
	/** 数値テキストビュー */
	private TextView numberTextView;
	/** パーセンテージテキストビュー */
	private TextView percentTextView;
	/** 警告テキストビュー */
	private TextView alertTextView;
	/** アニメーション有効 */
	private boolean animationEnabled = false;
	/** イメージビュー */
	private ImageView imageView;
	
	/** コンストラクタ */
	public HomeBatteryItem() {
		this(null);
	}
	
	/** コンストラクタ */
	public HomeBatteryItem(String headerText) {
		this(headerText, 0);
	}
	
	/** コンストラクタ */
	public HomeBatteryItem(String headerText, int imageResId) {
		// Without a number the row shows "---" until setDisplayLevel gives a real value.
		this(headerText, imageResId, "---");
	}
	
	/** コンストラクタ */
	public HomeBatteryItem(String headerText, int imageResId, String number) {
		this(headerText, imageResId, number, null);
	}
	
	/** コンストラクタ */
	public HomeBatteryItem(String headerText, int imageResId, String number, String alertText) {
		this.headerText = headerText;
		this.imageResId = imageResId;
		this.number = number;
		this.alertText = alertText;
	}
	
	@Override
	public void applyView(View view) {
		((TextView) view.findViewById(R.id.list_homebattery_headertext)).setText(headerText);
		this.imageView = (ImageView) view.findViewById(R.id.list_homebattery_image);
		// Zero means no image was given, so the layout's own image stays.
		if (imageResId != 0) this.imageView.setImageResource(imageResId);
		this.numberTextView = (TextView) view.findViewById(R.id.list_homebattery_numbertext);
		numberTextView.setText(String.valueOf(number));
		this.percentTextView = (TextView) view.findViewById(R.id.list_homebattery_percent_sign);
		this.alertTextView = (TextView) view.findViewById(R.id.list_homebattery_alerttext);
		// With no alert the line is made INVISIBLE rather than GONE, so it still takes its space
		// in the row.
		if (this.alertText != null) {
			this.alertTextView.setText(this.alertText);
			this.alertTextView.setVisibility(View.VISIBLE);
		}
		else {
			this.alertTextView.setVisibility(View.INVISIBLE);
		}
	}
	
	@Override
	public int getViewId() {
		return R.layout.list_homebattery;
	}
	
	/**
	 * アニメーション有効設定
	 * @param enableAnimation アニメーションを有効にする場合trueを指定
	 * @return チェインメソッド
	 */
	public HomeBatteryItem setEnableAnimation(boolean enableAnimation) {
		// Needs applyView first for imageView. Only an AnimationDrawable image is started, through
		// a Handler on the calling thread's looper with a 1000 ms delay. Passing false only
		// records the flag and does not stop an animation already running.
		this.animationEnabled = enableAnimation;
		if (this.animationEnabled) {
			final Drawable drawable = imageView.getDrawable();
			if (drawable instanceof AnimationDrawable) {
				Handler handler = new Handler();
				handler.postDelayed(new HomeBatteryAnimationStarter(this, drawable), 1000);
			}
		}
		
		return this;
	}
	
	/**
	 * リソースID設定
	 * @param imageResId イメージリソースID
	 */
	public void setImageResId(int imageResId) {
		// Only the view changes; the imageResId field is left as it was, so a later applyView
		// shows the constructor's image again.
		this.imageView.setImageResource(imageResId);
	}
	
	/** 表示レベル設定
	 * @param level
	 */
	public void setDisplayLevel(int level) {
		// Level 0 means no reading: the number is blanked and the percent view shows grey "---"
		// instead of "%". For example, level 0 shows "" and "---", while level 57 shows "57" and
		// "%".
		if (level == 0) {
			this.numberTextView.setText("");
			this.percentTextView.setTextColor(Color.parseColor("#6c6f70"));
			this.percentTextView.setText("---");
		}
		else {
			this.numberTextView.setText(String.valueOf(level));
			// Takes the number's colour back after level 0 has greyed it.
			this.percentTextView.setTextColor(this.numberTextView.getTextColors());
			this.percentTextView.setText("%");
		}
		this.percentTextView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 警告テキスト設定
	 * @param alertText null以外でテキスト設定、nullでビジビリティ指定
	 */
	public void setAlertText(String alertText) {
		// A null alert hides the line without clearing its old text, and INVISIBLE keeps the row
		// height unchanged.
		if (alertText != null) {
			this.alertTextView.setText(alertText);
			this.alertTextView.setVisibility(View.VISIBLE);
		}
		else {
			this.alertTextView.setVisibility(View.INVISIBLE);
		}
	}

}
