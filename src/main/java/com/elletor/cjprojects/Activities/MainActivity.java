/*
 * Builds the start screen from four fragments: Home, Services, Projects and Ideas. An inline
 * FragmentStatePagerAdapter maps positions 0–3 to those fragments and gives each its title from
 * TITLES. InfiniteScroll then wraps that adapter, so the pager repeats the four pages and the tab
 * bar gets one tab per page. Because the count and the titles both come from TITLES, adding a
 * screen needs a new title and a new case in getItem.
 */
package com.elletor.cjprojects.Activities;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elletor.cjprojects.Activities.Fragments.HomeFragment;
import com.elletor.cjprojects.Activities.Fragments.IdeasFragment;
import com.elletor.cjprojects.Activities.Fragments.ProjectsFragment;
import com.elletor.cjprojects.Activities.Fragments.ServicesFragment;
import com.elletor.cjprojects.R;
import com.google.android.material.tabs.TabLayout;
import com.sytadex.infiniteviewpagerandtabs.InfiniteScroll;

/**
 * Start screen: the four screens as tabs over a pager that runs on endlessly in both directions.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Tab titles, in the order of the screens that getItem returns.
     */
    static final String[] TITLES = {"Home", "Services", "Projects", "Ideas"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ViewPager viewPager = findViewById(R.id.view_pager);
        TabLayout tabLayout = findViewById(R.id.tab_layout);

        // Creates a new fragment on every getItem call. The endless wrapper reduces positions
        // modulo the count first, so only 0–3 arrive here.
        FragmentStatePagerAdapter screens = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new HomeFragment();
                    case 1:
                        return new ServicesFragment();
                    case 2:
                        return new ProjectsFragment();
                    // Handles position 3, Ideas; any index above 3 would also get an Ideas screen.
                    default:
                        return new IdeasFragment();
                }
            }

            @Override
            public int getCount() {
                // Gives 4 real pages, which the wrapper repeats 1000 times.
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        };

        // attach adds the four tabs and opens the pager at 4 × 500 = 2000, the middle of the 4000
        // positions. Since 2000 % 4 = 0, the first page shown is Home, with 2000 positions to
        // swipe through either way.
        InfiniteScroll.create(viewPager, getSupportFragmentManager(), screens, tabLayout).attach();
    }
}
