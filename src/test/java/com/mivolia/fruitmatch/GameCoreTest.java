/*
 * Drives the whole game through GameHarness, using real render frames, simulated touches and keys,
 * file-backed preferences and a host that records requests. Each test starts from cleared
 * preferences and a new FruitMatch, and most begin with toMenu or play, which render until the
 * menu appears or the level's fruits have landed. Board outcomes are made repeatable through the
 * harness Dice: fruit fixes the kind of every dealt cell, while candyType and cell fix what super
 * candy appears and in which column. Assertions then read scores, board cells, saved stage stars
 * and the list of host requests.
 */
package com.mivolia.fruitmatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.junit.Test;
import org.mockito.InOrder;

/** The game core as FruitMatch joins it: J12 to J19, then the rules they rest on. */
public class GameCoreTest extends GameHarness {

	@Test
	public void loadingShowsProgressSeedsTheFirstLevelsAndOpensTheMenu() {
		game.create();
		LoadingScreen loading = (LoadingScreen) game.getScreen();
		// Renders until the progress bar exists, so the stage can be spied on before the screen
		// hands over; the 600-frame caps stop a loading screen that never finishes from hanging
		// the test.
		for (int i = 0; i < 600 && loading.progressBar == null; i++) game.render();
		// Swapping in a spy lets the test check that the stage is disposed on handover and never
		// drawn afterwards.
		Stage stage = loading.stage = spy(loading.stage);
		for (int i = 0; i < 600 && game.getScreen() == loading; i++) game.render();
		assertNotNull(loading.progressBar);
		InOrder disposed = inOrder(stage);
		disposed.verify(stage).dispose();
		disposed.verify(stage, never()).draw();
		assertTrue(game.getScreen() instanceof MenuScreen);
		// After a fresh load, levels 0 and 1 hold 0 stars and level 2 has no entry, which the -1
		// default exposes.
		assertEquals(0, Settings.prefs.getInteger("stage0", -1));
		assertEquals(0, Settings.prefs.getInteger("stage1", -1));
		assertEquals(-1, Settings.prefs.getInteger("stage2", -1));
		// setGameService must be the host's very first request.
		assertEquals("setGameService", requests.get(0));
		assertTrue(requests.contains("showAds"));
		verify(Assets.bgMusic).play();
	}

	@Test
	public void menuButtonsPlayToggleRateLeaderboardAndBackExits() {
		toMenu();
		frames(1);
		tap(195, 115);
		assertFalse(Settings.prefs.getBoolean(Settings.SOUND_ON, true));
		// bgMusic is a mock, so isPlaying is stubbed to true here, making the music toggle find
		// music playing and stop it; the stub is flipped to false before the next tap so that tap
		// starts it again.
		when(Assets.bgMusic.isPlaying()).thenReturn(true);
		tap(115, 115);
		assertFalse(Settings.prefs.getBoolean(Settings.MUSIC_ON, true));
		verify(Assets.bgMusic).stop();
		when(Assets.bgMusic.isPlaying()).thenReturn(false);
		// Clears the play call made during loading, so the verify below counts only the one from
		// this tap.
		clearInvocations(Assets.bgMusic);
		tap(115, 115);
		assertTrue(Settings.prefs.getBoolean(Settings.MUSIC_ON, false));
		verify(Assets.bgMusic).play();
		// Between them, the next two taps and BACK must produce the rate, signIn true and exit
		// requests.
		tap(365, 115);
		tap(275, 115);
		processor.keyDown(Keys.BACK);
		assertTrue(requests.containsAll(java.util.Arrays.asList("rate", "signIn true", "exit")));
		tap(240, 310);
		assertTrue(game.getScreen() instanceof SelectScreen);
	}

	/**
	 * Counts child Images whose region is littlestar[0], which this test takes to be a lit star.
	 */
	static int litStars(SelectScreen.LevelButton button) {
		int lit = 0;
		for (Actor actor : button.getChildren())
			if (actor instanceof Image && ((Image) actor).getDrawable() instanceof TextureRegionDrawable
					&& ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion() == Assets.littlestar[0])
				lit++;
		return lit;
	}

	@Test
	public void selectScreenLocksShowsStarsOpensALevelAndGoesBack() {
		toMenu();
		// Level 0 has 2 stars and level 1 has 0, while level 2 has no entry and so must show LOCK.
		Settings.prefs.putInteger("stage0", 2);
		Settings.prefs.putInteger("stage1", 0);
		SelectScreen select = new SelectScreen(game);
		game.setScreen(select);
		frames(2);
		Group levels = (Group) select.scrollPane.getWidget();
		// One button per level, 120 in all.
		assertEquals(120, levels.getChildren().size);
		assertEquals(2, litStars((SelectScreen.LevelButton) levels.getChildren().get(0)));
		assertEquals(0, litStars((SelectScreen.LevelButton) levels.getChildren().get(1)));
		assertEquals(SelectScreen.LOCK, ((SelectScreen.LevelButton) levels.getChildren().get(2)).bgtype);

		// The first tap lands on the locked level and must leave the screen as it is; the second
		// opens level 1.
		tap(350, 500);
		assertSame(select, game.getScreen());
		tap(230, 500);
		assertEquals(1, ((GameScreen) game.getScreen()).current_level);

		// A new screen is needed because the tap above left the previous one for a game screen.
		game.setScreen(select = new SelectScreen(game));
		frames(1);
		processor.keyDown(Keys.BACK);
		assertTrue(game.getScreen() instanceof MenuScreen);
	}

	@Test
	public void aDrawnChainLinksScoresFallsAndRefills() {
		// With fruit fixed, every dealt cell is the same kind, so any path of adjacent cells is a
		// legal chain.
		dice.fruit = 2;
		GameScreen screen = play(0);
		chain(0, 0, 1, 1, 2, 1);
		assertEquals(3, screen.state.selected_count);
		// Three selected cells are joined by two line segments.
		assertEquals(2, screen.state.lines.size());
		assertEquals(8, screen.fruitArray[1][1].value());
		frames(40);
		// After 40 frames the selected cell has grown past scale 1.
		assertTrue(screen.fruitArray[1][1].getScaleX() > 1);
		up(cellX(2), cellY(1));
		// Releasing settles the chain: three cells score 30, and selected_count returns to -1, its
		// idle value.
		assertEquals(30, screen.current_score);
		assertEquals(-1, screen.state.selected_count);
		frames(60);
		// After the refill every cell holds the dealt kind and sits at its own row index, so
		// falling and refilling left no gaps.
		for (int i = 0; i < 7; i++)
			for (int j = 0; j < 7; j++) {
				assertEquals(3, screen.fruitArray[i][j].value());
				assertEquals(j, screen.fruitArray[i][j].getPosY());
			}
		// The displayed score has moved off zero during those frames.
		assertTrue(screen.current_display_score > 0);
	}

	/** Spawns a super candy of the kind at column 3 through a chain of six, then lets it land at row 2. */
	GameScreen withSuperCandy(int kind) {
		// With fruit 0 and cell 3, the super candy that a six-cell chain spawns goes to column 3;
		// clearing cell afterwards lets later refills choose their column freely.
		dice.fruit = 0;
		dice.candyType = kind;
		dice.cell = 3;
		GameScreen screen = play(0);
		link(0, 0, 1, 0, 2, 0, 3, 0, 4, 0, 5, 0);
		dice.cell = null;
		frames(60);
		assertTrue(screen.fruitArray[3][2].isSuperCandy());
		// Zeroed so the score of each follow-up chain can be read directly.
		screen.current_score = 0;
		return screen;
	}

	@Test
	public void superCandiesFreezeBombAddTimeAndThunder() {
		GameScreen screen = withSuperCandy(Settings.FREEZE_CANDY);
		FruitCube frozen = screen.fruitArray[3][2];
		// Through the frozen candy a three-cell chain scores 20 rather than a plain 30, and after
		// 60 frames the very same cube still sits at [3][2], no longer a super candy.
		link(2, 2, 3, 2, 4, 2);
		assertEquals(20, screen.current_score);
		frames(60);
		assertSame(frozen, screen.fruitArray[3][2]);
		assertFalse(frozen.isSuperCandy());

		screen = withSuperCandy(Settings.BOMB_CANDY);
		// The bomb candy spins, so its rotation passes 20 degrees during the landing frames.
		assertTrue(screen.fruitArray[3][2].getSuperCandy().getRotation() > 20);
		link(2, 2, 3, 2, 4, 2);
		assertEquals(90, screen.current_score);

		screen = withSuperCandy(Settings.TIME_CANDY);
		float before = screen.progress;
		link(2, 2, 3, 2, 4, 2);
		// A time candy adds 1/18 to the remaining progress.
		assertEquals(before + 1 / 18f, screen.progress, 1e-6);

		screen = withSuperCandy(Settings.THUNDER_CANDY);
		link(2, 2, 3, 2, 4, 2);
		// The same three-cell chain scores 90 through a bomb candy and 70 through a thunder candy.
		assertEquals(70, screen.current_score);
	}

	/** Ends a level on the score, with the particles of a last chain still alive. */
	GameScreen timeUp(int level, int score) {
		// A chain is linked just before progress is forced to 0, so its particles are still live
		// when the level ends; the score set here decides pass or fail within the two frames.
		dice.fruit = 0;
		GameScreen screen = play(level);
		link(0, 0, 1, 0, 2, 0);
		screen.current_score = score;
		screen.progress = 0;
		frames(2);
		return screen;
	}

	@Test
	public void passingSavesStarsUpwardUnlocksTheNextLevelAndSubmitsTheTotal() {
		// Level 0 already holds 2 stars, and a pass with 1600 must not lower that.
		Settings.prefs.putInteger("stage0", 2);
		GameScreen screen = timeUp(0, 1600);
		assertEquals(2, Settings.prefs.getInteger("stage0", -1));
		assertEquals(0, Settings.prefs.getInteger("stage1", -1));
		// best_score and submitScore carry the total over levels: 1600 after this pass, then 1600
		// + 2100 = 3700 after the next.
		assertEquals(1600, Settings.prefs.getInteger("best_score", 0));
		// The host sees gamePause 1 for a pass, 2 for a failure and 0 for the pause dialog.
		assertTrue(requests.contains("gamePause 1"));
		assertTrue(requests.contains("submitScore 1600"));
		// The result button at x 270 goes on to the next level, and the one at x 145 back to level
		// select.
		tap(270, 350);
		assertEquals(1, ((GameScreen) game.getScreen()).current_level);

		screen = timeUp(1, 2100);
		// 2100 earns 3 stars on level 1 and opens level 2 at 0 stars.
		assertEquals(3, Settings.prefs.getInteger("stage1", -1));
		assertEquals(0, Settings.prefs.getInteger("stage2", -1));
		assertTrue(requests.contains("submitScore 3700"));
		tap(145, 350);
		assertTrue(game.getScreen() instanceof SelectScreen);
	}

	@Test
	public void failingOffersRetryAndMenuAndPromptsSignInOnce() {
		// 100 on level 4 fails, so no stage5 entry is written.
		timeUp(4, 100);
		assertTrue(requests.contains("gamePause 2"));
		assertEquals(-1, Settings.prefs.getInteger("stage5", -1));
		// The first failure prompts sign-in; removing that entry lets the second failure show that
		// it does not prompt again.
		assertTrue(requests.remove("signIn true"));
		tap(270, 350);
		GameScreen retry = (GameScreen) game.getScreen();
		assertEquals(4, retry.current_level);
		// Forcing progress to 0 ends the retried level at once.
		retry.progress = 0;
		frames(2);
		assertFalse(requests.contains("signIn true"));
		tap(145, 350);
		assertTrue(game.getScreen() instanceof SelectScreen);
	}

	@Test
	public void pauseDialogOpensFromButtonBackAndAppPauseAndBackClosesIt() {
		GameScreen screen = play(0);
		// The pause button sits at this point in stage coordinates.
		tap(395, 653);
		assertNotNull(screen.frontstage.getRoot().findActor(Settings.PAUSE_DIALOG));
		assertTrue(requests.contains("gamePause 0"));
		float progress = screen.progress;
		frames(10);
		// Progress stays frozen while paused and starts falling again after resuming.
		assertEquals(progress, screen.progress, 0);
		processor.keyDown(Keys.BACK);
		assertNull(screen.frontstage.getRoot().findActor(Settings.PAUSE_DIALOG));
		// Closing the dialog by BACK leaves gameResume as the host's latest request.
		assertEquals("gameResume", requests.get(requests.size() - 1));
		frames(10);
		assertTrue(screen.progress < progress);

		processor.keyDown(Keys.BACK);
		assertNotNull(screen.frontstage.getRoot().findActor(Settings.PAUSE_DIALOG));
		// In the dialog, (235, 415) resumes, (315, 415) restarts with a new GameScreen and (105,
		// 415) goes to level select.
		tap(235, 415);
		assertFalse(screen.isGamePause);
		assertNull(screen.frontstage.getRoot().findActor(Settings.PAUSE_DIALOG));

		// game.pause(), as when the app loses focus, opens the same dialog.
		game.pause();
		assertNotNull(screen.frontstage.getRoot().findActor(Settings.PAUSE_DIALOG));
		tap(315, 415);
		assertTrue(game.getScreen() instanceof GameScreen && game.getScreen() != screen);
		screen = (GameScreen) game.getScreen();
		game.pause();
		tap(105, 415);
		assertTrue(game.getScreen() instanceof SelectScreen);
	}

	@Test
	public void appPauseAndResumeFollowTheMusicSetting() {
		toMenu();
		when(Assets.bgMusic.isPlaying()).thenReturn(true);
		game.pause();
		verify(Assets.bgMusic).pause();
		when(Assets.bgMusic.isPlaying()).thenReturn(false);
		clearInvocations(Assets.bgMusic);
		game.resume();
		verify(Assets.bgMusic).play();

		// With music off, resume must not start the music, and pause must not touch it even while
		// isPlaying reports true.
		Settings.prefs.putBoolean(Settings.MUSIC_ON, false);
		clearInvocations(Assets.bgMusic);
		game.resume();
		when(Assets.bgMusic.isPlaying()).thenReturn(true);
		game.pause();
		verify(Assets.bgMusic, never()).play();
		verify(Assets.bgMusic, never()).pause();
	}

	@Test
	public void scoreTiersPerCellAndChainBonuses() {
		// Chains of 2, 5, 6 and 12 cells; the last runs along row 0, climbs at column 6 and
		// returns along row 1.
		int[][] chains = { { 0, 0, 1, 0 }, { 0, 0, 1, 0, 2, 0, 3, 0, 4, 0 }, { 0, 0, 1, 0, 2, 0, 3, 0, 4, 0, 5, 0 },
				{ 0, 0, 1, 0, 2, 0, 3, 0, 4, 0, 5, 0, 6, 0, 6, 1, 5, 1, 4, 1, 3, 1, 2, 1 } };
		// Expected scores for each chain; chains of six or more cells must also leave exactly one
		// super candy on the board.
		int[] scores = { -10, 50, 220, 440 };
		dice.fruit = 1;
		for (int i = 0; i < chains.length; i++) {
			GameScreen screen = play(0);
			link(chains[i]);
			assertEquals(scores[i], screen.current_score);
			int superCandies = 0;
			for (FruitCube[] column : screen.fruitArray)
				for (FruitCube cube : column)
					if (cube.isSuperCandy()) superCandies++;
			assertEquals(i >= 2 ? 1 : 0, superCandies);
		}
	}

	@Test
	public void draggingBackCutsTheChainAndAJumpEndsIt() {
		dice.fruit = 0;
		GameScreen screen = play(0);
		// Saved so the end can check that a cut and ended chain leaves the managed meshes
		// unchanged.
		String meshes = Mesh.getManagedStatus();
		// Dragging back onto (1,0) cuts the last link, leaving two cells and one line, and (2,0)
		// now reports value 1.
		chain(0, 0, 1, 0, 2, 0, 1, 0);
		assertEquals(2, screen.state.selected_count);
		assertEquals(1, screen.state.lines.size());
		assertEquals(1, screen.fruitArray[2][0].value());
		// (3,0) is not next to the chain's end at (1,0), so the chain ends there and its two cells
		// score -10, as a two-cell release does.
		drag(cellX(3), cellY(0));
		assertEquals(-10, screen.current_score);
		assertEquals(-1, screen.state.selected_count);
		assertEquals(meshes, Mesh.getManagedStatus());
	}

	@Test
	public void aTwoCellChainDropsItsSuperCandy() {
		GameScreen screen = withSuperCandy(Settings.BOMB_CANDY);
		// Through the candy a two-cell chain scores -5 instead of the plain -10, and the candy
		// stays where it was.
		link(3, 2, 4, 2);
		assertEquals(-5, screen.current_score);
		assertTrue(screen.fruitArray[3][2].isSuperCandy());
	}

	@Test
	public void gravityKeepsColumnOrder() {
		dice.fruit = 0;
		GameScreen screen = play(0);
		FruitCube[] column = screen.fruitArray[0].clone();
		// Clearing row 1 of column 0 keeps the bottom cube, shifts each cube above down by one and
		// reuses the removed cube at row 6.
		link(0, 1, 1, 1, 2, 1);
		for (int j = 0; j < 7; j++) assertEquals(j, screen.fruitArray[0][j].getPosY());
		assertSame(column[0], screen.fruitArray[0][0]);
		for (int j = 1; j < 6; j++) assertSame(column[j + 1], screen.fruitArray[0][j]);
		assertSame(column[1], screen.fruitArray[0][6]);
	}
}
