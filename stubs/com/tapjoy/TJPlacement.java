// Stand-in for Tapjoy's placement (the Tapjoy SDK is not served here).
package com.tapjoy;

/** Content loads while connected and online; shown content opens, then is dismissed, and is used up. */
public class TJPlacement {

    private final String name;
    private final TJPlacementListener listener;
    private boolean contentReady;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public void requestContent() {
        boolean available = Tapjoy.isConnected() && Tapjoy.isOnline();
        Tapjoy.post(() -> {
            contentReady = available;
            if (available) {
                listener.onRequestSuccess(this);
                listener.onContentReady(this);
            } else {
                listener.onRequestFailure(this, new TJError(Tapjoy.ERROR_NETWORK, "No connection for placement " + name));
            }
        });
    }

    public boolean isContentReady() {
        return contentReady;
    }

    public void showContent() {
        if (!contentReady) {
            return;
        }
        contentReady = false;
        Tapjoy.post(() -> {
            listener.onContentShow(this);
            listener.onContentDismiss(this);
        });
    }
}
