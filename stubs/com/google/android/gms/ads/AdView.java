/* Stand-in for the ads SDK (not served on Maven Central): no ad is ever filled, every flow takes its no-ad path. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** An empty banner: it never loads, so it takes no room. */
public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /**
     * Does nothing here, while the SDK requests a banner.
     */
    public void loadAd(AdRequest request) {
    }
}
