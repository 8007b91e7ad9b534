// Stand-in for Amazon in-app purchasing's observer: receives the answers to the requests.
package com.amazon.inapp.purchasing;

public interface PurchasingObserver {
	void onPurchaseResponse(PurchaseResponse response);

	void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response);
}
