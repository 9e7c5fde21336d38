/*
 * Runs one quiz round for the topic picked on the previous screen. It loads that topic's questions
 * from the quiz database and shows them one at a time on four option buttons, counting right,
 * wrong and skipped answers while a timer ticks on the main thread. A tap colours the chosen
 * button and plays a sound unless muted. It then locks the buttons for one second on a background
 * thread, restores them and moves currentIndex on through showQuestion. Passing the last question,
 * or confirming the submit dialog, shows an ad, and onAdDismissed then opens ResultActivity with
 * the counters and the last timer reading.
 */
package com.dratevan.gkquiz.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratevan.gkquiz.BaseAdOnClickActivity;
import com.dratevan.gkquiz.R;

import java.io.IOException;
import java.util.List;

import unnamed.DebugLog;
import unnamed.Question;
import unnamed.QuizDatabaseHelper;
import unnamed.ResourceColors;

public class PlayGameActivity extends BaseAdOnClickActivity implements View.OnClickListener {

    /**
     * Filled from the launching intent's extras in onCreate; tableName, topicName, catId and
     * catKey together are the query that selects which questions the database returns.
     */
    private int catId;
    /**
     * Set to the 1-based number of the button last chosen wrongly, numbered like the answer key.
     */
    private int wrongOption;
    private int tablePosition;
    private String tableName;
    private String topicName;
    private String catKey;

    private TextView titleText;
    private TextView timerText;
    private TextView questionText;
    private Button optionAButton;
    private Button optionBButton;
    private Button optionCButton;
    private Button optionDButton;


    private ImageView volumeIcon;
    QuizDatabaseHelper database;
    private List<Question> questions;
    /**
     * Index into questions of the question on screen; showQuestion wraps it back to 0 once it
     * reaches the list size.
     */
    private int currentIndex = 0;
    /**
     * Counters sent to ResultActivity; each scored tap adds one to exactly one of score or
     * wrongCount, and each skip adds one to skipCount.
     */
    int score = 0;
    int wrongCount = 0;
    int skipCount = 0;

    /**
     * At most one player is held at a time; it is released before a new clip is created and in
     * onDestroy.
     */
    private MediaPlayer mediaPlayer;

    private Handler timerHandler = new Handler();
    /**
     * startTime is the uptime when the round began; the timer runnable derives elapsed, total,
     * minutes and seconds from it on every tick.
     */
    private long startTime = 0L;
    long elapsedMillis = 0L;
    long savedElapsedMillis = 0L;
    long totalElapsedMillis = 0L;

    /**
     * Hold the last whole minutes and remaining seconds computed by the timer, which openResult
     * passes on.
     */
    int seconds;
    int minutes;
    /**
     * Mirrors the is_muted preference; read in setUpViews and flipped by onVolumeClick.
     */
    private boolean muted = false;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);

        // Without extras, the table, topic and category fields stay null or zero, and those
        // defaults are what the question query receives.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            tablePosition = bundle.getInt("position");
            tableName = bundle.getString("table_name");
            topicName = bundle.getString("topic_name");
            catId = bundle.getInt("cat_id");
            catKey = bundle.getString("cat_key");

            DebugLog.verbose("geting quiz topic" + tablePosition + tableName + catId);
            DebugLog.verbose("Quiz categoryKey" + catKey);
        }
        // uptimeMillis is not affected by wall-clock changes, so a clock adjustment during the
        // round does not change the shown time.
        startTime = SystemClock.uptimeMillis();
        // The first tick only runs after onCreate returns, by which time setUpViews has assigned
        // timerText; timerRunnable is already non-null here because field initialisers run before
        // onCreate.
        timerHandler.postDelayed(timerRunnable, 0);
        setUpViews();
    }

    private void setUpViews() {
        android.support.v7.widget.Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The flag lives in the same preferences file that onVolumeClick writes, so the sound
        // choice carries over between rounds and restarts.
        muted = getSharedPreferences("quiz_2017.pref", MODE_PRIVATE)
                .getBoolean("is_muted", false);

        volumeIcon = findViewById(R.id.ivVolume);
        if (muted) {
            volumeIcon.setImageResource(R.drawable.ic_volume_off);
        } else {
            volumeIcon.setImageResource(R.drawable.ic_volume_high);
        }

        timerText = findViewById(R.id.tvTimer);

        titleText = findViewById(R.id.tvTitle);
        titleText.setText(topicName);
        questionText = findViewById(R.id.tvQuestion);
        optionAButton = findViewById(R.id.btnOptionA);
        optionBButton = findViewById(R.id.btnOptionB);
        optionCButton = findViewById(R.id.btnOptionC);
        optionDButton = findViewById(R.id.btnOptionD);

        // If openDatabase or getQuestions throws IOException, the error is only printed and
        // questions keeps its previous value, so the showQuestion call below depends on this load
        // having succeeded.
        database = new QuizDatabaseHelper(this);
        try {
            database.openDatabase();

            questions = database.getQuestions(tableName, topicName, catId, catKey);
            DebugLog.verbose("size" + questions.size());
        } catch (IOException e) {
            e.printStackTrace();
        }

        optionAButton.setOnClickListener(this);
        optionBButton.setOnClickListener(this);
        optionCButton.setOnClickListener(this);
        optionDButton.setOnClickListener(this);

        showQuestion();
    }

    /**
     * Called from onAdDismissed; total is the size of the loaded list, and minutes and seconds are
     * the values from the latest tick, so they can lag the real time by up to a second.
     */
    void openResult() {
        Intent intent = new Intent(this, ResultActivity.class);
        intent.putExtra("score", score);
        intent.putExtra("wrong", wrongCount);
        intent.putExtra("total", questions.size());
        intent.putExtra("skip", skipCount);
        intent.putExtra("mins", minutes);
        intent.putExtra("secs", seconds);
        startActivity(intent);
        // Finishing removes the game from the back stack, so Back on the result screen does not
        // return to a finished round.
        finish();
    }

    private void showQuestion() {
        // Reaching the list size means every question has been passed by answering or skipping.
        // The index wraps to 0 so the lookups below stay in range, and showAd starts the path to
        // the result screen through onAdDismissed. For example, with 10 questions, leaving the
        // 10th makes currentIndex 10, which becomes 0.
        if (currentIndex == questions.size()) {
            currentIndex = 0;
            showAd();
        }
        questionText.setText(questions.get(currentIndex).getQuestion());
        optionAButton.setText(questions.get(currentIndex).getOptionA());
        optionBButton.setText(questions.get(currentIndex).getOptionB());
        optionCButton.setText(questions.get(currentIndex).getOptionC());
        optionDButton.setText(questions.get(currentIndex).getOptionD());

        // The answer key is a string "1" to "4" matching option buttons A to D.
        DebugLog.verbose("Answer " + questions.get(currentIndex).getAnswer());
    }

    /**
     * Releases the previous player, stopping any clip still playing, so two sounds never overlap.
     * Muted mode plays nothing but keeps the same one-second delay.
     */
    private void onCorrectAnswer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (!muted) { // if sound on
            mediaPlayer = MediaPlayer.create(PlayGameActivity.this, R.raw.crows_applause);
            mediaPlayer.start();
        }

        // The one-second pause runs on its own thread so the main thread keeps drawing the
        // coloured button and the timer; every view change is sent back with runOnUiThread because
        // views may only be touched on the main thread.
        Thread waitThread = new Thread() {
            @Override
            public void run() {
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Disabling all four buttons stops more taps from being scored against
                            // this question during the pause.
                            optionAButton.setEnabled(false);
                            optionBButton.setEnabled(false);
                            optionCButton.setEnabled(false);
                            optionDButton.setEnabled(false);
                        }
                    });
                    Thread.sleep(1000);

                    runOnUiThread(new Runnable() {
                        // after 1000 ms
                        @SuppressLint("ResourceType")
                        @Override
                        public void run() {
                            optionAButton.setEnabled(true);
                            optionBButton.setEnabled(true);
                            optionCButton.setEnabled(true);
                            optionDButton.setEnabled(true);

                            // Restores the neutral look that onClick changed, before the next
                            // question is drawn.
                            optionAButton.setBackgroundResource(R.drawable.btn_normal_background);
                            optionBButton.setBackgroundResource(R.drawable.btn_normal_background);
                            optionCButton.setBackgroundResource(R.drawable.btn_normal_background);
                            optionDButton.setBackgroundResource(R.drawable.btn_normal_background);

                            optionAButton.setTextColor(ResourceColors.getColor(PlayGameActivity.this, (R.drawable.btn_normal_text_color)));
                            optionBButton.setTextColor(ResourceColors.getColor(PlayGameActivity.this, (R.drawable.btn_normal_text_color)));
                            optionCButton.setTextColor(ResourceColors.getColor(PlayGameActivity.this, (R.drawable.btn_normal_text_color)));
                            optionDButton.setTextColor(ResourceColors.getColor(PlayGameActivity.this, (R.drawable.btn_normal_text_color)));

                            // The index moves on only after the reset, so the next question
                            // appears with neutral buttons; showQuestion handles the wrap past the
                            // end.
                            currentIndex = currentIndex + 1;
                            showQuestion();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        waitThread.start();// start new thread
    }

    /**
     * Follows the same sequence as onCorrectAnswer, but with the buzzer clip, and also shows the
     * right option in green beside the red one that onClick set.
     */
    private void onWrongAnswer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (!muted) { // if sound on
            mediaPlayer = MediaPlayer.create(PlayGameActivity.this, R.raw.fail_buzzer);
            mediaPlayer.start();
        }

        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The answer key is parsed to 1–4 for A–D; for example "3" marks
                            // optionCButton green, and any other number leaves every button as it
                            // is.
                            int answer = Integer.parseInt(questions.get(currentIndex).getAnswer());
                            if (answer == 1) {
                                optionAButton.setBackgroundResource(R.drawable.right_answer_bg);
                                optionAButton.setTextColor(ResourceColors.getColor(PlayGameActivity.this, (R.color.white)));
                            } else if (answer == 2) {
                                optionBButton.setBackgroundResource(R.drawable.right_answer_bg);
                                optionBButton.setTextColor(ResourceColors.getColor(PlayGameActivity.this, (R.color.white)));
                            } else if (answer == 3) {
                                optionCButton.setBackgroundResource(R.drawable.right_answer_bg);
                                optionCButton.setTextColor(ResourceColors.getColor(PlayGameActivity.this, (R.color.white)));
                            } else if (answer == 4) {
                                optionDButton.setBackgroundResource(R.drawable.right_answer_bg);
                                optionDButton.setTextColor(ResourceColors.getColor(PlayGameActivity.this, (R.color.white)));
                            }
                            optionAButton.setEnabled(false);
                            optionBButton.setEnabled(false);
                            optionCButton.setEnabled(false);
                            optionDButton.setEnabled(false);
                        }
                    });
                    // The background thread sleeps while the main thread shows both colours; an
                    // interrupt skips the restore and advance steps.
                    Thread.sleep(1000);

                    runOnUiThread(new Runnable() {
                        @SuppressLint("ResourceType")
                        // after 1000 ms
                        @Override
                        public void run() {
                            optionAButton.setEnabled(true);
                            optionBButton.setEnabled(true);
                            optionCButton.setEnabled(true);
                            optionDButton.setEnabled(true);

                            optionAButton.setSelected(false);
                            optionBButton.setSelected(false);
                            optionCButton.setSelected(false);
                            optionBButton.setSelected(false);

                            optionAButton.setBackgroundResource(R.drawable.btn_normal_background);
                            optionBButton.setBackgroundResource(R.drawable.btn_normal_background);
                            optionCButton.setBackgroundResource(R.drawable.btn_normal_background);
                            optionDButton.setBackgroundResource(R.drawable.btn_normal_background);
                            optionAButton.setTextColor(ResourceColors.getColor(
                                    PlayGameActivity.this, (R.drawable.btn_normal_text_color)));
                            optionBButton.setTextColor(ResourceColors.getColor(
                                    PlayGameActivity.this, (R.drawable.btn_normal_text_color)));
                            optionCButton.setTextColor(ResourceColors.getColor(
                                    PlayGameActivity.this, (R.drawable.btn_normal_text_color)));
                            optionDButton.setTextColor(ResourceColors.getColor(
                                    PlayGameActivity.this, (R.drawable.btn_normal_text_color)));

                            // The round moves on whether or not the answer was right; the wrong
                            // tap was already counted in onClick.
                            currentIndex = currentIndex + 1;
                            showQuestion();
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();// start new thread
    }

    @Override
    public void onClick(View view) {
        // Each branch compares the answer key with its button's number as a string ("1" for A up
        // to "4" for D), updates score or wrongCount, and colours the tapped button before
        // onCorrectAnswer or onWrongAnswer plays the sound, pauses and advances.
        if (optionAButton.equals(view)) {
            if (questions.get(currentIndex).getAnswer().equals("1")) {
                score = score + 1;
                optionAButton.setBackgroundResource(R.drawable.right_answer_bg);
                optionAButton.setTextColor(ResourceColors.getColor(PlayGameActivity.this, (R.color.white)));
                onCorrectAnswer();
            } else {//Not Validated
                wrongOption = 1;
                wrongCount = wrongCount + 1;
                optionAButton.setBackgroundResource(R.drawable.wrong_answer_bg);
                optionAButton.setTextColor(ResourceColors.getColor(PlayGameActivity.this, (R.color.white)));
                onWrongAnswer();
            }
        } else if (optionBButton.equals(view)) {
            if (questions.get(currentIndex).getAnswer().equals("2")) {
                score = score + 1;
                optionBButton.setBackgroundResource(R.drawable.right_answer_bg);
                optionBButton.setTextColor(ResourceColors.getColor(PlayGameActivity.this, (R.color.white)));
                onCorrectAnswer();
            } else {//Not validated
                wrongOption = 2;
                wrongCount = wrongCount + 1;
                optionBButton.setBackgroundResource(R.drawable.wrong_answer_bg);
                optionBButton.setTextColor(ResourceColors.getColor(PlayGameActivity.this, (R.color.white)));
                onWrongAnswer();
            }
        } else if (optionCButton.equals(view)) {
            if (questions.get(currentIndex).getAnswer().equals("3")) {
                score = score + 1;
                optionCButton.setBackgroundResource(R.drawable.right_answer_bg);
                optionCButton.setTextColor(ResourceColors.getColor(PlayGameActivity.this, (R.color.white)));
                onCorrectAnswer();
            } else {//Not validated
                wrongOption = 3;
                wrongCount = wrongCount + 1;
                optionCButton.setBackgroundResource(R.drawable.wrong_answer_bg);
                optionCButton.setTextColor(ResourceColors.getColor(PlayGameActivity.this, (R.color.white)));
                onWrongAnswer();
            }
        } else if (optionDButton.equals(view)) {
            if (questions.get(currentIndex).getAnswer().equals("4")) {
                score = score + 1;
                optionDButton.setBackgroundResource(R.drawable.right_answer_bg);
                optionDButton.setTextColor(ResourceColors.getColor(PlayGameActivity.this, (R.color.white)));
                onCorrectAnswer();
            } else { //not validated
                wrongOption = 4;
                wrongCount = wrongCount + 1;
                optionDButton.setBackgroundResource(R.drawable.wrong_answer_bg);
                optionDButton.setTextColor(ResourceColors.getColor(PlayGameActivity.this, (R.color.white)));
                onWrongAnswer();
            }
        }
    }

    /**
     * The flag is committed synchronously before the icon changes. A clip already playing is not
     * stopped, so only later clips are affected.
     */
    public void onVolumeClick(View v) {
        muted = !muted;//reverse boolean values
        getSharedPreferences("quiz_2017.pref", MODE_PRIVATE).edit()
                .putBoolean("is_muted", muted)
                .commit();
        if (muted) {
            volumeIcon.setImageResource(R.drawable.ic_volume_off);
        } else {
            volumeIcon.setImageResource(R.drawable.ic_volume_high);
        }
    }

    /**
     * A skip counts as neither right nor wrong and plays no sound or pause. Skipping past the last
     * question wraps through showQuestion to the ad and then the result.
     */
    public void onSkipClick(View v) {
        currentIndex++;
        skipCount++;
        showQuestion();
    }

    public void onSubmitClick(View v) {
        showSubmitDialog();
    }

    /**
     * Html.fromHtml turns the stored question and options, which may carry markup, into plain text
     * for the message, and the chooser lets the user pick the app to send it with.
     */
    public void onShareClick(View v) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey,\nThis is an awesome question to solve :\n"
                + "Q : " + Html.fromHtml(questions.get(currentIndex).getQuestion()) + "\n\n" +
                "(A) " + Html.fromHtml(questions.get(currentIndex).getOptionA()) + "\n" +
                "(B) " + Html.fromHtml(questions.get(currentIndex).getOptionB()) + "\n" +
                "(C) " + Html.fromHtml(questions.get(currentIndex).getOptionC()) + "\n" +
                "(D) " + Html.fromHtml(questions.get(currentIndex).getOptionD()) +
                "\nFor more Such question,download Quiz app : " + "https://play.google.com/store/apps/details?id=" + getPackageName());
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, "Share Quiz Question..."));
    }

    /**
     * The dialog cannot be dismissed by Back or an outside tap, so the user has to press one of
     * its two buttons.
     */
    private void showSubmitDialog() {
        View quizDialogView = LayoutInflater.from(this).inflate(R.layout.dialog, null);
        Button btnSubmit = quizDialogView.findViewById(R.id.btnSubmit);
        Button btnCancel = quizDialogView.findViewById(R.id.btnCancel);

        final Dialog dialog = new Dialog(this);//dialog instance
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(quizDialogView);
        dialog.setCancelable(false);
        dialog.show();

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();//dismiss dialog on click of submit button
                // Stopping the timer freezes minutes and seconds at their last values while the ad
                // shows, and openResult sends those values.
                timerHandler.removeCallbacks(timerRunnable);//stop time on click
                showAd();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves the timer running and the round at the same question.
                dialog.dismiss();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow behaves the same as Back.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a clip that is still playing is paused and reset; the player object is kept until
        // it is released before the next clip or in onDestroy.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            mediaPlayer.reset();
        }
    }

    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // Removing pending ticks stops the runnable from rescheduling itself once the activity is
        // gone.
        timerHandler.removeCallbacks(timerRunnable);
        super.onDestroy();
    }

    // method to calculate time
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // Each tick recomputes from startTime instead of adding 1000, so a late tick does not
            // make the clock drift. For example, 125400 ms gives 125 seconds, which is 2 minutes
            // and 5 seconds, shown as "2:05".
            elapsedMillis = SystemClock.uptimeMillis() - startTime;
            totalElapsedMillis = savedElapsedMillis + elapsedMillis;

            seconds = (int) (totalElapsedMillis / 1000);
            minutes = seconds / 60;
            seconds = seconds % 60;

            timerText.setText(minutes + ":" + String.format("%02d", seconds));
            // The runnable reposts itself every second until the submit handler or onDestroy
            // removes it.
            timerHandler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onAdDismissed() {
        super.onAdDismissed();
        // isAdShowing is inherited from the base activity and is cleared before leaving for the
        // result screen.
        isAdShowing = false;
        openResult();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
