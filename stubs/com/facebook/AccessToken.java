// Stand-in for Facebook Login's access token (the SDK is not served here).
package com.facebook;

/** The token string is "<accountId>|<email>|<displayName>". */
public class AccessToken {

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
