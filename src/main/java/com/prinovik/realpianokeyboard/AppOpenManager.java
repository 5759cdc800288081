/*
 * Holds three public static fields that screens read and set directly. The constructor takes the
 * application but does nothing with it.
 */
package com.prinovik.realpianokeyboard;

import android.app.Application;

/**
 * The app-open ad on return to the foreground. Screens clear its ad and flags before share sheets,
 * settings and interstitials, so that no app-open ad covers them; the ads stand-in never fills one.
 */
public class AppOpenManager {

    public static Object appOpenAd;
    public static boolean isShowingAd = false;
    public static boolean appOpenAdEnabled = true;

    public AppOpenManager(Application application) {
    }
}
