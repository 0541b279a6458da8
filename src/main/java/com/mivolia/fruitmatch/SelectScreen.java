/*
 * Builds a level-selection screen: show creates a stage with a background, a title and a
 * scrollable grid of level buttons, each reading its saved state from preferences. Unlocked
 * buttons show the level number and up to three filled stars, and a click opens a GameScreen for
 * that level; locked buttons get no click listener. The back key returns to MenuScreen. hide
 * disposes the stage and show builds a new one, so show must run before render.
 */
package com.mivolia.fruitmatch;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class SelectScreen implements Screen {
	MyGameStage stage;
	ScrollPane scrollPane;
	public static final int LOCK = -1;
	public static final int START0 = 0;
	public static final int START1 = 1;
	public static final int START2 = 2;
	public static final int START3 = 3;
	GameScreen gameScreen;
	int delay = 0;
	Game game;

	public SelectScreen(Game game) {
		this.game = game;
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
		stage = new MyGameStage(Settings.WIDTH, Settings.HEIGHT, false);
		FruitMatch.myRequestHandler.gameResume();
		Image bg = new Image(Assets.menu_bg);
		stage.addActor(bg);

		Image title = new Image(Assets.level_title);
		Utilities.setScreenXCenter(title);
		title.setY(600);
		stage.addActor(title);

		Group g = new Group();
		g.setSize(Settings.WIDTH, 4066);
		// Level buttons, three per row, laid out from the top of the container down
		for (int i = 0; i < Settings.max_level; ++i) {
			// A level that was never saved reads as LOCK (-1); any other value is used as its star
			// count.
			int bgtype = Settings.prefs.getInteger("stage" + i, LOCK);
			LevelButton img = new LevelButton(game, bgtype, i);
			// Column is i % 3 and row is i / 3, counted down from the top of the group; for
			// example i = 4 gives x = 1*130+70 = 200 and y = 4066 - 2*100 = 3866.
			img.setPosition(i % 3 * 130 + 70, g.getHeight() - (i / 3 + 1) * 100);
			g.addActor(img);
		}

		scrollPane = new ScrollPane(g);
		// The visible area runs from the top of the banner up to 50 below the title's y of 600.
		scrollPane.setSize(Settings.WIDTH, title.getY() - Settings.BANNER_HEIGHT - 50);
		scrollPane.setPosition(0, Settings.BANNER_HEIGHT);

		Gdx.input.setInputProcessor(stage);
		stage.setMyKeyAction(new MyGameStage.MyKeyAction() {
			@Override
			public void keyDownAction(int keyCode) {
				if (keyCode == Keys.BACK) {
					game.setScreen(new MenuScreen(game));
				}
			}
		});
		// Added after the background and title, so it draws on top of them.
		stage.addActor(scrollPane);
	}

	@Override
	public void hide() {
		// Disposing here means a screen that is hidden and shown again rebuilds its stage in show.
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

	public class LevelButton extends Group {
		int bgtype;
		Game mGame;
		int stage_level;

		public LevelButton(Game mGame, int bgtype, int level) {
			this.mGame = mGame;
			stage_level = level;
			init(bgtype);
		}

		public void init(int bgtype) {
			this.bgtype = bgtype;
			Image bg;
			if (this.bgtype == LOCK) {
				bg = new Image(Assets.lockbg);
			} else {
				bg = new Image(Assets.unlockbg);
			}
			setSize(bg.getWidth(), bg.getHeight());
			addActor(bg);

			if (this.bgtype != LOCK) {
				ImageFont levelFont = new ImageFont(Assets.levelHashMap, 4, 4, 0.9f);
				levelFont.setText(String.valueOf(stage_level + 1));
				// Centres the number within a 55-wide span that starts at x = 5.
				levelFont.setPosition(5 + (55 - levelFont.getWidth()) / 2, 25);
				addActor(levelFont);

				Image littlestarImage;
				for (int i = 0; i < 3; i++) {
					// The first bgtype stars are filled; for example bgtype 2 fills stars 0 and 1
					// and leaves star 2 empty.
					if (i < bgtype) {
						littlestarImage = new Image(Assets.littlestar[0]);
					} else {
						littlestarImage = new Image(Assets.littlestar[1]);
					}
					// The middle star sits 12 above the outer two.
					if (i == 1) {
						littlestarImage.setPosition(i * 25, 82);
					} else {
						littlestarImage.setPosition(i * 25, 70);
					}
					addActor(littlestarImage);
				}

				addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						Utilities.playSound(Assets.xuanguan);
						mGame.setScreen(new GameScreen(mGame, stage_level));
					}
				});
			}
		}
	}
}
