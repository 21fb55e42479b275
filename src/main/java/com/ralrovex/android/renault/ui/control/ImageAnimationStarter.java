/*
 * Runnable that ImageItem posts to start the frame animation of the given drawable when it runs;
 * the owner is only held and never read here.
 */
package com.ralrovex.android.renault.ui.control;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

/**
 * イメージアニメーション開始処理
 */
class ImageAnimationStarter implements Runnable {
	/** オーナー */
	final ImageItem owner;
	
	/** ドローアブル */
	private final Drawable drawable;
	
	/** コンストラクタ */
	ImageAnimationStarter(ImageItem owner, Drawable drawable) {
		this.owner = owner;
		this.drawable = drawable;
	}

	/**
	 * The cast holds because ImageItem posts this only after checking the drawable is an
	 * AnimationDrawable.
	 */
	@Override
	public void run() {
		((AnimationDrawable) drawable).start();
	}
}
