/*
 * Runnable that IconItem posts to start the frame animation of the given drawable when it runs;
 * the owner is only held and never read here.
 */
package com.ralrovex.android.renault.ui.control;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

/**
 * アイコンアイテムのアニメーション開始処理
 */
class IconAnimationStarter implements Runnable {
	/** オーナー */
	final IconItem owner;
	
	/** ドローアブル */
	private final Drawable drawable;
	
	/** コンストラクタ */
	IconAnimationStarter(IconItem owner, Drawable drawable) {
		this.owner = owner;
		this.drawable = drawable;
	}

	/**
	 * The cast holds because IconItem posts this only after checking the drawable is an
	 * AnimationDrawable.
	 */
	@Override
	public void run() {
		((AnimationDrawable) drawable).start();
	}
}
