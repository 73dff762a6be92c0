/*
 * Stand-in for Firebase's StorageReference: a path into the in-memory FirebaseStorage.
 */
package com.google.firebase.storage;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileNotFoundException;

public class StorageReference {

    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        // Slashes are kept as given; Firebase normalizes them, as "a//b" to "a/b".
        return new StorageReference(storage, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /**
     * Opens the file through the app's ContentResolver and keeps it under this path; the upload
     * completes, or fails where the file can't be opened, on the main thread.
     */
    public UploadTask putFile(final Uri uri) {
        final UploadTask task = new UploadTask();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Context app = (Context) Class.forName("android.app.ActivityThread")
                            .getMethod("currentApplication").invoke(null);
                    app.getContentResolver().openInputStream(uri).close();
                } catch (Exception e) {
                    task.fail(e);
                    return;
                }
                synchronized (storage.files) {
                    storage.files.put(path, uri);
                }
                task.complete();
            }
        });
        return task;
    }

    /** The address to read the file from: the Uri it was uploaded from. Fails where none is kept. */
    public Task<Uri> getDownloadUrl() {
        Uri uri;
        synchronized (storage.files) {
            uri = storage.files.get(path);
        }
        return uri != null ? Tasks.forResult(uri)
                : Tasks.<Uri>forException(new FileNotFoundException("Nothing is stored at " + path));
    }
}
