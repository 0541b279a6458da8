/*
 * Image that shows one of two drawables by an on/off state and runs a set action when clicked. A
 * click does not change the state itself, so the action has to call setOn.
 */
package com.mivolia.fruitmatch;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class KCheckButton extends Image {

	private boolean ON;
	Drawable touchup;
	Drawable touchdown;
	ChangeAction action;
	public KCheckButton(TextureAtlas.AtlasRegion imageUp){
		this(new TextureRegionDrawable(imageUp), new TextureRegionDrawable(imageUp));
	}
	
	public KCheckButton(TextureAtlas.AtlasRegion imageUp, TextureAtlas.AtlasRegion imageDown){
		this(new TextureRegionDrawable(imageUp), new TextureRegionDrawable(imageDown));
	}
	
	public void setOn(boolean ON) {
		this.ON = ON;
		// On shows the first drawable, off the second.
		setDrawable(this.ON ? touchup : touchdown);
	}
	
	public boolean getOn() {
		return ON;
	}
	
	public void setAction(ChangeAction mAction) { 
		action = mAction;
	}
	
	public KCheckButton(Drawable imageUp, Drawable imageDown){
	    super(imageUp);
		touchup = imageUp;
		touchdown = imageDown;

		addListener(new ClickListener(){
			
			
			public void clicked(InputEvent event, float x, float y){
				// setAction must have been called before a click, as action is used here without a
				// null check.
				action.doSomething();
			}
			
		});
	}
	
	public static interface ChangeAction{
		public void doSomething();
	}

}
