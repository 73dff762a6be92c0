/*
 * Supplies ViewPager slides from an array of drawable resource ids, one page per id, each loaded
 * into its slide's ImageView with Glide and no placeholder. Pages are the inflated slide views
 * themselves, so view identity decides ownership and destroyItem removes that same view, which
 * must be a LinearLayout for its cast to hold.
 */
package com.elletor.cjprojects.Activities.Fragments.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.elletor.cjprojects.R;

public class ServicesImageAdapter extends PagerAdapter {

    private Context context;
    private int[] images;

    public ServicesImageAdapter(Context context,int[] images) {
        this.context=context;
        this.images=images;
       }
    @Override
    public int getCount() {
        // Page count equals the length of the id array.
        return images.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view==object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view=inflater.inflate(R.layout.services_image_slide_show,container,false);

        ImageView imageView=view.findViewById(R.id.iv_service_images);

        Glide.with(context)
                .load(images[position])
                .into(imageView);


        // The pager expects instantiateItem to attach the page it returns, so it is added here
        // first.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((LinearLayout)object);
    }
}
