/*
 * Specializes InfiniteScroll for InfiniteScroll.InfiniteFragmentStatePagerAdapter, passing this
 * class as the second type argument. Each of the four constructors only forwards its arguments
 * unchanged to the superclass constructor with the same parameters. They differ in whether a
 * FragmentManager is passed and in which adapter type is accepted.
 */
package com.sytadex.infiniteviewpagerandtabs;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class FragmentStatePagerInfiniteScroll extends InfiniteScroll<InfiniteScroll.InfiniteFragmentStatePagerAdapter, FragmentStatePagerInfiniteScroll> {

    /**
     * All constructors are package-private, so instances can only be created from inside this
     * package.
     */
    FragmentStatePagerInfiniteScroll(Class<InfiniteFragmentStatePagerAdapter> adapterClass, ViewPager pager, PagerAdapter adapter, TabLayout tabBar) {
        super(adapterClass, pager, adapter, tabBar);
    }

    FragmentStatePagerInfiniteScroll(Class<InfiniteFragmentStatePagerAdapter> adapterClass, ViewPager pager, FragmentManager fm, FragmentStatePagerAdapter adapter, TabLayout tabBar) {
        super(adapterClass, pager, fm, adapter, tabBar);
    }

    FragmentStatePagerInfiniteScroll(Class<InfiniteFragmentStatePagerAdapter> adapterClass, ViewPager pager, FragmentManager fm, InfiniteFragmentStatePagerAdapter adapter, TabLayout tabBar) {
        super(adapterClass, pager, fm, adapter, tabBar);
    }

    FragmentStatePagerInfiniteScroll(Class<InfiniteFragmentStatePagerAdapter> adapterClass, ViewPager pager, InfinitePagerAdapter adapter, TabLayout tabBar) {
        super(adapterClass, pager, adapter, tabBar);
    }
}
