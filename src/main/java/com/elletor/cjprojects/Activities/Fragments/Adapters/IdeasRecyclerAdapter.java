/*
 * Shows idea cards with title, technologies and a description line, each with a request button
 * that starts the sign-in screen with that idea attached. Rows are read from the caller's list at
 * bind time, and the count is its size. Each bind replaces the row's click listener.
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

public class IdeasRecyclerAdapter extends RecyclerView.Adapter<IdeasRecyclerAdapter.ViewHolder> {

    private ArrayList<Ideas> ideasList;
    private Context context;

    public IdeasRecyclerAdapter(Context context, ArrayList<Ideas> ideasList) {
        this.context = context;
        this.ideasList=ideasList;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        /**
         * All three ids must exist in ideas_list_items; findViewById returns null for a missing
         * one and setText then fails at bind.
         */
        TextView mTitle,mTech,mDesc;
        Button mReq;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTitle=itemView.findViewById(R.id.idea_title);
            mTech=itemView.findViewById(R.id.idea_technologies);
            mDesc=itemView.findViewById(R.id.idea_description);
            mReq=itemView.findViewById(R.id.btn_request_project);

        }
    }

    @NonNull
    @Override
    public IdeasRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(context).inflate(R.layout.ideas_list_items,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IdeasRecyclerAdapter.ViewHolder holder, int position) {

        // Final so the anonymous listener can hold the item; rebinding replaces the listener, so a
        // reused row never sends a stale idea.
        final Ideas ideas=ideasList.get(position);
        holder.mTitle.setText(ideas.getiTitle());
        holder.mTech.setText(ideas.getiTechnology());
        holder.mDesc.setText(ideas.getiDescription());

        holder.mReq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(context, GoogleSignInActivity.class);
                Bundle bundle=new Bundle();
                // Nested the same way as the short list, key "IDEA" inside the "bundle" extra, so
                // both lists send identical extras.
                bundle.putSerializable("IDEA",ideas);
                intent.putExtra("bundle",bundle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the live list size; the list is not copied at construction.
        return ideasList.size();
    }


}
