/*
 * Shows the Firebase Services node as a two-column grid. A value listener rebuilds the services
 * list from each child's title and description, hides the progress bar and sets a new
 * ServicesAdapter. A cancel hides the bar and shows the error as a toast. onDestroyView removes
 * the listener and then detaches the adapter.
 */
package com.elletor.cjprojects.Activities.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elletor.cjprojects.Activities.Fragments.Adapters.ServicesAdapter;
import com.elletor.cjprojects.Dto.Services;
import com.elletor.cjprojects.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

public class ServicesFragment extends Fragment {

    RecyclerView recyclerView;
    ProgressBar progressBar;
    ConstraintLayout root;
    CircleIndicator indicator;

    DatabaseReference ref_services;
    ValueEventListener servicesListener;
    /**
     * Filled only by the data callback and passed to each new adapter.
     */
    ArrayList<Services> services = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_services, container, false);

        recyclerView = view.findViewById(R.id.services_recycler_view);
        progressBar = view.findViewById(R.id.service_progressbar);
        root = view.findViewById(R.id.services_root);

        // Two columns, so each grid row holds two services.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        ref_services = FirebaseDatabase.getInstance().getReference().child("Services");

        // Shown until the first data change or a cancel, whichever comes first.
        progressBar.setVisibility(View.VISIBLE);
        // The listener stays attached until the view is destroyed. Each change clears and reloads
        // the list, then sets a fresh adapter.
        servicesListener = ref_services.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                services.clear();
                for (DataSnapshot snap:dataSnapshot.getChildren()){

                    Services service = new Services();

                    service.setsTitle(snap.child("service_title").getValue(String.class));
                    service.setsDesc(snap.child("service_description").getValue(String.class));

                    services.add(service);

                }
                progressBar.setVisibility(View.GONE);
                recyclerView.setAdapter(new ServicesAdapter(getContext(),services));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // Hidden on failure too, so the bar does not stay up after a failed load.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getContext(), databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Done first, so that no later data change can put back a new adapter after the next line
        // clears it.
        ref_services.removeEventListener(servicesListener);
        // Recycles the rows, which stops their slide shows.
        recyclerView.setAdapter(null);
    }
}
