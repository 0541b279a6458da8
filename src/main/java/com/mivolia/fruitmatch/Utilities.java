/*
 * Static helpers for placing actors in the 480x800 layout space, loading smoothed textures and
 * playing sounds that respect the sound switch.
 */
package com.mivolia.fruitmatch;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Utilities {

	public static void setScreenXCenter(Actor actor) {
		// Centring example: an actor 100 wide gets x = (480 - 100) / 2 = 190.
		actor.setX((Settings.WIDTH - actor.getWidth()) / 2);
	}

	public static void setScreenYCenter(Actor actor) {
		actor.setY((Settings.HEIGHT - actor.getHeight()) / 2);
	}

	public static void setScreenCenter(Actor actor) {
		setScreenXCenter(actor);
		setScreenYCenter(actor);
	}

	public static Texture getTexture(String path) {
		Texture t = new Texture(Gdx.files.internal(path));
		// Linear filtering for both minification and magnification smooths sprites that are drawn
		// scaled.
		t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		return t;
	}

	public static void playSound(Sound sound) {
		// A missing SOUND_ON entry counts as on, so sound plays until the player turns it off.
		if (Settings.prefs.getBoolean(Settings.SOUND_ON, true)) {
			sound.play();
		}
	}

	public static void setCenterOrigin(Actor actor) {
		actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
	}
}
