package com.elletor.cjprojects.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.elletor.cjprojects.Activities.Fragments.HomeFragment;
import com.elletor.cjprojects.Activities.Fragments.IdeasFragment;
import com.elletor.cjprojects.Activities.Fragments.ServicesFragment;
import com.elletor.cjprojects.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The fragment on screen: the pager's primary item is the one with its menu shown. */
    static Fragment shown(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isMenuVisible()) {
                return fragment;
            }
        }
        throw new AssertionError("no screen shown");
    }

    @Test
    public void tabsShowTheFourScreensEndlessly() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        ViewPager pager = activity.findViewById(R.id.view_pager);

        assertEquals(4, tabs.getTabCount());
        String[] titles = {"Home", "Services", "Projects", "Ideas"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], String.valueOf(tabs.getTabAt(i).getText()));
        }
        assertTrue(shown(activity) instanceof HomeFragment);

        tabs.getTabAt(1).select();
        assertTrue(shown(activity) instanceof ServicesFragment);

        tabs.getTabAt(3).select();
        assertTrue(shown(activity) instanceof IdeasFragment);

        // Swiping on from Ideas reaches Home and selects its tab; back from Home reaches Ideas.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        assertTrue(shown(activity) instanceof HomeFragment);
        assertEquals(0, tabs.getSelectedTabPosition());

        pager.setCurrentItem(pager.getCurrentItem() - 1);
        assertTrue(shown(activity) instanceof IdeasFragment);
        assertEquals(3, tabs.getSelectedTabPosition());
    }
}
