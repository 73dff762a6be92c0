/*
 * Feeds a ViewPager one slide per image URL, loading each into its slide's ImageView through Glide
 * with a placeholder shown while it loads. Each page object handed back to the pager is the
 * inflated slide view itself, which is why view identity decides ownership and why removal takes
 * that same view.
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
import com.bumptech.glide.request.RequestOptions;
import com.elletor.cjprojects.R;

/**
 * Pages one image URL per slide; each page's root must be a LinearLayout because of the cast in
 * destroyItem.
 */
public class ProjectsImageAdapter extends PagerAdapter {

    private Context context;
    String[] images;
    LayoutInflater inflater;

    public ProjectsImageAdapter(Context context, String[]images) {
        this.context=context;
        this.images=images;
    }
    @Override
    public int getCount() {
        // Page count is the array length; an empty array yields no slides and a null one throws
        // here.
        return images.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view==object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // Fetched again for every page, so this field only ever holds the last inflater used.
        inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view=inflater.inflate(R.layout.projects_image_slide_show,container,false);

        ImageView imageView=view.findViewById(R.id.iv_project_images);

        RequestOptions options=new RequestOptions();
        // Shown in the slide until Glide delivers the downloaded image.
        options.placeholder(R.drawable.place_holder);

        Glide.with(context)
                .load(images[position])
                .apply(options)
                .into(imageView);


        // The pager does not attach the page itself; it must be added to the container before
        // being returned.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((LinearLayout)object);
    }
}
