// Stand-in for Google Play Billing Library 4.0 BillingClient (com.android.billingclient.api), which needs
// the Play Store app. It always answers UNPAID: it lists the asked-for SKUs with prices from a small table of
// its own, every billing flow ends without a purchase (USER_CANCELED, no list) and no purchase is ever owned.
// Nothing here can turn it to paid. Callbacks come on the main thread, as the real client's do.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    /** The store's catalogue: sku -> {type, price in micros, currency, title}. */
    private static final Map<String, Object[]> CATALOGUE = new LinkedHashMap<>();

    static {
        CATALOGUE.put("20221231_1", new Object[]{SkuType.SUBS, 18990000L, "USD", "1 Month Premium"});
        CATALOGUE.put("20221231_3", new Object[]{SkuType.SUBS, 44990000L, "USD", "3 Months Premium"});
        CATALOGUE.put("20221231_6", new Object[]{SkuType.SUBS, 74990000L, "USD", "6 Months Premium"});
        CATALOGUE.put("20221231_12", new Object[]{SkuType.SUBS, 119990000L, "USD", "12 Months Premium"});
    }

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchasesEnabled;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            pendingPurchasesEnabled = true;
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchasesEnabled) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled. Enable this by calling 'enablePendingPurchases()' on BillingClientBuilder.");
            }
            return new BillingClient(context, listener);
        }
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        // Ready is set at once and setup always reports OK, whereas the real client becomes ready
        // only after binding to the Play service and can later call onBillingServiceDisconnected,
        // which this one never calls.
        ready = true;
        post(new Runnable() {
            @Override
            public void run() {
                stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        if (!ready) {
            post(new Runnable() {
                @Override
                public void run() {
                    responseListener.onSkuDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected."), null);
                }
            });
            return;
        }
        final List<SkuDetails> list = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            Object[] item = CATALOGUE.get(sku);
            if (item == null || !item[0].equals(params.getSkuType())) {
                continue;
            }
            long micros = (Long) item[1];
            try {
                // The price text is always a dollar sign with two decimals in US format, whatever
                // the currency code, so 18990000 micros gives $18.99; the real client takes a
                // price string from Play, formatted for the user's currency and locale.
                JSONObject json = new JSONObject()
                        .put("productId", sku)
                        .put("type", item[0])
                        .put("price", "$" + String.format(java.util.Locale.US, "%.2f", micros / 1000000d))
                        .put("price_amount_micros", micros)
                        .put("price_currency_code", item[2])
                        .put("title", item[3] + " (" + context.getPackageName() + ")")
                        .put("description", item[3]);
                list.add(new SkuDetails(json.toString()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), list);
            }
        });
    }

    /** Shows no purchase screen: the flow ends as if the user backed out, reported to the listener. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final BillingResult launched;
        final BillingResult outcome;
        if (!ready) {
            launched = outcome = result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected.");
        } else if (!CATALOGUE.containsKey(params.getSku())) {
            launched = outcome = result(BillingResponseCode.ITEM_UNAVAILABLE, "Item is not available for purchase.");
        } else {
            launched = result(BillingResponseCode.OK, "");
            outcome = result(BillingResponseCode.USER_CANCELED, "User canceled.");
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchasesUpdated(outcome, null);
            }
        });
        return launched;
    }

    /** No purchase is ever owned. */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected."), null);
        }
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK, ""), new ArrayList<Purchase>());
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener responseListener) {
        // Any non-empty token gets OK and nothing reaches a store, while the real client asks
        // Play, which refuses tokens it does not know; the answer is fixed here, so an
        // endConnection() before the callback runs does not change it.
        final BillingResult answer = tokenResult(params.getPurchaseToken());
        post(new Runnable() {
            @Override
            public void run() {
                responseListener.onAcknowledgePurchaseResponse(answer);
            }
        });
    }

    private BillingResult tokenResult(String token) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected.");
        }
        if (token == null || token.isEmpty()) {
            return result(BillingResponseCode.DEVELOPER_ERROR, "Invalid purchase token.");
        }
        return result(BillingResponseCode.OK, "");
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
