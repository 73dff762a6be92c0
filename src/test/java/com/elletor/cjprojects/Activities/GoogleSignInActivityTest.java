/*
 * Robolectric tests of the project request flow, seeded with one idea. request taps that idea's
 * button on the Ideas tab and builds GoogleSignInActivity from the intent that was started. It
 * then answers the sign-in launch with a chosen result. requests reads the Requests node back as
 * title|technology|email strings. A successful answer must store exactly one request, and a
 * cancelled one must store nothing and show the failure toast. A separate test checks that the
 * no-description row adapter starts sign-in with its idea inside the "bundle" extra.
 */
package com.elletor.cjprojects.Activities;

import static com.elletor.cjprojects.Screens.clearDatabase;
import static com.elletor.cjprojects.Screens.idle;
import static com.elletor.cjprojects.Screens.open;
import static com.elletor.cjprojects.Screens.put;
import static com.elletor.cjprojects.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elletor.cjprojects.Activities.Fragments.Adapters.IdeasNoDescRecyclerAdapter;
import com.elletor.cjprojects.Dto.Ideas;
import com.elletor.cjprojects.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoogleSignInActivityTest {

    @Before
    public void idea() {
        clearDatabase();
        put("Ideas/i0/idea_title", "Shop");
        put("Ideas/i0/idea_technology", "Android Application");
        put("Ideas/i0/idea_description", "A shop");
    }

    /** Requests the idea from the Ideas screen and answers the sign-in screen with the result. */
    private static GoogleSignInActivity request(int resultCode, Intent result) {
        MainActivity main = open(3);
        RecyclerView list = main.findViewById(R.id.ideas_recycler_view);
        // The single seeded idea is the first and only row.
        list.getChildAt(0).findViewById(R.id.btn_request_project).performClick();
        // Building from the intent the main screen started gives the sign-in screen the same idea
        // extra it would get in the app.
        GoogleSignInActivity signIn = Robolectric.buildActivity(GoogleSignInActivity.class, started(main)).setup().get();
        assertEquals("Shop Android Application", ((TextView) signIn.findViewById(R.id.tv_idea_title)).getText()
                + " " + ((TextView) signIn.findViewById(R.id.tv_idea_technology)).getText());

        signIn.findViewById(R.id.btn_sign_in).performClick();
        // Takes the sign-in intent that the button started for a result, so the answer can be
        // matched back to it.
        Intent chooser = shadowOf(signIn).getNextStartedActivityForResult().intent;
        // Delivers the chosen result code and data to onActivityResult under the request code that
        // was launched.
        shadowOf(signIn).receiveResult(chooser, resultCode, result);
        // Lets the database writes from sendRequest finish before the Requests node is read.
        idle();
        return signIn;
    }

    private static List<String> requests() {
        final List<String> requests = new ArrayList<>();
        // The first callback holds the whole Requests node; idle below lets it arrive before the
        // list is returned.
        FirebaseDatabase.getInstance().getReference().child("Requests").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                for (DataSnapshot request : dataSnapshot.getChildren()) {
                    // getValue returns null for a missing child, which would show as "null" in the
                    // joined string.
                    requests.add(request.child("idea_title").getValue(String.class) + "|"
                            + request.child("idea_technology").getValue(String.class) + "|"
                            + request.child("email").getValue(String.class));
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });
        idle();
        return requests;
    }

    @Test
    public void signedInRequestIsStoredWithTheAccountsEmail() {
        // The test expects the stored email to be the account name placed in this result intent.
        request(Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "ann@example.com"));
        assertEquals(Collections.singletonList("Shop|Android Application|ann@example.com"), requests());
    }

    @Test
    public void cancelledSignInStoresNothing() {
        // A cancelled result with no data should fail the sign-in task, so nothing is written and
        // only the failure toast appears.
        request(Activity.RESULT_CANCELED, null);
        assertEquals(Collections.emptyList(), requests());
        assertEquals("Google sign in failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noDescriptionRowShowsItsIdeaAndOpensSignInWithIt() {
        // A bare Activity hosts the list, so the adapter is tested on its own without the main
        // screen.
        Activity activity = Robolectric.setupActivity(Activity.class);
        Ideas idea = new Ideas();
        idea.setiTitle("Blog");
        idea.setiTechnology("Web Development");
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The list is wrapped in a new ArrayList, so the adapter gets a list it can change.
        list.setAdapter(new IdeasNoDescRecyclerAdapter(activity, new ArrayList<>(Collections.singletonList(idea))));
        activity.setContentView(list);
        // Lets the RecyclerView lay out and bind its row before the row is read.
        idle();

        View row = list.getChildAt(0);
        assertEquals("Blog Web Development", ((TextView) row.findViewById(R.id.idea_title)).getText()
                + " " + ((TextView) row.findViewById(R.id.idea_technologies)).getText());
        row.findViewById(R.id.btn_request_project).performClick();
        Intent intent = started(activity);
        assertEquals(GoogleSignInActivity.class.getName(), intent.getComponent().getClassName());
        // The idea must be nested in a Bundle under "bundle" with the key "IDEA", which is where
        // GoogleSignInActivity reads it.
        assertEquals("Blog", ((Ideas) intent.getBundleExtra("bundle").getSerializable("IDEA")).getiTitle());
    }
}
