/*
 * Shows six service tiles and opens a detail screen for the one tapped. onCreateView attaches a
 * Firebase value listener on the Services node, which rebuilds servicesArrayList from each child's
 * service_title and service_description. It also gives each tile a click handler that searches
 * that same list for a fixed title and launches ServiceDetailActivity with the result. A tap
 * before the first data arrives finds an empty list and passes a newly constructed Services.
 * onDestroyView detaches the listener, so the list stops updating once the view is gone.
 */
package com.elletor.cjprojects.Activities.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.elletor.cjprojects.Activities.ServiceDetailActivity;
import com.elletor.cjprojects.Dto.Services;
import com.elletor.cjprojects.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class HomeFragment extends Fragment {

    /**
     * Tile images, each bound in onCreateView and given a click handler that looks up one service
     * by its title.
     */
    ImageView mIvAR;
    ImageView mIvBrandDesign;
    ImageView mIvMobileApp;
    ImageView mIvWebDev;
    ImageView mIvGraphic;
    ImageView mIvDesktop;

    /**
     * Kept as fields so that onDestroyView can remove the same listener from the same reference.
     */
    DatabaseReference ref_services;
    ValueEventListener servicesListener;
    /**
     * The database callback refills this list, and the six click handlers only read it. All of
     * them run on the main thread, where Firebase delivers its callbacks.
     */
    ArrayList<Services> servicesArrayList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view =  inflater.inflate(R.layout.fragment_home, container, false);

        mIvAR = view.findViewById(R.id.iv_aug_reality);
        mIvBrandDesign = view.findViewById(R.id.iv_brand_design);
        mIvMobileApp = view.findViewById(R.id.iv_mobile_app);
        mIvWebDev = view.findViewById(R.id.iv_web_dev);
        mIvGraphic = view.findViewById(R.id.iv_graphic_design);
        mIvDesktop = view.findViewById(R.id.iv_desktop_app);

        // Root's Services child, the same node that ServicesFragment reads.
        ref_services = FirebaseDatabase.getInstance().getReference().child("Services");

        // The listener stays attached until the view is destroyed and runs again on every change
        // under the node. Clearing the list first keeps it a copy of the current data instead of
        // appending duplicates on each update.
        servicesListener = ref_services.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                servicesArrayList.clear();
                for (DataSnapshot snap:dataSnapshot.getChildren()){

                    Services service = new Services();

                    // A missing child gives null for that field.
                    service.setsTitle(snap.child("service_title").getValue(String.class));
                    service.setsDesc(snap.child("service_description").getValue(String.class));

                     servicesArrayList.add(service);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        mIvAR.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {

                // Fallback when no title matches: a newly constructed Services is sent on instead.
                Services service = new Services();

                // The scan has no break, so when two services share the title ignoring case, the
                // last one wins. For example, titles ["augmented reality", "Augmented Reality"]
                // end with index 1 chosen.
                for (int i = 0; i <servicesArrayList.size() ; i++) {
                    if(servicesArrayList.get(i).getsTitle().equalsIgnoreCase("Augmented Reality"))
                    {
                        service = servicesArrayList.get(i);
                    }
                }


                // The match, or the fallback, travels under the "service" extra key.
                Intent intent = new Intent(getContext(), ServiceDetailActivity.class);
                intent.putExtra("service",service);
                startActivity(intent);
            }
        });

        // This tile looks up the service titled Unity Game Development, and then launches the
        // detail screen the same way as the tile above.
        mIvBrandDesign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Services service = new Services();

                for (int i = 0; i <servicesArrayList.size() ; i++) {
                    if(servicesArrayList.get(i).getsTitle().equalsIgnoreCase("Unity Game Development"))
                    {
                        service = servicesArrayList.get(i);
                    }
                }


                Intent intent = new Intent(getContext(), ServiceDetailActivity.class);
                intent.putExtra("service",service);
                startActivity(intent);
            }
        });

        // Same lookup and launch, keyed on Android Application.
        mIvMobileApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Services service = new Services();

                for (int i = 0; i <servicesArrayList.size() ; i++) {
                    if(servicesArrayList.get(i).getsTitle().equalsIgnoreCase("Android Application"))
                    {
                        service = servicesArrayList.get(i);
                    }
                }


                Intent intent = new Intent(getContext(), ServiceDetailActivity.class);
                intent.putExtra("service",service);
                startActivity(intent);
            }
        });

        // Same lookup and launch, keyed on Web Development.
        mIvWebDev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Services service = new Services();

                for (int i = 0; i <servicesArrayList.size() ; i++) {
                    if(servicesArrayList.get(i).getsTitle().equalsIgnoreCase("Web Development"))
                    {
                        service = servicesArrayList.get(i);
                    }
                }


                Intent intent = new Intent(getContext(), ServiceDetailActivity.class);
                intent.putExtra("service",service);
                startActivity(intent);
            }
        });

        // Same lookup and launch, keyed on Graphic Designing.
        mIvGraphic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Services service = new Services();

                for (int i = 0; i <servicesArrayList.size() ; i++) {
                    if(servicesArrayList.get(i).getsTitle().equalsIgnoreCase("Graphic Designing"))
                    {
                        service = servicesArrayList.get(i);
                    }
                }


                Intent intent = new Intent(getContext(), ServiceDetailActivity.class);
                intent.putExtra("service",service);
                startActivity(intent);
            }
        });

        // Same lookup and launch, keyed on Desktop Application.
        mIvDesktop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Services service = new Services();

                for (int i = 0; i <servicesArrayList.size() ; i++) {
                    if(servicesArrayList.get(i).getsTitle().equalsIgnoreCase("Desktop Application"))
                    {
                        service = servicesArrayList.get(i);
                    }
                }


                Intent intent = new Intent(getContext(), ServiceDetailActivity.class);
                intent.putExtra("service",service);
                startActivity(intent);
            }
        });


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the listener here, and not in onDestroy, stops callbacks from writing to the
        // list after the tiles are gone. The fragment may later build a new view, and that view
        // attaches a fresh listener.
        ref_services.removeEventListener(servicesListener);
    }
}
