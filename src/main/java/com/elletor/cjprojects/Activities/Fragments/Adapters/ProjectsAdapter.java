/*
 * Lists projects with a title, technologies, a description clipped to three lines and a swipeable
 * image strip with a dot indicator. Each bind resets the description to collapsed, builds a fresh
 * image pager adapter from the project's URLs and attaches the indicator to that pager. The "Show
 * more" link toggles the clipped description by reading its current line limit back from the
 * TextView, so the expansion state lives only in the view and is not stored per project; scrolling
 * a row away and back collapses it again.
 */
package com.elletor.cjprojects.Activities.Fragments.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elletor.cjprojects.Dto.Projects;
import com.elletor.cjprojects.R;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

public class ProjectsAdapter extends RecyclerView.Adapter<ProjectsAdapter.MyViewHolder> {

    Context context;
    ArrayList<Projects> projectsArrayList;

    public ProjectsAdapter(Context context, ArrayList<Projects> projectsArrayList) {
        this.context = context;
        this.projectsArrayList = projectsArrayList;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ViewPager mViewPager;
        TextView mTitle, mDesc, mTech, mSeeMore;
        ConstraintLayout mRoot;
        CircleIndicator indicator;

        private MyViewHolder(@NonNull View itemView) {
            super(itemView);

            mTitle = itemView.findViewById(R.id.dp_title);
            mDesc = itemView.findViewById(R.id.dp_desc);
            mTech = itemView.findViewById(R.id.dp_tech);
            mSeeMore = itemView.findViewById(R.id.dp_see_more);

            mRoot = itemView.findViewById(R.id.dp_root);
            mViewPager = itemView.findViewById(R.id.dp_view_pager);
            indicator = itemView.findViewById(R.id.indicator);
        }

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.projects_list_items, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {

        Projects projects = projectsArrayList.get(position);
        holder.mTitle.setText(projects.getProjectTitle());
        holder.mTech.setText(projects.getProjectTech());
        holder.mDesc.setText(projects.getProjectDescription());
        // A recycled holder may have been expanded for its last project.
        holder.mDesc.setMaxLines(3);
        holder.mSeeMore.setText("Show more");

        // A new pager adapter on every bind, so a reused holder never shows the previous project's
        // slides.
        holder.mViewPager.setAdapter(new ProjectsImageAdapter(context, projects.getImages()));
        // Runs after setAdapter so the dots follow the pager that now holds this project's images.
        holder.indicator.setViewPager(holder.mViewPager);

        //setting up see more click listener
        holder.mSeeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The toggle reads state from the view, so the collapsed value must stay 3 here,
                // in the bind above and in the layout.
                if (holder.mDesc.getMaxLines() == 3) {
                    // Thirty lines counts as fully expanded; a longer description is still clipped
                    // at 30.
                    holder.mDesc.setMaxLines(30);
                    holder.mSeeMore.setText("Show Less");
                } else {
                    holder.mDesc.setMaxLines(3);
                    holder.mSeeMore.setText("Show more");
                }


            }
        });


    }

    @Override
    public int getItemCount() {
        // Row count is the live size of the list handed to the constructor.
        return projectsArrayList.size();
    }


}
