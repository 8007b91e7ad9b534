/*
 * Checks that the game's pass-through calls for ads, more games, rating, reporting and info
 * screens reach the bfg library in order. It also checks that settings, playtime, the newsletter
 * flag and mail sending work as the engine expects. Calls are read as bfg or s3e log lines after
 * launch's own output has been cleared.
 */
package com.telvator.emerlandgoogfree;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;

import com.telvator.bfglib.NSNotification;
import com.telvator.bfglib.NSNotificationCenter;
import com.telvator.bfglib.bfgManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ServicesTest extends GameTest {
	@Test
	public void adsMoreGamesAndInfoScreensReachBfg() {
		launch();
		ShadowLog.clear();
		game.showAds();
		game.hideAds();
		assertTrue(game.startAds(2));
		game.stopAds();
		game.removeMoreGames();
		game.showPrivacy();
		game.showSupport();
		game.showTerms();
		// Comparing the whole list checks both that each call arrives exactly once and their
		// order.
		assertEquals(Arrays.asList("showAds", "hideAds", "startAds 2", "stopAds", "removeMoreGames", "showPrivacy",
				"showSupport", "showTerms"), logs("bfg"));
		assertSame(bfgManager.sharedInstance(), game.getBFGManager());
		assertTrue(game.checkForInternetConnection(true));

		NSNotificationCenter.defaultCenter().postNotification(new NSNotification("BFGPROMODASHBOARD_NOTIFICATION_MAINMENU", null));
		// The promo dashboard's main-menu notification sends the engine to the main menu and
		// reports the activity to bfg as finished.
		assertEquals(Arrays.asList("SetNeedGoToMainMenu"), logs("s3e"));
		assertTrue(logs("bfg").contains("activityFinished " + Main.class.getName()));
	}

	@Test
	public void moreGamesIgnoresTheNextFocusLossOnly() {
		launch().stopLoadDialog();
		game.startBranding();
		idle();
		game.showMoreGames();
		ShadowLog.clear();
		// showMoreGames makes only the next focus loss skip pausing; the loss after that pauses as
		// usual.
		controller.windowFocusChanged(false);
		assertFalse(logs("bfg").contains("pause " + Main.class.getName()));
		controller.windowFocusChanged(true);
		controller.windowFocusChanged(false);
		assertTrue(logs("bfg").contains("pause " + Main.class.getName()));
	}

	@Test
	public void playtimeCountsResumedTime() {
		launch().stopLoadDialog();
		long start = game.currentPlaytime();
		// idleFor moves the test clock on by 10 s, which adds 10000 ms of playtime while the game
		// is resumed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(start + 10000, game.currentPlaytime());
		controller.pause();
		// While paused, the same 10 s adds nothing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(start + 10000, game.currentPlaytime());
	}

	@Test
	public void ratingReachesBfg() {
		launch();
		ShadowLog.clear();
		game.immediateTrigger();
		game.mainMenuRateApp();
		// The significant-event count reaches 1 on its first report.
		game.userDidSignificantEvent(true);
		game.reset();
		assertEquals(Arrays.asList("immediateTrigger", "mainMenuRateApp", "userDidSignificantEvent true count 1", "reset"),
				logs("bfg"));
	}

	@Test
	public void reportingKeepsEventData() {
		launch();
		game.logData(1, "level");
		// Append joins text onto slot 1's data, giving level-7.
		game.logDataAppend(1, "-7");
		game.logDataIncrement(2);
		// Increment on an empty slot starts from 0, so two calls give 2.
		game.logDataIncrement(2);
		game.logEvent("boss_beaten");
		assertEquals("level-7", game.getEventData(1));
		assertEquals("2", game.getEventData(2));
		// An unset slot reads as an empty string.
		assertEquals("", game.getEventData(3));
		assertTrue(logs("bfg").contains("logEvent boss_beaten"));
	}

	@Test
	public void gameEventsReachReporting() {
		launch();
		ShadowLog.clear();
		game.logMainMenuShown();
		game.logRateMainMenuCanceled();
		game.logOptionsShown();
		// A null product logs just the event name, with no argument after it.
		game.logPurchaseSuccessful(null);
		game.logPurchaseSuccessful("unlock");
		game.logPurchaseMainMenuShown();
		game.logPurchasePayWallShown("unlock");
		game.logLevelStart("1");
		game.logLevelFinished("1");
		game.logMiniGameStart("m");
		game.logMiniGameSkipped("m");
		game.logMiniGameFinished("m");
		game.logAchievementEarned("a");
		game.logTellAFriendTapped();
		game.logIAPButtonTapped(3);
		game.logGameCompleted();
		assertEquals(Arrays.asList("logMainMenuShown", "logRateMainMenuCanceled", "logOptionsShown", "logPurchaseSuccessful",
				"logPurchaseSuccessful unlock", "logPurchaseMainMenuShown", "logPurchasePayWallShown unlock", "logLevelStart 1",
				"logLevelFinished 1", "logMiniGameStart m", "logMiniGameSkipped m", "logMiniGameFinished m",
				"logAchievementEarned a", "logTellAFriendTapped", "logIAPButtonTapped 3", "logGameCompleted"), logs("bfg"));
	}

	@Test
	public void settingsGiveStoredOrInitialValues() {
		launch();
		// iap_default_product_id comes from the initial settings; missing keys return the given
		// default for each type.
		assertEquals("com.telvator.emerlandgoogfree.seunlock", game.getString("iap_default_product_id", "none"));
		assertEquals("none", game.getString("missing", "none"));
		assertEquals(7, game.getInteger("missing", 7));
		assertEquals(8L, game.getLong("missing", 8L));
		assertTrue(game.getBoolean("missing", true));
		assertEquals(0.5, game.getDouble("missing", 0.5), 0);
	}

	@Test
	public void newsletterSentFlagReadsBack() {
		launch();
		game.displayNewsletter();
		assertTrue(logs("bfg").contains("displayNewsletter"));
		// The flag starts false after launch and reads back whatever is set.
		assertFalse(game.getNewsletterSent());
		game.setNewsletterSent(true);
		assertTrue(game.getNewsletterSent());
	}

	@Test
	public void sendEMailOffersAChooser() {
		launch();
		// The body is HTML turned into styled text: the tags are dropped and the bold run survives
		// as one span.
		game.sendEMail("support@example.com", "Hello", "<b>Bold</b> text");
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Send mail...", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("text/html", mail.getType());
		assertArrayEquals(new String[] { "support@example.com" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Hello", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		Spanned body = (Spanned) mail.getCharSequenceExtra(Intent.EXTRA_TEXT);
		assertEquals("Bold text", body.toString());
		assertEquals(1, body.getSpans(0, body.length(), Object.class).length);
	}
}
