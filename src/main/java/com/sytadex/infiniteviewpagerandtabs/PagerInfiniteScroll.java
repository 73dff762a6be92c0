/*
 * Specializes InfiniteScroll for InfiniteScroll.InfinitePagerAdapter, passing this class as the
 * second type argument. The four constructors forward their arguments unchanged to the superclass.
 * A PagerAdapter or an InfinitePagerAdapter is accepted without a FragmentManager, and a
 * FragmentStatePagerAdapter or an InfiniteFragmentStatePagerAdapter is accepted together with one.
 */
package com.sytadex.infiniteviewpagerandtabs;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class PagerInfiniteScroll extends InfiniteScroll<InfiniteScroll.InfinitePagerAdapter, PagerInfiniteScroll> {

    /**
     * Like the other three, this constructor is package-private and adds no logic of its own.
     */
    PagerInfiniteScroll(Class<InfinitePagerAdapter> adapterClass, ViewPager pager, PagerAdapter adapter, TabLayout tabBar) {
        super(adapterClass, pager, adapter, tabBar);
    }

    PagerInfiniteScroll(Class<InfinitePagerAdapter> adapterClass, ViewPager pager, FragmentManager fm, FragmentStatePagerAdapter adapter, TabLayout tabBar) {
        super(adapterClass, pager, fm, adapter, tabBar);
    }

    PagerInfiniteScroll(Class<InfinitePagerAdapter> adapterClass, ViewPager pager, FragmentManager fm, InfiniteFragmentStatePagerAdapter adapter, TabLayout tabBar) {
        super(adapterClass, pager, fm, adapter, tabBar);
    }

    PagerInfiniteScroll(Class<InfinitePagerAdapter> adapterClass, ViewPager pager, InfinitePagerAdapter adapter, TabLayout tabBar) {
        super(adapterClass, pager, adapter, tabBar);
    }

}
