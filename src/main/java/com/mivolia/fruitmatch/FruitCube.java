/*
 * Represents one fruit tile on the grid and keeps its kind, selection and explosion state in the
 * single int value. 1 to 5 is a plain fruit, that kind plus 5 is selected, and 0 means exploded,
 * while mValue keeps the plain kind so reset can restore it. Column and row live in posx and posy
 * and become pixels through setVirtualPosition. start, reGain and changeTo drop the tile a number
 * of slots with scene2d actions whose bounces cancel out. An attached SuperCandyCube moves,
 * explodes and is removed with the tile, and each tile owns a particle effect for its explosion.
 */
package com.mivolia.fruitmatch;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class FruitCube extends Image {

	public int mValue = 0;
    private boolean unfreezing;
	private boolean isSuperCandy;
	private boolean isSelected = false;
	private TextureRegionDrawable normal;
	private TextureRegionDrawable selected;
	private int posx;
	private int posy;
	private int value;

	private SuperCandyCube superCandy;

	private ParticleEffect particle;
	private boolean particleEnable = false;

	/**
	 * Size is read from GameScreen's static fruit dimensions at construction, so later changes to
	 * them do not resize existing tiles.
	 */
	public FruitCube() {
		setWidth(GameScreen.fruitWidth);
		setHeight(GameScreen.fruitHeight);
		init();
	}
	/**
	 * MathUtils.random(4) returns 0 to 4 inclusive, so value is 1 to 5, and Assets.fruit must
	 * already be filled. Each call loads a fresh ParticleEffect from particle/fruit<value>.pl,
	 * with its images looked up in particle/.
	 */
	public void init(){
		clearActions();
		isSelected = false;
		unfreezing = false;
		isSuperCandy = false;
		// clearActions stops running actions but keeps the current scale, so this instant action
		// resets any scale left by an earlier pulse.
		addAction(Actions.scaleTo(1, 1));
		value = MathUtils.random(4)+1;
		mValue = value;
        normal = new TextureRegionDrawable(Assets.fruit[value]);
		selected = new TextureRegionDrawable(Assets.fruit[value+5]);
		setDrawable(normal);
		particleEnable = false;
		particle = new ParticleEffect();
        Gdx.app.log("jallerel", "===" + value);
		particle.load(Gdx.files.internal("particle/fruit"+value+".pl"),
				Gdx.files.internal("particle/"));
		particle.start();
	}
	public void setSelected() {
		// Ignored when already selected, exploded (value 0) or mid-unfreeze, so the +5 offset is
		// never applied twice.
		if (isSelected || value == 0 || unfreezing)
			return;
		value += 5;
		isSelected = true;

		SequenceAction sAction = selectedAction();
		setDrawable(selected);
		addAction(sAction);
	}

	private SequenceAction selectedAction() {
		final SequenceAction sequenceAction = new SequenceAction();
		Action a1 = Actions.scaleTo(1.1f, 1.1f, 0.3f);
		Action a2 = Actions.scaleTo(1.0f, 1.0f, 0.3f);
		// Restarts the whole sequence while still selected, so the pulse loops until reset()
		// clears actions. Returning false then keeps the sequence on its first step.
		Action a3 = new Action() {
			@Override public boolean act(float delta) {
				if (isSelected)
					sequenceAction.restart();
				return !isSelected;
			}
		};
		sequenceAction.addAction(a1);
		sequenceAction.addAction(a2);
		sequenceAction.addAction(a3);
		return sequenceAction;
	}

	/**
	 * Expects a super candy to be attached, because the shake's final actions call
	 * getSuperCandy(), which returns null otherwise.
	 */
	public void unfreeze() {
		unfreezing = true;
		// reset runs first so the selection pulse stops and value returns to the plain kind before
		// the shake starts.
		reset();
		addAction(shakeQuickAction());
	}

	private SequenceAction shakeQuickAction(){
        SequenceAction sequenceAction = new SequenceAction();
        // Ten out-and-back moves of up to half a tile each, 0.01 s per move, so the shake takes
        // 0.2 s and ends where it began.
        for (int i = 0; i < 10; i++) {
            float x = (float) Math.random() * GameScreen.fruitWidth / 2;
            float y = (float) Math.random() * GameScreen.fruitHeight / 2;
            sequenceAction.addAction(Actions.moveBy(x, y, 0.01f));
            sequenceAction.addAction(Actions.moveBy(-x, -y, 0.01f));
        }
        // Runs once after the shake: starts the candy's explosion and clears unfreezing so the
        // tile can be selected again.
        Action action = new Action() {
            @Override
						public boolean act(float delta) {
                Gdx.app.log("jallerel", "unfreezing ...");
								getSuperCandy().startExplodeAnimation();
                unfreezing = false;
                return true;
            }
        };
				// Removal waits 0.2 s after the explosion starts before the candy leaves the stage
				// and the flag drops.
				DelayAction delayedRemove = Actions.delay(0.2f, new Action() {
						@Override public boolean act(float delta) {
								getSuperCandy().remove();
								isSuperCandy = false;
								return true;
						}
				});
        sequenceAction.addAction(action);
				sequenceAction.addAction(delayedRemove);
        return sequenceAction;
    }
	public void reset() {
		// Restores the plain kind, which also undoes the 0 that explode sets.
		value = mValue;
		isSelected = false;
		setDrawable(normal);
		clearActions();
		addAction(Actions.scaleTo(1, 1));
	}

	public void setPos(int x, int y) {
		posx = x;
		posy = y;
	}

	public int getPosX() {
		return posx;
	}

	public int getPosY() {
		return posy;
	}

	/**
	 * The row sum is passed as an int, so HEIGHT/slotHeight is integer division. With 10 and posy
	 * 3 the tile starts at row 11 and falls 8 slots after delay d; the 1.5 and 0.0625 slot bounces
	 * cancel, so it settles exactly on row 3.
	 */
	public void reGain(float d) {
		init();
		setVirtualPosition(posx, Settings.HEIGHT/GameScreen.slotHeight+1);
		addAction(resetTrembleAction(Settings.HEIGHT/GameScreen.slotHeight + 1 - posy,d));
	}

	public void start(float d) {
		// Starts HEIGHT/slotHeight+2 rows above its own row and falls that many slots, so tiles in
		// a column keep their spacing while dropping; the amounty/6 and amounty/26 bounces each go
		// up and back.
		setVirtualPosition(posx, posy + 2 + Settings.HEIGHT/GameScreen.slotHeight);
		addAction(trembleAction(Settings.HEIGHT/GameScreen.slotHeight +2,d));
	}

	public void changeTo(int now) {
		// A lower or equal row animates a fall of posy-now slots and moves any attached candy the
		// same way; a higher row only updates the index without moving the image. For example posy
		// 5 to now 2 drops 3 slots, and an equal row still plays the net-zero bounce.
		if (now <= posy){
			addAction(littleTrembleAction(
					posy-now, 0));

            if (isSuperCandy)
                superCandy.addAction(littleTrembleAction(
                        posy-now, 0));
			posy = now;
		}
		else
			posy = now;
	}

	public boolean isSuperCandy() {
		return isSuperCandy;
	}

	public void setSuperCandy(SuperCandyCube candy) {
		isSuperCandy = true;
		superCandy = candy;
		// Right- and bottom-aligns the candy using the tile's position at this moment.
		superCandy.setPosition(getRight() - candy.getWidth(), getY());
	}

	public SuperCandyCube getSuperCandy() {
		// The flag, not the field, decides the result, so once explode or unfreeze clears it this
		// returns null even though superCandy still holds the old object.
		return isSuperCandy?superCandy:null;
	}

	private SequenceAction trembleAction(float amounty,float d) {
		Interpolation startTrans = Interpolation.sineIn;
		Interpolation endTrans = Interpolation.sineOut;
		DelayAction delayAction = new DelayAction(d);
		Action a1 = Actions.moveBy(0, -amounty*GameScreen.slotHeight, 1.2f, startTrans);
		Action a2 = Actions.moveBy(0, (amounty/6)*GameScreen.slotHeight, 0.2f, endTrans);
		Action a3 = Actions.moveBy(0, -(amounty/6)*GameScreen.slotHeight, 0.2f, startTrans);
		Action a4 = Actions.moveBy(0, (amounty/26)*GameScreen.slotHeight, 0.1f, endTrans);
		Action a5 = Actions.moveBy(0, -(amounty/26)*GameScreen.slotHeight, 0.1f, startTrans);
		SequenceAction sAction = new SequenceAction();
		sAction.addAction(delayAction);
		sAction.addAction(a1);
		sAction.addAction(a2);
		sAction.addAction(a3);
		sAction.addAction(a4);
		sAction.addAction(a5);
		return sAction;
	}
	private SequenceAction littleTrembleAction(float amounty,float d) {
		Interpolation startTrans = Interpolation.sineIn;
		Interpolation endTrans = Interpolation.sineOut;
		DelayAction delayAction = new DelayAction(d);
		Action a1 = Actions.moveBy(0, -amounty*GameScreen.slotHeight, 0.3f, startTrans);
		Action a2 = Actions.moveBy(0, 0.5f*GameScreen.slotHeight, 0.1f, endTrans);
		Action a3 = Actions.moveBy(0, -0.5f*GameScreen.slotHeight, 0.1f, startTrans);
		Action a4 = Actions.moveBy(0, 0.125f*GameScreen.slotHeight, 0.05f, endTrans);
		Action a5 = Actions.moveBy(0, -0.125f*GameScreen.slotHeight, 0.05f, startTrans);
		SequenceAction sAction = new SequenceAction();
		sAction.addAction(delayAction);
		sAction.addAction(a1);
		sAction.addAction(a2);
		sAction.addAction(a3);
		sAction.addAction(a4);
		sAction.addAction(a5);
		return sAction;
	}
	private SequenceAction resetTrembleAction(float amounty,float d ) {
		Interpolation startTrans = Interpolation.sineIn;
		Interpolation endTrans = Interpolation.sineOut;
		DelayAction delayAction = new DelayAction(d);
		Action a1 = Actions.moveBy(0, -amounty*GameScreen.slotHeight, 0.3f, startTrans);
		Action a2 = Actions.moveBy(0, 1.5f*GameScreen.slotHeight, 0.1f, endTrans);
		Action a3 = Actions.moveBy(0, -1.5f*GameScreen.slotHeight, 0.1f, startTrans);
		Action a4 = Actions.moveBy(0, 0.0625f*GameScreen.slotHeight, 0.05f, endTrans);
		Action a5 = Actions.moveBy(0, -0.0625f*GameScreen.slotHeight, 0.05f, startTrans);
		SequenceAction sAction = new SequenceAction();
		sAction.addAction(delayAction);
		sAction.addAction(a1);
		sAction.addAction(a2);
		sAction.addAction(a3);
		sAction.addAction(a4);
		sAction.addAction(a5);
		return sAction;
	}

	private void setVirtualPosition(int x, int y) {
		// Pixel position is the slot index times the slot size plus the margin and candy padding;
		// rows count up from the bottom margin.
		setPosition(x * GameScreen.slotWidth + Settings.HORIZONTAL_MARGIN + Settings.CANDY_PADDING,
				y * GameScreen.slotHeight + Settings.BOTTOM_MARGIN + Settings.CANDY_PADDING);
	}

	public boolean isTouched(float x, float y) {
		// Inclusive bounds in the same space as getX and getY, ignoring scale, so a pulsing
		// selected tile keeps its unscaled hit box.
		return x >= getX() && x <= getRight() && y >= getY() && y <= getTop();
	}

	public int value() {
		return value;
	}

	public boolean isequal(FruitCube candyCube) {
		// Exploded tiles never match; otherwise kinds match directly or across the selected
		// offset, e.g. 3 and 8 differ by 5 and count as equal.
		return value != 0 && candyCube.value() != 0 &&
				(value == candyCube.value() ||Math.abs(value-candyCube.value()) == 5);// 1=6,2-7,3-8,4-9,5-10
	}

	public boolean isExplode() {
		return value == 0;
	}

	public ParticleEffect getParticleEffect() {
		return particleEnable ? particle : null;
	}

	public boolean isParticleEnable() {
		return particleEnable;
	}

	public void particleOver() {
		if (particleEnable) particleEnable = !particleEnable;
	}

	public ParticleEffect explode() {
		if (isSuperCandy) {
			getSuperCandy().remove();
			isSuperCandy = false;
		}
		particleEnable = true;
		// The effect is centred on the tile; ParticleEffect.setDuration takes milliseconds, so
		// emission lasts 300 ms.
		particle.setPosition(getX() + getWidth()/2, getY() + getHeight()/2);
		particle.setDuration(300);

		// isExplode, isequal and setSelected read 0 as the exploded state, and getParticleEffect
		// returns the effect until particleOver is called.
		value = 0;
		return particle;
	}
}
