/*
 * Robolectric tests for the result screen, opened with the counts the quiz sends and a fixed time
 * of 1 min 5 s. They check the texts, the four pie slices, a running total of right answers kept
 * in preferences, screen tracking through the debug log, and Up.
 */
package com.dratevan.gkquiz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.dratevan.gkquiz.R;
import com.dratevan.gkquiz.TQApp;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    /**
     * build returns the controller, so a test can recreate the activity, while open suits tests
     * that only need the screen.
     */
    private static ActivityController<ResultActivity> build(int score, int wrong, int total, int skip) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
                .putExtra("score", score).putExtra("wrong", wrong).putExtra("total", total)
                .putExtra("skip", skip).putExtra("mins", 1).putExtra("secs", 5);
        return Robolectric.buildActivity(ResultActivity.class, intent).setup();
    }

    private static ResultActivity open(int score, int wrong, int total, int skip) {
        return build(score, wrong, total, skip).get();
    }

    private static String text(ResultActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheTotalsAndTheirPie() {
        ResultActivity activity = open(4, 3, 10, 2);
        assertEquals("Result", text(activity, R.id.tvActionBarTitle));
        assertEquals("Right: 4", text(activity, R.id.tvRight));
        assertEquals("Wrong: 3", text(activity, R.id.tvWrong));
        assertEquals("Total: 10", text(activity, R.id.tvTotal));
        assertEquals("Skip: 2", text(activity, R.id.tvSkip));
        // Not attempted is what the other counts leave: 10 - 4 - 3 - 2 = 1.
        assertEquals("Not Attempt: 1", text(activity, R.id.tvNotAttemp));
        // 1 min and 5 s shows with two-digit seconds as 1:05.
        assertEquals("Total Time: 1:05", text(activity, R.id.tvTime));

        // Slices come in the order Right, Skip, Wrong, N/A, each count as a percent of the total:
        // 4/10 = 40, 2/10 = 20, 3/10 = 30, 1/10 = 10.
        List<PieEntry> slices = ((PieChart) activity.findViewById(R.id.chart1)).getData().getDataSet().getEntries();
        String[] labels = {"Right", "Skip", "Wrong", "N/A"};
        float[] percents = {40f, 20f, 30f, 10f};
        assertEquals(4, slices.size());
        for (int i = 0; i < 4; i++) {
            assertEquals(labels[i], slices.get(i).getLabel());
            assertEquals(percents[i], slices.get(i).getY(), 0.001f);
        }
    }

    @Test
    public void rightAnswersAddUpAcrossResultsButNotOnRotation() {
        // recreate stands in for a rotation and must not add the 4 again. A later result with 2
        // right then brings the total to 4 + 2 = 6.
        build(4, 3, 10, 2).recreate();
        ResultActivity second = open(2, 0, 2, 0);
        // Robolectric clears preferences between tests, so 6 comes from this test alone.
        assertEquals(6, second.getSharedPreferences("quiz_2017.pref", Context.MODE_PRIVATE)
                .getInt("right_answers_count", 0));
    }

    @Test
    public void screenIsTrackedInTheLogOnlyWhileLoggingIsOn() {
        open(1, 0, 1, 0);
        // Logging starts off, so the first screen leaves nothing under log_tag.
        assertTrue(ShadowLog.getLogsForTag("log_tag").isEmpty());
        // With the static switch on, the next screen's tracking writes "screen ResultActivity",
        // the simple class name BaseActivity.init passes.
        TQApp.debugLogEnabled = true;
        open(1, 0, 1, 0);
        assertTrue(ShadowLog.getLogsForTag("log_tag").stream().anyMatch(log -> log.msg.equals("screen ResultActivity")));
    }

    @Test
    public void upClosesTheScreen() {
        ResultActivity activity = open(1, 0, 1, 0);
        // Up finishes the activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
