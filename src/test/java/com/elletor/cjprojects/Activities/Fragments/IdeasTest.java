/*
 * Robolectric tests of the Ideas screen. Before each test the database is cleared and seeded with
 * three ideas: two for Android Application and one for Web Development. The tests open the main
 * screen on tab 3, Ideas. They check how many rows show and whether the no-ideas text appears as
 * the technology spinner changes.
 */
package com.elletor.cjprojects.Activities.Fragments;

import static com.elletor.cjprojects.Screens.clearDatabase;
import static com.elletor.cjprojects.Screens.idle;
import static com.elletor.cjprojects.Screens.open;
import static com.elletor.cjprojects.Screens.put;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.elletor.cjprojects.Activities.MainActivity;
import com.elletor.cjprojects.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IdeasTest {

    private MainActivity activity;

    @Before
    public void ideas() {
        clearDatabase();
        // Each entry is a title and a technology; the description is built below as the title plus
        // " idea".
        String[][] ideas = {{"Shop", "Android Application"}, {"Blog", "Web Development"}, {"Chat", "Android Application"}};
        for (int i = 0; i < ideas.length; i++) {
            put("Ideas/i" + i + "/idea_title", ideas[i][0]);
            put("Ideas/i" + i + "/idea_technology", ideas[i][1]);
            put("Ideas/i" + i + "/idea_description", ideas[i][0] + " idea");
        }
    }

    /** Selects the filter and returns how many ideas show, and whether the no-ideas text does. */
    private String filter(String technology) {
        Spinner spinner = activity.findViewById(R.id.spinner);
        // Selects the entry whose text matches exactly; a technology not in the spinner leaves the
        // current selection unchanged.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(technology)) {
                spinner.setSelection(i);
            }
        }
        // Lets the selection listener and the list update run before the rows are counted.
        idle();
        return shown();
    }

    private String shown() {
        RecyclerView list = activity.findViewById(R.id.ideas_recycler_view);
        boolean noIdeas = activity.findViewById(R.id.tv_no_ideas).getVisibility() == View.VISIBLE;
        // Combines the row count and the text's visibility into one string, such as "0 none", so
        // one assertEquals checks both.
        return list.getAdapter().getItemCount() + (noIdeas ? " none" : "");
    }

    @Test
    public void filterShowsTheIdeasOfItsTechnology() {
        activity = open(3);
        assertEquals(View.GONE, activity.findViewById(R.id.idea_progressbar).getVisibility());
        assertEquals("3", shown());
        assertEquals("2", filter("Android Application"));
        assertEquals("1", filter("Web Development"));
        // None of the seeded ideas uses this technology, so the list is empty and the no-ideas
        // text shows.
        assertEquals("0 none", filter("Unity Game Development"));
        // "None" clears the filter, so all three ideas show again.
        assertEquals("3", filter("None"));
    }

    @Test
    public void noIdeasShowsItsText() {
        // Clears again after the @Before seeding, so the screen opens over an empty Ideas node.
        clearDatabase();
        activity = open(3);
        assertEquals("0 none", shown());
    }
}
