/*
 * Holds pool-friendly scene2d actors; PoolImage resizes to its drawable's preferred size whenever
 * one is set, and drops its drawable when a Pool frees it.
 */
package com.mivolia.fruitmatch;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Pool;

/**
 * Actors that a Pool hands out again after they are freed.
 */
public class PoolableClass {

	/**
	 * One glyph of an ImageFont. It takes the size of each drawable it is given, since ImageFont
	 * advances by its width.
	 */
	public static class PoolImage extends Image implements Pool.Poolable {
		@Override
		public void setDrawable(Drawable drawable) {
			super.setDrawable(drawable);
			setSize(getPrefWidth(), getPrefHeight());
		}

		@Override
		public void reset() {
			// Going through setDrawable also resizes, and with no drawable the preferred size is 0
			// by 0.
			setDrawable(null);
		}
	}
}
