// Stand-in for Facebook Login's error (the SDK is not served here).
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
