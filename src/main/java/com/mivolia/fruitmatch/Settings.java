/*
 * Static values read across the game: score steps, start scales, counts, margins, result codes and
 * super-candy ids, plus the Preferences store that Utilities.playSound reads for SOUND_ON. The
 * margin, padding and line width fields are not final, so any class can change them at run time.
 * prefs is opened when the class is initialised, so Gdx.app must exist by then.
 */
package com.mivolia.fruitmatch;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Shared constants and the preference store. Layout values use a 480x800 coordinate space (WIDTH,
 * HEIGHT), and super-candy ids 1 to 4 match SuperCandyCube types.
 */
public class Settings {
	public static final int INIT_LEVEL = 1;
	public static final int CANDY_KIND = 5;
	public static final String SOUND_ON = "sound_on";
	public static final String MUSIC_ON = "music_on";
	public static final String PAUSE_DIALOG = "pause_dialog";

	public static final int ADD10 = 10;
	public static final int ADD20 = 20;
	public static final int ADD100 = 100;
	public static final int ADD200 = 200;
	public static final int MINUS5 = -5;

	/**
	 * These are scale factors; freeze cubes use START_TWO, so they draw at 1.2 times the cell
	 * size.
	 */
	public static final float START_ONE = 1.1f;
	public static final float START_TWO = 1.2f;
	public static final float START_THREE = 1.3f;
	
	/**
	 * This is the name of the preferences store. Changing it opens a different store, so saved
	 * best scores and sound or music switches would not be found.
	 */
	public static final String pref_file = "Sweet link";
	public static final String BEST_SCORE = "best_score";
	public static final int max_level = 120;
	public static final int SUPER_NUM = 6;
	public static final int GAME_TIME = 90;
	public static int CANDY_PADDING = 2;
	public static int HORIZONTAL_MARGIN = 0;
	public static int TOP_MARGIN = 10;
	public static int BOTTOM_MARGIN = 90;
	public static int LINE_WIDTH = 6;
	public static final int BANNER_HEIGHT = 95;

	public static final int GAME_PAUSE = 0;
	public static final int GAME_PASS = 1;
	public static final int GAME_FAIL = 2;
	// super candy;
	public static final int NORMAL_CANDY = 0;
	/**
	 * SuperCandyCube draws its type from 1 to 4, so NORMAL_CANDY never names a cube.
	 */
	public static final int FREEZE_CANDY = 1;
	public static final int BOMB_CANDY = 2;
	public static final int TIME_CANDY = 3;
	public static final int THUNDER_CANDY = 4;

	public static Preferences prefs = Gdx.app.getPreferences(pref_file);

	public static final int WIDTH = 480;// 480x800
	public static final int HEIGHT = 800;// 480x800

}
