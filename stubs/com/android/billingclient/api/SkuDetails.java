// Stand-in for Google Play Billing Library 4.0 SkuDetails (com.android.billingclient.api): read from the
// store's JSON, as the real class is.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unlike the real class, it has no getPriceCurrencyCode() or subscription and trial period
 * getters; those JSON fields remain only in getOriginalJson().
 */
public class SkuDetails {

    private final String originalJson;
    private final String sku;
    private final String type;
    private final String price;
    private final long priceAmountMicros;
    private final String title;
    private final String description;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        JSONObject json = new JSONObject(jsonSkuDetails);
        originalJson = jsonSkuDetails;
        sku = json.optString("productId");
        type = json.optString("type");
        if (sku.isEmpty()) {
            throw new IllegalArgumentException("SKU cannot be empty.");
        }
        price = json.optString("price");
        priceAmountMicros = json.optLong("price_amount_micros");
        title = json.optString("title");
        description = json.optString("description");
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }


    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    @Override
    public String toString() {
        return "SkuDetails: " + originalJson;
    }
}
