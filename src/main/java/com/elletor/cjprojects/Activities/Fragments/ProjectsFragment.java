/*
 * Shows developed projects from the Firebase Developed Projects node in a vertical list, and holds
 * an upload path for one fixed project. A value listener turns each child into a Projects with its
 * title, tech, description and a comma-split image array, then sets a new ProjectsAdapter.
 * uploadImages sends the six bundled drawables to storage under Developed Projects/Grocery Cart
 * and gathers their download URLs into imageUri. When the last upload completes, it calls
 * uploadProject, which pushes a record whose project_images string the listener later splits back.
 * Those writes fire the listener again, so the new project shows up in the list.
 */
package com.elletor.cjprojects.Activities.Fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elletor.cjprojects.Activities.Fragments.Adapters.ProjectsAdapter;
import com.elletor.cjprojects.Dto.Projects;
import com.elletor.cjprojects.R;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import me.relex.circleindicator.CircleIndicator;

public class ProjectsFragment extends Fragment {

    RecyclerView recyclerView;
    ViewPager viewPager;
    CircleIndicator indicator;

    DatabaseReference ref_projects;
    ValueEventListener projectsListener;
    /**
     * Refilled on every data change. It is also handed to the first adapter, before any data
     * exists.
     */
    ArrayList<Projects> projectsArrayList = new ArrayList<>();

    /**
     * Drawable resource ids sent by uploadImages. The array's length sets how many completions
     * must arrive before the record is written.
     */
    public int[] projectImages = {R.drawable.campus_1, R.drawable.campus_2, R.drawable.campus_3, R.drawable.campus_4, R.drawable.campus_5, R.drawable.campus_6};
    private StorageReference storage;
    /**
     * Collects comma-joined download URLs across the upload callbacks. It starts empty and is read
     * by uploadProject.
     */
    private String imageUri = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_projects, container, false);

        recyclerView = view.findViewById(R.id.project_recycler_view);
        viewPager = view.findViewById(R.id.dp_view_pager);
        indicator = view.findViewById(R.id.indicator);

        ref_projects = FirebaseDatabase.getInstance().getReference().child("Developed Projects");
        // Folder for uploaded images, where the files are named image1 to image6.
        storage = FirebaseStorage.getInstance().getReference().child("Developed Projects").child("Grocery Cart");
        projectsListener = ref_projects.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                projectsArrayList.clear();
                for (DataSnapshot snap:dataSnapshot.getChildren()){

                    Projects projects = new Projects();

                    projects.setProjectTitle(snap.child("project_title").getValue(String.class));
                    projects.setProjectTech(snap.child("project_tech").getValue(String.class));
                    projects.setProjectDescription(snap.child("project_description").getValue(String.class));

                    String Images = snap.child("project_images").getValue(String.class);
                    // project_images holds download URLs joined by commas. For example, "u1,u2"
                    // splits into ["u1","u2"]. A project without it has no images.
                    String[] images = Images != null ? Images.split(",") : new String[0];
                    projects.setImages(images);

                    projectsArrayList.add(projects);

                }
                // A new adapter over the refilled list, so the rows match the latest snapshot.
                recyclerView.setAdapter(new ProjectsAdapter(getContext(),projectsArrayList));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Toast.makeText(getContext(), databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // Set before any data arrives so the list has an adapter from the start. Each data change
        // replaces it.
        recyclerView.setAdapter(new ProjectsAdapter(getContext(),projectsArrayList));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ref_projects.removeEventListener(projectsListener);
    }

    // Uploads the bundled images to storage, then saves the project with their download URLs
    void uploadImages()
    {
        // Counts successful completions. Only the completion callback increments it.
        final AtomicInteger uploaded = new AtomicInteger();
        for (int i = 0; i < projectImages.length ; i++) {
            // Builds an android.resource URI from the package name and the integer resource id, so
            // the path ends in the id's decimal digits.
            String uri = "android.resource://com.elletor.cjprojects/drawable/" + projectImages[i];

            Uri img = Uri.parse(uri);
            // Index i maps to image(i+1), so the first drawable is stored as image1.
            StorageReference filepath = storage.child("image" + (i + 1));

            // continueWithTask chains the URL request onto the upload. The completion listener
            // then gets one Task that holds either the download URL or the first failure.
            filepath.putFile(img).continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
                @Override
                public Task<Uri> then(@NonNull Task<UploadTask.TaskSnapshot> task) throws Exception {
                    if(!task.isSuccessful())
                    {
                        // Rethrowing makes the chained task fail with the upload's exception, so
                        // no URL is requested for a file that was not stored.
                        throw Objects.requireNonNull(task.getException());
                    }

                    return filepath.getDownloadUrl();

                }
            }).addOnCompleteListener(new OnCompleteListener<Uri>() {
                @Override
                public void onComplete(@NonNull Task<Uri> task) {

                    // A failed upload or URL request has no result, and its project is not saved.
                    if (!task.isSuccessful()) {
                        Toast.makeText(getContext(), task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Uri download_url = task.getResult();

                    // The record is written when the last of the uploads completes. imageUri then
                    // holds all their URLs, in the order they completed.
                    if (uploaded.incrementAndGet() == projectImages.length) {
                        imageUri = imageUri + download_url.toString();
                        uploadProject();
                        Toast.makeText(getContext(), download_url.toString(), Toast.LENGTH_SHORT).show();
                    } else {
                        imageUri = imageUri + download_url.toString() + ",";
                    }
                }
            });

        }
    }

    void uploadProject()
    {
        // push() creates a child with a generated key, so each call adds a separate project
        // instead of overwriting one.
        DatabaseReference reference = ref_projects.push();
        reference.child("project_title").setValue("Grocery Cart");
        reference.child("project_tech").setValue("Android Application");
        reference.child("project_description").setValue("In this age of technology almost everything is available through our mobile phones and computers. Now we will bring your grocery to door step also. “Grocery Cart” is an “Android Based Application” which will allow the user to find nearest grocery stores, search and browse through their inventory and order products. The ordered products will be delivered to user’s door step and payment will be made upon delivery.");
        // These are four separate setValue writes, so the value listener can fire between them and
        // see the record with only some fields set.
        reference.child("project_images").setValue(imageUri);
    }
}
