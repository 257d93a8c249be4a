// Stand-in helper for AdMob (the ads SDK is not served here): the "ad server" the stand-in ads load from.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;
import java.util.function.Supplier;

/** Ads load while the device is online; every ad callback is delivered on the main looper. */
public final class AdNetwork {

    private AdNetwork() {
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Loads an ad while online; the answer, and the listener's call, come on the main looper. */
    static void load(Context context, Supplier<AdListener> listener, Consumer<Boolean> loaded) {
        // Being online always loads an ad, so unlike AdMob there are no no-fill failures;
        // connectivity is read at call time.
        boolean online = isOnline(context);
        post(() -> {
            loaded.accept(online);
            AdListener current = listener.get();
            if (current == null) {
                return;
            }
            if (online) {
                current.onAdLoaded();
            } else {
                current.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
            }
        });
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
