/*
 * Feeds two fixed drawables to the banner carousel. makeView creates a blank image view that fills
 * by center-crop, and bind sets the image for a position.
 */
package common;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.github.infinitebanner.AbsBannerAdapter;
import com.prinovik.realpianokeyboard.R;

/** The pages of the home screen's banner carousel. */
public class BannerAdapter extends AbsBannerAdapter {
    private static final int[] BANNERS = {R.drawable.banner1, R.drawable.banner2};

    @Override
    public int getCount() {
        return BANNERS.length;
    }

    @Override
    protected View makeView(Context context, int position) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return view;
    }

    /**
     * position must be 0..getCount() - 1, which here means 0 or 1; any other value makes the array
     * index throw.
     */
    @Override
    protected void bind(View view, int position) {
        ((ImageView) view).setImageResource(BANNERS[position]);
    }
}
