/*
 * Shows an idea received from another screen and turns it into a project request once the user
 * signs in with Google. onCreate reads the idea into a field, fills the title and technology
 * views, and builds a sign-in client that asks for the email. The button launches the sign-in
 * screen, and its answer comes back to onActivityResult. A successful answer passes the account to
 * sendRequest, which stores the idea's title and technology with the account's email. A failed or
 * cancelled answer only shows a toast.
 */
package com.elletor.cjprojects.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.elletor.cjprojects.Dto.Ideas;
import com.elletor.cjprojects.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Requests the idea sent in the "bundle" extra (key "IDEA") as a project: after a Google sign-in
 * the request is stored under the "Requests" node with the account's email.
 */
public class GoogleSignInActivity extends AppCompatActivity {

    /**
     * Request code that onActivityResult checks to pick out the answer from the sign-in screen.
     */
    private static final int RC_SIGN_IN = 1;

    /**
     * Set once in onCreate and read again by sendRequest. The intent must carry the "bundle"
     * extra, because getBundleExtra returns null when it is absent and the chained getSerializable
     * call would then throw.
     */
    Ideas idea;
    /**
     * Built in onCreate, so it exists before the button can be tapped.
     */
    GoogleSignInClient mGoogleSignInClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_sign_in);

        // The adapters nest the idea in a Bundle under "bundle".
        idea = (Ideas) getIntent().getBundleExtra("bundle").getSerializable("IDEA");

        TextView mTitle = findViewById(R.id.tv_idea_title);
        TextView mTech = findViewById(R.id.tv_idea_technology);
        mTitle.setText(idea.getiTitle());
        mTech.setText(idea.getiTechnology());

        // requestEmail is what lets sendRequest read an email from the account later; without it
        // getEmail could come back empty.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        findViewById(R.id.btn_sign_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The answer arrives later in onActivityResult, tagged with RC_SIGN_IN.
                startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Answers to any other request code are passed to super and otherwise ignored.
        if (requestCode == RC_SIGN_IN) {
            // Backing out of the sign-in screen gives no account, and so a failed task.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            // Success is checked first because getResult on a failed task throws instead of
            // returning an account.
            if (task.isSuccessful()) {
                sendRequest(task.getResult());
            } else {
                Toast.makeText(this, "Google sign in failed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    void sendRequest(GoogleSignInAccount account) {
        // push() adds a child under a new unique key, so every request is its own entry and a
        // second request for the same idea never overwrites the first.
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference().child("Requests").push();
        // The three fields go out as three separate writes. The toast shows straight away and does
        // not wait for the writes to finish.
        reference.child("idea_title").setValue(idea.getiTitle());
        reference.child("idea_technology").setValue(idea.getiTechnology());
        reference.child("email").setValue(account.getEmail());
        Toast.makeText(this, "Project requested", Toast.LENGTH_SHORT).show();
    }
}
