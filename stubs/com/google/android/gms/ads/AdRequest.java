/*
 * Stand-in for the AdMob SDK's ad request, which no registry here serves: it keeps the keywords
 * and test devices that AdMobSource adds, for the stand-in views to log.
 */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {

    private final List<String> keywords;

    private final List<String> testDevices;

    private AdRequest(Builder builder) {
        keywords = builder.keywords;
        testDevices = builder.testDevices;
    }

    @Override
    public String toString() {
        return "keywords " + keywords + " test devices " + testDevices;
    }

    public static class Builder {

        private final List<String> keywords = new ArrayList<String>();

        private final List<String> testDevices = new ArrayList<String>();

        public Builder addKeyword(String keyword) {
            keywords.add(keyword);
            return this;
        }

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
