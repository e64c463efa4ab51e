/*
 * Robolectric tests of the Contribute button. They drive the real menu and DonateActivity against
 * the BillingClient stub, whose store each test fills through its static setters. The stub posts
 * every answer to the main looper, so each step idles that looper. contribute() waits for the menu
 * to start a screen, and openDonate() builds DonateActivity and lets its price queries answer.
 * buyFirst() taps a price, lets the purchase and the consume or acknowledge answers run, and then
 * reads the snackbar.
 */
package com.melderia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.SkuType;
import com.zenvolix.theastrallegionnaires.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContributeTest {

    @Before
    public void newStore() {
        // The stub's store is static, so without this reset one test's items and flags would carry
        // into the next.
        BillingClient.reset();
    }

    /** Taps Contribute, then runs the main thread until the menu starts another screen. */
    private static Intent contribute() throws Exception {
        // Starts from the launcher, just as a user opening the app does.
        Activity menu = MainMenuTest.start();
        menu.findViewById(R.id.txt_contribute).performClick();
        // Polls for up to about five seconds (50 rounds of 100 ms) and returns null if the menu
        // never starts anything.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(menu).getNextStartedActivity();
            if (intent != null) return intent;
            // Sleeping between idles lets real time pass for answers that are not posted yet.
            Thread.sleep(100);
        }
        return null;
    }

    private static DonateActivity openDonate() throws Exception {
        Intent intent = contribute();
        // With at least one priced item, Contribute must open DonateActivity.
        assertEquals(DonateActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume; the idle after it delivers the connection and
        // price answers that build the rows.
        DonateActivity donate = Robolectric.buildActivity(DonateActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return donate;
    }

    /** Taps the price of the first row in the given section, and returns the snackbar's text. */
    private static String buyFirst(DonateActivity donate, int section) {
        // section is a row container such as R.id.layout_billing_inapp or
        // R.id.layout_billing_subs.
        ViewGroup rows = donate.findViewById(section);
        // Tapping the price is what starts the purchase of that row's SKU.
        rows.getChildAt(0).findViewById(R.id.txt_price).performClick();
        // Runs the chain of posted answers: the purchase result, then the consume or acknowledge
        // result that leads to the snackbar.
        shadowOf(Looper.getMainLooper()).idle();
        // The snackbar's text view is found by the Material library's id, searched from the
        // window's decor view.
        TextView text = donate.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text.getText().toString();
    }

    @Test
    public void donateScreenListsPricedItemsAndHidesEmptySection() throws Exception {
        // Only an in-app item is on sale, so the subscription section has nothing to show.
        BillingClient.addItem(Config.INAPP_2, SkuType.INAPP, "Coffee", "$1.99");
        DonateActivity donate = openDonate();

        ViewGroup rows = donate.findViewById(R.id.layout_billing_inapp);
        // Exactly one row, built from the one item the stub priced.
        assertEquals(1, rows.getChildCount());
        assertEquals("Coffee", ((TextView) rows.getChildAt(0).findViewById(R.id.txt_title)).getText().toString());
        assertEquals("$1.99", ((TextView) rows.getChildAt(0).findViewById(R.id.txt_price)).getText().toString());
        assertEquals(View.VISIBLE, donate.findViewById(R.id.layout_inapp).getVisibility());
        // An empty section is hidden entirely rather than shown with no rows.
        assertEquals(View.GONE, donate.findViewById(R.id.layout_subs).getVisibility());
    }

    @Test
    public void emptyStoreOpensPlayStoreSubscriptions() throws Exception {
        // No item is added, so the menu opens a view intent for the store's subscriptions page
        // instead of DonateActivity.
        Intent intent = contribute();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/account/subscriptions", intent.getDataString());
    }

    @Test
    public void noGoogleAccountTimesOut() throws Exception {
        BillingClient.addItem(Config.INAPP_1, SkuType.INAPP, "Coffee", "$1.99");
        // Signed out before the menu opens, so the stub's connection answers BILLING_UNAVAILABLE.
        BillingClient.setSignedIn(false);
        Activity menu = MainMenuTest.start();
        menu.findViewById(R.id.txt_contribute).performClick();
        // Waits up to about 30 seconds (300 rounds of 100 ms) for any toast to appear.
        for (int i = 0; i < 300 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Time out!", ShadowToast.getTextOfLatestToast());
        // After the time-out, no screen may have been started.
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void boughtInAppItemThanks() throws Exception {
        BillingClient.addItem(Config.INAPP_1, SkuType.INAPP, "Coffee", "$1.99");
        // The purchase answers OK, the consume finds the token, and the callback becomes
        // onPurchase.
        BillingClient.setPurchasesGoThrough(true);
        assertEquals("Thank you for your contribution", buyFirst(openDonate(), R.id.layout_billing_inapp));
    }

    @Test
    public void cancelledInAppPurchaseFails() throws Exception {
        BillingClient.addItem(Config.INAPP_1, SkuType.INAPP, "Coffee", "$1.99");
        // By default the stub cancels, so the purchase answers USER_CANCELED and the callback
        // becomes onNotPurchase.
        assertEquals("Payment Fail!", buyFirst(openDonate(), R.id.layout_billing_inapp));
    }

    @Test
    public void boughtSubscriptionThanks() throws Exception {
        // A subscription goes through acknowledge rather than consume, and still thanks the user.
        BillingClient.addItem(Config.SUBS_1, SkuType.SUBS, "Monthly", "$0.99");
        BillingClient.setPurchasesGoThrough(true);
        assertEquals("Thank you for your contribution", buyFirst(openDonate(), R.id.layout_billing_subs));
    }

    @Test
    public void purchaseWithoutGoogleAccountSaysNotLoggedIn() throws Exception {
        BillingClient.addItem(Config.INAPP_1, SkuType.INAPP, "Coffee", "$1.99");
        DonateActivity donate = openDonate();
        // Signing out after the screen has connected only changes launchBillingFlow's answer,
        // which becomes BILLING_UNAVAILABLE and so onNotLogin.
        BillingClient.setSignedIn(false);
        assertEquals("This device is not logged in with any Google account!", buyFirst(donate, R.id.layout_billing_inapp));
    }
}
