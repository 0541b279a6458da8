/*
 * Runs MainActivity under Robolectric, with a small HTTP server on loopback serving files from
 * stubs/adserver, so SDK.init downloads a real manifest and real images. Each test starts only
 * once the start ad's activity has been launched, which happens after init's UI-thread callback,
 * so by then the five static lists are filled. Tests then drive the host calls or build the ad
 * screens directly, and check the dialogs, started intents and cached bitmaps that result. The
 * main looper has to be idled by hand before posted runnables run.
 */
package com.mivolia.fruitmatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.badlogic.gdx.math.MathUtils;
import com.google.android.gms.ads.AdView;
import com.jallerel.mysdk.FullExitDialog;
import com.jallerel.mysdk.FullImageActivity;
import com.jallerel.mysdk.GameAdDialog;
import com.jallerel.mysdk.KingExitDialog;
import com.jallerel.mysdk.MoreGamesActivity;
import com.jallerel.mysdk.MultiBanner;
import com.jallerel.mysdk.R;
import com.jallerel.mysdk.SDK;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

/** The house-ad SDK as MainActivity joins it, with stubs/adserver served on loopback. */
@RunWith(RobolectricTestRunner.class)
public class HouseAdsTest {
	static HttpServer server;
	MainActivity activity;

	@BeforeClass
	public static void serveAdServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18473), 0);
		server.createContext("/", exchange -> {
			try {
				// Request paths map straight onto files under stubs/adserver; a missing file
				// becomes a 404, and a length of -1 means no body.
				byte[] body = Files.readAllBytes(Paths.get("stubs/adserver", exchange.getRequestURI().getPath()));
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
			} catch (IOException e) {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
	}

	@AfterClass
	public static void stopAdServer() {
		server.stop(0);
	}

	/** Starts the app and waits until the lists are in, which the start ad marks. */
	@Before
	public void startApp() throws InterruptedException {
		// These counters are static and outlive each activity, so they are zeroed before each
		// start.
		MainActivity.pause_count = MainActivity.pass_count = MainActivity.fail_count = 0;
		activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
		Intent started = null;
		// Polls for up to 5 s: sleeping gives the download thread time, and idling runs the
		// callback it posted to the main looper.
		for (int i = 0; i < 500 && started == null; i++) {
			Thread.sleep(10);
			idle();
			started = nextStarted();
		}
		// If nothing starts in time, started stays null and this line fails the setup.
		assertEquals(FullImageActivity.class.getName(), started.getComponent().getClassName());
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static void assertOpens(String url) {
		Intent intent = nextStarted();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
	}

	static Bitmap bitmapOf(View view) {
		return ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
	}

	boolean multiBannerShown() {
		// image1 exists only inside a multi-banner, so finding it in the layout marks the banner
		// as shown.
		return activity.layout.findViewById(R.id.image1) != null;
	}

	@Test
	public void initLoadsTheFiveListsAndCachesTheirImages() {
		assertEquals(2, SDK.fullImage.size());
		assertEquals(1, SDK.halfImageV.size());
		assertEquals(1, SDK.halfImageH.size());
		assertEquals(3, SDK.moreiconImage.size());
		assertEquals(5, SDK.bannerImage.size());
		assertEquals("Game Two", SDK.moreiconImage.get(1).title);
		assertEquals(3f, SDK.fullImage.get(0).duration, 0);
		// Cached files are found under the same IMAGE_PRE plus hashCode name that readList wrote.
		Bitmap full = SDK.getBitMap(SDK.IMAGE_PRE + SDK.fullImage.get(0).imgpath.hashCode());
		assertEquals(240, full.getWidth());
		assertEquals(64, SDK.getBitMap(SDK.IMAGE_PRE + SDK.bannerImage.get(4).icon.hashCode()).getHeight());
	}

	@Test
	public void showAdsPutsTheBannerAtCentreBottom() {
		activity.showAds(true);
		idle();
		// The banner is the layout's first child.
		View banner = activity.layout.getChildAt(0);
		assertTrue(banner instanceof AdView);
		int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
	}

	/** Returns whether the pause brought a full ad; a pause without one shows the multi-banner. */
	boolean pauseShowsFullAd(int state) {
		// Comparing the dialog count before and after tells whether this pause opened a new
		// dialog.
		int dialogs = ShadowDialog.getShownDialogs().size();
		activity.gamePause(state);
		idle();
		boolean full = ShadowDialog.getShownDialogs().size() > dialogs;
		// Each pause must show exactly one of the two: a full-ad dialog or the multi-banner.
		assertEquals(!full, multiBannerShown());
		activity.gameResume();
		idle();
		assertFalse(multiBannerShown());
		return full;
	}

	@Test
	public void everySecondPauseThirdPassAndSecondFailShowsAFullAd() {
		// With every draw returning 0, only the counters decide: pauses 1 to 3 give no, yes, no;
		// passes 1 to 3 give no, no, yes; the first failure gives no.
		MathUtils.random = new Random() {
			public int nextInt(int bound) {
				return 0;
			}
		};
		assertFalse(pauseShowsFullAd(0));
		assertTrue(pauseShowsFullAd(0));
		assertTrue(ShadowDialog.getLatestDialog() instanceof GameAdDialog);
		assertFalse(pauseShowsFullAd(0));
		assertFalse(pauseShowsFullAd(1));
		assertFalse(pauseShowsFullAd(1));
		assertTrue(pauseShowsFullAd(1));
		assertFalse(pauseShowsFullAd(2));

		// With draws returning 1 and a network banner requested, the second failure still opens a
		// dialog, but not a GameAdDialog.
		MathUtils.random = new Random() {
			public int nextInt(int bound) {
				return 1;
			}
		};
		activity.showAds(true);
		idle();
		assertTrue(pauseShowsFullAd(2));
		assertFalse(ShadowDialog.getLatestDialog() instanceof GameAdDialog);
		// Restored so later tests in the same JVM get ordinary randomness.
		MathUtils.random = new Random();
	}

	@Test
	public void exitDialogsAnswerYesNoMoreAndBack() {
		activity.exit();
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The stub manifest has start-ad entries, so exit picks FullExitDialog.
		assertTrue(dialog instanceof FullExitDialog);
		// More opens MoreGamesActivity but keeps the dialog up; No closes it.
		dialog.findViewById(R.id.more).performClick();
		assertEquals(MoreGamesActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.no).performClick();
		assertFalse(dialog.isShowing());

		// While the multi-banner shows, BACK on the exit dialog closes the dialog and removes the
		// banner too.
		activity.gamePause(0);
		activity.exit();
		idle();
		assertTrue(multiBannerShown());
		dialog = ShadowDialog.getLatestDialog();
		dialog.onBackPressed();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(multiBannerShown());

		activity.exit();
		idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
		// Yes kills the process, which ShadowProcess records.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));

		// With fullImage empty, exit falls back to KingExitDialog, whose More button also closes
		// it.
		SDK.fullImage = new ArrayList<SDK.AppData>();
		activity.exit();
		idle();
		dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof KingExitDialog);
		dialog.findViewById(R.id.more).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(MoreGamesActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void startAdShowsAnImageThatOpensItsUrlAndCloses() {
		// Keeps only the first start-ad entry, so the activity has a single choice.
		SDK.fullImage = new ArrayList<SDK.AppData>(SDK.fullImage.subList(0, 1));
		FullImageActivity ad = Robolectric.buildActivity(FullImageActivity.class).create().start().resume().get();
		View image = ad.findViewById(R.id.fullimg);
		assertEquals(240, bitmapOf(image).getWidth());
		image.performClick();
		assertOpens("https://example.com/games/one");
		assertTrue(ad.isFinishing());

		ad = Robolectric.buildActivity(FullImageActivity.class).create().start().resume().get();
		ad.findViewById(R.id.close).performClick();
		assertTrue(ad.isFinishing());

		// With no entries the activity finishes at once.
		SDK.fullImage = new ArrayList<SDK.AppData>();
		ad = Robolectric.buildActivity(FullImageActivity.class).create().start().resume().get();
		assertTrue(ad.isFinishing());
	}

	@Test
	public void halfScreenAdFollowsOrientationOpensUrlAndSlidesOut() {
		// Orientation 1 shows the portrait image, 240 wide; orientation 2 shows the landscape one,
		// 400 wide.
		GameAdDialog portrait = new GameAdDialog(activity, 1);
		portrait.show();
		assertEquals(240, bitmapOf(portrait.findViewById(R.id.adimg)).getWidth());
		portrait.onBackPressed();

		GameAdDialog landscape = new GameAdDialog(activity, 2);
		landscape.show();
		View image = landscape.findViewById(R.id.adimg);
		assertEquals(400, bitmapOf(image).getWidth());
		image.performClick();
		assertOpens("https://example.com/games/three");
		// Close starts the slide-out, so the dialog stays up until the 400 ms animation has ended;
		// the looper is advanced a full second.
		landscape.findViewById(R.id.close).performClick();
		assertTrue(landscape.isShowing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(landscape.isShowing());
		// The portrait dialog was closed earlier by BACK.
		assertFalse(portrait.isShowing());
	}

	@Test
	public void multiBannerShowsFourDistinctIconsThatOpenTheirUrls() {
		MultiBanner banner = new MultiBanner(activity);
		Set<String> urls = new HashSet<String>();
		for (int id : new int[] { R.id.image1, R.id.image2, R.id.image3, R.id.image4 }) {
			View icon = banner.getBanner().findViewById(id);
			assertEquals(64, bitmapOf(icon).getWidth());
			icon.performClick();
			urls.add(nextStarted().getDataString());
		}
		// Four icons must open four different urls, so the banner picks distinct entries out of
		// the five.
		assertEquals(4, urls.size());
	}

	@Test
	public void moreGamesListsRowsThatOpenTheirUrlsButNotAnEmptyOne() {
		MoreGamesActivity more = Robolectric.buildActivity(MoreGamesActivity.class).create().start().resume().get();
		ListView list = (ListView) more.findViewById(R.id.gamelist);
		ListAdapter adapter = list.getAdapter();
		assertEquals(3, adapter.getCount());
		View row = adapter.getView(1, null, list);
		assertEquals("Game Two", ((TextView) row.findViewById(R.id.appName)).getText().toString());
		assertEquals("Another house game.", ((TextView) row.findViewById(R.id.appDesc)).getText().toString());
		assertNotNull(bitmapOf(row.findViewById(R.id.appIcon)));
		row.performClick();
		assertOpens("https://example.com/games/two");

		// The third stub row has an empty url, so clicking it starts nothing.
		adapter.getView(2, null, list).performClick();
		assertNull(nextStarted());
	}
}
