/*
 * Stand-in for Play services' GoogleSignInOptions (see GoogleSignIn). The account chooser always
 * names the account by its email, so there is nothing more to ask for.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    public static final class Builder {

        public Builder(GoogleSignInOptions options) {
        }

        /**
         * Does nothing here; Play services adds the email to what sign-in requests.
         */
        public Builder requestEmail() {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
