/*
 * Robolectric tests for the category screen. It shows three tabs over a ViewPager whose pages are
 * topic lists, keeps tabs and pages in step, opens the quiz for a tapped topic and closes on Up.
 * The @Before step builds a fresh activity for each test and keeps its tab layout and pager.
 */
package com.dratevan.gkquiz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dratevan.gkquiz.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class QuestionListActivityTest {
    private QuestionListActivity activity;
    private TabLayout tabs;
    private ViewPager pager;

    @Before
    public void openCategoryScreen() {
        activity = Robolectric.buildActivity(QuestionListActivity.class).setup().get();
        tabs = activity.findViewById(R.id.tabGroup);
        pager = activity.findViewById(R.id.viewPager);
    }

    private ListFragment page(int position) {
        // Idling first runs pending fragment transactions, so the page for a tab that was just
        // selected exists.
        ShadowLooper.idleMainLooper();
        // FragmentPagerAdapter tags each page "android:switcher:" + pager id + ":" + position,
        // which is how a page is found here.
        return (ListFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
    }

    @Test
    public void showsTabsAndWorldTopicsByName() {
        assertEquals("Category", ((TextView) activity.findViewById(R.id.tvActionBarTitle)).getText());
        assertEquals(3, tabs.getTabCount());
        assertEquals("World", tabs.getTabAt(0).getText());
        assertEquals("India", tabs.getTabAt(1).getText());
        assertEquals("Common", tabs.getTabAt(2).getText());
        ListAdapter topics = page(0).getListAdapter();
        List<Object> names = new ArrayList<>();
        for (int i = 0; i < topics.getCount(); i++) {
            names.add(topics.getItem(i));
        }
        // Page 0 is group 1, and its names come sorted, as QuizDatabaseHelperTest checks for
        // getCategories.
        assertEquals(Arrays.asList("Capitals", "Science", "World Mix", "World Mix (German)"), names);
    }

    @Test
    public void tabsAndPagesFollowEachOther() {
        // Selecting a tab moves the pager, and moving the pager selects the tab.
        tabs.getTabAt(2).select();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertEquals(1, tabs.getSelectedTabPosition());
        // Page 1 is group 2, and its first topic by name is Current Affairs, ahead of Indian
        // History.
        assertEquals("Current Affairs", page(1).getListAdapter().getItem(0));
    }

    @Test
    public void tappingATopicOpensItsQuiz() {
        tabs.getTabAt(1).select();
        ListFragment india = page(1);
        // Item 1 of the India list is Indian History, which uses quiz_india as both its table and
        // its key and has id 1.
        india.getListView().performItemClick(null, 1, 1);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayGameActivity.class.getName(), started.getComponent().getClassName());
        // position is the list index passed through onTopicSelected, not the category id, though
        // here both are 1.
        assertEquals(1, started.getIntExtra("position", -1));
        assertEquals("quiz_india", started.getStringExtra("table_name"));
        assertEquals("Indian History", started.getStringExtra("topic_name"));
        assertEquals(1, started.getIntExtra("cat_id", -1));
        assertEquals("quiz_india", started.getStringExtra("cat_key"));
    }

    @Test
    public void upClosesTheScreen() {
        // Up arrives as the menu item android.R.id.home and must finish the activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
