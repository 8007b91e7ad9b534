package com.amazon.inapp;

import com.amazon.inapp.purchasing.PurchaseResponse;
import com.amazon.inapp.purchasing.PurchaseUpdatesResponse;
import com.amazon.inapp.purchasing.PurchasingObserver;
import com.amazon.inapp.purchasing.Receipt;
import com.welrano.mybfglib;

/**
 * Passes Amazon's purchase answers on to the game as its purchase states: 2 bought, 1 failed, 4 the
 * unlock restored, 3 not restored.
 */
public class MyObserver implements PurchasingObserver {
	@Override
	public void onPurchaseResponse(PurchaseResponse response) {
		mybfglib.GetSharedInstance().SetPurchaseState(response.isSuccessful() ? 2 : 1);
	}

	@Override
	public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response) {
		int state = 3;
		for (Receipt receipt : response.getReceipts()) {
			if (receipt.getSku().equals(mybfglib.GetUnlockName())) {
				state = 4;
			}
		}
		mybfglib.GetSharedInstance().SetPurchaseState(state);
	}
}
