/*
 * Shows idea cards with only a title and technologies, each with a request button that opens the
 * sign-in screen carrying that idea. The adapter reads straight from the list passed to its
 * constructor, so the list's size sets the item count, and later changes appear only after the
 * owner notifies the adapter. Each bind fills a recycled holder and replaces its click listener,
 * so a click always sends the idea bound most recently.
 */
package com.elletor.cjprojects.Activities.Fragments.Adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elletor.cjprojects.Activities.GoogleSignInActivity;
import com.elletor.cjprojects.Dto.Ideas;
import com.elletor.cjprojects.R;

import java.util.ArrayList;

public class IdeasNoDescRecyclerAdapter extends RecyclerView.Adapter<IdeasNoDescRecyclerAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; positions index straight into it.
     */
    ArrayList<Ideas> ideasList;
    Context context;

    public IdeasNoDescRecyclerAdapter(Context context, ArrayList<Ideas> ideasList) {
        this.context = context;
        this.ideasList=ideasList;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTitle,mTech;
        Button mReq;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mTitle=itemView.findViewById(R.id.idea_title);
            mTech=itemView.findViewById(R.id.idea_technologies);
            mReq=itemView.findViewById(R.id.btn_request_project);
        }

    }

    @NonNull
    @Override
    public IdeasNoDescRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(context).inflate(R.layout.ideas_no_desc_list_items,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IdeasNoDescRecyclerAdapter.ViewHolder holder, int position) {

        // Final so the anonymous listener can keep this position's idea instead of reading the
        // list again at click time.
        final Ideas ideas=ideasList.get(position);
        holder.mTitle.setText(ideas.getiTitle());
        holder.mTech.setText(ideas.getiTechnology());

        holder.mReq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(context, GoogleSignInActivity.class);
                Bundle bundle=new Bundle();
                // The idea goes inside a Bundle under "IDEA", and that Bundle becomes the "bundle"
                // extra, so the receiver must unwrap both levels.
                bundle.putSerializable("IDEA",ideas);
                intent.putExtra("bundle",bundle);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return ideasList.size();
    }




}
