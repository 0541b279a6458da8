/*
 * Image used as a push button: while pressed with the pointer over it, it shows the down drawable,
 * and a release over it plays the click sound and adds the set scene2d action to the button.
 * setDisable swaps in a gray image and makes touches leave the look and action alone until
 * setEnable restores the up drawable.
 */
package com.mivolia.fruitmatch;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class KImageButton extends Image {

	Action action = null;
	boolean enable = true;
	Drawable touchup;
	Drawable touchdown;
	KImageButton mybutton = this;
	public KImageButton(TextureAtlas.AtlasRegion imageUp){
		this(new TextureRegionDrawable(imageUp), new TextureRegionDrawable(imageUp));
	}

	/**
	 * Uses only the first two regions; passing fewer than two throws.
	 */
	public KImageButton(TextureAtlas.AtlasRegion ... image){
		this(new TextureRegionDrawable(image[0]), new TextureRegionDrawable(image[1]));
	}
	public KImageButton(TextureAtlas.AtlasRegion imageUp, TextureAtlas.AtlasRegion imageDown){
		this(new TextureRegionDrawable(imageUp), new TextureRegionDrawable(imageDown));
	}

	public KImageButton(Drawable imageUp, Drawable imageDown){
		super(imageUp);
		touchup = imageUp;
		touchdown = imageDown;

		addListener(new ClickListener(){
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				super.touchDown(event, x, y, pointer, button);
				// Returning true makes this listener receive the drag and release that follow.
				if(enable) setDrawable(touchdown);
                return true;
            }

			public void touchDragged(InputEvent event, float x, float y, int pointer){
				super.touchDragged(event, x, y, pointer);
				if(!enable) return;
			    // x and y are local to the button, so hit tells whether the pointer is still over
			    // it.
			    if (mybutton.hit(x, y, true) != null) {
			    	setDrawable(touchdown);
			    }else{
			    	setDrawable(touchup);
			    }
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button){
				super.touchUp(event, x, y, pointer, button);
				if(!enable) return;
				 if (mybutton.hit(x, y, true) != null) {
					 if (action != null) {
						 Utilities.playSound(Assets.click);
						 mybutton.addAction(action);
					}
				 }
				// The up drawable comes back whether the release landed inside or not.
				setDrawable(touchup);
			}
		});
	}

	public void setAction(Action mAction) { action = mAction; }

	public void setDisable(TextureRegion grayimage){
		enable = false;
		setDrawable(new TextureRegionDrawable(grayimage));
	}

	public void setEnable() {
		enable = true;
		setDrawable(touchup);
	}

}
