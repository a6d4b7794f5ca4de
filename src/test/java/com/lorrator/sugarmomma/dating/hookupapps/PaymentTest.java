/*
 * Tests buying a membership through the payment screen, against the server store and a simulated
 * billing store. A shared helper registers a buyer and a second user who likes her, logs the buyer
 * in and opens the main tabs. One test checks the plan prices and savings, that Continue without a
 * plan shows a prompt and creates no order, and that an unpaid order leaves member level 0 and the
 * likes list empty. Another test reports a purchase as paid through the billing client's own
 * listener and checks the acknowledgement, the member level, the paid order and the unlocked likes
 * list. A third checks that an order record left in shared preferences is resent and cleared when
 * the payment screen opens.
 */
package com.lorrator.sugarmomma.dating.hookupapps;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.lorrator.sugarmomma.dating.hookupapps.activity.LikeMeActivity;
import com.lorrator.sugarmomma.dating.hookupapps.activity.PaymentActivity;
import com.lorrator.sugarmomma.dating.hookupapps.bottomstyle.MainTabActivity;
import com.lorrator.sugarmomma.dating.hookupapps.utils.SharedPreferencesUtil;
import com.tencent.qcloud.tim.uikit.Constant;

import org.json.JSONObject;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10: buying a membership (job J33) and the member gate it lifts. */
public class PaymentTest extends AppTest {
    /**
     * Buyer account that every test signs in; the server store is searched by this email to read
     * her user record.
     */
    private static final String EMAIL = "ann.buyer@mail.example";

    @Test
    public void paymentScreenFromTheAccountTabShowsPlansAndAnUnpaidPurchaseKeepsTheLikesLocked() {
        MainTabActivity main = signedInWithOneLike();
        click(main, R.id.tv_tab_mine);
        click(main, R.id.ll_gold);
        PaymentActivity payment = next(PaymentActivity.class);
        // The twelve-month price is awaited as the sign that the plans have loaded, before all
        // four are read.
        waitFor("prices", () -> text(payment, R.id.tv_total_price_12).length() > 0);
        assertEquals("$18.99", text(payment, R.id.tv_total_price_1));
        assertEquals("$44.99", text(payment, R.id.tv_total_price_3));
        assertEquals("$74.99", text(payment, R.id.tv_total_price_6));
        assertEquals("$119.99", text(payment, R.id.tv_total_price_12));
        assertEquals("SAVE 21%", text(payment, R.id.save_tv2));
        assertEquals("SAVE 47%", text(payment, R.id.save_tv4));

        // Continue with no plan chosen only shows a popup; the empty orders list proves nothing
        // reached the server.
        click(payment, R.id.tv_continue);
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertEquals("please choose one", ((TextView) pop.getContentView().findViewById(R.id.popup_message_text)).getText().toString());
        assertTrue(server.store().orders().isEmpty());

        click(payment, R.id.ct_3);
        click(payment, R.id.tv_continue);
        // Choosing a plan and continuing creates an order with payStatus "0". No store answer
        // follows, so nothing is paid.
        waitFor("pending order", () -> !server.store().orders().isEmpty());
        idle(300);
        Map<String, Object> order = server.store().orders().get(0);
        assertEquals("20221231_3", order.get("goodsId"));
        assertEquals("0", order.get("payStatus"));
        // With the order unpaid, the local order record stays empty and member level stays 0, both
        // in the app and on the server.
        assertEquals("", SharedPreferencesUtil.getData("addOrderRecord", ""));
        assertEquals(0, Constant.memberLevel);
        assertEquals(0, ((Number) server.store().userByEmail(EMAIL).get("memberLevel")).intValue());

        payment.finish();
        click(main, R.id.ll_like);
        LikeMeActivity likes = next(LikeMeActivity.class);
        // The like count is shown even to a non-member, but the list adapter holds no rows.
        waitFor("like count", () -> likes.findViewById(R.id.has_data_content).getVisibility() == View.VISIBLE);
        assertEquals("1 people used to like you", text(likes, R.id.count_text));
        assertEquals(0, ((RecyclerView) likes.findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    @Test
    public void paidPurchaseIsAcknowledgedRecordedAndOpensTheLikesList() throws Exception {
        MainTabActivity main = signedInWithOneLike();
        click(main, R.id.tv_tab_mine);
        click(main, R.id.ll_like);
        LikeMeActivity likes = next(LikeMeActivity.class);
        waitFor("like count", () -> likes.findViewById(R.id.has_data_content).getVisibility() == View.VISIBLE);
        click(likes, R.id.btn_update);
        // Keeps the intent that the likes screen started for a result, so the payment result can
        // be handed back to it below.
        Intent paymentIntent = shadowOf(likes).getNextStartedActivityForResult().intent;
        PaymentActivity payment = next(PaymentActivity.class);
        waitFor("prices", () -> text(payment, R.id.tv_total_price_1).length() > 0);
        click(payment, R.id.ct_1);
        click(payment, R.id.tv_continue);

        // Plays the store reporting the purchase as paid; the client then acknowledges it, and the
        // "success" toast marks that step.
        storeAnswersPaid(payment, "20221231_1");
        waitFor("acknowledged", () -> "success".equals(lastToast()));
        assertEquals(1, Constant.memberLevel);
        waitFor("member level on the server", () ->
                ((Number) server.store().userByEmail(EMAIL).get("memberLevel")).intValue() == 1);
        // Besides member level, the user's tempStr8th field is expected to read "30" after this
        // plan is bought.
        assertEquals("30", server.store().userByEmail(EMAIL).get("tempStr8th"));
        // The paid order is found by its store order id rather than by its position in the list.
        waitFor("paid order", () -> server.store().orders().stream().anyMatch(o -> "GPA.1234".equals(o.get("orderNum"))));
        Map<String, Object> paid = server.store().orders().stream()
                .filter(o -> "GPA.1234".equals(o.get("orderNum"))).findFirst().get();
        assertEquals("1", paid.get("payStatus"));
        assertEquals("20221231_1", paid.get("goodsId"));
        assertEquals("purchase-token-1", paid.get("tempStr7th"));

        // Cancel finishes the payment screen with result code 17. Robolectric does not deliver
        // results on its own, so receiveResult gives it to the likes screen, which then loads its
        // one row.
        click(payment, R.id.tv_cancel);
        assertTrue(payment.isFinishing());
        assertEquals(17, shadowOf(payment).getResultCode());
        shadowOf(likes).receiveResult(paymentIntent, 17, null);
        RecyclerView list = likes.findViewById(R.id.rv);
        waitFor("likes list", () -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void anOrderRecordTheServerHasNotConfirmedIsResentOnTheNextOpen() throws Exception {
        signedInWithOneLike();
        // A stored record with payStatus "1" that the server never received.
        String pending = new JSONObject().put("goodsId", "20221231_6").put("orderNum", "GPA.77").put("payStatus", "1").toString();
        SharedPreferencesUtil.putData("addOrderRecord", pending);
        launch(PaymentActivity.class);
        waitFor("resent order", () -> !server.store().orders().isEmpty());
        assertEquals("GPA.77", server.store().orders().get(0).get("orderNum"));
        // The local record is emptied only after the server has stored the order.
        waitFor("record cleared", () -> "".equals(SharedPreferencesUtil.getData("addOrderRecord", "")));
    }

    // ---- helpers

    /** Test code only: plays the store answering PURCHASED to the client's registered listener. */
    private static void storeAnswersPaid(PaymentActivity payment, String sku) throws Exception {
        // Reaches the listener by reflection: the mBillingManager field of the activity, then its
        // mBillingClient, then the listener field kept by the library's BillingClient class.
        // Renaming any of these fields makes this throw NoSuchFieldException.
        Field manager = PaymentActivity.class.getDeclaredField("mBillingManager");
        manager.setAccessible(true);
        Object billingManager = manager.get(payment);
        Field client = billingManager.getClass().getDeclaredField("mBillingClient");
        client.setAccessible(true);
        Field listener = BillingClient.class.getDeclaredField("listener");
        listener.setAccessible(true);
        PurchasesUpdatedListener updates = (PurchasesUpdatedListener) listener.get(client.get(billingManager));
        // Builds the purchase JSON the library parses, with acknowledged false so the client has
        // to acknowledge it. The orderId and purchaseToken here are the values the test later
        // finds in the stored order.
        String json = new JSONObject().put("orderId", "GPA.1234").put("packageName", payment.getPackageName())
                .put("productId", sku).put("purchaseTime", System.currentTimeMillis())
                .put("purchaseState", 0).put("purchaseToken", "purchase-token-1").put("acknowledged", false).toString();
        List<Purchase> purchases = Collections.singletonList(new Purchase(json, "signature-1"));
        // Calls the listener directly on the test thread with an OK result, as the store would
        // after a purchase flow.
        updates.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), purchases);
    }

    /** Signs up EMAIL and a user who likes her, logs her in as the app does and opens the main screen. */
    private MainTabActivity signedInWithOneLike() {
        // Only the liker's token is needed, to send the upvote in that user's name; the buyer is
        // logged in later through logIn.
        String bobToken = register("bob.liker@mail.example", "bobliker", "secret1");
        register(EMAIL, "annbuyer", "secret1");
        Object annId = server.store().userByEmail(EMAIL).get("userId");
        // The upvote targets the buyer's server userId, giving her exactly one like.
        call("relation/upvote", bobToken, "{\"handleId\":" + annId + ",\"state\":\"0\"}");
        logIn(EMAIL);
        return launch(MainTabActivity.class);
    }
}
