/*
 * Actor that draws a frame region and, inset 4 pixels, a fill region cut to width times progress.
 */
package com.mivolia.fruitmatch;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ProgressBar extends Actor {
	
	float x, y, width, height, progress;
	TextureRegion kuang=new TextureRegion(Assets.progress[0]);
	TextureRegion jindutiao=new TextureRegion(Assets.progress[1]);
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Width 200 and progress 0.5 give a 100-pixel fill, truncated to int.
		jindutiao.setRegionWidth((int) (width*progress));
		batch.draw(kuang, x, y, kuang.getRegionWidth(), kuang.getRegionHeight());
		batch.draw(jindutiao, x+4, y+4, jindutiao.getRegionWidth(), jindutiao.getRegionHeight());
	}
	
	public ProgressBar() {
		// Records the fill's full width before draw narrows the region.
		setBounds(jindutiao.getRegionWidth(), jindutiao.getRegionHeight());
	}
	
	/**
	 * Sets these fields rather than the Actor position, and draw reads only these.
	 */
	public void setPos(float x, float y){
		this.x=x;
		this.y=y;
	}
	
	public void setBounds(float w, float h){
		this.width=w;
		this.height=h;
	}
	
	public void setProgress(float p){
		progress=p;
	}

}
