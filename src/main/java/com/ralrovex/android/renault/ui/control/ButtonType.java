/*
 * Maps each button style, gray, red or blue in long, middle or short size, to its drawable
 * resource.
 */
package com.ralrovex.android.renault.ui.control;

import com.ralrovex.android.renault.R;

public enum ButtonType {

	GrayLong(R.drawable.button_gray_long),
	RedLong(R.drawable.button_red_long),
	BlueLong(R.drawable.button_blue_long),
	GrayMiddle(R.drawable.button_gray_middle),
	RedMiddle(R.drawable.button_red_middle),
	BlueMiddle(R.drawable.button_blue_middle),
	GrayShort(R.drawable.button_gray_short),
	RedShort(R.drawable.button_red_short),
	BlueShort(R.drawable.button_blue_short);
	
	/**
	 * Drawable resource id, fixed per constant by the constructor.
	 */
	public final int resId;
	
	ButtonType(int resId) {
		this.resId = resId;
	}
}
