/*
 * Builds an image button that pulses in size without end and, on click, plays the shared click
 * sound and runs an action the caller may supply through setAction.
 */
package com.mivolia.fruitmatch;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class BeatButton extends Image{

    float duration = 2.0f;
    float delta = 0.2f;
    TextureRegionDrawable normalDrawable;
    Action mAction;
    public BeatButton(TextureRegion region) {
        super(region);
        normalDrawable = new TextureRegionDrawable(region);
        // Image scale starts at 1, so this sets it to 0.9; the endless loop then swings between
        // 0.9 and 1.1, taking 2 seconds each way.
        this.scale(-delta/2);
        this.addAction(Actions.forever(new SequenceAction(Actions.scaleBy(delta, delta, duration,Interpolation.sine), Actions.scaleBy(-delta, -delta, duration,Interpolation.sine))));
        // A centred origin makes the pulse grow and shrink around the middle rather than the
        // lower-left corner.
        setOrigin(getWidth()/2, getHeight()/2);

        addListener(new ClickListener(){

            @Override
            public void clicked(InputEvent event, float x, float y) {
                Utilities.playSound(Assets.click);
                if(mAction!=null)BeatButton.this.addAction(mAction);
            }
        });
    }
    public void setAction(Action action){
        mAction = action;
    }
}
