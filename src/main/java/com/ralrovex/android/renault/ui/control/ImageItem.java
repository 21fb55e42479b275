/*
 * Row showing a single image from a resource id in list_image. applyView sets the image and, if it
 * is an AnimationDrawable, posts an ImageAnimationStarter that starts it one second later.
 */
package com.ralrovex.android.renault.ui.control;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.ralrovex.android.renault.R;

/**
 * 画像項目
 */
public class ImageItem implements ListItem {
	/** イメージリソースID */
	private final int imageResId;
	
	/** コンストラクタ */
	public ImageItem(int imageResId) {
		this.imageResId = imageResId;
	}

	@Override
	public void applyView(View view) {
		ImageView imageView = (ImageView) view.findViewById(R.id.list_image);
		imageView.setImageResource(imageResId);
		Drawable drawable = imageView.getDrawable();
		// Unlike the icon and battery rows there is no flag here: an animated image is started on
		// every applyView.
		if (drawable instanceof AnimationDrawable) {
			Handler handler = new Handler();
			handler.postDelayed(new ImageAnimationStarter(this, drawable), 1000);
		}
	}

	@Override
	public int getViewId() {
		return R.layout.list_image;
	}

}
