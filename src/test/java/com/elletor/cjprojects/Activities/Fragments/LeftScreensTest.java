/*
 * Checks that screens whose views the pager has destroyed stop taking in database changes. The
 * test walks the tabs 1, 2, 3, 2, 1, 0 and collects every pager fragment alive before each move.
 * It then writes one entry each to Services, Developed Projects and Ideas. Each collected
 * fragment's list must hold 1 item if it still has a view, and 0 if it does not.
 */
package com.elletor.cjprojects.Activities.Fragments;

import static com.elletor.cjprojects.Screens.clearDatabase;
import static com.elletor.cjprojects.Screens.idle;
import static com.elletor.cjprojects.Screens.open;
import static com.elletor.cjprojects.Screens.put;
import static com.elletor.cjprojects.Screens.select;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import com.elletor.cjprojects.Activities.MainActivity;
import com.elletor.cjprojects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class LeftScreensTest {

    /** The list that the screen fills from the database. */
    private static List<?> data(Fragment screen) {
        if (screen instanceof HomeFragment) {
            return ((HomeFragment) screen).servicesArrayList;
        } else if (screen instanceof ServicesFragment) {
            return ((ServicesFragment) screen).services;
        } else if (screen instanceof ProjectsFragment) {
            return ((ProjectsFragment) screen).projectsArrayList;
        }
        return ((IdeasFragment) screen).ideas;
    }

    @Test
    public void screensWhoseViewsAreGoneNoLongerFollowTheData() {
        // Starting empty means a list size of 1 can only come from the writes made after the tab
        // walk.
        clearDatabase();
        MainActivity activity = open(0);
        Set<Fragment> screens = new HashSet<>();
        // Each move to the next tab leaves the screen two pages behind it, one of each kind.
        for (int tab : new int[] {1, 2, 3, 2, 1, 0}) {
            for (Fragment screen : activity.getSupportFragmentManager().getFragments()) {
                // Fragments that the pager adapter adds carry the pager's container id, so this
                // keeps the screens and drops any other fragments.
                if (screen.getId() == R.id.view_pager) {
                    screens.add(screen);
                }
            }
            // Fragments are collected before each move, so any fragment created only by the final
            // move to tab 0 is not in the set.
            select(activity, tab);
        }
        put("Services/s1/service_title", "Web Development");
        put("Developed Projects/p1/project_title", "Vitae");
        // An android.resource URI built from a drawable id lets the project's image load from the
        // app itself.
        put("Developed Projects/p1/project_images", "android.resource://com.elletor.cjprojects/drawable/" + R.drawable.campus_1);
        put("Ideas/i1/idea_title", "Shop");
        idle();

        for (Fragment screen : screens) {
            // The message names the screen and whether it has a view, so a failure shows which
            // destroyed screen still followed the data.
            assertEquals(screen + " shown: " + (screen.getView() != null),
                    screen.getView() != null ? 1 : 0, data(screen).size());
        }
    }
}
