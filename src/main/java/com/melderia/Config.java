/*
 * Static state shared by the two activities: the SKU ids to price, the priced items returned, and
 * the flags that track the price queries.
 */
package com.melderia;

import com.iap.Billing;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Config {

    public static List<Billing>
    LIST_BILLING_INAPP = new ArrayList<>(), LIST_BILLING_SUBS = new ArrayList<>();

    /**
     * Counts finished price queries. MainActivity resets it to 0 and waits for it to reach 2.
     */
    public static int FLAG = 0;
    public static boolean FLAG_ADD_KEY = false;

    public static String INAPP_1 = "inapp_1", INAPP_2 = "inapp_2", INAPP_3 = "inapp_3", INAPP_4 = "inapp_4", INAPP_5 = "inapp_5";
    public static List<String> LIST_SKU_INAPP = Arrays.asList(INAPP_1, INAPP_2, INAPP_3, INAPP_4, INAPP_5);

    public static String SUBS_1 = "subs_1", SUBS_2 = "subs_2", SUBS_3 = "subs_3", SUBS_4 = "subs_4", SUBS_5 = "subs_5";
    public static List<String> LIST_SKU_SUBS = Arrays.asList(SUBS_1, SUBS_2, SUBS_3, SUBS_4, SUBS_5);

}
