/*
 * Exercises IapAndroidStore against the billing client reached through mBillingManager, reading
 * each result from the lines the store sends to the native game, which NativeLog keeps in order.
 * start must run first: it launches AppActivity, sets the store up, and adds two products to the
 * client's list. Purchases and reloads answer on the client's executor, so those tests poll with
 * await before reading positions in the log. Fetches and consumes are read straight away.
 */
package jp.jalrito.cocos2dx.store;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.x_2;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.NativeLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IapAndroidStoreTest {
    private final IapAndroidStore store = new IapAndroidStore();
    private a_2 client;

    /** Starts the game, sets the store up and fills the test's catalogue. */
    private void start() {
        Robolectric.buildActivity(AppActivity.class).setup();
        store.setupStore();
        assertEquals("[nativeSetupStoreSuccess()]", NativeLog.lines().toString());
        client = store.mBillingManager.billingClient;
        // Prices are given with six implied decimals: 1990000 is reported as 1.99 and 4500000 as
        // 4.5.
        client.products.add(new ProductDetails("gem", "Gems", "100 gems", "$1.99", 1990000, "USD"));
        client.products.add(new ProductDetails("coin", "Coins", "500 coins", "$4.50", 4500000, "USD"));
    }

    /** The native lines once one starting with prefix came (calls run on the client's executor). */
    private static List<String> await(String prefix) throws InterruptedException {
        // Checks only the newest line, up to 500 times at 10 ms intervals, which is about five
        // seconds, and then fails.
        for (int i = 0; i < 500; i++) {
            List<String> lines = NativeLog.lines();
            if (lines.get(lines.size() - 1).startsWith(prefix)) {
                return lines;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no " + prefix);
    }

    @Test
    public void fetchProducts() {
        start();
        store.fetchProducts(new String[0]);
        // The repeated "gem" yields a single product. An empty or unknown list reports a count of
        // 0 with six empty lists.
        store.fetchProducts(new String[] {"gem", "coin", "gem"});
        store.fetchProducts(new String[] {"ghost"});
        String none = "nativeRequestProductsSuccess(0, [], [], [], [], [], [])";
        assertEquals("[nativeSetupStoreSuccess(), " + none + ", nativeRequestProductsSuccess(2, [gem, coin], "
                + "[Gems, Coins], [100 gems, 500 coins], [1.99, 4.5], [USD, USD], [$1.99, $4.50]), " + none + "]",
                NativeLog.lines().toString());
    }

    @Test
    public void purchaseProduct() throws InterruptedException {
        start();
        // Before any fetch, buying gem must log nothing, so the reload's "none" is the second
        // line.
        store.purchaseProduct("gem", "user");
        store.reloadTransaction();
        assertEquals(2, await("nativeReloadTransactionNone").size());
        store.fetchProducts(new String[] {"gem"});
        store.purchaseProduct("gem", "user");
        assertTrue(await("nativePurchaseProductCancel").contains(
                "nativePurchaseProductCancel(1, The user cancelled the purchase.)"));
        // From here on the client completes payments; the purchase just before this was cancelled.
        client.pays = true;
        store.purchaseProduct("gem", "user");
        // Index 4, traced: setup, reload none, fetch, cancel, success.
        String paid = await("nativePurchaseProductSuccess").get(4);
        assertTrue(paid, paid.startsWith("nativePurchaseProductSuccess(GPA.0000-1, gem, "));
        assertTrue(paid, paid.endsWith(", inapp, , 1.99, USD)"));
        // Buying gem again while the earlier purchase is still unconsumed fails with -999, making
        // six lines.
        store.purchaseProduct("gem", "user");
        assertEquals(6, await("nativePurchaseProductFailure(-999, Unprocessed purchases exist)").size());
        store.mBillingManager.onBillingResult(x_2.i, null);
        // A second store that is never connected must refuse a purchase. The log then gains two
        // not-connected failures, with codes -1 and -1000.
        IapAndroidStore unconnected = new IapAndroidStore();
        unconnected.setupStore();
        unconnected.purchaseProduct("gem", "user");
        List<String> lines = NativeLog.lines();
        assertEquals("nativePurchaseProductFailure(-1, The billing service is not connected.)", lines.get(6));
        assertEquals("nativePurchaseProductFailure(-1000, The billing service is not connected.)", lines.get(7));
    }

    @Test
    public void reloadAndConsume() throws InterruptedException {
        start();
        store.fetchProducts(new String[] {"coin"});
        client.pays = true;
        store.purchaseProduct("coin", "user");
        await("nativePurchaseProductSuccess");
        Purchase purchase = client.owned.get(0);
        store.reloadTransaction();
        String reloaded = await("nativeReloadTransactionSuccess").get(3);
        assertTrue(reloaded, reloaded.endsWith(", " + purchase.a + ", inapp, , 4.5, USD)"));
        store.consumeProduct("inapp", purchase.a, "");
        store.consumeProduct("inapp", purchase.a, "");
        store.consumeProduct("inapp", "{", "");
        List<String> lines = NativeLog.lines();
        assertEquals("nativeConsumeProductFailure(-1000, Catched JSONException)", lines.get(4));
        assertTrue(lines.get(5), lines.get(5).startsWith("nativeConsumeProductSuccess(GPA.0000-1, coin, "));
        assertEquals("nativeConsumeProductFailure(8, No owned purchase has this token.)", lines.get(6));
        store.reloadTransaction();
        // After the consume, a reload finds nothing, and this is the eighth line.
        assertEquals(8, await("nativeReloadTransactionNone").size());
    }

    @Test
    public void countryCodeAndHash() throws InterruptedException {
        start();
        Locale locale = Locale.getDefault();
        // Locale.JAPAN makes JP the expected code, and finally restores the previous default so
        // other tests keep it.
        Locale.setDefault(Locale.JAPAN);
        try {
            AtomicReference<String> country = new AtomicReference<>();
            // The call runs on its own thread while this thread keeps calling NativeLog.lines
            // between 10 ms joins, until that thread ends or 500 rounds pass. Only then is the
            // result read.
            Thread thread = new Thread(() -> country.set(store.getStoreCountryCode()));
            thread.start();
            for (int i = 0; i < 500 && thread.isAlive(); i++) {
                NativeLog.lines();
                thread.join(10);
            }
            assertEquals("JP", country.get());
        } finally {
            Locale.setDefault(locale);
        }
        // The expected value is 64 lowercase hex digits, that is, a 32-byte digest of the user id
        // "abc".
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
                store.calculateHashUserId("abc"));
    }
}
