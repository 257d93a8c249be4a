// Stand-in for AdMob's banner size (the ads SDK is not served here).
package com.google.android.gms.ads;

/** A banner size in dp; -1 width is the full screen width, -2 height fits the screen. */
public final class AdSize {

    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
