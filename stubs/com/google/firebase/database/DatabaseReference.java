/*
 * Stand-in for Firebase's DatabaseReference: a path into the in-memory FirebaseDatabase.
 */
package com.google.firebase.database;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /** A reference below this one; the path may name several levels, as "a/b". */
    public DatabaseReference child(String pathString) {
        String below = pathString.replaceAll("^/+|/+$", "").replaceAll("/+", "/");
        return new DatabaseReference(database, path.isEmpty() ? below : path + "/" + below);
    }

    /** A new child under a unique key that sorts after the keys pushed before it. */
    public DatabaseReference push() {
        return child(database.pushId());
    }

    /** Stores the value here, replacing what was here; null removes it. */
    public void setValue(Object value) {
        // Returns nothing, unlike Firebase, whose setValue returns a Task.
        database.set(path, value);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener);
        return listener;
    }

    /** Stops the listener's events. */
    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(listener);
    }
}
