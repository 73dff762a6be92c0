package com.elletor.cjprojects;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.elletor.cjprojects.Activities.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.FirebaseDatabase;

import org.robolectric.Robolectric;

/**
 * Test helpers: the in-memory database, the main looper, and the app's screens.
 */
public final class Screens {

    private Screens() {
    }

    /** Empties the database. */
    public static void clearDatabase() {
        // Null at the root removes everything; idling runs the deliveries this posts to listeners.
        FirebaseDatabase.getInstance().getReference().setValue(null);
        idle();
    }

    public static void put(String path, String value) {
        // Doesn't idle: listeners see the value only after idle(), select() or shown().
        FirebaseDatabase.getInstance().getReference().child(path).setValue(value);
    }

    /** Runs what has been posted to the main thread. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app and selects the tab. */
    public static MainActivity open(int tab) {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        select(activity, tab);
        return activity;
    }

    public static void select(MainActivity activity, int tab) {
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        // Idles so anything the tab switch posted to the main looper has run before the caller
        // looks.
        idle();
    }

    /** The screen shown: of the pager's fragments, the primary item is the one with its menu shown. */
    public static Fragment shown(MainActivity activity) {
        idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.view_pager && fragment.isMenuVisible()) {
                return fragment;
            }
        }
        throw new AssertionError("no screen shown");
    }

    /** The activity that the app asked to start last. */
    public static Intent started(Activity activity) {
        // Takes the intent off Robolectric's queue: the next started one, or null when none is
        // left.
        return shadowOf(activity).getNextStartedActivity();
    }
}
