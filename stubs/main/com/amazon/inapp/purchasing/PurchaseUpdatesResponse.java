// Stand-in for Amazon in-app purchasing's answer to a purchase-updates request: the receipts held.
package com.amazon.inapp.purchasing;

import java.util.List;

public class PurchaseUpdatesResponse {
	private final List<Receipt> m_receipts;

	public PurchaseUpdatesResponse(List<Receipt> receipts) {
		m_receipts = receipts;
	}

	public List<Receipt> getReceipts() {
		return m_receipts;
	}
}
