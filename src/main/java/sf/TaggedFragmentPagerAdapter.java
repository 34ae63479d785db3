/*
 * Pages are fragments that change in one FragmentTransaction per pager update. instantiateItem and
 * destroyItem open the transaction lazily, and finishUpdate commits it and clears it. Pages that
 * leave are detached rather than removed. A returning page is looked up by its tag and reattached,
 * so getFragment only runs when the manager has no fragment under that tag.
 */
package sf;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

/**
 * A pager adapter whose pages are fragments added under tags the subclass names, so a page's
 * fragment is found again by its tag after the screen is recreated.
 */
public abstract class TaggedFragmentPagerAdapter extends PagerAdapter {

    private final FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    protected TaggedFragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getFragment(int position);

    public abstract String getFragmentTag(int position);

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        String tag = getFragmentTag(position);
        // After recreation the manager still holds the tagged fragments, so they are reused here
        // instead of being built twice.
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction.attach(fragment);
        } else {
            fragment = getFragment(position);
            transaction.add(container.getId(), fragment, tag);
        }
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        transaction.detach((Fragment) object);
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (transaction != null) {
            // Committing now makes the attach and detach steps take effect before the pager goes
            // on, even after state was saved.
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // A detached fragment has no view, so it matches no page view.
        return ((Fragment) object).getView() == view;
    }
}
