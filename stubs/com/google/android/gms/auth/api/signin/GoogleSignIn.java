/*
 * Stand-in for Google Sign-In of Play services, which is not served here: its sign-in screen is
 * Android's own account chooser, whose result names the Google account that the user picked.
 */
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    private GoogleSignIn() {
    }

    /**
     * Ignores both arguments; Play services builds its client from them.
     */
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    /** The account in the sign-in screen's result; no result or no account is a failed sign-in. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(@Nullable Intent data) {
        String email = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        return email == null ? Tasks.<GoogleSignInAccount>forException(new Exception("Sign-in cancelled"))
                : Tasks.forResult(new GoogleSignInAccount(email));
    }
}
