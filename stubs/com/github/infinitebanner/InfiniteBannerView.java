/*
 * Stand-in for the InfiniteBanner library (not served on Maven Central): shows the adapter's pages
 * one at a time, moving on every three seconds without end, and hands each shown page to the
 * page transformer.
 */
package com.github.infinitebanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class InfiniteBannerView extends FrameLayout {

    public interface PageTransformer {
        void transformPage(View page, float position);
    }

    private static final long INTERVAL_MS = 3000;
    private AbsBannerAdapter adapter;
    private PageTransformer transformer;
    private int position;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            show(position + 1);
            postDelayed(this, INTERVAL_MS);
        }
    };

    public InfiniteBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(AbsBannerAdapter adapter) {
        this.adapter = adapter;
        removeCallbacks(next);
        show(0);
        postDelayed(next, INTERVAL_MS);
    }

    public void setPageTransformer(PageTransformer transformer) {
        this.transformer = transformer;
        if (getChildCount() > 0) transformer.transformPage(getChildAt(0), 0f);
    }

    private void show(int index) {
        if (adapter == null || adapter.getCount() == 0) return;
        position = index % adapter.getCount();
        View page = adapter.makeView(getContext(), position);
        adapter.bind(page, position);
        removeAllViews();
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (transformer != null) transformer.transformPage(page, 0f);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
