// Stand-in for Amazon in-app purchasing's receipt of a bought item.
package com.amazon.inapp.purchasing;

public class Receipt {
	private final String m_sku;

	public Receipt(String sku) {
		m_sku = sku;
	}

	public String getSku() {
		return m_sku;
	}
}
