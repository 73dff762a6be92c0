/*
 * Lists service offerings, each with a title, description, an auto-advancing image slideshow and a
 * tap link that opens the service detail screen. Slides are chosen by matching the service title
 * against six fixed names, each tied to an array of drawable ids shown through the image pager
 * adapter. Each bound holder owns a Timer whose background task posts a Runnable to a Handler on
 * the binding thread, and the Runnable steps the pager one page forward, wrapping to the first.
 * The timer is cancelled on rebind and on recycling, so a holder runs at most one slideshow.
 */
package com.elletor.cjprojects.Activities.Fragments.Adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elletor.cjprojects.Activities.ServiceDetailActivity;
import com.elletor.cjprojects.Dto.Services;
import com.elletor.cjprojects.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ServicesAdapter extends RecyclerView.Adapter<ServicesAdapter.MyViewHolder> {

    Context context;
    ArrayList<Services> serviceslist;
    ProjectsImageAdapter adapter;

    /**
     * Drawable ids per service type; their lengths (3, 5, 4, 4, 6, 3) set each slideshow's page
     * count.
     */
    int[] AR_images={R.drawable.ar1,R.drawable.ar2,R.drawable.ar3,};
    int[] android_images ={R.drawable.android_1,R.drawable.android_2,R.drawable.android_3,R.drawable.android_4,R.drawable.android_5,};
    int[] graphic_images={R.drawable.graphics,R.drawable.graphics1,R.drawable.graphics2,R.drawable.graphics4,};
    int[] web_images={R.drawable.web,R.drawable.web2,R.drawable.web3,R.drawable.web4};
    int[] desktop_images={R.drawable.desktop,R.drawable.desktop1,R.drawable.desktop2,R.drawable.desktop3,R.drawable.desktop5,R.drawable.desktop6};
    int[] unity_images={R.drawable.unity1,R.drawable.unity2,R.drawable.unity3};


    public ServicesAdapter(Context context, ArrayList<Services> serviceslist) {
        this.context = context;
        this.serviceslist = serviceslist;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ViewPager mViewPager;
        TextView mTitle, mDesc,mTap;
        CardView cardView;
        /**
         * Per-holder slideshow state, replaced on every bind; only the timer is cancelled when the
         * holder is rebound or recycled.
         */
        Handler handler;
        Runnable runnable;
        Timer timer;

        private MyViewHolder(@NonNull View itemView) {
            super(itemView);

            mTitle = itemView.findViewById(R.id.service_title);
            mDesc = itemView.findViewById(R.id.service_desc);
            mTap =itemView.findViewById(R.id.services_tap);

            mViewPager = itemView.findViewById(R.id.iv_service_pager);
            cardView=itemView.findViewById(R.id.card_view);
        }

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.services_list_items, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, int i) {
        final Services services = serviceslist.get(i);
        myViewHolder.mTitle.setText(services.getsTitle());
        myViewHolder.mDesc.setText(services.getsDesc());

        // Titles must match these strings exactly; any other title sets no adapter, so a fresh
        // holder's pager stays empty and a reused one keeps the slides of its previous service.
        switch (services.getsTitle()){
            case "Web Development":
                myViewHolder.mViewPager.setAdapter(new ServicesImageAdapter(context,web_images));
                break;
            case "Android Application":
                myViewHolder.mViewPager.setAdapter(new ServicesImageAdapter(context,android_images));
                break;
            case "Augmented Reality":
                myViewHolder.mViewPager.setAdapter(new ServicesImageAdapter(context,AR_images));
                break;
            case "Graphic Designing":
                myViewHolder.mViewPager.setAdapter(new ServicesImageAdapter(context,graphic_images));
                break;
            case "Unity Game Development":
                myViewHolder.mViewPager.setAdapter(new ServicesImageAdapter(context,unity_images));
                break;
            case "Desktop Application":
                myViewHolder.mViewPager.setAdapter(new ServicesImageAdapter(context,desktop_images));
                break;
            default: break;
        }

        // slideshow timing differs per position
        int period = 2000, delay = 3000;

        // Values are milliseconds: position 1 waits 1000 ms and then advances every 2500 ms,
        // position 3 keeps the 2000 ms period but starts after 500 ms, and positions from 6 on use
        // 2500 ms and 1100 ms.
        if (i==0) {period=2500;}
        else if (i ==1 ) {period=2500;delay=1000;}
        else if (i ==2 ) {period=3000;delay=1500;}
        else if (i ==3 ) {delay =500;}
        else if (i ==4 ) {period=4000;delay=1000;}
        else if (i ==5 ) {delay=1000;}
        else {period=2500;delay=1100;}


        // Handler() binds to the looper of the thread running onBindViewHolder, the main thread,
        // so the pager is only changed there even though the Timer fires on its own thread.
        myViewHolder.handler = new Handler();
        myViewHolder.runnable = new Runnable() {
            @Override
            public void run() {
                int currItem=myViewHolder.mViewPager.getCurrentItem();
                // When the pager has no adapter, the last index falls back to AR_images.length-1,
                // which is 2.
                int lastItem=myViewHolder.mViewPager.getAdapter()!=null
                        ? myViewHolder.mViewPager.getAdapter().getCount()-1
                        : AR_images.length-1;

                // With the four web slides, lastItem is 3, so from page 3 the pager smooth-scrolls
                // back to page 0.
                if (currItem==lastItem){
                    myViewHolder.mViewPager.setCurrentItem(0,true);
                }
                else myViewHolder.mViewPager.setCurrentItem(currItem+1,true);
            }
        };
        // Stops a reused holder's previous slideshow before scheduling a new one; otherwise two
        // timers would advance the same pager.
        if (myViewHolder.timer!=null) myViewHolder.timer.cancel();
        myViewHolder.timer=new Timer();
        myViewHolder.timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's background thread, so the page change is
                // handed to the Handler instead of being done here.
                myViewHolder.handler.post(myViewHolder.runnable);
            }
        }, delay,period);


        myViewHolder.mTap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent =new Intent(context, ServiceDetailActivity.class);
                // The service is passed directly as the "service" extra, not wrapped in a Bundle
                // as the idea lists do.
                intent.putExtra("service",services);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public void onViewRecycled(@NonNull MyViewHolder myViewHolder) {
        // Stops this row's slideshow timer once RecyclerView recycles the holder.
        if (myViewHolder.timer!=null) myViewHolder.timer.cancel();
    }

    @Override
    public int getItemCount() {
        return serviceslist.size();
    }


}
