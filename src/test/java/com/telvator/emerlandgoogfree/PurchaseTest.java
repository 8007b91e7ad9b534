/*
 * Checks the purchase flow through the store notifications and through MyObserver, reading each
 * resulting purchase state from the s3e log. The store here answers that nothing is paid, so a
 * plain purchase fails with state 1 and a restore finds nothing, giving state 3.
 */
package com.telvator.emerlandgoogfree;

import com.amazon.inapp.MyObserver;
import com.amazon.inapp.purchasing.PurchaseUpdatesResponse;
import com.amazon.inapp.purchasing.PurchasingManager;
import com.amazon.inapp.purchasing.Receipt;
import com.telvator.bfglib.NSNotification;
import com.telvator.bfglib.NSNotificationCenter;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PurchaseTest extends GameTest {
	private static final String UNLOCK = "com.telvator.emerlandgoogfree.seunlock";

	private static void post(String name) {
		NSNotificationCenter.defaultCenter().postNotification(new NSNotification(name, null));
	}

	@Test
	public void storeAnswersUnpaid() {
		launch();
		// A null product id falls back to the default unlock product, as the price and product
		// lookups below show.
		assertTrue(game.acquireProductInformation(null));
		idle();
		assertEquals("$2.99", game.GetProductInformationPrice(null));
		assertEquals("Full game", game.GetProductInformationTitle(UNLOCK));
		assertEquals("Unlocks every level of the game.", game.GetProductInformationDescription(UNLOCK));
		assertEquals(UNLOCK, game.GetProductInformationSkProduct(null));
		assertFalse(game.isPurchased(null));
		ShadowLog.clear();

		assertTrue(game.beginPurchase(null));
		idle();
		assertEquals(Arrays.asList("SetPurchaseState 1", "native_onPurchaseStatusChange 1"), logs("s3e"));
		// The tracking line carries the purchase state, so a failed purchase is tracked too.
		assertEquals(Arrays.asList("trackPurchase in-app purchase 1 0.99 USD"), logs("MAT"));

		ShadowLog.clear();
		game.restorePurchase(null);
		idle();
		assertEquals(Arrays.asList("SetPurchaseState 3", "native_onPurchaseStatusChange 3"), logs("s3e"));
		assertTrue(logs("bfg").containsAll(Arrays.asList("restorePurchase " + UNLOCK, "notification_purchase_ended")));

		game.completePurchase(UNLOCK);
		game.cleanupService();
		assertTrue(logs("bfg").containsAll(Arrays.asList("completePurchase " + UNLOCK, "cleanupService")));
	}

	@Test
	public void purchaseNotificationsCountOnlyAfterTheirRequest() {
		launch();
		ShadowLog.clear();
		post("NOTIFICATION_PURCHASE_SUCCEEDED");
		post("NOTIFICATION_PURCHASE_FAILED");
		post("NOTIFICATION_RESTORE_SUCCEEDED");
		post("NOTIFICATION_RESTORE_FAILED");
		// Purchase and restore notifications posted before any request change no state.
		assertEquals(Collections.emptyList(), logs("s3e"));

		// After beginPurchase, the success notification counts and gives state 2.
		game.beginPurchase(UNLOCK);
		post("NOTIFICATION_PURCHASE_SUCCEEDED");
		idle();
		assertEquals(Arrays.asList("SetPurchaseState 2", "native_onPurchaseStatusChange 2"), logs("s3e"));
		assertEquals(Arrays.asList("trackPurchase in-app purchase 2 0.99 USD"), logs("MAT"));
	}

	@Test
	public void unknownProductHasNoInformation() {
		launch();
		// An unknown product gives empty strings, not null.
		assertEquals("", game.GetProductInformationPrice("no.such.product"));
		assertEquals("", game.GetProductInformationTitle("no.such.product"));
	}

	@Test
	public void amazonStoreAnswersUnpaid() {
		launch();
		// onStart registers it when the game is no bfg release
		PurchasingManager.registerObserver(new MyObserver());
		ShadowLog.clear();
		game.AmazonInitiatePurchaseRequest(UNLOCK);
		idle();
		game.AmazonInitiatePurchaseUpdatesRequest(UNLOCK);
		idle();
		// Both Amazon requests answer through the registered observer: first a failed purchase
		// (1), then updates without the unlock (3).
		assertEquals(Arrays.asList("SetPurchaseState 1", "SetPurchaseState 3"), logs("s3e"));

		// A receipt whose SKU equals the unlock name sets 4, whatever other receipts come before
		// it.
		new MyObserver().onPurchaseUpdatesResponse(new PurchaseUpdatesResponse(Arrays.asList(new Receipt("other"), new Receipt(UNLOCK))));
		assertEquals("SetPurchaseState 4", logs("s3e").get(2));
	}
}
