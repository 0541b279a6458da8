/*
 * Loading screen: the constructor queues assets, and each frame advances the asset manager. Once
 * tupian1.txt is loaded it builds the background, overlay and a progress bar fed the manager's 0
 * to 1 progress; when everything has loaded it fetches the game atlas, music and font once and
 * switches to the menu screen. show creates the stage and seeds two saved stage entries, and hide
 * disposes the stage.
 */
package com.mivolia.fruitmatch;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class LoadingScreen implements Screen {

	boolean hasLoaded = false;
	Image loading,title,bgmain; 
	Game game;
	Stage stage;
	ProgressBar progressBar;
	
	
	public LoadingScreen(Game game){
		
		this.game = game;
		Assets.load();
	}
	
	@Override
	public void render(float delta) {
		// update returns true only when every queued asset is done; hasLoaded keeps the switch to
		// a single time.
		if(Assets.assetManager.update()&&!hasLoaded){
			hasLoaded = true;
			Assets.getGameAtlas();
			Assets.getMusic();
			Assets.getFont();
			game.setScreen(new MenuScreen(game));
			// The switch has hidden and so disposed this screen's stage, which must not act or
			// draw again.
			return;
		}else if(Assets.assetManager.isLoaded("tupian1.txt")&&progressBar == null){
			Assets.getLoadingAtlas();
			stage.addActor(new Image(Assets.menu_bg));
			
			stage.addActor(new Image(Assets.zhezhao));
			progressBar = new ProgressBar();
			progressBar.setPos(70, 100);
			stage.addActor(progressBar);
		}
		if(progressBar != null) progressBar.setProgress(Assets.assetManager.getProgress());
		
		stage.act();
		stage.draw();
		
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		stage = new Stage(Settings.WIDTH, Settings.HEIGHT, false);
		// Fills stage0 and stage1 with 0 when absent, using -1 as the missing marker.
		for(int i = 0; i <= 1; i++){
			if(Settings.prefs.getInteger("stage"+i, -1) == -1) {
				Settings.prefs.putInteger("stage"+i, 0);
			}
		}
		Settings.prefs.flush();
	}
	@Override
	public void hide() {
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
	
	public class ProgressBar extends Actor{
		float height;
		float width;
		float x,y,mProgress;
		TextureRegion kuang = new TextureRegion(Assets.loading[0]);
		/**
		 * A copy, so narrowing its width in act leaves the atlas region untouched.
		 */
		TextureRegion jindutiao = new TextureRegion(Assets.loading[1]);
		TextureRegion word = Assets.loading[2];
		public ProgressBar(){
			setSize(kuang.getRegionWidth(), kuang.getRegionHeight());
			// This two-argument setBounds stores the full fill size used by act, not the actor's
			// bounds.
			setBounds(jindutiao.getRegionWidth(), jindutiao.getRegionHeight());
		}
		
		public void draw(SpriteBatch batch, float delta) {
			batch.draw(kuang, x, y, kuang.getRegionWidth(), kuang.getRegionHeight());
			batch.draw(jindutiao, x, y+4, jindutiao.getRegionWidth(), jindutiao.getRegionHeight());
			batch.draw(word, x+90, y+30, word.getRegionWidth(), word.getRegionHeight());
		}
		
		public void act(float delta){
			super.act(delta);
			// With a 200-pixel fill at progress 0.4, the drawn width is 80.
			jindutiao.setRegionWidth((int)(width * mProgress));
		}
		
		public void setProgress(float progress){
			mProgress = progress;
		}
		
		public void setPos(float x, float y){ this.x = x; this.y = y; }
		
		public void setBounds(float width, float height){
			this.width = width; this.height = height;
		}
	}
}
