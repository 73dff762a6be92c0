/*
 * Runs AsyncImageSender on two drawable ids and checks that its delegate is called once, with each
 * image's download address at the index of its id.
 */
package com.elletor.cjprojects.Utils;

import static com.elletor.cjprojects.Screens.idle;
import static org.junit.Assert.assertEquals;

import com.elletor.cjprojects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AsyncImageSenderTest {

    @Test
    public void delegateGetsEachImagesDownloadUrlAtItsIndex() throws InterruptedException {
        final List<String> finished = new ArrayList<>();
        new AsyncImageSender(new AsyncResponse() {
            @Override
            public void onProcessFinish(String[] output) {
                finished.add(Arrays.toString(output));
            }
        }, new int[] {R.drawable.campus_1, R.drawable.campus_2}, RuntimeEnvironment.getApplication()).execute();

        // Polls for up to five seconds, sleeping 20 ms and running the main looper on each pass.
        // The results finish on the main thread, and nothing runs there unless the looper is
        // idled.
        for (long end = System.currentTimeMillis() + 5000; finished.isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            idle();
        }
        String image = "android.resource://com.elletor.cjprojects/drawable/";
        // The outer brackets come from the list and the inner ones from Arrays.toString. A second
        // delegate call would add another entry and fail the check.
        assertEquals("[[" + image + R.drawable.campus_1 + ", " + image + R.drawable.campus_2 + "]]", finished.toString());
    }
}
