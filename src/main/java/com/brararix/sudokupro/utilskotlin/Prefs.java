/*
 * Reads and writes the app's stored values in one private SharedPreferences file. Each getter
 * falls back to a fixed default when its key has never been written. Each setter opens its own
 * editor and applies it. A later getter in the same process sees the new value at once, while the
 * write to disk happens in the background.
 */
package com.brararix.sudokupro.utilskotlin;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored values (credits, purchase flags and a few settings), kept in one
 * SharedPreferences file. Written in Java so that Kotlin callers can use both the property
 * form (prefs.rewardCoins) and the accessor form (prefs.getRewardCoins()).
 */
public class Prefs {

    /**
     * These are key names. Renaming one leaves any value already stored under the old name unread.
     */
    private static final String PREFS_NAME = "sudokupro_prefs";
    private static final String REWARD_COINS = "reward_coins";
    private static final String PURCHASED = "purchased";
    private static final String SUBSCRIPTION_PURCHASE = "subscription_purchase";
    private static final String ONE_TIME_PURCHASE = "one_time_purchase";
    private static final String DEMO_APP_COUNT = "demo_app_count";
    private static final String AD_ID_VALUE = "ad_id_value";
    private static final String DATE_FORMAT = "date_format";
    private static final String CAMERA_PIC = "camera_pic";

    private final SharedPreferences preferences;

    public Prefs(Context context) {
        // Every Prefs opened in the same process gets the same named preferences, so a value
        // written through one instance is read through another. The tests rely on this.
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public int getRewardCoins() {
        // This is 0 until it is first set.
        return preferences.getInt(REWARD_COINS, 0);
    }

    public void setRewardCoins(int rewardCoins) {
        preferences.edit().putInt(REWARD_COINS, rewardCoins).apply();
    }

    public boolean isPurchased() {
        return preferences.getBoolean(PURCHASED, false);
    }

    public void setPurchased(boolean purchased) {
        preferences.edit().putBoolean(PURCHASED, purchased).apply();
    }

    public boolean getSubscriptionPurchase() {
        return preferences.getBoolean(SUBSCRIPTION_PURCHASE, false);
    }

    public void setSubscriptionPurchase(boolean subscriptionPurchase) {
        preferences.edit().putBoolean(SUBSCRIPTION_PURCHASE, subscriptionPurchase).apply();
    }

    public boolean getOneTimePurchase() {
        return preferences.getBoolean(ONE_TIME_PURCHASE, false);
    }

    public void setOneTimePurchase(boolean oneTimePurchase) {
        preferences.edit().putBoolean(ONE_TIME_PURCHASE, oneTimePurchase).apply();
    }

    /** Demo games left for a non-purchaser without ads; FinishActivity counts it down. */
    public int getDemoAppCount() {
        // A first run starts with 5 demo games.
        return preferences.getInt(DEMO_APP_COUNT, 5);
    }

    public void setDemoAppCount(int demoAppCount) {
        preferences.edit().putInt(DEMO_APP_COUNT, demoAppCount).apply();
    }

    public String getAdIdValue() {
        // When the key is unset this gives an empty string rather than null.
        return preferences.getString(AD_ID_VALUE, "");
    }

    public void setAdIdValue(String adIdValue) {
        preferences.edit().putString(AD_ID_VALUE, adIdValue).apply();
    }

    /** A SimpleDateFormat pattern. */
    public String getDateFormat() {
        // No setter in this class writes DATE_FORMAT, so this pattern is the result unless that
        // key was written by other code.
        return preferences.getString(DATE_FORMAT, "dd-MM-yyyy");
    }

    public void setCameraPic(String cameraPic) {
        preferences.edit().putString(CAMERA_PIC, cameraPic).apply();
    }
}
