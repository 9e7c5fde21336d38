/*
 * Loads one group's categories from the quiz database when it is created, shows their names in a
 * simple list, and passes the tapped category's table, name, id and key to the host activity. The
 * group number comes in the "cat_group" argument that newInstance sets. categories keeps the
 * loaded order, so a list position indexes it directly.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the categories of one group by name and hands the tapped one to the activity, which must
 * implement OnTopicSelectedListener.
 */
public class TopicListFragment extends ListFragment {

    public interface OnTopicSelectedListener {
        void onTopicSelected(int position, String tableName, String topicName, int catId, String catKey);
    }

    /**
     * Starts as an empty list, so a failed open leaves an empty screen rather than null.
     */
    private List<Category> categories = new ArrayList<>();

    public static TopicListFragment newInstance(int catGroup) {
        TopicListFragment fragment = new TopicListFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("cat_group", catGroup);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QuizDatabaseHelper database = new QuizDatabaseHelper(getActivity());
        // An IOException from opening is only printed, and the list then shows whatever categories
        // holds, normally nothing.
        try {
            database.openDatabase();
            categories = database.getCategories(getArguments().getInt("cat_group"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // close sits outside the try, so it runs after a failed open as well.
        database.close();
        List<String> names = new ArrayList<>();
        for (Category category : categories) {
            names.add(category.getName());
        }
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        // The adapter's names were built from categories in the same order, so the tapped position
        // picks the matching category.
        Category category = categories.get(position);
        ((OnTopicSelectedListener) getActivity()).onTopicSelected(position, category.getTableName(),
                category.getName(), category.getId(), category.getKey());
    }
}
