/*
 * Builds the main menu each time the screen is shown and tears it down on hide. show() creates a
 * fresh stage, adds the background, title and buttons, and makes that stage the input target, so
 * it must run before render(). Play switches to SelectScreen, rate and leaderboard call the
 * request handler, and the two check buttons flip stored sound and music flags. The music flag
 * also starts or stops the looping background track, both from its toggle and on every show. The
 * back key calls the handler's exit.
 */
package com.mivolia.fruitmatch;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class MenuScreen implements Screen {
	
	/**
	 * Created in show() and disposed in hide(), so a new stage exists for each visit to the menu.
	 */
	MyGameStage stage;
	
	Game game;
	
	public MenuScreen(Game game) {
		this.game=game;
	}

	@Override
	public void render(float delta) {
		stage.act();
		stage.draw();
		 
		
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		stage=new MyGameStage(Settings.WIDTH, Settings.HEIGHT, false);
		FruitMatch.myRequestHandler.showAds(true);
		FruitMatch.myRequestHandler.gameResume();
		stage.addActor(new Image(Assets.menu_bg));
		Image title=new Image(Assets.title);
		// Centres the title using the region's original width, e.g. a 480-wide stage and a
		// 300-wide title give x = 90.
		title.setPosition((Settings.WIDTH-Assets.title.originalWidth)/2, 450);
		
		final BeatButton btn_play=new BeatButton(Assets.btn_play);
		btn_play.setAction(new Action() {
			@Override
			public boolean act(float delta) {
				// A new SelectScreen is built on each press, and setScreen hides this screen,
				// which disposes the stage.
				game.setScreen(new SelectScreen(game));
				return true;
			}
		});
		btn_play.setPosition((Settings.WIDTH-btn_play.getWidth())/2, 270);
		
		final KImageButton btn_rate=new KImageButton(Assets.btn_rate);
		btn_rate.setAction(new Action() {
			
			@Override
			public boolean act(float delta) {
				FruitMatch.myRequestHandler.rate();
				return true;
			}
		});
		
		final KCheckButton sound_control=new KCheckButton(Assets.btn_sound[0], Assets.btn_sound[1]);
		// Missing preferences default to on.
		sound_control.setOn(Settings.prefs.getBoolean(Settings.SOUND_ON, true));
		sound_control.setAction(new KCheckButton.ChangeAction() {
			
			@Override
			public void doSomething() {
				// The callback flips its own state, then saves and flushes the new value so it
				// survives a restart.
				sound_control.setOn(!sound_control.getOn());
				Settings.prefs.putBoolean(Settings.SOUND_ON, sound_control.getOn());
				Settings.prefs.flush();
			}
		});
		
		final KCheckButton music_control=new KCheckButton(Assets.btn_music[0], Assets.btn_music[1]);
		music_control.setOn(Settings.prefs.getBoolean(Settings.MUSIC_ON, true));
		music_control.setAction(new KCheckButton.ChangeAction() {
			
			@Override
			public void doSomething() {
				music_control.setOn(!music_control.getOn());
				Settings.prefs.putBoolean(Settings.MUSIC_ON,music_control.getOn());
				Settings.prefs.flush();
				
               // Only starts playback when not already playing, so toggling on while music runs
               // does not restart the track.
               if(music_control.getOn()){
           			if(!Assets.bgMusic.isPlaying()){
               			Assets.bgMusic.setLooping(true);
               			Assets.bgMusic.setVolume(1);
           				Assets.bgMusic.play();
           			}
           		}else{
           			if(Assets.bgMusic.isPlaying()){
           				Assets.bgMusic.pause();
           				Assets.bgMusic.stop();
           			}
           		}
			}
		});
		
		final KImageButton btn_leadboard=new KImageButton(Assets.btn_leadboard);
		btn_leadboard.setAction(new Action() {
			
			@Override
			public boolean act(float delta) {
				FruitMatch.myRequestHandler.signIn(true);
				return true;
			}
		});
		btn_leadboard.setPosition(240, 80);
		
		sound_control.setPosition(160, 80);
		music_control.setPosition(80, 80);
		btn_rate.setPosition(330, 80);
		// Without this the buttons and the back-key hook would receive no events.
		Gdx.input.setInputProcessor(stage);
		
		stage.setMyKeyAction(new MyGameStage.MyKeyAction() {
			@Override
			public void keyDownAction(int keyCode) {
				if(keyCode==Keys.BACK){
					FruitMatch.myRequestHandler.exit();
				}
			}
		});
		
		stage.addActor(title);
		stage.addActor(sound_control);
		stage.addActor(music_control);
		stage.addActor(btn_play);
		stage.addActor(btn_rate);
		stage.addActor(btn_leadboard);
		// Applies the saved music flag each time the menu appears, with the same start and stop
		// rules as the toggle.
		if(Settings.prefs.getBoolean(Settings.MUSIC_ON, true)){
			if(!Assets.bgMusic.isPlaying()){
    			Assets.bgMusic.setLooping(true);
    			Assets.bgMusic.setVolume(1);
				Assets.bgMusic.play();
			}
		}else{
			if(Assets.bgMusic.isPlaying()){
				Assets.bgMusic.pause();
				Assets.bgMusic.stop();
			}
		}
	}

	@Override
	public void hide() {
		// Disposing here frees the stage that show() built.
		dispose();
		
	}

	@Override
	public void pause() {
	
		
	}

	@Override
	public void resume() {
		
		
	}

	@Override
	public void dispose() {
		stage.dispose();
	}

}
