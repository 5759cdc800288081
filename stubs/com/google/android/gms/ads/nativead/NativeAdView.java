/* Stand-in for the ads SDK (not served on Maven Central): no ad is ever filled, every flow takes its no-ad path. */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** Holds the views a native ad is shown in. */
public class NativeAdView extends FrameLayout {
    private View headline, body, callToAction, icon, price, starRating, store, advertiser;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Drops the view, which the SDK keeps.
     */
    public void setMediaView(MediaView mediaView) {
    }

    public void setHeadlineView(View v) { headline = v; }

    public void setBodyView(View v) { body = v; }

    public void setCallToActionView(View v) { callToAction = v; }

    public void setIconView(View v) { icon = v; }

    public void setPriceView(View v) { price = v; }

    public void setStarRatingView(View v) { starRating = v; }

    public void setStoreView(View v) { store = v; }

    public void setAdvertiserView(View v) { advertiser = v; }

    public View getHeadlineView() { return headline; }

    public View getBodyView() { return body; }

    public View getCallToActionView() { return callToAction; }

    public View getIconView() { return icon; }

    public View getPriceView() { return price; }

    public View getStarRatingView() { return starRating; }

    public View getStoreView() { return store; }

    public View getAdvertiserView() { return advertiser; }

    /**
     * Does nothing here, while the SDK binds the ad to this view to track impressions and clicks.
     */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
