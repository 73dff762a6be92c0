/*
 * Stand-in for the Firebase Storage client, whose package is not served here and whose servers
 * can't be reached: an in-memory bucket of the running app, holding each uploaded file's Uri under
 * its path.
 */
package com.google.firebase.storage;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class FirebaseStorage {

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    final Map<String, Uri> files = new HashMap<>();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }
}
