/*
 * Root libGDX game: it publishes itself and the host handler through static fields, opens on the
 * loading screen, clears each frame to black before the active screen draws, and pauses or resumes
 * the looping background music with the app when the saved music setting is on. The host reports
 * sign-in results through updateUI, which sets hasLogin.
 */
package com.mivolia.fruitmatch;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;

public class FruitMatch extends Game implements IGoogleGameServiceUI {
	
	public static IActivityRequestHandler myRequestHandler;
	public static FruitMatch game;
	public static boolean hasLogin = false;
	public static boolean showLoginPrompt = true;
	
	public FruitMatch(IActivityRequestHandler handler) {
		myRequestHandler = handler;
		// Registers as the host's game-service UI, so sign-in results reach hasLogin.
		handler.setGameService(this);
	}
	
	@Override
	public void create() {
		game = this;
		Texture.setEnforcePotImages(false);
		// Catching the back key keeps Android from acting on it, so screens can handle it
		// themselves.
		Gdx.input.setCatchBackKey(true);
		setScreen(new LoadingScreen(this));
	}

	@Override
	public void render () {
				
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		super.render();
	}
	
	@Override
	public void dispose() {
		super.dispose();
		Assets.dispose();
	}
	
	@Override
	public void resume() {
		super.resume();
		if(Settings.prefs.getBoolean(Settings.MUSIC_ON, true)) { 
			if(Assets.bgMusic!=null&&!Assets.bgMusic.isPlaying()){
				Assets.bgMusic.setLooping(true);
				Assets.bgMusic.setVolume(1);
				Assets.bgMusic.play();
			}
		}
	}
	
	@Override
	public void pause() {
		super.pause();
		if(Settings.prefs.getBoolean(Settings.MUSIC_ON, true)) {
			if(Assets.bgMusic!=null&&Assets.bgMusic.isPlaying()){
				Assets.bgMusic.pause();
			}
		}
	}

	@Override
	public void updateUI(boolean value) {
		// The argument means "show the sign-in button", which the host sends as true after a
		// failed sign-in, so true clears hasLogin.
		hasLogin = !value;
	}
}
