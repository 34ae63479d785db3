/*
 * Shows a turnover's photos in a ViewPager, one ImageView per bitmap, and no pages while no
 * turnover is set. instantiateItem adds each page's view to the container and returns that view as
 * its key, so isViewFromObject compares by identity and destroyItem removes the same view. Because
 * getItemPosition answers POSITION_NONE for every page, notifyDataSetChanged after setTurnover
 * makes the pager drop and rebuild all pages.
 */
package sf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * The pages of a turnover's photos.
 */
public class PhotoPagerAdapter extends PagerAdapter {

    private final Context context;
    private final long accountId;
    private Turnover turnover;

    public PhotoPagerAdapter(Context context, Turnover turnover, long accountId) {
        this.context = context;
        this.turnover = turnover;
        this.accountId = accountId;
    }

    /**
     * Only swaps the source; the pages change once the pager is told of a data change.
     */
    public void setTurnover(Turnover turnover) {
        this.turnover = turnover;
    }

    @Override
    public int getCount() {
        return turnover == null ? 0 : turnover.getPhotos().size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setImageBitmap(turnover.getPhotos().get(position));
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
