/*
 * Stand-in for the AdMob SDK's banner sizes, which no registry here serves: only the size that
 * AdMobSource asks for.
 */
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize SMART_BANNER = new AdSize("SMART_BANNER");

    private final String name;

    private AdSize(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
