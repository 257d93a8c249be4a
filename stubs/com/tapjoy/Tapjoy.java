// Stand-in for the Tapjoy SDK's entry point (the Tapjoy SDK is not served here).
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Connects while the device is online. Like an unpaid store it credits nothing by itself: only
 * creditForTesting adds currency, which the next balance check reports to the earned-currency
 * listener. Callbacks arrive on the main looper.
 */
public final class Tapjoy {

    static final int ERROR_NETWORK = 2;

    private static Context context;
    private static boolean connected;
    private static Object userId;
    private static TJEarnedCurrencyListener earnedCurrencyListener;
    private static final Map<String, Integer> balances = new LinkedHashMap<>();
    private static final Map<String, Integer> unreported = new LinkedHashMap<>();

    private Tapjoy() {
    }

    public static void connect(Context context, String sdkKey, Hashtable<String, Object> flags, TJConnectListener listener) {
        Tapjoy.context = context.getApplicationContext();
        userId = flags.get("TJC_OPTION_USER_ID");
        boolean online = isOnline();
        post(() -> {
            connected = online;
            if (online) {
                listener.onConnectSuccess();
            } else {
                listener.onConnectFailure();
            }
        });
    }

    public static boolean isConnected() {
        return connected;
    }

    public static TJPlacement getPlacement(String name, TJPlacementListener listener) {
        return new TJPlacement(name, listener);
    }

    public static void setEarnedCurrencyListener(TJEarnedCurrencyListener listener) {
        earnedCurrencyListener = listener;
    }

    public static void getCurrencyBalance(TJGetCurrencyBalanceListener listener) {
        boolean available = connected && isOnline();
        post(() -> {
            if (!available) {
                listener.onGetCurrencyBalanceResponseFailure("Not connected");
                return;
            }
            if (earnedCurrencyListener != null) {
                for (Map.Entry<String, Integer> earned : unreported.entrySet()) {
                    earnedCurrencyListener.onEarnedCurrency(earned.getKey(), earned.getValue());
                }
                unreported.clear();
            }
            if (balances.isEmpty()) {
                listener.onGetCurrencyBalanceResponse(null, 0);
            }
            for (Map.Entry<String, Integer> balance : balances.entrySet()) {
                listener.onGetCurrencyBalanceResponse(balance.getKey(), balance.getValue());
            }
        });
    }

    /**
     * Does nothing here; Tapjoy uses these calls to track sessions.
     */
    public static void onActivityStart(Activity activity) {
    }

    public static void onActivityStop(Activity activity) {
    }

    /** A test's own call: credits amount of the named currency ("Coins", "Gems"). */
    public static void creditForTesting(String currencyName, int amount) {
        balances.merge(currencyName, amount, Integer::sum);
        unreported.merge(currencyName, amount, Integer::sum);
    }

    /** Test hook: the user id (TJC_OPTION_USER_ID) the last connect named. */
    public static Object userIdForTesting() {
        return userId;
    }

    /** Forgets the connection, the user id, the listener and all credited currency. */
    public static void resetForTesting() {
        context = null;
        userId = null;
        connected = false;
        earnedCurrencyListener = null;
        balances.clear();
        unreported.clear();
    }

    static boolean isOnline() {
        if (context == null) {
            return false;
        }
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
