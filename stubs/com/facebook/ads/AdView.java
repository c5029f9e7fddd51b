/* Stand-in for the Facebook Audience Network SDK (no ad service here): members named as the app calls them. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** A plain View: a load reports an error to the listener, so the caller hides the view. */
public class AdView extends View implements Ad {
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        if (adListener != null) {
            adListener.onError(this, new AdError());
        }
    }
}
