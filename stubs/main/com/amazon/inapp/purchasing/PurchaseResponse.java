// Stand-in for Amazon in-app purchasing's answer to a purchase request.
package com.amazon.inapp.purchasing;

public class PurchaseResponse {
	private final boolean m_successful;

	public PurchaseResponse(boolean successful) {
		m_successful = successful;
	}

	public boolean isSuccessful() {
		return m_successful;
	}
}
