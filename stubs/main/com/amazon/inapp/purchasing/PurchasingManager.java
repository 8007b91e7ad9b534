// Stand-in for Amazon in-app purchasing's PurchasingManager. It answers unpaid, later on the main
// looper: a purchase fails, and the purchase updates hold no receipt.
package com.amazon.inapp.purchasing;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class PurchasingManager {
	private static PurchasingObserver s_observer = null;

	public static void registerObserver(PurchasingObserver observer) {
		s_observer = observer;
	}

	/** The observer takes no user id answer here. */
	public static void initiateGetUserIdRequest() {
	}

	public static void initiatePurchaseRequest(String sku) {
		answer(new Runnable() {
			@Override
			public void run() {
				s_observer.onPurchaseResponse(new PurchaseResponse(false));
			}
		});
	}

	public static void initiatePurchaseUpdatesRequest(Offset offset) {
		answer(new Runnable() {
			@Override
			public void run() {
				s_observer.onPurchaseUpdatesResponse(new PurchaseUpdatesResponse(new ArrayList<Receipt>()));
			}
		});
	}

	/** Without a registered observer the answer is dropped. */
	private static void answer(final Runnable toObserver) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (s_observer != null) {
					toObserver.run();
				}
			}
		});
	}
}
