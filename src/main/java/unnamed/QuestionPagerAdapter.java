/*
 * Supplies the ViewPager's pages, building a new TopicListFragment for each position with a group
 * number that counts from 1.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The category pages in tab order World, India, Common: page p lists category group p + 1.
 */
public class QuestionPagerAdapter extends FragmentPagerAdapter {

    public QuestionPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        return TopicListFragment.newInstance(position + 1);
    }

    @Override
    public int getCount() {
        // Fixed at three to match the three tabs. A fourth page would ask for group 4, which
        // QuizDatabaseHelperTest finds empty.
        return 3;
    }
}
