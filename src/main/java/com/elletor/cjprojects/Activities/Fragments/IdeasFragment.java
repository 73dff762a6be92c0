/*
 * Lists project ideas from the Firebase Ideas node and lets a spinner narrow them by technology. A
 * value listener rebuilds the ideas list from each child's title, technology and description and
 * hides the progress bar. It then replays the spinner's current selection through onItemSelected.
 * That call either shows every idea or calls setFilterIdeas, which copies the matching ideas into
 * filter_ideas. Each path sets a new IdeasRecyclerAdapter and toggles the no-ideas text, and
 * onDestroyView removes the listener.
 */
package com.elletor.cjprojects.Activities.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elletor.cjprojects.Activities.Fragments.Adapters.IdeasRecyclerAdapter;
import com.elletor.cjprojects.Dto.Ideas;
import com.elletor.cjprojects.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class IdeasFragment extends Fragment implements AdapterView.OnItemSelectedListener {

    DatabaseReference ref_ideas;
    ValueEventListener ideasListener;
    /**
     * Full set from the last data change. The None choice shows this list directly, and the
     * filters read from it.
     */
    ArrayList<Ideas> ideas = new ArrayList<>();

    RecyclerView recyclerView;
    Spinner idea_filter;
    ProgressBar progressBar;
    TextView mNoIdeas;
    /**
     * Buffer reused by setFilterIdeas. It is cleared on every filter change, so it only ever
     * holds the current selection.
     */
    ArrayList<Ideas> filter_ideas = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ideas, container, false);

        recyclerView = view.findViewById(R.id.ideas_recycler_view);
        idea_filter = view.findViewById(R.id.spinner);
        progressBar = view.findViewById(R.id.idea_progressbar);
        mNoIdeas = view.findViewById(R.id.tv_no_ideas);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Tells the RecyclerView that its own size does not depend on the adapter's contents.
        recyclerView.setHasFixedSize(true);

        ref_ideas = FirebaseDatabase.getInstance().getReference().child("Ideas");

        // Spinner entries come from the Ideas_filter array resource. onItemSelected matches those
        // strings exactly, so an entry spelled any other way falls to the default branch and
        // changes nothing.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(),R.array.Ideas_filter,android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        idea_filter.setAdapter(adapter);
        // Once laid out, the spinner also reports its initial selection. That can happen before
        // any data arrives and show the empty list with the no-ideas text.
        idea_filter.setOnItemSelectedListener(this);

        // Stays visible until the first data change or a cancel.
        progressBar.setVisibility(View.VISIBLE);
        ideasListener = ref_ideas.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                ideas.clear();
                for(DataSnapshot snap:dataSnapshot.getChildren()){
                    Ideas idea = new Ideas();

                    idea.setiTitle(snap.child("idea_title").getValue(String.class));
                    idea.setiTechnology(snap.child("idea_technology").getValue(String.class));
                    idea.setiDescription(snap.child("idea_description").getValue(String.class));

                    ideas.add(idea);

                }

                progressBar.setVisibility(View.GONE);

                // Every data change shows the list and its no-ideas text again through the filter
                // the spinner shows.
                onItemSelected(idea_filter, null, idea_filter.getSelectedItemPosition(), 0);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getContext(), databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ref_ideas.removeEventListener(ideasListener);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // When called from the data callback, parent is the spinner and view is null. Only
        // position is used here, to read the label.
        String item = parent.getItemAtPosition(position).toString();

        switch(item){
            // Unfiltered view. The adapter gets the ideas list itself, which the next data change
            // clears and refills.
            case "None":
                mNoIdeas.setVisibility(ideas.isEmpty() ? View.VISIBLE : View.GONE);
                recyclerView.setAdapter(new IdeasRecyclerAdapter(getContext(),ideas));
                break;

            case "Augmented Reality":
                setFilterIdeas("Augmented Reality");
                break;

            case "Web Development":
                setFilterIdeas("Web Development");
                break;

            case "Android Application":
                setFilterIdeas("Android Application");
                break;

            case "Desktop Application":
                setFilterIdeas("Desktop Application");
                break;

            case "Graphic Designing":
                setFilterIdeas("Graphic Designing");
                break;

            case "Unity Game Development":
                setFilterIdeas("Unity Game Development");
                break;

            // Unknown label: the adapter and the no-ideas text stay as they were.
            default:
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Rebuilds filter_ideas from ideas, keeping entries whose technology equals the argument
     * exactly, case included. For example, technologies [Web Development, Android Application, Web
     * Development] with the argument Web Development keep entries 0 and 2, in that order.
     */
    void setFilterIdeas(String technology)
    {
        filter_ideas.clear();
        for (int i = 0; i < ideas.size(); i++) {

            Ideas idea = ideas.get(i);
            if(idea.getiTechnology().equals(technology))
            {
                filter_ideas.add(idea);
            }
        }

        if(filter_ideas.isEmpty())
        {
            mNoIdeas.setVisibility(View.VISIBLE);
        }
        else
        {
            mNoIdeas.setVisibility(View.GONE);
        }

        // A new adapter is set each time, even though filter_ideas is the same list object on
        // every call.
        recyclerView.setAdapter(new IdeasRecyclerAdapter(getContext(),filter_ideas));
    }

}
