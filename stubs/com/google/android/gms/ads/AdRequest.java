// Stand-in for AdMob's ad request (the ads SDK is not served here).
package com.google.android.gms.ads;

import java.util.HashSet;
import java.util.Set;

/**
 * Only copies the keywords and has no getter, unlike AdMob's request, which exposes them.
 */
public class AdRequest {

    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    private final Set<String> keywords;

    private AdRequest(Set<String> keywords) {
        this.keywords = keywords;
    }

    public static final class Builder {
        private final Set<String> keywords = new HashSet<>();

        public Builder addKeyword(String keyword) {
            keywords.add(keyword);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new HashSet<>(keywords));
        }
    }
}
