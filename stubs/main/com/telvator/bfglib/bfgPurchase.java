// Stand-in for the bfg SDK's billing service. It answers unpaid: every purchase and restore fails.
// Product information comes from the catalogue asset bfg_products.json.
package com.telvator.bfglib;

import android.app.Activity;

import org.json.JSONObject;

import java.util.Hashtable;
import java.util.Iterator;

/**
 * Unlike the SDK's billing service, nothing reaches a store: beginPurchase and restorePurchase log
 * and post their failure notifications later on the main looper, isPurchased is always false, and
 * product information comes from the bfg_products.json asset, with every value turned into a
 * string.
 */
public class bfgPurchase {
	private static final bfgPurchase s_instance = new bfgPurchase();
	private JSONObject m_catalogue = new JSONObject();

	public static bfgPurchase sharedInstance() {
		return s_instance;
	}

	private static String defaultProductId() {
		return bfgSettings.getString("iap_default_product_id", null);
	}

	public void setupService(Activity activity) {
		m_catalogue = bfgUtils.readJsonAsset(activity, "bfg_products.json");
		bfgUtils.log("setupService");
	}

	public void startUsingService() {
		bfgUtils.log("startUsingService");
	}

	public void resumeUsingService() {
		bfgUtils.log("resumeUsingService");
	}

	public void stopUsingService() {
		bfgUtils.log("stopUsingService");
	}

	public void cleanupService() {
		bfgUtils.log("cleanupService");
	}

	public boolean acquireProductInformation() {
		return acquireProductInformation(defaultProductId());
	}

	public boolean acquireProductInformation(String productId) {
		bfgUtils.log("acquireProductInformation " + productId);
		NSNotificationCenter.postLater("NOTIFICATION_PURCHASE_PRODUCTINFORMATION");
		return true;
	}

	public Hashtable<String, Object> productInformation() {
		return productInformation(defaultProductId());
	}

	/** Null for a product that the catalogue lacks. */
	public Hashtable<String, Object> productInformation(String productId) {
		JSONObject product = m_catalogue.optJSONObject(productId);
		if (product == null) {
			return null;
		}
		Hashtable<String, Object> info = new Hashtable<String, Object>();
		for (Iterator<String> keys = product.keys(); keys.hasNext();) {
			String key = keys.next();
			info.put(key, product.optString(key));
		}
		return info;
	}

	public boolean beginPurchase() {
		return beginPurchase(defaultProductId());
	}

	public boolean beginPurchase(String productId) {
		bfgUtils.log("beginPurchase " + productId);
		NSNotificationCenter.postLater("NOTIFICATION_PURCHASE_FAILED");
		return true;
	}

	public void completePurchase(String productId) {
		bfgUtils.log("completePurchase " + productId);
	}

	public boolean isPurchased() {
		return isPurchased(defaultProductId());
	}

	public boolean isPurchased(String productId) {
		return false;
	}

	public void restorePurchase() {
		restorePurchase(defaultProductId());
	}

	public void restorePurchase(String productId) {
		bfgUtils.log("restorePurchase " + productId);
		NSNotificationCenter.postLater("NOTIFICATION_RESTORE_FAILED");
	}
}
