/* Stand-in for the InfiniteBanner library (not served on Maven Central): the adapter of its pages. */
package com.github.infinitebanner;

import android.content.Context;
import android.view.View;

public abstract class AbsBannerAdapter {

    public abstract int getCount();

    protected abstract View makeView(Context context, int position);

    protected abstract void bind(View view, int position);
}
