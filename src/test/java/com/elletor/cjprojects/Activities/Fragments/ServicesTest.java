/*
 * Robolectric tests of the home tiles and the Services grid, seeded with four services. A home
 * tile opens the detail of one service, or a blank detail when the data is missing. The grid shows
 * the services, opens a card's detail and updates live on a new write. Each card's slide show
 * advances by itself and wraps around. It also stops once its tab has been left.
 */
package com.elletor.cjprojects.Activities.Fragments;

import static com.elletor.cjprojects.Screens.clearDatabase;
import static com.elletor.cjprojects.Screens.idle;
import static com.elletor.cjprojects.Screens.open;
import static com.elletor.cjprojects.Screens.put;
import static com.elletor.cjprojects.Screens.select;
import static com.elletor.cjprojects.Screens.started;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elletor.cjprojects.Activities.MainActivity;
import com.elletor.cjprojects.Activities.ServiceDetailActivity;
import com.elletor.cjprojects.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    @Before
    public void services() {
        clearDatabase();
        // The grid tests depend on this order: index 2 is Android Application and index 3 is
        // Augmented Reality with its three slides.
        String[][] services = {{"Web Development", "Sites"}, {"Unity Game Development", "Games"},
                {"Android Application", "Apps"}, {"Augmented Reality", "AR apps"}};
        for (int i = 0; i < services.length; i++) {
            put("Services/s" + i + "/service_title", services[i][0]);
            put("Services/s" + i + "/service_description", services[i][1]);
        }
    }

    /** Opens the detail screen as the intent asks and returns its title and description. */
    private static String detail(Intent intent) {
        // Checks that the intent is aimed at ServiceDetailActivity before building that activity
        // from it.
        assertEquals(ServiceDetailActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume, so onCreate has filled both text views.
        ServiceDetailActivity detail = Robolectric.buildActivity(ServiceDetailActivity.class, intent).setup().get();
        return ((TextView) detail.findViewById(R.id.tv_service_title)).getText() + "|"
                + ((TextView) detail.findViewById(R.id.tv_service_desc)).getText();
    }

    @Test
    public void homeTileOpensTheServiceItNames() {
        MainActivity activity = open(0);
        // The test expects this tile to open the second seeded service.
        activity.findViewById(R.id.iv_brand_design).performClick();
        assertEquals("Unity Game Development|Games", detail(started(activity)));
    }

    @Test
    public void tileTappedBeforeTheDataOpensABlankDetail() {
        // Clears the seeded services again, so the tile is tapped with no data and both detail
        // texts come out empty, giving "|".
        clearDatabase();
        MainActivity activity = open(0);
        activity.findViewById(R.id.iv_aug_reality).performClick();
        assertEquals("|", detail(started(activity)));
    }

    @Test
    public void gridListsTheServicesLiveAndACardOpensItsDetail() {
        MainActivity activity = open(1);
        RecyclerView grid = activity.findViewById(R.id.services_recycler_view);
        assertEquals(4, grid.getAdapter().getItemCount());
        // The progress bar is gone once the first data has arrived.
        assertEquals(View.GONE, activity.findViewById(R.id.service_progressbar).getVisibility());

        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.services_tap).performClick();
        assertEquals("Android Application|Apps", detail(started(activity)));

        // A fifth service written after the screen opened must show up without reopening it, so
        // the grid goes from 4 items to 5.
        put("Services/s4/service_title", "Desktop Application");
        put("Services/s4/service_description", "Programs");
        idle();
        assertEquals(5, grid.getAdapter().getItemCount());
    }

    @Test
    public void slideShowAdvancesByItselfAndWraps() throws InterruptedException {
        MainActivity activity = open(1);
        RecyclerView grid = activity.findViewById(R.id.services_recycler_view);
        // The fourth card's slides, Augmented Reality's three, move every two seconds.
        ViewPager slides = grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_service_pager);
        assertEquals(3, slides.getAdapter().getCount());

        List<Integer> seen = new ArrayList<>();
        // A 10-second limit ends the loop if the slides never move.
        long end = System.currentTimeMillis() + 10000;
        while (seen.size() < 3 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            idle();
            int item = slides.getCurrentItem();
            // Records the current slide only when it differs from the last one seen, starting from
            // 0, so each move counts once. [1, 2, 0] means the show went through all three slides
            // and wrapped back to the first.
            if (item != (seen.isEmpty() ? 0 : seen.get(seen.size() - 1))) {
                seen.add(item);
            }
        }
        assertEquals("[1, 2, 0]", seen.toString());
    }

    @Test
    public void slideShowStopsWhenItsScreenIsLeft() throws InterruptedException {
        MainActivity activity = open(1);
        RecyclerView grid = activity.findViewById(R.id.services_recycler_view);
        // The fourth card's first move is due half a second after it is shown.
        ViewPager slides = grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_service_pager);
        // Leaves the Services tab by moving to Projects and then to Ideas.
        select(activity, 2);
        select(activity, 3);
        int left = slides.getCurrentItem();

        // 2.6 seconds covers the first move due at 0.5 seconds and the next one at 2.5 seconds, so
        // a show that kept running would have moved at least once.
        for (long end = System.currentTimeMillis() + 2600; System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(left, slides.getCurrentItem());
    }
}
