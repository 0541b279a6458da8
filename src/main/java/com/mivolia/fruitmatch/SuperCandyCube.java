/*
 * Scene2d image for a special candy. Its type is drawn from 1 to 4 when the field is initialised,
 * before the constructor body runs, and the constructor then sets size and drawable from it.
 * Freeze cubes take the board cell size scaled by 1.2. The other three take their texture's
 * original size and spin without end. startExplodeAnimation swaps through three explosion frames,
 * and setExplode runs it only for freeze cubes.
 */
package com.mivolia.fruitmatch;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class SuperCandyCube extends Image {

	/**
	 * MathUtils.random(1, 4) includes both ends, so each of the four super-candy ids can come up.
	 */
	int type = MathUtils.random(1, 4);

	public SuperCandyCube() {
		setBackground(type);
	}

	private void setBackground(int kind) {
		switch (kind) {
		case Settings.FREEZE_CANDY:
			setSize(GameScreen.fruitWidth, GameScreen.fruitHeight);
			setDrawable(new TextureRegionDrawable(Assets.bingdong_prop));
			// The origin goes at the centre so the 1.2 scale grows the cube evenly around its
			// middle rather than from the bottom-left corner.
			setOrigin(getWidth() / 2, getHeight() / 2);
			setScale(Settings.START_TWO);
			break;
		case Settings.BOMB_CANDY:
			setSize(Assets.bomb_prop.originalWidth,
					Assets.bomb_prop.originalHeight);
			setDrawable(new TextureRegionDrawable(Assets.bomb_prop));
			startAnimation();
			break;
		case Settings.TIME_CANDY:
			setSize(Assets.time_prop.originalWidth,
					Assets.time_prop.originalHeight);
			setDrawable(new TextureRegionDrawable(Assets.time_prop));
			startAnimation();
			break;
		case Settings.THUNDER_CANDY:
			setSize(Assets.thunder_prop.originalWidth,
					Assets.thunder_prop.originalHeight);
			setDrawable(new TextureRegionDrawable(Assets.thunder_prop));
			startAnimation();
			break;

		default:
			break;
		}
	}

	public void startExplodeAnimation() {
		SequenceAction sequenceAction = new SequenceAction();

		// Each frame waits 0.03 s, so the three frames appear at 0.03, 0.06 and 0.09 s. The last
		// frame stays, since nothing resets the drawable.
		float duration = 0.03f;
		Action delay1 = Actions.delay(duration);
		Action baopo1 = new Action() {
			@Override
			public boolean act(float arg0) {
				// Returning true ends this step at once, so the sequence moves on to the next
				// delay.
				setDrawable(Assets.baopo[0]);
				return true;
			}
		};
		Action delay2 = Actions.delay(duration);
		Action baopo2 = new Action() {
			@Override
			public boolean act(float arg0) {
				setDrawable(Assets.baopo[1]);
				return true;
			}
		};
		Action delay3 = Actions.delay(duration);
		Action baopo3 = new Action() {
			@Override
			public boolean act(float arg0) {
				setDrawable(Assets.baopo[2]);
				return true;
			}
		};
		sequenceAction.addAction(delay1);
		sequenceAction.addAction(baopo1);
		sequenceAction.addAction(delay2);
		sequenceAction.addAction(baopo2);
		sequenceAction.addAction(delay3);
		sequenceAction.addAction(baopo3);
		addAction(sequenceAction);
	}

	private void startAnimation() {
		final SequenceAction sequenceAction = new SequenceAction();
		// setSize has already run in setBackground, so this origin is the real centre and the cube
		// spins in place.
		setOrigin(getWidth() / 2, getHeight() / 2);
		Action rotation = Actions.rotateBy(20, 0.1f);
		Action restart = new Action() {
			@Override
			public boolean act(float arg0) {
				// Restarting its own sequence repeats the 20-degree turn every 0.1 s without end,
				// which is 200 degrees per second. Returning false keeps the restarted sequence on
				// its first step.
				sequenceAction.restart();
				return false;
			}
		};
		sequenceAction.addAction(rotation);
		sequenceAction.addAction(restart);
		addAction(sequenceAction);
	}

	public int getType() {
		return type;
	}

	public void setExplode() {
		// Bomb, time and thunder cubes have no effect here, so calling this on them does nothing.
		switch (type) {
		case Settings.FREEZE_CANDY:
			startExplodeAnimation();
			break;

		default:
			break;
		}
	}
}
