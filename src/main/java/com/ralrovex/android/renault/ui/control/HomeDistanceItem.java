/*
 * Home-screen distance row with a header, an image, a distance number and a unit caption.
 * applyView fills the list_homedistance views and keeps the image, number and unit views. The
 * setters and getUnitText then work on those views, so applyView must come first. Distances are
 * shown as text, and the float overload maps negative values to "---".
 */
package com.ralrovex.android.renault.ui.control;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrovex.android.renault.R;

/**
 * ホーム画面用距離リストアイテム
 */
public class HomeDistanceItem implements ListItem {
	
	/** ヘッダテキスト */
	private final String headerText;
	/** イメージID */
	private int imageResId = 0;
	/** 数字テキスト */
	private String distance;
	
	/** 数値テキストビュー */
	private TextView numberTextView;
	/** 単位テキストビュー */
	private TextView unitTextView;
	/** イメージビュー */
	private ImageView imageView;
	
	/** コンストラクタ */
	public HomeDistanceItem() {
		this(null);
	}
	
	/** コンストラクタ */
	public HomeDistanceItem(String headerText) {
		this(headerText, 0);
	}
	
	/** コンストラクタ */
	public HomeDistanceItem(String headerText, int imageResId) {
		// Without a distance the number shows "---".
		this(headerText, imageResId, "---");
	}
	
	/** コンストラクタ */
	public HomeDistanceItem(String headerText, int imageResId, String distance) {
		this.headerText = headerText;
		this.imageResId = imageResId;
		this.distance = distance;
	}
	
	@Override
	public void applyView(View view) {
		((TextView) view.findViewById(R.id.list_homedistance_headertext)).setText(headerText);
		this.imageView = (ImageView) view.findViewById(R.id.list_homedistance_image);
		// Zero means no image was given, so the layout's own image stays.
		if (imageResId != 0) this.imageView.setImageResource(imageResId);
		this.numberTextView = (TextView) view.findViewById(R.id.list_homedistance_numbertext);
		numberTextView.setText(this.distance);
		// The unit view gets no text here; its caption comes from the layout until setUnitText is
		// called.
		this.unitTextView = (TextView) view.findViewById(R.id.list_homedistance_unit);
	}
	
	/**
	 * 単位キャプション設定
	 * @param text
	 */
	public void setUnitText(CharSequence text) {
		unitTextView.setText(text);
	}
	
	/**
	 * 単位キャプション取得
	 * @return
	 */
	public CharSequence getUnitText() {
		return unitTextView.getText();
	}
	
	@Override
	public int getViewId() {
		return R.layout.list_homedistance;
	}
	
	/**
	 * リソースID設定
	 * @param resId リソースID
	 */
	public void setImageResource(int resId) {
		this.imageView.setImageResource(resId);
	}
	
	/**
	 * 距離を指定する
	 * @param distance
	 */
	public void setDistance(String distance) {
		// Updates only the view; the distance field keeps the constructor value that applyView
		// uses.
		this.numberTextView.setText(distance);
	}
	
	/**
	 * 距離を指定する 負の値は"---"表示
	 * @param distance
	 */
	public void setDistance(float distance) {
		// A negative value means no distance, so -1 shows "---". Zero and above go through
		// String.valueOf, so 12.5f shows "12.5" and 12f shows "12.0".
		if (distance < 0) {
			setDistance("---");
		}
		else {
			setDistance(String.valueOf(distance));
		}
	}

}
