/*
 * Image that plays a frame animation by swapping its drawable on every draw, timed by the frame
 * delta rather than act(). It loops by default, setStop freezes the current frame, and reset
 * rewinds to the first frame.
 */
package com.mivolia.fruitmatch;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

public class MyAnimation extends Image {
	Animation animation;
	float stateTime;
	boolean STOP_ANIMATION=false;
	
	TextureRegionDrawable firstDrawable;
	
	public MyAnimation(float frameDuration, Array<TextureRegion> keyFrames) {
		animation=new Animation(frameDuration, keyFrames);
		stateTime=0;
		// The first frame sets the actor's size and the reset drawable; an empty frame list fails
		// here.
		init(keyFrames.get(0));
	}
	
	public MyAnimation(float frameDuration, TextureRegion... keyFrames) {
		animation=new Animation(frameDuration, keyFrames);
		stateTime=0;
		init(keyFrames[0]);
	}
	
	private void init(TextureRegion background){
		// The Image is used only to read the region's size.
		Image img=new Image(background);
		firstDrawable=new TextureRegionDrawable(background);
		setSize(img.getWidth(), img.getHeight());
		setPlayMode(Animation.LOOP);
	}
	
	@Override
	public void setSize(float width, float height) {
		setWidth(width);
		setHeight(height);
	}
	
	public void setPlayMode(int playMode){
		animation.setPlayMode(playMode);
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// The current drawable is drawn before time advances, so each new frame appears on the
		// following draw.
		super.draw(batch, parentAlpha);
		if(!STOP_ANIMATION){
			stateTime+=Gdx.graphics.getDeltaTime();
			setDrawable(new TextureRegionDrawable(animation.getKeyFrame(stateTime)));
		}
	}
	
	public void reset(){
		stateTime=0;
		// Reuses the drawable kept from construction instead of allocating one.
		setDrawable(firstDrawable);
	}
	
	public boolean isFinish(){
		return animation.isAnimationFinished(stateTime);
	}
	
	public void setStop(boolean value){
		STOP_ANIMATION=value;
	}
	
	public boolean isStop(){
		return STOP_ANIMATION;
	}
	
}
