/*
 * Connects a Cocos2d-x game to the Google Play Billing client. Public methods start setup, product
 * fetches, purchases, consumes and transaction reloads, and results go back to the game through
 * the native* methods. setupStore must run first, because it creates the BillingManager and
 * billing client that every other method reads through mBillingManager. Results arrive through
 * StoreCallback instances, whose kind picks the native method that gets called. Fetched products
 * are cached in mProducts, and later purchase, consume and reload reports read price and currency
 * from that cache. purchaseProduct reloads transactions first and starts a purchase through
 * PurchaseStarter only when none is pending, while getStoreCountryCode blocks its caller until a
 * result arrives.
 */
package jp.jalrito.cocos2dx.store;

import adapters.ListenerAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import billing.BillingManager;
import billing.ConsumeListener;
import billing.Product;
import billing.ProductsListener;
import billing.PurchaseListener;
import billing.PurchaseResult;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.h_2;
import com.android.billingclient.api.i_2;
import com.android.billingclient.api.s_2;
import com.android.billingclient.api.x_2;
import com.google.android.gms.internal.play_billing.C_2;
import com.google.android.gms.internal.play_billing.Q_2;
import com.google.android.gms.internal.play_billing.o0_2;
import com.google.android.gms.internal.play_billing.z;

import helpers.BillingCallTask;
import helpers.ClickListener;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;

import params.ParamsBuilder;

import records.ReceiverRecord;

import tasks.TimeoutTask;

/**
 * setupStore registers this class as an activity-result listener, but onActivityResult does not
 * pass the result anywhere.
 */
public class IapAndroidStore implements Cocos2dxHelper.OnActivityResultListener {

    /**
     * Error code given to the native failure callbacks for failures found on the Java side, such
     * as a missing BillingManager. PurchaseStarter also uses it when it reports reload errors.
     */
    public static final int IABHELPER_ERROR_BASE = -1000;

    final static String TAG = "IapAndroidStore";

    /**
     * Creates a new BillingManager on every call, replacing any earlier one, and then builds its
     * billing client. Setup errors come back through StoreCallback kind 3, whose onError calls
     * nativeSetupStoreFailure.
     */
    public void setupStore() {
        // Cocos2dxActivity.getContext() must return an Activity here, or the cast throws
        // ClassCastException.
        Activity activity = (Activity) Cocos2dxActivity.getContext();

        mBillingManager = new BillingManager();
        mBillingManager.purchaseFlowStarted = false;
        mBillingManager.payload = "";
        mBillingManager.context = activity;

        // Registration happens before the context check below, so the listener is added even when
        // the method returns early without a billing client.
        Cocos2dxHelper.addOnActivityResultListener(this);

        BillingManager billingManager = mBillingManager;
        StoreCallback storeCallback = new StoreCallback(this, 3);

        Context context = billingManager.context;
        // With a null context the method returns quietly. No billing client is built,
        // billingManager.billingClient stays unset, and no setup callback, success or failure, is
        // ever made.
        if (context == null) {
            return;
        }
        ClickListener clickListener = new ClickListener(23);
        boolean overridesTesting = false;
        try {
            // Reads the application's manifest meta-data (128 is PackageManager.GET_META_DATA) for
            // the billing-overrides-testing flag. A missing bundle or key leaves the flag false.
            Bundle bundle = context.
                    getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
            if (bundle != null) {
                overridesTesting = bundle.getBoolean(
                        "com.google.android.play.billingclient.enableBillingOverridesTesting",
                        false);
            }
        } catch (Exception e) {
            // Any exception while reading the meta-data is swallowed, and the flag stays false.
            int i = o0_2.a;
        }
        a_2 billingClient;
        // The flag only chooses which client class is built: s_2 when true, a_2 otherwise. Both
        // get the same listener, context and BillingManager.
        if (overridesTesting) {
            billingClient = new s_2(clickListener, context, billingManager);
        } else {
            billingClient = new a_2(clickListener, context, billingManager);
        }

        // Every other method reaches the client through this field, so it must be set here before
        // any of them run.
        billingManager.billingClient = billingClient;
        // The client is started with a ListenerAdapter that wraps the kind-3 StoreCallback, and
        // the setup outcome is delivered through that adapter.
        billingClient.e(new ListenerAdapter(storeCallback, 3));
    }

    private String mPayload = "";

    /**
     * 未処理の購入がない場合のみ購入フローを起動する.
     * @param productId 購入するproductId.
     * @param payload SHA-256でハッシュ値化してアカウントIDとして渡す。
     */
    public void purchaseProduct(String productId, String payload) {

        // Fails at once with IABHELPER_ERROR_BASE when setupStore has not created a manager.
        if (mBillingManager == null) {
            nativePurchaseProductFailure(IABHELPER_ERROR_BASE, "BillingManager is disposed");
            return;
        }

        // 未処理の購入があるかチェックする
        PurchaseStarter purchaseStarter = new PurchaseStarter(this, productId, payload);
        // The purchase flow is not started here. It starts inside
        // PurchaseStarter.onPurchaseResult, and only when the reload reports a null result. A
        // non-null result or a reload error ends in nativePurchaseProductFailure.
        reloadTransaction(purchaseStarter);
    }

    //void が返るので呼びっぱ
    public void reloadTransaction() {
        // 未処理の購入があるかチェックする
        reloadTransaction(new StoreCallback(this, 4));
    }

    // Queries the in-app purchases and reports the result to the callback
    public void reloadTransaction(TransactionCallback transactionCallback) {

        // Requires setupStore to have built a client. The caller's callback is wrapped as
        // StoreCallback kind 5, which forwards both results and errors to it unchanged, and the
        // kind-5 ListenerAdapter sits between the billing client and that wrapper.
        BillingManager billingManager = mBillingManager;
        StoreCallback storeCallback = new StoreCallback(transactionCallback, 5);

        a_2 billingClient = billingManager.billingClient;
        ListenerAdapter listenerAdapter = new ListenerAdapter(storeCallback, 5);
        billingClient.getClass();
        // When b() returns false, the listener is called at once with x_2.i and Q_2.i. Before
        // that, r(...) is called with 2 and 9.
        if (!billingClient.b()) {
            BillingResult billingResult = x_2.i;
            billingClient.r(2, 9, billingResult);
            z emptyList = C_2.d;
            listenerAdapter.onBillingResult(billingResult, Q_2.i);
            return;
        }
        if (TextUtils.isEmpty("inapp")) {
            int i3 = o0_2.a;
            BillingResult billingResult2 = x_2.e;
            billingClient.r(50, 9, billingResult2);
            z emptyList2 = C_2.d;
            listenerAdapter.onBillingResult(billingResult2, Q_2.i);
            return;
        }
        // The BillingCallTask and the TimeoutTask both get the same adapter, so the result is
        // reported through whichever of them delivers it. When f(...) returns null, the listener
        // gets g() directly instead, and r(...) is called with 25, the same number given to the
        // TimeoutTask.
        if (a_2.f(new BillingCallTask(billingClient, listenerAdapter), 30000L, new TimeoutTask(25, billingClient, listenerAdapter), billingClient.p(), billingClient.i()) == null) {
            BillingResult g = billingClient.g();
            billingClient.r(25, 9, g);
            z emptyList3 = C_2.d;
            listenerAdapter.onBillingResult(g, Q_2.i);
        }

    }

    // Blocks until the country code query has completed
    public String getStoreCountryCode() {

        // Requires setupStore to have run. If mBillingManager is null, the getClass() call throws
        // NullPointerException.
        BillingManager billingManager = mBillingManager;
        billingManager.getClass();
        // The future goes to the kind-6 ListenerAdapter, which ReceiverRecord wraps. Whatever
        // completes the future decides the string this method returns.
        CompletableFuture c = new CompletableFuture();

        ListenerAdapter listenerAdapter = new ListenerAdapter(c, 6);
        billingManager.billingClient.b();

        a_2 billingClient = billingManager.billingClient;
        ReceiverRecord receiverRecord = new ReceiverRecord(billingManager, 16, listenerAdapter, false);
        // In the not-ready branch, the r-flag-false branch and the null-from-f branch,
        // receiverRecord gets a BillingResult and null directly. r(...) is called with 2, 32 or 25
        // respectively, each time with 13 as its second argument.
        if (!billingClient.b()) {
            int i = o0_2.a;
            BillingResult billingResult = x_2.i;
            billingClient.r(2, 13, billingResult);
            receiverRecord.onBillingResult(billingResult, null);
        } else {
            if (billingClient.r) {
                if (a_2.f(new BillingCallTask(billingClient, receiverRecord), 30000L, new TimeoutTask(29, billingClient, receiverRecord), billingClient.p(), billingClient.i()) == null) {
                    BillingResult g = billingClient.g();
                    billingClient.r(25, 13, g);
                    receiverRecord.onBillingResult(g, null);
                }
            } else {
                int i2 = o0_2.a;
                BillingResult billingResult2 = x_2.o;
                billingClient.r(32, 13, billingResult2);
                receiverRecord.onBillingResult(billingResult2, null);
            }
        }

        // get() blocks the calling thread with no time limit of its own. An interruption or an
        // exceptional completion gives an empty string.
        try {
            return (String)c.get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
            return "";
        }
    }

    // Listener that's called when the product details have been fetched
    ProductsListener mFetchProductsListener = new StoreCallback(this, 0);

    static final int RC_REQUEST = 10001;

    public void fetchProducts(String[] productIds) {

        // Fails at once when setupStore never created a manager.
        if (mBillingManager == null) {
            nativeRequestProductsFailure(IABHELPER_ERROR_BASE, "BillingManager is disposed");
            return;
        }

        ArrayList<String> arrayList = new ArrayList();
        for (String str : productIds) {
            arrayList.add(str);
        }

        BillingManager billingManager = mBillingManager;

        ProductsListener listener = mFetchProductsListener;

        if (listener == null) {
            return;
        }

        // A missing client or listener ends the call with no native callback, so the game gets
        // neither success nor failure.
        a_2 billingClient = billingManager.billingClient;
        if (billingClient == null) {
            return;
        }
        // An empty id array skips the billing client and reports success straight away with size 0
        // and empty arrays. It goes through onProductsFetched, which also replaces mProducts with
        // an empty map.
        if (arrayList.isEmpty()) {
            ArrayList arrayList2 = new ArrayList();

            ((StoreCallback)listener).onProductsFetched(arrayList2);
            return;
        }

        ArrayList arrayList3 = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            String str2 = (String) it.next();
            ParamsBuilder productBuilder = new ParamsBuilder(3);
            productBuilder.value = str2;
            // A null id throws IllegalArgumentException out of fetchProducts instead of being
            // reported through nativeRequestProductsFailure.
            if (str2 == null) {
                throw new IllegalArgumentException("Product id must be provided.");
            }
            arrayList3.add(new i_2(productBuilder));
        }
        h_2 paramsBuilder = new h_2();
        if (arrayList3.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        // Each product adds the literal "inapp", so all products are requested as one type, and
        // the set has size 1 for any non-empty list.
        HashSet hashSet = new HashSet();
        Iterator it2 = arrayList3.iterator();
        while (it2.hasNext()) {
            i_2 product = (i_2) it2.next();
            product.getClass();
            hashSet.add("inapp");
        }
        if (hashSet.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        paramsBuilder.a = C_2.o(arrayList3);
        if (paramsBuilder.a == null) {
            throw new IllegalArgumentException("Product list must be set to a non empty list.");
        }
        // Only this second h_2, copied from the first one's a, is passed to d(...). The results
        // return through ListenerAdapter kind 4 to mFetchProductsListener.
        h_2 params = new h_2();
        params.a = paramsBuilder.a;
        billingClient.d(params, new ListenerAdapter(listener, 4));
    }

    /**
     * Rebuilds a PurchaseResult from the raw purchase JSON and its signature. If the Purchase
     * constructor throws JSONException, the error is reported as a consume failure.
     */
    public void consumeProduct(String token, String purchaseData, String signature) {
        PurchaseResult purchaseResult;

        try {
            purchaseResult = new PurchaseResult();
            purchaseResult.token = "inapp";
            purchaseResult.purchase = new Purchase(purchaseData, signature);
            // StoreCallback kind 2 passes this token in the receipt position of
            // nativeConsumeProductSuccess.
            purchaseResult.token = token;
        } catch (JSONException unused) {
            nativeConsumeProductFailure(IABHELPER_ERROR_BASE, "Catched JSONException");
            return;
        }

        consumeProduct(purchaseResult);
    }

    /**
     * The token sent to the billing client comes from the purchase JSON, not from
     * purchaseResult.token.
     */
    public void consumeProduct(PurchaseResult purchaseResult) {
        String orderId = purchaseResult.getOrderId();

        BillingManager billingManager = mBillingManager;
        // Fails at once when no manager exists.
        if (billingManager == null) {
            nativeConsumeProductFailure(IABHELPER_ERROR_BASE, "BillingManager is disposed");
            return;
        }

        final ConsumeListener listener = mConsumeListener;

        // A null consume listener ends the call silently, with no native callback.
        if (listener == null) {
            return;
        }

        final String token;
        {
            Purchase purchase = purchaseResult.purchase;
            JSONObject jSONObject = purchase.c;
            // The "token" key is used, falling back to "purchaseToken". optString never returns
            // null, so an empty string is sent when both keys are missing.
            token = jSONObject.optString("token", jSONObject.optString("purchaseToken"));
        }

        if (token == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        ParamsBuilder consumeBuilder = new ParamsBuilder(2);
        consumeBuilder.value = token;

        final a_2 billingClient = billingManager.billingClient;
        // The consume outcome comes back through ReceiverRecord code 15, which keeps both the
        // kind-2 listener and this purchaseResult.
        billingClient.a(consumeBuilder, new ReceiverRecord(15, listener, purchaseResult));
    }

    /**
     * The kind-1 callback. PurchaseStarter stores it in billingManager.purchaseListener before
     * each flow it launches.
     */
    PurchaseListener mPurchaseFinishedListener = new StoreCallback(this, 1);

    /**
     * The kind-2 callback. consumeProduct reads this field again on every call.
     */
    ConsumeListener mConsumeListener = new StoreCallback(this, 2);

    public final native void nativeConsumeProductFailure(int errorCode, String errorMessage);

    final native void nativeConsumeProductSuccess(String productId,
                                            String productType,
                                            String purchaseTime,
                                            String orderId,
                                            String receipt,
                                            String signature,
                                            String priceAsDecimal,
                                            String priceCurrencyCode);

    //for reload transaction
    private native void nativeReloadTransactionSuccess(String productId,
                                                       String productType,
                                                       String purchaseTime,
                                                       String orderId,
                                                       String receipt,
                                                       String signature,
                                                       String priceAsDecimal,
                                                       String priceCurrencyCode);

    /**
     * Called by the default branch of StoreCallback.onPurchaseResult when a reload reports a null
     * PurchaseResult.
     */
    final native void nativeReloadTransactionNone();


    public final native void nativePurchaseProductFailure(int errorCode, String errorMessage);

    public final native void nativePurchaseProductCancel(int errorCode, String errorMessage);

    final native void nativePurchaseProductSuccess(String productId,
                                             String productType,
                                             String purchaseTime,
                                             String orderId,
                                             String receipt,
                                             String signature,
                                             String priceAsDecimal,
                                             String priceCurrencyCode);

    public final native void nativeSetupStoreSuccess();

    public final native void nativeSetupStoreFailure(int errorCode, String errorMessage);

    public final native void nativeRequestProductsFailure(int errorCode, String errorMessage);

    /**
     * The six arrays are parallel: index i in each one describes the same product, and size equals
     * their length.
     */
    final native void nativeRequestProductsSuccess(int size, String[] productIdList, String[] nameList, String[] descriptionList, String[] priceList, String[] currencyList, String[] nicenPriceList);



    /**
     * Price and currency are filled in only when fetchProducts has already cached this product.
     * Otherwise price is "0" and currency is empty. purchaseTime is the JSON purchaseTime as a
     * decimal string, "0" when the key is missing.
     */
    public void callNativeReloadTransactionSuccess(PurchaseResult purchaseResult) {

        Purchase purchase = purchaseResult.purchase;
        String purchaseTime = Long.toString(purchase.c.optLong("purchaseTime"));

        String productId = purchaseResult.getProductId();
        Product inventoryProduct = mProducts.get(productId);
        String priceAsDecimal = inventoryProduct != null ? inventoryProduct.getPrice() : "0";

        String priceCurrencyCode = "";
        if (inventoryProduct != null) {
            ProductDetails productDetails = inventoryProduct.productDetails;

            // A cached product must have a non-null a(); if it is null, this line throws
            // NullPointerException.
            priceCurrencyCode = productDetails.a().c;
        }

        nativeReloadTransactionSuccess(purchaseResult.getOrderId(),
                productId,
                purchaseTime,
                purchase.a,
                purchaseResult.token,
                purchase.b,
                priceAsDecimal,
                priceCurrencyCode
        );

    }


    // Calculate SHA-256 payload when passing user specific data.
    public String calculateHashUserId(String userId) {
        try {
            // Create a new MessageDigest
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            try {
                // A null userId throws NullPointerException here, and nothing below catches it.
                digest.update(userId.getBytes("UTF-8"));

                // SHA-256 gives 32 bytes. Each byte is masked with 0xff and printed as two
                // lowercase hex digits, giving 64 characters. For example, byte -1 becomes 255 and
                // prints as "ff", and byte 10 prints as "0a".
                byte[] twoBytes = digest.digest();
                StringBuilder stringBuilder = new StringBuilder(twoBytes.length * 2);
                for (byte b : twoBytes) {
                    stringBuilder.append(String.format("%02x", b & 0xff));
                }
                return stringBuilder.toString();
            } catch (UnsupportedEncodingException e) {
            }
        } catch (NoSuchAlgorithmException e) {
        }

        // Suppose SHA-256 creation failed
        return "";
    }

    // The helper object
    BillingManager mBillingManager;

    /**
     * A successful fetch replaces this whole map. PurchaseStarter needs the product here before it
     * can start a flow, and success reports read price and currency from it.
     */
    HashMap<String, Product> mProducts = new HashMap<>();

    // Keys the products by their product id
    final HashMap<String, Product> convertProductListToHashMap(List<Product> list) {
        // Keys are productDetails.c, the same value StoreCallback reports as the product id. A
        // later product with an equal key replaces the earlier one.
        HashMap<String, Product> map = new HashMap<>();
        for (Product product : list) {
            map.put(product.productDetails.c, product);
        }
        return map;
    }

    /**
     * Returns true whenever setupStore has created a manager, whatever the request or result code.
     */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Objects.toString(data);

        return mBillingManager != null;
    }

}
