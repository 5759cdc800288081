/* Stand-in for the ads SDK (not served on Maven Central): no ad is ever filled, every flow takes its no-ad path. */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Returns an empty size and ignores the width, which the SDK uses to size the banner.
        return new AdSize();
    }
}
