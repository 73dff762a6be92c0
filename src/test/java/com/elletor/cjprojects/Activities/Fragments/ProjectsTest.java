/*
 * Robolectric tests of the Projects screen, tab 2, each starting from an empty database. A stored
 * project must show its three texts, one slide and one indicator dot per image, and a see-more
 * toggle. A project with no images must show no slides. Two tests call the screen's uploadImages
 * directly. With all images valid, one project titled "Grocery Cart" appears with six images in
 * order. With the first image id set to 0, no project is saved.
 */
package com.elletor.cjprojects.Activities.Fragments;

import static com.elletor.cjprojects.Screens.clearDatabase;
import static com.elletor.cjprojects.Screens.idle;
import static com.elletor.cjprojects.Screens.open;
import static com.elletor.cjprojects.Screens.put;
import static com.elletor.cjprojects.Screens.shown;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elletor.cjprojects.Activities.MainActivity;
import com.elletor.cjprojects.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProjectsTest {

    /**
     * Prefix of an android.resource URI; adding a drawable's id makes a URI that loads from the
     * app's own resources.
     */
    private static final String IMAGE = "android.resource://com.elletor.cjprojects/drawable/";

    @Before
    public void empty() {
        clearDatabase();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void projectShowsItsTextsAndASlideAndDotPerImage() {
        put("Developed Projects/p1/project_title", "Vitae");
        put("Developed Projects/p1/project_tech", "Android Application");
        put("Developed Projects/p1/project_description", "A blood bank");
        // The two image URIs are stored as one comma-joined string, and the test expects them to
        // become two slides.
        put("Developed Projects/p1/project_images", IMAGE + R.drawable.campus_1 + "," + IMAGE + R.drawable.campus_2);
        MainActivity activity = open(2);

        View row = ((RecyclerView) activity.findViewById(R.id.project_recycler_view)).getChildAt(0);
        assertEquals("Vitae|Android Application|A blood bank",
                text(row, R.id.dp_title) + "|" + text(row, R.id.dp_tech) + "|" + text(row, R.id.dp_desc));
        assertEquals(2, ((ViewPager) row.findViewById(R.id.dp_view_pager)).getAdapter().getCount());
        // One dot per image, so two dots for two images.
        assertEquals(2, ((ViewGroup) row.findViewById(R.id.indicator)).getChildCount());

        TextView desc = row.findViewById(R.id.dp_desc);
        View seeMore = row.findViewById(R.id.dp_see_more);
        // The first click expands the description to 30 lines with "Show Less"; the second goes
        // back to 3 lines with "Show more". Note the different capital letter in the two labels.
        seeMore.performClick();
        assertEquals(30 + " Show Less", desc.getMaxLines() + " " + text(row, R.id.dp_see_more));
        seeMore.performClick();
        assertEquals(3 + " Show more", desc.getMaxLines() + " " + text(row, R.id.dp_see_more));
    }

    @Test
    public void projectWithoutImagesShowsWithNoSlides() {
        put("Developed Projects/p1/project_title", "Vitae");
        MainActivity activity = open(2);

        View row = ((RecyclerView) activity.findViewById(R.id.project_recycler_view)).getChildAt(0);
        assertEquals("Vitae", text(row, R.id.dp_title));
        // The pager still has an adapter, but with no pages.
        assertEquals(0, ((ViewPager) row.findViewById(R.id.dp_view_pager)).getAdapter().getCount());
    }

    @Test
    public void anImageThatFailsToUploadSavesNoProject() {
        MainActivity activity = open(2);
        ProjectsFragment projects = (ProjectsFragment) shown(activity);
        // Resource id 0 is never valid, so the first image cannot be read and, as this test
        // expects, the whole project is dropped.
        projects.projectImages[0] = 0;
        projects.uploadImages();
        // Lets the uploads and the database write finish before the list is read.
        idle();

        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.project_recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void uploadedImagesBecomeANewProjectWithSixSlides() {
        MainActivity activity = open(2);
        ProjectsFragment projects = (ProjectsFragment) shown(activity);
        projects.uploadImages();
        idle();

        RecyclerView list = activity.findViewById(R.id.project_recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("Grocery Cart", text(row, R.id.dp_title));
        ViewPager slides = row.findViewById(R.id.dp_view_pager);
        assertEquals(6, slides.getAdapter().getCount());
        // The stored URIs keep the upload order: the first is campus_1 and the sixth, index 5, is
        // campus_6.
        assertEquals(IMAGE + R.drawable.campus_1, projects.projectsArrayList.get(0).getImages()[0]);
        assertEquals(IMAGE + R.drawable.campus_6, projects.projectsArrayList.get(0).getImages()[5]);
    }
}
