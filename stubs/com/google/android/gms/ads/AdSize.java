/* Stand-in for the Google Mobile Ads SDK (no ad service here): members named as the app calls them. */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
