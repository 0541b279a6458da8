/*
 * Draws a string as a row of pooled images, one per character, each drawable looked up in the map
 * by that character as a one-letter string. setText returns the previous images to the pool, then
 * lays the new ones out left to right and sets the group's width to the end position; remove also
 * empties the pool.
 */
package com.mivolia.fruitmatch;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Pool;

import java.util.HashMap;

public class ImageFont extends Group {
	private HashMap<String, TextureRegionDrawable> mCharacterHashMap;
	private float HorizontalSpace = 1f;
	private ImagePool imagePool;

	public ImageFont(HashMap<String, TextureRegionDrawable> hashMap, int initialCapacity, int max){
		mCharacterHashMap = hashMap;
		imagePool = new ImagePool(initialCapacity, max);
	}
	
	public ImageFont(HashMap<String, TextureRegionDrawable> hashMap, int initialCapacity, int max, float HorizontalSpace){
		this(hashMap, initialCapacity, max);
		setHorizontalSpace(HorizontalSpace);
	}

	/**
	 * 设置文本之间的 水平间距
	 * @param HorizontalSpace 1 表示正好一个token的大小，0.5 表示一个token的一半
	 */
	public void setHorizontalSpace(float HorizontalSpace){
		this.HorizontalSpace = HorizontalSpace;
	}

	public void setText(String text){
		clearChildrenDeeply();
		Image mImage = null;
		TextureRegionDrawable temp = null;
		float pos = 0;
		for(int i = 0; i < text.length(); i++){
			mImage = imagePool.obtain();
			// A character missing from the map gives a null drawable for that slot.
			temp = mCharacterHashMap.get(text.charAt(i) + "");
			mImage.setDrawable(temp);
			mImage.setPosition(pos, 0);
			// pos is a float, so fractional steps add up: width 15 at spacing 0.5 advances 7.5.
			pos += mImage.getWidth() * HorizontalSpace;
			addActor(mImage);
		}
		// With spacing 1 and glyphs 10, 12 and 10 wide, the width ends at 32.
		setWidth(pos);

	}

	public void clearChildrenDeeply(){
		Actor[] temp = getChildren().begin();
		for(int i = 0; i < getChildren().size; i++){
			// Every child must be a pooled image, or this cast throws.
			imagePool.free((PoolableClass.PoolImage) temp[i]);
		}
		getChildren().end();
		clearChildren();
	}

	public boolean remove(){
		imagePool.clear();
		return super.remove();
	}

	public class ImagePool extends Pool<PoolableClass.PoolImage>{
		public ImagePool(int initialCapacity, int max){
			super(initialCapacity, max);
		}

		protected PoolableClass.PoolImage newObject(){
			return new PoolableClass.PoolImage();
		}
	}

}
