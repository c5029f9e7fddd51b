/*
 * Holds one ad slot read from a JSON object and turns it into an Android view for a fragment. The
 * JSON fixes source, and setPlacementId then picks the AdMob or Facebook ad unit to match it.
 * getView builds the view for that source on first use and keeps it in one of three fields; showIn
 * moves that view into a target layout. The AdMob and Facebook builders start a network load at
 * once and toggle visibility from their listeners. The house-ad builder loads photoUrl with Glide,
 * opens webUrl on tap and reports the click.
 */
package com.norrinor.object;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.norrinor.activity.FragmentActivity;
import com.norrinor.atleague.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import it.mirkocazzolla.mclibmodule.activity.MaterialActivity;
import it.mirkocazzolla.mclibmodule.tools.JsonTool;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One ad slot parsed from JSON. source chooses the view: "admob", "fb" or "norrinor". The view is
 * built lazily and cached, so repeated calls return the same instance.
 */
public class Adv {
    /**
     * Sent as the "id" value of the click tracking event.
     */
    private int id;
    private NativeAd nativeAd;
    /**
     * Empty until setPlacementId runs; the ad view builders pass it on as the ad unit or placement
     * ID.
     */
    private String placementId;
    private String photoUrl = "";
    private String buttonText = "";
    private String webUrl = "";
    private String description = "";
    private String source = "";
    private String type = "";
    private String category = "";
    private String title = "";
    /**
     * The three view fields cache what getView built; at most the one matching source is ever
     * filled.
     */
    private ImageView norrinorImageView = null;
    private AdView adMobView = null;
    private com.facebook.ads.AdView facebookAdView = null;

    /**
     * Leaves placementId empty, so setPlacementId must run before the first getView for "admob" or
     * "fb" slots.
     */
    public Adv(JSONObject json) throws JSONException {
        this.nativeAd = null;
        this.id = JsonTool.getInt(json, "id");
        this.photoUrl = JsonTool.getString(json, "photourl");
        this.buttonText = JsonTool.getString(json, "buttonText");
        this.webUrl = JsonTool.getString(json, "weburl");
        this.description = JsonTool.getString(json, "description");
        this.source = JsonTool.getString(json, "source");
        this.type = JsonTool.getString(json, "type");
        this.category = JsonTool.getString(json, "category");
        this.title = JsonTool.getString(json, "title");
        this.placementId = "";
    }

    @Override
    public String toString() {
        return this.photoUrl + " - " + this.buttonText + " - " + this.webUrl + " - " + this.description + " - " + this.source + " - " + this.id + " - " + this.type + " - " + this.category + " - " + this.title;
    }

    /**
     * Only "admob" and "fb" change the ID; any other source leaves it untouched. Because views are
     * cached, a call after the view exists has no effect on it.
     */
    public void setPlacementId(String fbId, String amId) {
        if (this.source.equals("admob")) {
            this.placementId = amId;
        } else if (this.source.equals("fb")) {
            this.placementId = fbId;
        }
    }

    /**
     * Calls f.getActivity(), so the fragment should be attached, or the ad view builders receive a
     * null context.
     */
    public View getView(final Fragment f) {
        switch (this.source) {
            case "admob":
                if (this.adMobView == null) {
                    this.adMobView = createAdMobView(f.getActivity(), this.placementId);
                }
                return this.adMobView;
            case "fb":
                if (this.facebookAdView == null) {
                    this.facebookAdView = createFacebookAdView(f.getActivity(), this.placementId);
                }
                return this.facebookAdView;
            case "norrinor":
                if (this.norrinorImageView == null) {
                    this.norrinorImageView = createNorrinorView(f);
                }
                return this.norrinorImageView;
            // An unknown source gets a blank placeholder. It is not cached, so each call returns a
            // new View.
            default:
                return new View(f.getActivity());
        }
    }

    /**
     * A null layout does nothing. A non-null layout is always cleared, even when no view is shown.
     */
    public void showIn(Fragment f, LinearLayout layout) {
        View view = getView(f);
        if (layout != null) {
            layout.removeAllViews();
            if (view != null) {
                // An Android view can have only one parent, so a cached view still attached
                // elsewhere must be detached before addView. removeAllViews also empties that old
                // parent of its other children.
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeAllViews();
                }
                layout.addView(view);
            }
        }
    }

    public AdView createAdMobView(Context context, String adUnitId) {
        final AdView adView = new AdView(context);
        // SMART_BANNER lets the banner size itself to the screen width.
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(adUnitId);
        // Starts as GONE. Only a loaded ad shows it, so a failed or empty load takes up no space.
        adView.setVisibility(View.GONE);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // A closed ad is hidden again; it reappears only after another successful load.
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {
            }
        });
        // The request goes out as soon as the view is made, before anyone adds it to a layout.
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }

    /**
     * Static and free of instance state, so it works with any context and placement ID. Unlike the
     * AdMob builder, it does not hide the view before the load finishes.
     */
    public static com.facebook.ads.AdView createFacebookAdView(Context context, String placementId) {
        // Requests a 50dp-high banner.
        final com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context, placementId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        adView.loadAd();
        return adView;
    }

    public ImageView createNorrinorView(Fragment f) {
        // Throws ClassCastException unless f.getActivity() returns the app's FragmentActivity. The click
        // handler needs its trackEvent and getScreenName.
        final FragmentActivity activity = (FragmentActivity) f.getActivity();
        ImageView imageView = new ImageView(activity);
        // Fills the width and is 50dp tall, converted to pixels for this activity's screen
        // density.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) MaterialActivity.dpToPx(50.0f, activity)));
        // Glide is bound to the fragment's lifecycle, so it runs only while the fragment is added.
        // Otherwise the image stays empty, and since the view is cached the load is not retried.
        if (f.isAdded()) {
            Glide.with(f).load(this.photoUrl).dontAnimate().into(imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = Adv.this.webUrl;
                // An empty webUrl skips opening the browser, but the click below is still tracked.
                if (!url.isEmpty()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    activity.startActivity(intent);
                }
                HashMap<String, String> data = new HashMap<>();
                data.put("id", "" + Adv.this.id);
                activity.trackEvent(activity.getString(R.string.ep_adv_click), activity.getScreenName(), data);
            }
        });
        return imageView;
    }
}
