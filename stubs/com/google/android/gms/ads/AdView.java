/* Stand-in for the Google Mobile Ads SDK (no ad service here): members named as the app calls them. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A plain View: a load reports failure to the listener, so the caller keeps the view hidden. */
public class AdView extends View {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (adListener != null) {
            adListener.onAdFailedToLoad(3); // ERROR_CODE_NO_FILL
        }
    }
}
