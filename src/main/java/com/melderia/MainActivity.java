/*
 * Start screen with two actions: one opens the game player activity, and the other loads prices
 * before opening the donation screen. The contribute action resets the shared flags in Config and
 * launches two price queries whose callbacks store their results and bump Config.FLAG. It then
 * polls every 100 ms until both queries have answered or 15 seconds pass. If both answer with at
 * least one priced item, DonateActivity opens. If both answer with none, the store's subscriptions
 * page opens, and a timeout shows a toast.
 */
package com.melderia;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.iap.Billing;
import com.iap.BillingInApp;
import com.iap.BillingSubs;
import com.iap.CallBackPrice;
import com.zenvolix.theastrallegionnaires.PTPlayer;
import com.zenvolix.theastrallegionnaires.R;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.txt_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, PTPlayer.class));
            }
        });

        findViewById(R.id.txt_contribute).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //get sku list billing in app
                //get price for product - billing in app
                Config.FLAG = 0;
                // Reset before the queries so that answers from an earlier tap do not count toward
                // this one.
                Config.FLAG_ADD_KEY = false;
                new BillingInApp(MainActivity.this, Config.LIST_SKU_INAPP, new CallBackPrice() {
                    @Override
                    public void onPrice(List<Billing> listBilling) {
                        // Replaces the list DonateActivity reads, and counts as one of the two
                        // answers the poll waits for.
                        Config.LIST_BILLING_INAPP = listBilling;
                        Config.FLAG++;
                        //check if have key
                        if (Config.LIST_BILLING_INAPP.size() > 0) Config.FLAG_ADD_KEY = true;
                    }

                    // Does not increment FLAG, so unless onPrice still arrives, the poll runs out
                    // and shows the timeout toast.
                    @Override
                    public void onNotLogin() {
                    }
                });

                //get sku list billing subs
                //get price for product - billing subs
                new BillingSubs(MainActivity.this, Config.LIST_SKU_SUBS, new CallBackPrice() {
                    @Override
                    public void onPrice(List<Billing> listBilling) {
                        Config.LIST_BILLING_SUBS = listBilling;
                        Config.FLAG++;
                        //check if have key
                        if (Config.LIST_BILLING_SUBS.size() > 0) Config.FLAG_ADD_KEY = true;
                    }

                    @Override
                    public void onNotLogin() {
                    }
                });

                // Runs on the timer's own background thread, starting immediately and repeating
                // every 100 ms.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    // Milliseconds left, lowered by 100 per run. 15000 reaches exactly 0 on the
                    // 150th run, about 15 seconds in, so the equality test below does fire.
                    int countdown = 15000;

                    @Override
                    public void run() {
                        countdown -= 100;
                        // Success needs both answers plus at least one priced item from either
                        // query.
                        if (Config.FLAG == 2 && Config.FLAG_ADD_KEY) {
                            timer.cancel();
                            //start activity donate
                            startActivity(new Intent(MainActivity.this, DonateActivity.class));
                        } else {
                            if (countdown == 0) {
                                timer.cancel();
                                //show Toast
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Toasts must be shown on the main thread, hence
                                        // runOnUiThread from the timer thread.
                                        Toast.makeText(MainActivity.this, "Time out!", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } else if (Config.FLAG == 2) {
                                // Both queries answered but neither returned an item, so the Play
                                // Store subscriptions page opens instead of the donate screen.
                                timer.cancel();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions")));
                                    }
                                });
                            }
                        }
                    }
                }, 0, 100);
            }
        });

    }


}
