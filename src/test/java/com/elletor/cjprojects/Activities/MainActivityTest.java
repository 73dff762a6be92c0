/*
 * Starts the app from its launch intent and checks the main screen's four tabs: their titles in
 * order, that selecting a tab shows its fragment, and that paging past either end wraps to the
 * other end while the tab selection follows. Screens.shown runs the main looper's queued work
 * before it picks the fragment on screen.
 */
package com.elletor.cjprojects.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.elletor.cjprojects.Screens.shown;

import android.content.Intent;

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
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsShowTheFourScreensEndlessly() {
        // Starts the app as a launcher does, from the manifest's launcher activity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.elletor.cjprojects");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and becoming visible, so the
        // tab layout and pager exist before they are looked up.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        ViewPager pager = activity.findViewById(R.id.view_pager);

        assertEquals(4, tabs.getTabCount());
        String[] titles = {"Home", "Services", "Projects", "Ideas"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], String.valueOf(tabs.getTabAt(i).getText()));
        }
        assertTrue(shown(activity) instanceof HomeFragment);

        // Selecting a tab must move the pager to the matching page, or shown() reports the wrong
        // fragment.
        tabs.getTabAt(1).select();
        assertTrue(shown(activity) instanceof ServicesFragment);

        tabs.getTabAt(3).select();
        assertTrue(shown(activity) instanceof IdeasFragment);

        // Swiping on from Ideas reaches Home and selects its tab; back from Home reaches Ideas.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        assertTrue(shown(activity) instanceof HomeFragment);
        // Each step reads the pager's current item before moving it, so these checks hold whatever
        // raw item numbers the pager uses to wrap around.
        assertEquals(0, tabs.getSelectedTabPosition());

        pager.setCurrentItem(pager.getCurrentItem() - 1);
        assertTrue(shown(activity) instanceof IdeasFragment);
        assertEquals(3, tabs.getSelectedTabPosition());
    }
}
