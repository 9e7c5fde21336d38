/*
 * Robolectric tests for the quiz screen. Each test opens PlayGameActivity with a category's extras
 * and drives it with clicks and main-looper time. RIGHT_OPTION maps each question text to the
 * index of its right button in OPTIONS, so a test finds the right option from the question shown
 * rather than by turn. waitFor polls for effects that arrive from the answer pause's thread. The
 * @Before step fills controller and activity, and a test that needs a second screen calls open
 * again.
 */
package com.dratevan.gkquiz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratevan.gkquiz.R;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Plays the Animals topic (quiz_ni, two questions) as QuestionListActivity opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGameActivityTest {
    /**
     * Index 0 to 3 is option A to D, the same numbering RIGHT_OPTION's values use.
     */
    private static final int[] OPTIONS = {R.id.btnOptionA, R.id.btnOptionB, R.id.btnOptionC, R.id.btnOptionD};
    private static final Map<String, Integer> RIGHT_OPTION = new HashMap<>();

    static {
        RIGHT_OPTION.put("Which is the largest land animal?", 1);
        RIGHT_OPTION.put("How many legs does a spider have?", 2);
    }

    private ActivityController<PlayGameActivity> controller;
    private PlayGameActivity activity;

    @Before
    public void openQuiz() {
        // the host's media player plays a clip only once it is told about it
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
        controller = open();
        activity = controller.get();
    }

    private static ActivityController<PlayGameActivity> open() {
        // Id 100 with the table name Animals takes the path QuizDatabaseHelperTest shows for id
        // 101: the topic's questions are read by name from quiz_ni.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayGameActivity.class)
                .putExtra("position", 0).putExtra("table_name", "Animals").putExtra("topic_name", "Animals")
                .putExtra("cat_id", 100).putExtra("cat_key", "animals");
        return Robolectric.buildActivity(PlayGameActivity.class, intent).setup();
    }

    private String question() {
        return ((TextView) activity.findViewById(R.id.tvQuestion)).getText().toString();
    }

    private Button option(int index) {
        return activity.findViewById(OPTIONS[index]);
    }

    private static int background(View view) {
        // Compares drawables by the resource id they were inflated from, which Robolectric's
        // shadow records.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** The answer pause runs on a thread of its own; its steps come back to the main looper. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // A 5 second cap turns a hang into a failed assertion instead of a stuck run.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // The sleep lets the pause thread post its steps, and idling then runs them on the
            // main looper before the check repeats.
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Checked once more after the loop, so a timeout fails here.
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void showsTheTopicAndCountsTheClockUntilLeft() {
        assertEquals("Animals", ((TextView) activity.findViewById(R.id.tvTitle)).getText());
        assertTrue(RIGHT_OPTION.containsKey(question()));
        // Runs 65 seconds of posted clock work at once, and 65 s reads as 1:05 in minutes and
        // seconds.
        ShadowLooper.idleMainLooper(65, TimeUnit.SECONDS);
        // each tick shows the time since the start; the last one may be up to a second behind
        TextView timer = activity.findViewById(R.id.tvTimer);
        String clock = timer.getText().toString();
        assertTrue(clock, clock.matches("1:0[45]"));

        // After back and destroy, 5 more seconds must leave the text as it was, which shows the
        // clock stopped with the screen.
        activity.onBackPressed();
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(clock, timer.getText().toString());
    }

    @Test
    public void rightAnswerScoresAndMovesOnAfterThePause() throws Exception {
        String first = question();
        Button right = option(RIGHT_OPTION.get(first));
        right.performClick();
        // The score rises on the click itself, before the pause.
        assertEquals(1, activity.score);
        assertEquals(R.drawable.right_answer_bg, background(right));
        // During the pause the options are disabled. When the next question shows, they are
        // enabled again and the right button's background is back to normal.
        waitFor(() -> !option(0).isEnabled());
        waitFor(() -> !question().equals(first));
        assertTrue(option(0).isEnabled());
        assertEquals(R.drawable.btn_normal_background, background(right));
        // The counts are unchanged after moving on, so one answer counts once.
        assertEquals(1, activity.score);
        assertEquals(0, activity.wrongCount);
    }

    @Test
    public void eachAnswerReleasesThePreviousSound() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        // Registered before any answer, so every MediaPlayer created from here on is collected.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        String first = question();
        option(RIGHT_OPTION.get(first)).performClick();
        waitFor(() -> !question().equals(first));
        option(RIGHT_OPTION.get(question())).performClick();
        // Two answers make exactly two players, and the first is in END, the released state, once
        // the second exists.
        assertEquals(2, players.size());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
    }

    @Test
    public void wrongAnswerMarksTheRightOptionAndCounts() throws Exception {
        String first = question();
        int right = RIGHT_OPTION.get(first);
        // (right + 1) % 4 takes the next option round and never the right one: right 3 gives 0.
        Button wrong = option((right + 1) % 4);
        wrong.performClick();
        assertEquals(1, activity.wrongCount);
        assertEquals(R.drawable.wrong_answer_bg, background(wrong));
        // The right option gets its background some time after the click, off the main thread,
        // hence the wait.
        waitFor(() -> background(option(right)) == R.drawable.right_answer_bg);
        waitFor(() -> !question().equals(first));
        // A wrong answer adds nothing to the score.
        assertEquals(0, activity.score);
    }

    @Test
    public void skipMovesOnAndCounts() {
        String first = question();
        activity.findViewById(R.id.btnSkip).performClick();
        // Checked straight after the click with no waiting, so skipping moves on without the
        // answer pause.
        assertNotEquals(first, question());
        assertEquals(1, activity.skipCount);
    }

    @Test
    public void muteIsKeptForTheNextQuiz() {
        ImageView volume = activity.findViewById(R.id.ivVolume);
        assertEquals(R.drawable.ic_volume_high, shadowOf(volume.getDrawable()).getCreatedFromResId());
        volume.performClick();
        assertEquals(R.drawable.ic_volume_off, shadowOf(volume.getDrawable()).getCreatedFromResId());
        // Stored as is_muted in quiz_2017.pref, the same preferences file ResultActivityTest reads
        // its running total from.
        assertTrue(activity.getSharedPreferences("quiz_2017.pref", Context.MODE_PRIVATE).getBoolean("is_muted", false));

        // A second, newly built activity reads the stored flag and starts with the muted icon.
        ImageView next = open().get().findViewById(R.id.ivVolume);
        assertEquals(R.drawable.ic_volume_off, shadowOf(next.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void shareSendsTheQuestionAndItsOptions() {
        activity.findViewById(R.id.btnShare).performClick();
        // Sharing goes through a chooser that wraps the ACTION_SEND intent in EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The text holds the question after "Q : " and then the options, one per line, lettered
        // (A) to (D) in button order.
        assertTrue(text.contains("Q : " + question()));
        assertTrue(text.contains("(A) " + option(0).getText() + "\n(B) " + option(1).getText()
                + "\n(C) " + option(2).getText() + "\n(D) " + option(3).getText()));
    }

    @Test
    public void submitOpensTheResultAndCancelKeepsTheQuiz() {
        // One skip first, so the result carries skip 1.
        activity.findViewById(R.id.btnSkip).performClick();
        activity.findViewById(R.id.btnSubmitQuiz).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel closes the dialog, keeps the quiz running and starts nothing.
        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.btnSubmitQuiz).performClick();
        // 5.5 s pass before confirming, and the result counts whole seconds: 0 min 5 s.
        ShadowLooper.idleMainLooper(5500, TimeUnit.MILLISECONDS);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // Of the two questions, one was skipped and none was answered, so score and wrong are 0
        // and total stays 2.
        assertEquals(0, result.getIntExtra("score", -1));
        assertEquals(0, result.getIntExtra("wrong", -1));
        assertEquals(2, result.getIntExtra("total", -1));
        assertEquals(1, result.getIntExtra("skip", -1));
        assertEquals(0, result.getIntExtra("mins", -1));
        assertEquals(5, result.getIntExtra("secs", -1));
        // Submitting also finishes the quiz screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void answeringTheLastQuestionOpensTheResult() throws Exception {
        // The second question is the last of two, so answering it right opens the result on its
        // own after the pause.
        activity.findViewById(R.id.btnSkip).performClick();
        option(RIGHT_OPTION.get(question())).performClick();
        // peek leaves the intent in place for the next line to take.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(1, result.getIntExtra("score", -1));
        assertEquals(1, result.getIntExtra("skip", -1));
    }
}
