/*
 * Shows three category tabs over a ViewPager of topic lists and starts PlayGameActivity when a
 * topic is picked. One listener in each direction keeps the tab strip and the pager in step. The
 * topic callback passes its arguments on as intent extras that the game screen reads back.
 */
package com.dratevan.gkquiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.TextView;

import com.dratevan.gkquiz.R;
import com.dratevan.gkquiz.TQApp;

import unnamed.QuestionPagerAdapter;
import unnamed.TopicListFragment;

public class QuestionListActivity extends AppCompatActivity
        implements TopicListFragment.OnTopicSelectedListener {
    private boolean initialized = true;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_list);
        setUpViews();
    }

    private void setUpViews() {
        android.support.v7.widget.Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView actionBarTitle = findViewById(R.id.tvActionBarTitle);
        actionBarTitle.setText("Category");

        tabLayout = findViewById(R.id.tabGroup);
        viewPager = findViewById(R.id.viewPager);

        // Tab positions 0 to 2 are used directly as pager page indexes, so the adapter's pages
        // must come in this same order; a page index without a matching tab would make getTabAt
        // return null.
        tabLayout.addTab(tabLayout.newTab().setText("World"));
        tabLayout.addTab(tabLayout.newTab().setText("India"));
        tabLayout.addTab(tabLayout.newTab().setText("Common"));

        QuestionPagerAdapter questionPagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(questionPagerAdapter);

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {//on tab selected
                // Selecting a tab moves the pager, and onPageSelected then selects the same tab
                // again. That only reaches the empty onTabReselected, so the two listeners do not
                // call each other in a loop.
                int tabNumber = tab.getPosition();// get tab number
                viewPager.setCurrentItem(tabNumber);//set selected tab to viewPager
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {//on tab unselected
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {//on reselected tab
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {//scrolled or changed more page
                // Keeps the tab strip in step when the user swipes between pages instead of
                // tapping a tab.
                tabLayout.getTabAt(position).select();//select page which viewpager is scrolled
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow closes this screen and returns to the one below it.
        if (id == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onTopicSelected(int position, String tableName, String topicName,
                                     int catId, String catKey) {
        // Reports the chosen topic name to the app's screen tracking before the game starts.
        TQApp.getInstance().trackScreen(topicName);
        Intent intent = new Intent(QuestionListActivity.this, PlayGameActivity.class);
        // These extra keys must match the ones PlayGameActivity.onCreate reads; a mismatched key
        // would leave that field at its default there.
        intent.putExtra("position", position);
        intent.putExtra("table_name", tableName);
        intent.putExtra("topic_name", topicName);
        intent.putExtra("cat_id", catId);
        intent.putExtra("cat_key", catKey);
        startActivity(intent);
    }
}
