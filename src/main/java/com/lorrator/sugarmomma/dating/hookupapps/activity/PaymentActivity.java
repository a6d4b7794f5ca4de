/*
 * Shows a subscription screen with four plan tiles, a self-advancing image pager and Google Play
 * Billing purchase handling. Once the billing client is set up, the four IDs in itemIds are
 * queried, and the returned details fill the price and savings labels and are kept in itemIds
 * order for the purchase flow. A tile click stores an index that later picks the SkuDetails to
 * launch, the amount string reported to the server and the savings divisor. Purchased
 * subscriptions are acknowledged, then the member level is saved locally and reported, and an
 * order record is sent. Each order record stays in shared preferences until the server answers
 * with code 201, so an unconfirmed one is resent the next time initData runs.
 */
package com.lorrator.sugarmomma.dating.hookupapps.activity;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.lorrator.sugarmomma.dating.hookupapps.R;
import com.lorrator.sugarmomma.dating.hookupapps.adapter.PaymentPagerAdapter;
import com.lorrator.sugarmomma.dating.hookupapps.base.BaseTitleActivity;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.BaseJson;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.HttpUtils;
import com.lorrator.sugarmomma.dating.hookupapps.retrifit.RequestBack;
import com.lorrator.sugarmomma.dating.hookupapps.utils.DialogUtils;
import com.lorrator.sugarmomma.dating.hookupapps.utils.LogTools;
import com.lorrator.sugarmomma.dating.hookupapps.utils.SharedPreferencesUtil;
import com.lorrator.sugarmomma.dating.hookupapps.utils.UiUtils;
import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentActivity extends BaseTitleActivity {
    public static final String TAG = PaymentActivity.class.getSimpleName();

    @BindView(R.id.ct_1)
    ViewGroup mCt1;
    @BindView(R.id.ct_3)
    ViewGroup mCt3;
    @BindView(R.id.ct_6)
    ViewGroup mCt6;
    @BindView(R.id.ct_12)
    ViewGroup mCt12;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.dots_container)
    LinearLayout mDotsContainer;
    @BindView(R.id.light_dot)
    ImageView mLightDot;

    @BindView(R.id.tv_total_price_1)
    TextView mPriceTv1;
    @BindView(R.id.tv_total_price_3)
    TextView mPriceTv2;
    @BindView(R.id.tv_total_price_6)
    TextView mPriceTv3;
    @BindView(R.id.tv_total_price_12)
    TextView mPriceTv4;

    @BindView(R.id.save_tv2)
    TextView mSaveTv2;
    @BindView(R.id.save_tv3)
    TextView mSaveTv3;
    @BindView(R.id.save_tv4)
    TextView mSaveTv4;

    /**
     * The "Month"/"Months" word and the trailing blank lines are the markers initPriceTextView
     * splits on, so the price appended after them can be cut back out and shown alone.
     */
    private String[] labels = {"1 Month\n\n", "3 Months\n\n", "6 Months\n\n", "12 Months\n\n"};

    /**
     * The tile currently highlighted; null means nothing is chosen yet, which blocks the continue
     * button.
     */
    private ViewGroup mLastViewGroup;
    private PaymentPagerAdapter mPageAdapter;
    /**
     * Horizontal distance in pixels between two neighbouring dots, measured once layout is done in
     * onWindowFocusChanged.
     */
    private int dotSpace;
    private int startLeft;
    /**
     * Set when a purchase is acknowledged or a consume result is OK; onBackPressed reads it to
     * return result code 17 to the caller.
     */
    private boolean mIsSuccess;

    private ArrayList<TextView> mPriceTvs=new ArrayList<>();
    private BillingManager mBillingManager;
    private String currentGoodsId;

    /**
     * Filled in itemIds order by handleManagerAndUiReady, so an index into it matches
     * mCurrentIndex only when every queried SKU came back.
     */
    private List<SkuDetails> mSkuDetails=new ArrayList<SkuDetails>();

    private String userId;
    private String currentOrderNum;
    /**
     * Months per plan, in the same order as itemIds, used to turn a plan's total price into a
     * per-month price.
     */
    private int [] monthNums={1,3,6,12};
    /**
     * Per-month price of the first plan, the baseline for every savings percentage; stays -1 until
     * the SKU for index 0 has been loaded.
     */
    private float monthlyPrice =-1f;
    /**
     * Chosen plan index from 0 to 3, matching itemIds, mSkuDetails, mPriceTvs and monthNums; -1
     * until a tile is clicked.
     */
    private int mCurrentIndex=-1;

    @Override
    public int intiLayout() {
        return R.layout.activity_payment;
    }

    @Override
    public void initView() {
        super.initView();
        // The screen draws its own cancel button in place of the shared title bar, and that button
        // routes through onBackPressed so the success result is still set.
        mTitleBar.setVisibility(View.GONE);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A finished purchase reports result code 17 so the opening screen can react to it.
        if (mIsSuccess) {
            setResult(17);
            finish();
        }
        super.onBackPressed();

    }

    @Override
    public void initData() {
        initPriceTextView(1,"",18.99f);
        // The billing manager calls back here; setup completion starts the SKU query, and purchase
        // updates drive acknowledgement and server reporting.
        mBillingManager = new BillingManager(this, new BillingManager.BillingUpdatesListener() {
            @Override
            public void onBillingClientSetupFinished() {
                // Only the four IDs in itemIds are queried, all as subscriptions.
                List<String> list = new ArrayList<>();
                list.add(itemIds[0]);
                list.add(itemIds[1]);
                list.add(itemIds[2]);
                list.add(itemIds[3]);
                handleManagerAndUiReady(BillingClient.SkuType.SUBS,list);
            }

            @Override
            public void onConsumeFinished(BillingResult purchase, String token) {

                Log.e("BillingManager", String.format("Consumption finished. Purchase token: %s, result: %s", token,
                        purchase.getResponseCode()));
                if (purchase.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.e("BillingManager", "Consumption successful. Provisioning.");
                    mIsSuccess = true;

                    Toast.makeText(PaymentActivity.this, "success", Toast.LENGTH_SHORT).show();
                    String money="" ;
                    // The selected index picks the amount string passed to postInfo: 0 gives "30",
                    // 1 "90", 2 "180", 3 "360"; with no selection it stays empty.
                    if(mCurrentIndex == 0){
                        money = "30" ;
                    }else if(mCurrentIndex == 1){
                        money = "90" ;
                    }else if(mCurrentIndex == 2){
                        money = "180" ;
                    }else if(mCurrentIndex == 3){
                        money = "360" ;
                    }
                    postInfo(money);
                } else {
                    Log.e("BillingManager", String.format("Error while consuming: %1$s", purchase.getResponseCode()));
                }
                Log.e("BillingManager", "End consumption flow.");
            }

            @Override
            public void onPurchasesUpdated(List<Purchase> purchases) {

                for (final Purchase purchase : purchases) {
                    final int purchaseState = purchase.getPurchaseState();

                    if (purchaseState == Purchase.PurchaseState.PURCHASED) {
                        // 已付款
                    } else if(purchaseState == Purchase.PurchaseState.PENDING){
                        // 待处理
                    }

                    // A purchase is handled only if it is in the PURCHASED state and its SKU is
                    // one of the four known IDs; pending purchases are skipped here.
                    for(String item : itemIds){
                        if(purchaseState == Purchase.PurchaseState.PURCHASED && item.equals(purchase.getSku())){

                            AcknowledgePurchaseParams acknowledgePurchaseParams =
                                    AcknowledgePurchaseParams.newBuilder()
                                            .setPurchaseToken(purchase.getPurchaseToken())
                                            .build();

                            // Acknowledging tells Google Play the subscription was granted;
                            // everything after it runs only on an OK answer.
                            mBillingManager.mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                                @Override
                                public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                                    String errorCode = "%s.-1.%s.-1";
                                    errorCode = String.format(errorCode, "Consume", billingResult.getResponseCode());
                                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                        Log.i(TAG, "Acknowledge purchase success");

                                        Log.e("BillingManager",  "Consumption successful. Provisioning.");
                                        mIsSuccess = true;

                                        Toast.makeText(PaymentActivity.this, "success", Toast.LENGTH_SHORT).show();
                                        // The member level is written both to preferences, so it
                                        // survives restarts, and to the shared Constant field read
                                        // elsewhere in the app.
                                        SharedPreferencesUtil.putData("memberLevel",1);
                                        Constant.memberLevel = 1;
                                        String money="" ;
                                        if(mCurrentIndex == 0){
                                            money = "30" ;
                                        }else if(mCurrentIndex == 1){
                                            money = "90" ;
                                        }else if(mCurrentIndex == 2){
                                            money = "180" ;
                                        }else if(mCurrentIndex == 3){
                                            money = "360" ;
                                        }
                                        postInfo(money);

                                        // This overwrites the placeholder record stored when the
                                        // billing flow started, now with the order ID, token,
                                        // signature, purchase time and the response code.
                                        addOrderRecord(currentGoodsId,
                                                purchase.getOrderId(),
                                                purchaseState+"",
                                                "sub",
                                                purchase.getSignature(),
                                                purchase.getPackageName(),
                                                currentGoodsId,
                                                purchase.getDeveloperPayload(),
                                                purchase.getPurchaseTime()+"",
                                                purchase.getPurchaseToken(),
                                                purchase.getSignature(),
                                                billingResult.getResponseCode()+"",
                                                billingResult.getResponseCode()+"");

                                    } else {
                                        Log.i(TAG, "Acknowledge purchase failed,code=" + billingResult.getResponseCode()+",\nerrorMsg=" + billingResult.getDebugMessage());

                                    }
                                }
                            });
                        }
                    }
                }
            }

        });
        mPageAdapter = new PaymentPagerAdapter();
        mViewPager.setAdapter(mPageAdapter);
        // Order must follow itemIds, since initPriceTextView looks up the label by plan index in
        // this list.
        mPriceTvs.add(mPriceTv1);
        mPriceTvs.add(mPriceTv2);
        mPriceTvs.add(mPriceTv3);
        mPriceTvs.add(mPriceTv4);
        // One gray dot per pager page; the separate light dot is moved over them while scrolling.
        for (int i = 0; i < mPageAdapter.getCount(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.gray_dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(params);
            imageView.setPadding(7, 0, 7, 0);
            mDotsContainer.addView(imageView);
        }
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mLightDot != null) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mLightDot.getLayoutParams();
                    // The light dot follows the scroll by linear interpolation, e.g. startLeft 20,
                    // dotSpace 30, position 1 and offset 0.5 give a left margin of 20 + 30 * 1.5 =
                    // 65.
                    layoutParams.leftMargin = (int) (startLeft + dotSpace * (positionOffset + position));
                    mLightDot.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The user ID is read with a default of 0 and turned into a string, so it is "0" when none
        // has been stored.
        Object attr = SharedPreferencesUtil.getData("userid", 0);
        userId = attr +"";

        // Resend an order record that was not yet confirmed by the server
        String orderJson =(String) SharedPreferencesUtil.getData("addOrderRecord","");
        // A non-empty stored record means the last send was not confirmed with code 201, so it is
        // sent again as is.
        if(!TextUtils.isEmpty(orderJson)){
            addOrderRecord(orderJson);
        }
    }

    @OnClick({R.id.ct_12, R.id.ct_6, R.id.ct_3, R.id.ct_1, R.id.tv_continue})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ct_12:
            case R.id.ct_6:
            case R.id.ct_3:
            case R.id.ct_1:
                // Children are deselected one by one so their own selected styles are reset along
                // with the tile itself.
                if (mLastViewGroup != null) {
                    mLastViewGroup.setSelected(false);
                    for (int i = 0; i < mLastViewGroup.getChildCount(); i++) {
                        mLastViewGroup.getChildAt(i).setSelected(false);
                    }
                }
                break;
        }

        switch (view.getId()) {
            case R.id.ct_12:
                mCurrentIndex = 3 ;
                // Each tile sets the index and the goods ID together so the two always refer to
                // the same plan.
                currentGoodsId = itemIds[3];
                mCt12.setSelected(true);
                for (int i = 0; i < mCt12.getChildCount(); i++) {
                    mCt12.getChildAt(i).setSelected(true);
                }
                mLastViewGroup = mCt12;
                break;
            case R.id.ct_6:
                mCurrentIndex = 2 ;
                currentGoodsId = itemIds[2];
                mCt6.setSelected(true);
                for (int i = 0; i < mCt6.getChildCount(); i++) {
                    mCt6.getChildAt(i).setSelected(true);
                }
                mLastViewGroup = mCt6;
                break;
            case R.id.ct_3:
                mCurrentIndex = 1 ;
                currentGoodsId = itemIds[1];
                mCt3.setSelected(true);
                for (int i = 0; i < mCt3.getChildCount(); i++) {
                    mCt3.getChildAt(i).setSelected(true);
                }
                mLastViewGroup = mCt3;
                break;
            case R.id.ct_1:
                mCurrentIndex = 0 ;
                currentGoodsId = itemIds[0];
                mCt1.setSelected(true);
                for (int i = 0; i < mCt1.getChildCount(); i++) {
                    mCt1.getChildAt(i).setSelected(true);
                }
                mLastViewGroup = mCt1;
                break;
            case R.id.tv_continue:
                // Purchasing needs a chosen tile and loaded SKU details; with none loaded yet the
                // click does nothing.
                if (mLastViewGroup == null) {
                    UiUtils.PopWindowsPop(PaymentActivity.this, view, "please choose one");
                    return;
                }
                if(mSkuDetails.isEmpty()){
                    return;
                }
                // mSkuDetails is looked up by mCurrentIndex, which relies on it holding all four
                // plans in itemIds order.
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(mSkuDetails.get(mCurrentIndex))
                        .build();
                mBillingManager.mBillingClient.launchBillingFlow(this,billingFlowParams);

                // A placeholder record with "0" order number and status is stored and sent before
                // the purchase completes; the acknowledge callback later replaces it with the real
                // data.
                addOrderRecord(currentGoodsId,"0","0","","","","","","","","","","");

                break;

        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Views have their positions only after layout, so dot spacing is measured here instead of
        // in initData.
        if (mDotsContainer.getChildCount() > 1) {
            View view = mDotsContainer.getChildAt(0);
            // The spacing is the left edge of the second dot minus that of the first.
            dotSpace = mDotsContainer.getChildAt(1).getLeft() - view.getLeft();
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mLightDot.getLayoutParams();
            // The light dot starts at the first dot's left edge plus its 7-pixel padding, lining
            // it up with the drawn image.
            startLeft = view.getLeft() + view.getPaddingLeft();
            layoutParams.leftMargin = startLeft;
            mLightDot.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Purchases are queried again on each resume, but only once the billing client has
        // reported OK, so changes made while away are picked up.
        if(mBillingManager !=null && mBillingManager.getBillingClientResponseCode() == BillingClient.BillingResponseCode.OK){
            mBillingManager.queryPurchases();
        }
        initTimer();
    }

    private Timer mTimer=null;

    /**
     * Cancels any earlier timer first so there is never more than one advancing the pager.
     */
    private void initTimer() {
        stopTimer();
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer tasks run on a background thread, so the page change is posted to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // After the last page the pager wraps to page 0; with three pages it goes
                        // 0, 1, 2, 0 every 3000 ms after a first 3000 ms delay.
                        if (mViewPager.getCurrentItem() + 1 >= mPageAdapter.getCount()) {
                            mViewPager.setCurrentItem(0,true);
                        } else {
                            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1,true);
                        }
                    }
                });
            }
        }, 3000, 3000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The timer is started in onResume and stopped here, so the pager only auto-advances while
        // the screen is visible.
        stopTimer();
    }

    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Builds the order record as JSON, with the user ID added, and sends it; the fields tempStr1st
     * to tempStr10th are passed through under those names unchanged.
     */
    private void addOrderRecord(String goods,String orderNum,String gstatus,String tempStr1st
            ,String tempStr2nd,String tempStr3rd,String tempStr4th,String tempStr5th,String tempStr6th
            ,String tempStr7th,String tempStr8th,String tempStr9th,String tempStr10th){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("payStatus",gstatus);
            jsonObject.put("goodsId",goods);
            jsonObject.put("orderNum",orderNum);
            jsonObject.put("userId",userId);
            jsonObject.put("tempStr1st",tempStr1st);
            jsonObject.put("tempStr2nd",tempStr2nd);
            jsonObject.put("tempStr3rd",tempStr3rd);
            jsonObject.put("tempStr4th",tempStr4th);
            jsonObject.put("tempStr5th",tempStr5th);
            jsonObject.put("tempStr6th",tempStr6th);
            jsonObject.put("tempStr7th",tempStr7th);
            jsonObject.put("tempStr8th",tempStr8th);
            jsonObject.put("tempStr9th",tempStr9th);
            jsonObject.put("tempStr10th",tempStr10th);

            // The record is stored before the request, so it survives a failed call or the process
            // ending and can be resent from initData.
            SharedPreferencesUtil.putData("addOrderRecord",jsonObject.toString());
            RequestBody body = RequestBody.create(MediaType.parse("Content-Type: application/json"), jsonObject.toString());
            HttpUtils.addOrderRecord(body, new RequestBack<BaseJson>() {
                @Override
                public void success(BaseJson baseJson) {
                    // Only code 201 clears the stored record; 401, any other code and network
                    // errors leave it for a later resend.
                    switch (baseJson.getCode()){
                        case 401:
                            break;
                        case 201:
                            SharedPreferencesUtil.putData("addOrderRecord","");
                            break;
                    }
                }

                @Override
                public void error(String msg) {

                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resends an already built JSON record with the same store-then-send and clear-on-201 rules as
     * the overload above.
     */
    private void addOrderRecord(String orderJson){
        SharedPreferencesUtil.putData("addOrderRecord", orderJson);
        RequestBody body = RequestBody.create(MediaType.parse("Content-Type: application/json"), orderJson);
        HttpUtils.addOrderRecord(body, new RequestBack<BaseJson>() {
            @Override
            public void success(BaseJson baseJson) {
                switch (baseJson.getCode()){
                    case 401:
                        break;
                    case 201:
                        SharedPreferencesUtil.putData("addOrderRecord","");
                        break;
                }
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    /**
     * Reports member level "1" and the plan amount string in tempStr8th to the server; the
     * response is ignored and nothing is stored locally here.
     */
    private void postInfo(String money){
        Map<String, String> params = new HashMap<>();
        params.put("appType", Constant.appType);
        params.put("clientNum", Constant.clientNum);
        params.put("memberLevel", "1");
        params.put("tempStr8th",money);
        JSONObject params_user = new JSONObject(params);
        RequestBody body = RequestBody.create(MediaType.parse("Content-Type: application/json"), params_user.toString());
        HttpUtils.getupdateinfoData(body, new RequestBack<BaseJson>() {
            @Override
            public void success(BaseJson s) {
            }

            @Override
            public void error(String msg) {

            }
        });
    }
    /**
     * Queries SKU details for the given type and IDs, then fills mSkuDetails and the price labels
     * from the answer.
     */
    private void handleManagerAndUiReady(final String itemType, List<String> skuList) {

        mBillingManager.querySkuDetailsAsync(itemType, skuList, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                // The loading dialog is closed whatever the result, including an error code.
                DialogUtils.dismissLoadingDialog();
                Log.e("BillingManager", new Gson().toJson(skuDetailsList));
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    Log.e("BillingManager", String.format("Unsuccessful query for type: %s . Error code: %s",
                            itemType, billingResult.getResponseCode()));
                } else {
                    if (skuDetailsList != null && skuDetailsList.size()>0) {
                        // The list is rebuilt only for an OK answer with at least one result, so
                        // an empty answer keeps any earlier details.
                        mSkuDetails.clear();
                        // The outer loop runs over itemIds and the inner over the results, so
                        // mSkuDetails ends up in itemIds order whatever order the results arrive
                        // in.
                        for (int i=0;i<itemIds.length;i++) {
                            String goodId = itemIds[i];
                            for(SkuDetails skuDetails : skuDetailsList) {
                                if (goodId.equals(skuDetails.getSku())) {
                                    mSkuDetails.add(skuDetails);
                                    if (i == 0){
                                        // Micros are divided by one million, e.g. 9990000 micros
                                        // becomes 9.99; index 0 is handled first in the loop, so
                                        // the baseline is set before the other plans use it.
                                        monthlyPrice = skuDetails.getPriceAmountMicros() / 1000000f;
                                    }
                                    initPriceTextView(i,labels[i]+skuDetails.getPrice(),skuDetails.getPriceAmountMicros() / 1000000f);
                                }
                            }
                        }
                        LogTools.dailyLog("queryInventoryAsync.result", new Gson().toJson(skuDetailsList));
                    }
                }
            }
        });
    }

    /**
     * Shows the price text that follows the month label, then the savings percentage for plans 1
     * to 3.
     */
    private void initPriceTextView(Integer i,String price,float realPrice) {
        String[] parts;
        // Splitting on "Months" first keeps the "s" out of the price, e.g. "3 Months\n\n$9.99"
        // gives "3 " and "\n\n$9.99", which trims to "$9.99".
        if (price.contains("Months")) {
            parts = price.split("Months");
        } else {
            parts = price.split("Month");
        }
        // Text with no month label yields a single part, so nothing is shown.
        if (parts.length < 2) {
            return;
        }
        String string = parts[1].trim();

        SpannableString spl = new SpannableString(string);
        // The price is drawn at 20 scaled pixels across its full length.
        spl.setSpan(new AbsoluteSizeSpan(20, true), 0, spl.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mPriceTvs.get(i).setText(spl);

        // Savings compare each plan's per-month price with the first plan's, e.g. baseline 10 and
        // a 6-month total of 48 give (10 - 8) / 10 * 100 = "SAVE 20%"; the cast to int drops any
        // fraction.
        String saveText = "SAVE " + (int)((monthlyPrice - (realPrice / monthNums[i])) / monthlyPrice * 100) + "%";
        // Plan 0 is the baseline itself, so it has no savings label.
        if (i == 1) {
            mSaveTv2.setText(saveText);
        } else if (i == 2) {
            mSaveTv3.setText(saveText);
        } else if (i == 3) {
            mSaveTv4.setText(saveText);
        }
    }

    @Override
    protected void onDestroy() {
        // The billing manager is released before the activity is torn down; it is null only if
        // initData never ran.
        if(mBillingManager !=null){
            mBillingManager.destroy();
        }
        super.onDestroy();
    }

    /**
     * The order of these IDs fixes plan indexes 0 to 3, which map to the 1, 3, 6 and 12 month
     * tiles and to monthNums.
     */
    public static String[] itemIds = new String[] {"20221231_1","20221231_3",
            "20221231_6","20221231_12"};
}
