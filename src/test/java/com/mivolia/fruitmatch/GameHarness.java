/*
 * Sets up a headless libGDX runtime once per class and a fresh FruitMatch before each test, then
 * offers helpers that render frames and feed touches. Natives, file access and preferences are
 * real; GL, graphics, audio, input and the application are Mockito mocks, and the input mock
 * captures whichever processor the game installs, so touches go straight to it. Touch helpers take
 * stage coordinates and flip y, while the cell helpers turn board columns and rows into the stage
 * position of a cell's centre. MathUtils.random is replaced by a Dice, so tests can fix random
 * outcomes.
 */
package com.mivolia.fruitmatch;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.backends.lwjgl.LwjglPreferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.badlogic.gdx.utils.GdxRuntimeException;

import org.junit.Assume;
import org.junit.Before;
import org.junit.BeforeClass;
import org.mockito.stubbing.Answer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Runs the game core on libGDX's real desktop natives, real files and preferences, with mocked GL,
 * graphics (480x800 at 60 frames a second), audio, input and application. The host is a handler
 * that records the game's requests.
 */
public abstract class GameHarness {
	/**
	 * Static because the static setup captures it; each setInputProcessor call from the game
	 * replaces it.
	 */
	static InputProcessor processor;
	FruitMatch game;
	Dice dice;
	/**
	 * Each host request in order as a string, such as gamePause 1 or signIn true.
	 */
	final List<String> requests = new ArrayList<String>();

	/** Chooses fruits (random(4)), super candy kinds (random(1, 4)) and cells (random(0, 6)) when set. */
	static class Dice extends Random {
		Integer fruit, candyType, cell;

		/**
		 * Each field answers only its own bound: 5 for random(4), 4 for random(1, 4) and 7 for
		 * random(0, 6). candyType 3 returns 2, and random(1, 4) adds 1 to make 3. Any other bound,
		 * or an unset field, falls through to real randomness.
		 */
		public int nextInt(int bound) {
			if (bound == 5 && fruit != null) return fruit;
			if (bound == 4 && candyType != null) return candyType - 1;
			if (bound == 7 && cell != null) return cell;
			return super.nextInt(bound);
		}
	}

	@BeforeClass
	public static void startLibGdx() throws Exception {
		String arch = System.getProperty("os.arch");
		Assume.assumeTrue("libGDX 0.9.9 ships desktop natives for x86 only, so the game core runs on x86 alone",
				Arrays.asList("amd64", "x86_64", "x86", "i386").contains(arch));
		GdxNativesLoader.load();
		Gdx.files = new LwjglFiles();
		// Preferences go to a new temporary file each run, so no test sees state saved elsewhere.
		File prefs = Files.createTempDirectory("fruitmatch").resolve("prefs.xml").toFile();
		Gdx.app = mock(Application.class);
		// Every getPreferences call, whatever the name, returns this one file-backed instance.
		when(Gdx.app.getPreferences(any())).thenReturn(new LwjglPreferences(new FileHandle(prefs)));
		GL10 gl = mock(GL10.class);
		// One GL mock serves Gdx.gl, Gdx.gl10 and both graphics getters.
		Gdx.gl = Gdx.gl10 = gl;
		Gdx.graphics = mock(Graphics.class);
		when(Gdx.graphics.getWidth()).thenReturn(480);
		when(Gdx.graphics.getHeight()).thenReturn(800);
		// A fixed 1/60 s per frame, so frames(60) advances game time by exactly one second.
		when(Gdx.graphics.getDeltaTime()).thenReturn(1 / 60f);
		when(Gdx.graphics.getGL10()).thenReturn(gl);
		when(Gdx.graphics.getGLCommon()).thenReturn(gl);
		Gdx.audio = mock(Audio.class);
		// Sounds and music still fail on a missing file, so asset paths are checked even though
		// playback is mocked.
		when(Gdx.audio.newSound(any())).then(existing(Sound.class));
		when(Gdx.audio.newMusic(any())).then(existing(Music.class));
		Gdx.input = mock(Input.class);
		doAnswer(invocation -> processor = invocation.getArgument(0)).when(Gdx.input).setInputProcessor(any());
	}

	static Answer<Object> existing(Class<?> type) {
		return invocation -> {
			FileHandle file = invocation.getArgument(0);
			if (!file.exists()) throw new GdxRuntimeException("No such file: " + file);
			return mock(type);
		};
	}

	@Before
	public void newGame() {
		// Clearing preferences and the asset manager gives every test a fresh install; the static
		// sign-in flags are reset as well, since they outlive each game.
		Settings.prefs.clear();
		Settings.prefs.flush();
		Assets.assetManager.clear();
		FruitMatch.showLoginPrompt = true;
		FruitMatch.hasLogin = false;
		// One Dice becomes MathUtils.random and is also kept in dice, so tests set its fields
		// directly.
		MathUtils.random = dice = new Dice();
		game = new FruitMatch(recorder());
	}

	IActivityRequestHandler recorder() {
		return new IActivityRequestHandler() {
			public void showAds(boolean show) { requests.add("showAds"); }
			public void gamePause(int state) { requests.add("gamePause " + state); }
			public void gameResume() { requests.add("gameResume"); }
			public void rate() { requests.add("rate"); }
			public void exit() { requests.add("exit"); }
			public void submitScore(int score) { requests.add("submitScore " + score); }
			public void setGameService(IGoogleGameServiceUI ui) { requests.add("setGameService"); }
			public void signIn(boolean alwaysPrompt) { requests.add("signIn " + alwaysPrompt); }
			public void onSignInFailed() { }
			public void onSignInSucceeded() { }
		};
	}

	void frames(int count) {
		for (int i = 0; i < count; i++) game.render();
	}

	/** Creates the game and renders until the loading screen has handed over to the menu. */
	void toMenu() {
		game.create();
		// Capped at 600 frames, so a stuck loading screen cannot hang the test.
		for (int i = 0; i < 600 && !(game.getScreen() instanceof MenuScreen); i++) game.render();
	}

	/** Opens a level and renders until its fruits have landed. */
	GameScreen play(int level) {
		toMenu();
		GameScreen screen = new GameScreen(game, level);
		game.setScreen(screen);
		// 150 frames is 2.5 s of game time at the mocked 60 per second.
		frames(150);
		return screen;
	}

	/** Touches at stage coordinates; the stage's screen y runs downward. */
	static void down(float x, float y) {
		// With a height of 800, stage y 0 becomes screen y 799, so stage y 115 becomes 684.
		processor.touchDown((int) x, (int) (799 - y), 0, 0);
	}

	static void drag(float x, float y) {
		processor.touchDragged((int) x, (int) (799 - y), 0);
	}

	static void up(float x, float y) {
		processor.touchUp((int) x, (int) (799 - y), 0, 0);
	}

	/** Taps at stage coordinates and renders a frame, so a queued button action runs. */
	void tap(float x, float y) {
		down(x, y);
		up(x, y);
		frames(2);
	}

	static float cellX(int column) {
		// For column 2 and slot width w this gives 2.5w, the centre of the cell.
		return column * GameScreen.slotWidth + GameScreen.slotWidth / 2f;
	}

	static float cellY(int row) {
		// Rows count up from BOTTOM_MARGIN, matching the stage's upward y.
		return Settings.BOTTOM_MARGIN + row * GameScreen.slotHeight + GameScreen.slotHeight / 2f;
	}

	/** Drags through the cells given as column, row pairs, without releasing. */
	static void chain(int... cells) {
		down(cellX(cells[0]), cellY(cells[1]));
		// cells holds column, row pairs, so it needs an even length of at least 2.
		for (int i = 2; i < cells.length; i += 2) drag(cellX(cells[i]), cellY(cells[i + 1]));
	}

	/** Drags through the cells and releases on the last. */
	static void link(int... cells) {
		chain(cells);
		// Releasing on the last pair is what ends the chain and scores it.
		up(cellX(cells[cells.length - 2]), cellY(cells[cells.length - 1]));
	}
}
