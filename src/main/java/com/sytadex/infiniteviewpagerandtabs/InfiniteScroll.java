package com.sytadex.infiniteviewpagerandtabs;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Makes a ViewPager endless: the pages of the wrapped adapter repeat over a long range and the pager
 * starts in its middle, on the first page, so it can be swiped on either way. The TabLayout gets one
 * tab per real page, kept in step with the pager. A is the endless adapter's type, T the subclass.
 */
public abstract class InfiniteScroll<A extends PagerAdapter, T extends InfiniteScroll<A, T>> {

    /**
     * How often the wrapped pages repeat. Kept moderate, as a fragment state adapter keeps a list
     * slot for every position up to the current one.
     */
    static final int REPEATS = 1000;

    private final ViewPager pager;
    private final TabLayout tabBar;
    /** The adapter set on the pager. */
    private final PagerAdapter endless;
    /** The wrapped adapter, with the real pages and their titles. */
    private final PagerAdapter pages;

    /**
     * adapterClass only fixes the type A and is not stored.
     */
    InfiniteScroll(Class<A> adapterClass, ViewPager pager, PagerAdapter adapter, TabLayout tabBar) {
        this(pager, new InfinitePagerAdapter(adapter), adapter, tabBar);
    }

    /**
     * The given adapter's fragments are managed by fm through the repeating wrapper.
     */
    InfiniteScroll(Class<A> adapterClass, ViewPager pager, FragmentManager fm, FragmentStatePagerAdapter adapter, TabLayout tabBar) {
        this(pager, new InfiniteFragmentStatePagerAdapter(fm, adapter), adapter, tabBar);
    }

    /**
     * Puts the fragments of an endless adapter on the given FragmentManager.
     */
    InfiniteScroll(Class<A> adapterClass, ViewPager pager, FragmentManager fm, InfiniteFragmentStatePagerAdapter adapter, TabLayout tabBar) {
        // The given wrapper is unwrapped and its inner adapter wrapped anew on fm, so the pages
        // are repeated only once.
        this(pager, new InfiniteFragmentStatePagerAdapter(fm, adapter.adapter), adapter.adapter, tabBar);
    }

    InfiniteScroll(Class<A> adapterClass, ViewPager pager, InfinitePagerAdapter adapter, TabLayout tabBar) {
        // The given endless adapter is used as it is. Its inner adapter supplies the tabs.
        this(pager, adapter, adapter.adapter, tabBar);
    }

    private InfiniteScroll(ViewPager pager, PagerAdapter endless, PagerAdapter pages, TabLayout tabBar) {
        this.pager = pager;
        this.endless = endless;
        this.pages = pages;
        this.tabBar = tabBar;
    }

    /**
     * An endless pager of the fragments of the given adapter, with a tab for each.
     */
    public static FragmentStatePagerInfiniteScroll create(ViewPager pager, FragmentManager fm, FragmentStatePagerAdapter adapter, TabLayout tabBar) {
        return new FragmentStatePagerInfiniteScroll(InfiniteFragmentStatePagerAdapter.class, pager, fm, adapter, tabBar);
    }

    /**
     * Sets the endless adapter on the pager, on the first page, and adds the tabs.
     */
    @SuppressWarnings("unchecked")
    public T attach() {
        // The count of real pages, which is both the number of tabs and the length of one run.
        final int count = pages.getCount();
        for (int i = 0; i < count; i++) {
            // Titles come from the real pages, so tab i matches every position p with p % count ==
            // i.
            tabBar.addTab(tabBar.newTab().setText(pages.getPageTitle(i)));
        }
        // The adapter must be set first, because ViewPager ignores setCurrentItem while it has no
        // adapter.
        pager.setAdapter(endless);
        // A multiple of count, so the first page shows. With 4 pages this is 4 × 500 = 2000, which
        // leaves 2000 positions to swipe through in either direction.
        pager.setCurrentItem(count * (REPEATS / 2), false);

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The isSelected check skips a tab that is already showing, because selecting it
                // again would only report a reselection.
                TabLayout.Tab tab = tabBar.getTabAt(position % count);
                if (tab != null && !tab.isSelected()) {
                    tab.select();
                }
            }
        });
        // A tab moves the pager within the run of pages it is in.
        tabBar.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int current = pager.getCurrentItem();
                // Stays in the current run. For example, current 2001, count 4 and tab 3 give 2000
                // + 3 = 2003. Choosing tab 0 from 2003 therefore goes back three pages, not
                // forward one.
                pager.setCurrentItem(current - current % count + tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // This cast holds only if each subclass passes itself as T.
        return (T) this;
    }

    /**
     * Repeats the pages of a PagerAdapter: position p shows its page p modulo its count.
     */
    public static class InfinitePagerAdapter extends PagerAdapter {

        final PagerAdapter adapter;

        public InfinitePagerAdapter(PagerAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getCount() {
            // With 4 real pages this gives 4000 positions.
            return adapter.getCount() * REPEATS;
        }

        @Override
        public void startUpdate(@NonNull ViewGroup container) {
            adapter.startUpdate(container);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Every copy maps to the same inner position, so the inner adapter only ever sees 0 to
            // count-1.
            return adapter.instantiateItem(container, position % adapter.getCount());
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            adapter.destroyItem(container, position % adapter.getCount(), object);
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            adapter.setPrimaryItem(container, position % adapter.getCount(), object);
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            adapter.finishUpdate(container);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The objects come straight from the inner adapter, so its own check applies.
            return adapter.isViewFromObject(view, object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return adapter.getPageTitle(position % adapter.getCount());
        }
    }

    /**
     * Repeats the fragments of a FragmentStatePagerAdapter, with a fragment of its own for every
     * position, so that neighbouring copies of one page never share a fragment.
     */
    public static class InfiniteFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Only this adapter's getItem is used. The outer adapter manages the fragments and their
         * saved state itself.
         */
        final FragmentStatePagerAdapter adapter;

        public InfiniteFragmentStatePagerAdapter(FragmentManager fm, FragmentStatePagerAdapter adapter) {
            super(fm);
            this.adapter = adapter;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // The position is endless and is cut down to a real page here. The inner getItem must
            // build a new fragment on each call.
            return adapter.getItem(position % adapter.getCount());
        }

        @Override
        public int getCount() {
            // Must match the real page count times REPEATS, which attach assumes when it picks the
            // middle.
            return adapter.getCount() * REPEATS;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return adapter.getPageTitle(position % adapter.getCount());
        }
    }
}
