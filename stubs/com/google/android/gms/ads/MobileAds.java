/* Stand-in for the ads SDK (not served on Maven Central): no ad is ever filled, every flow takes its no-ad path. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls back at once on the calling thread, while the SDK calls back once initialization
        // has finished.
        listener.onInitializationComplete(new InitializationStatus());
    }
}
