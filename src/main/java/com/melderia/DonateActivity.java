/*
 * Shows a purchase screen built from the priced items that MainActivity stored in Config, with one
 * row per in-app product and one per subscription. onCreate fills both lists first and hides a
 * section whose list is empty. It then creates the two billing objects, whose callbacks show a
 * snackbar for success or failure. Tapping a row's price starts a purchase of that row's SKU
 * through the matching billing object, so the rows rely on billingInApp and billingSubs having
 * been assigned in onCreate before any tap.
 */
package com.melderia;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.iap.Billing;
import com.iap.BillingInApp;
import com.iap.BillingSubs;
import com.iap.CallBackBilling;
import com.zenvolix.theastrallegionnaires.R;

public class DonateActivity extends AppCompatActivity {

    /**
     * The outer layouts are whole sections that get hidden when empty; the inner layouts receive
     * one inflated row per item.
     */
    LinearLayout layoutInApp, layoutSubs, layoutBillingInApp, layoutBillingSubs;
    BillingInApp billingInApp;
    BillingSubs billingSubs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donate);

        layoutInApp = findViewById(R.id.layout_inapp);
        layoutSubs = findViewById(R.id.layout_subs);

        layoutBillingInApp = findViewById(R.id.layout_billing_inapp);
        layoutBillingSubs = findViewById(R.id.layout_billing_subs);

        //add in-app items
        if (Config.LIST_BILLING_INAPP.size() > 0) {
            // Reads whatever list MainActivity last stored. An empty list hides the in-app section
            // instead.
            for (final Billing billing : Config.LIST_BILLING_INAPP) {
                addViewInApp(billing);
            }
        } else layoutInApp.setVisibility(View.GONE);

        //add subscription items
        if (Config.LIST_BILLING_SUBS.size() > 0) {
            for (final Billing billing : Config.LIST_BILLING_SUBS) {
                addViewSubs(billing);
            }
        } else layoutSubs.setVisibility(View.GONE);


        // Created after the rows are added, but the click listeners read this field only when
        // tapped, so it is set by then. The callback covers three outcomes: success shows a
        // snackbar tinted with the success color, while a failed payment or a missing account uses
        // the fail color.
        billingInApp = new BillingInApp(this, Config.LIST_SKU_INAPP, new CallBackBilling() {
            @Override
            public void onPurchase() {
                // Passed the nsv_donate view so Snackbar can find a parent layout to show in.
                Snackbar snackbar = Snackbar.make(findViewById(R.id.nsv_donate), "Thank you for your contribution", Snackbar.LENGTH_LONG);
                snackbar.setBackgroundTint(ContextCompat.getColor(getBaseContext(), R.color.success));
                snackbar.show();
            }

            @Override
            public void onNotPurchase() {
                Snackbar snackbar = Snackbar.make(findViewById(R.id.nsv_donate), "Payment Fail!", Snackbar.LENGTH_LONG);
                snackbar.setBackgroundTint(ContextCompat.getColor(getBaseContext(), R.color.fail));
                snackbar.show();
            }

            @Override
            public void onNotLogin() {
                Snackbar snackbar = Snackbar.make(findViewById(R.id.nsv_donate), "This device is not logged in with any Google account!", Snackbar.LENGTH_LONG);
                snackbar.setBackgroundTint(ContextCompat.getColor(getBaseContext(), R.color.fail));
                snackbar.show();
            }
        });
        // Same three outcomes and messages as the in-app callback, but purchases go through the
        // subscription billing object.
        billingSubs = new BillingSubs(this, Config.LIST_SKU_SUBS, new CallBackBilling() {
            @Override
            public void onPurchase() {
                Snackbar snackbar = Snackbar.make(findViewById(R.id.nsv_donate), "Thank you for your contribution", Snackbar.LENGTH_LONG);
                snackbar.setBackgroundTint(ContextCompat.getColor(getBaseContext(), R.color.success));
                snackbar.show();
            }

            @Override
            public void onNotPurchase() {
                Snackbar snackbar = Snackbar.make(findViewById(R.id.nsv_donate), "Payment Fail!", Snackbar.LENGTH_LONG);
                snackbar.setBackgroundTint(ContextCompat.getColor(getBaseContext(), R.color.fail));
                snackbar.show();
            }

            @Override
            public void onNotLogin() {
                Snackbar snackbar = Snackbar.make(findViewById(R.id.nsv_donate), "This device is not logged in with any Google account!", Snackbar.LENGTH_LONG);
                snackbar.setBackgroundTint(ContextCompat.getColor(getBaseContext(), R.color.fail));
                snackbar.show();
            }
        });
    }

    void addViewInApp(final Billing billing) {
        // Inflated without a parent because addView attaches it at the end. The price text view
        // also serves as the buy button.
        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.item_purchase, null, false);
        TextView txtTitle = view.findViewById(R.id.txt_title);
        TextView priceTxt = view.findViewById(R.id.txt_price);
        txtTitle.setText(billing.getTitle());
        priceTxt.setText(billing.getPrice());
        priceTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this row's billing item, so each row buys its own SKU.
                billingInApp.purchase(billing.getSku());
            }
        });
        layoutBillingInApp.addView(view);
    }

    /**
     * Mirrors addViewInApp, except that the row goes into the subscription container and purchases
     * go through billingSubs.
     */
    void addViewSubs(final Billing billing) {
        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.item_purchase, null, false);
        TextView txtTitle = view.findViewById(R.id.txt_title);
        TextView priceTxt = view.findViewById(R.id.txt_price);
        txtTitle.setText(billing.getTitle());
        priceTxt.setText(billing.getPrice());
        priceTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                billingSubs.purchase(billing.getSku());
            }
        });
        layoutBillingSubs.addView(view);
    }
}
