/*
 * Uploads drawable resources, given by resource id, to Firebase Storage and collects their
 * download URLs for a delegate. onPreExecute sets up the storage folder and a result array with
 * one slot per image. doInBackground starts one upload per image, and each successful upload then
 * requests its download URL, shows it in a toast and passes it to storeImageUri. That method fills
 * the matching slot and counts arrivals, and when the count reaches the array length it hands
 * every URL to onProcessFinish in input order.
 */
package com.elletor.cjprojects.Utils;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

public class AsyncImageSender extends AsyncTask<String, Void, String> {

    private DatabaseReference ref_projects;
    private StorageReference storage;
    private String[] imageUris;
    private AsyncResponse delegate = null;
    private int images[];
    /**
     * Counts the URLs received so far; it starts at 0 and is compared with imageUris.length to
     * detect completion.
     */
    private int stored;
    private Context mContext;

    public AsyncImageSender(AsyncResponse delegate, int images[], Context mContext) {
        this.delegate = delegate;
        this.images = images;
        this.mContext = mContext;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        ref_projects = FirebaseDatabase.getInstance().getReference().child("Developed Projects");
        storage = FirebaseStorage.getInstance().getReference().child("Developed Projects").child("Vitae Blood Bank");
        // Slots are indexed by input position, so each URL lands at its image's index whatever
        // order the uploads finish in.
        imageUris = new String[images.length];

    }

    @Override
    protected String doInBackground(String... params) {

        // With an empty images array no upload starts, stored never reaches a matching count, and
        // onProcessFinish is never called.
        for(int index=0 ; index < images.length; index++){
            // The copy in pos is effectively final, so the anonymous listeners below can capture
            // it.
            int pos = index;
            Uri uri = Uri.parse("android.resource://com.elletor.cjprojects/drawable/" + images[pos]);
            // Names are 1-based: index 0 is stored as image1, index 2 as image3.
            StorageReference filepath = storage.child("image".concat(String.valueOf(pos+1)));
            // putFile only starts the upload; the loop does not wait for it, and the listeners run
            // later.
            filepath.putFile(uri).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                    filepath.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                        @Override
                        public void onSuccess(Uri downloadUrl) {
                            Toast.makeText(mContext, downloadUrl.toString(), Toast.LENGTH_LONG).show();
                            storeImageUri(pos, downloadUrl.toString());
                        }
                    });

                }
            });
        }

        // No value comes back through AsyncTask; results reach the caller only through the
        // delegate.
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // Runs on the main thread once doInBackground has returned, before the uploads finish.

    }

    /**
     * Only successful download-URL callbacks reach this method, so only they count toward
     * completion.
     */
    private void storeImageUri(int position, String uri){
        imageUris[position] = uri;
        // The delegate gets the URLs once every image's slot is filled.
        if (++stored == imageUris.length) delegate.onProcessFinish(imageUris);
    }
}
