/*
 * Shows the outcome of one quiz round. It reads the counts and time that PlayGameActivity sent,
 * fills the text views, adds the right answers to a running total in shared preferences, and draws
 * a pie chart of right, skipped, wrong and unattempted shares. The extras must be read before
 * populateResult, because the texts and slices are computed from those fields. An ad is requested
 * through TQApp once the view is set up.
 */
package com.dratevan.gkquiz.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import com.dratevan.gkquiz.BaseActivity;
import com.dratevan.gkquiz.R;
import com.dratevan.gkquiz.TQApp;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;

import unnamed.DebugLog;

public class ResultActivity extends BaseActivity implements OnChartValueSelectedListener {
    private TextView totalText;
    private TextView rightText;
    private TextView wrongText;
    private TextView skipText;
    private TextView notAttemptText;
    private TextView timeText;
    /**
     * Copied from the intent extras; all of them stay 0 when there are no extras.
     */
    int totalCount;
    int score;
    int wrongCount;
    int skipCount;
    /**
     * Derived in populateResult as the questions that were neither answered nor skipped.
     */
    int notAttemptedCount;
    int minutes;
    int seconds;
    private PieChart pieChart;
    private TextView actionBarTitle;
    private SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_result);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            //getting intents from PLayGameActivity
            score = bundle.getInt("score");
            wrongCount = bundle.getInt("wrong");
            totalCount = bundle.getInt("total");
            skipCount = bundle.getInt("skip");
            minutes = bundle.getInt("mins");
            seconds = bundle.getInt("secs");

            DebugLog.verbose("total" + totalCount);
        }
        // savedInstanceState is passed on so the stored total is only increased on a fresh start
        // and not on recreation.
        populateResult(savedInstanceState);

        init(ResultActivity.this);

        TQApp.getInstance().loadAd(ResultActivity.this, 1);
    }

    // method to populate result
    private void populateResult(Bundle savedInstanceState) {
        setUpActionBar();

        preferences = getSharedPreferences("quiz_2017.pref", MODE_PRIVATE);

        totalText = findViewById(R.id.tvTotal);
        rightText = findViewById(R.id.tvRight);
        wrongText = findViewById(R.id.tvWrong);
        skipText = findViewById(R.id.tvSkip);
        notAttemptText = findViewById(R.id.tvNotAttemp);
        timeText = findViewById(R.id.tvTime);

        // storing right answers count into shared preference once per attempt, not again when
        // the screen is recreated (for example on rotation)
        if (savedInstanceState == null) {
            // Keeps a running count across rounds, starting from 0 when the key has never been
            // written; commit writes to storage before returning.
            int rightCount = preferences.getInt("right_answers_count", 0);
            rightCount = rightCount + score;
            preferences.edit().putInt("right_answers_count", rightCount).commit();
        }

        // Calculating not attempted question
        notAttemptedCount = totalCount - (score + wrongCount + skipCount);

        // showing data in the text views
        rightText.setText("Right: " + score);
        wrongText.setText("Wrong: " + wrongCount);
        totalText.setText("Total: " + totalCount);
        skipText.setText("Skip: " + skipCount);
        // The not-attempted count is the total minus right, wrong and skipped; for example, a
        // total of 20 with 8 right, 4 wrong and 3 skipped leaves 5.
        notAttemptText.setText("Not Attempt: " + notAttemptedCount);
        // Seconds are zero-padded to two digits, so 2 minutes and 5 seconds reads "2:05".
        timeText.setText("Total Time: " + minutes + ":" + String.format("%02d", seconds));

        // Pie Chart
        pieChart = findViewById(R.id.chart1);
        // With percent values on, each slice is shown as its share of the sum of all slices, and
        // the PercentFormatter set in setPieData adds the percent sign.
        pieChart.setUsePercentValues(true);
        pieChart.setExtraOffsets(5, 10, 5, 5);
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setCenterText(createCenterText());
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);
        pieChart.setHoleRadius(58f);
        pieChart.setTransparentCircleRadius(61f);
        pieChart.setDrawCenterText(true);

        pieChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);

        pieChart.setOnChartValueSelectedListener(this);

        // The chart is filled before the 1400 ms Y animation starts, so the animation has data to
        // draw.
        setPieData(4, 100f);
        pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend legend = pieChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);
        legend.setXEntrySpace(7f);
        legend.setYEntrySpace(0f);
        legend.setYOffset(0f);

        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTextSize(12f);
    }

    private void setUpActionBar() {
        android.support.v7.widget.Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        actionBarTitle = findViewById(R.id.tvActionBarTitle);
        actionBarTitle.setText("Result");
    }

    private void setPieData(int count, float range) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        // Each slice is its count times range divided by the total, computed in float because
        // range is a float; with range 100 and 8 right out of 20, the Right slice is 40.
        entries.add(new PieEntry((score * range) / totalCount, "Right"));
        entries.add(new PieEntry((skipCount * range) / totalCount, "Skip"));
        entries.add(new PieEntry((wrongCount * range) / totalCount, "Wrong"));
        entries.add(new PieEntry((notAttemptedCount * range) / totalCount, "N/A"));

        PieDataSet dataSet = new PieDataSet(entries, "\n");

        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<>();

        // The material colours are applied to the slices in order, and holo blue is added as one
        // more entry after them.
        for (int c : ColorTemplate.MATERIAL_COLORS) {
            colors.add(c);
        }
        colors.add(ColorTemplate.getHoloBlue());
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        pieChart.setData(data);

        // undo all highlights
        pieChart.highlightValues(null);

        // Forces a redraw so the new data and cleared highlights show at once.
        pieChart.invalidate();
    }

    /**
     * The text is drawn in the hole at the centre of the chart.
     */
    private SpannableString createCenterText() {
        return new SpannableString("Result");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow closes the result screen; PlayGameActivity finished itself, so the screen
        // underneath is the topic list that started the round.
        if (id == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Tapping a slice only logs its value and indices, and a null entry is ignored.
        if (e == null)
            return;
        Log.i("VAL SELECTED",
                "Value: " + e.getY() + ", index: " + h.getX()
                        + ", DataSet index: " + h.getDataSetIndex());
    }

    @Override
    public void onNothingSelected() {
        // Logged when a tap clears the current highlight.
        Log.i("PieChart", "nothing selected");
    }
}
