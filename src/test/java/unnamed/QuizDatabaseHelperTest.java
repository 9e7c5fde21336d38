/*
 * Robolectric tests for QuizDatabaseHelper against a database opened anew for each test. Each
 * source is read many times and reduced to a map from question to right-option text, so the checks
 * hold whatever option order a read gives. Other tests cover category lists by group and
 * AesDecryptor's fallback for text it cannot decrypt.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The database as a fresh install opens it: the asset is copied on first open.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizDatabaseHelperTest {
    private QuizDatabaseHelper database;

    @Before
    public void openOnFirstRun() throws Exception {
        database = new QuizDatabaseHelper(RuntimeEnvironment.getApplication());
        // Robolectric gives each test a fresh app data folder, so this open always goes through
        // the first-run copy.
        database.openDatabase();
    }

    private static String rightOption(Question question) {
        List<String> options = Arrays.asList(question.getOptionA(), question.getOptionB(),
                question.getOptionC(), question.getOptionD());
        // The answer position counts from 1: "3" becomes index 2, option C.
        return options.get(Integer.parseInt(question.getAnswer()) - 1);
    }

    /** Plays each source several times over, so every answer position is drawn. */
    private Map<String, String> answers(String tableName, String topicName, int catId, String catKey) {
        Map<String, String> answers = new HashMap<>();
        // Later reads overwrite earlier ones for the same question, so the map holds one
        // right-option text per question, from the last read.
        for (int i = 0; i < 20; i++) {
            for (Question question : database.getQuestions(tableName, topicName, catId, catKey)) {
                answers.put(question.getQuestion(), rightOption(question));
            }
        }
        return answers;
    }

    private static Map<String, String> map(String... pairs) {
        Map<String, String> map = new HashMap<>();
        // Pairs come as key then value. An odd count throws ArrayIndexOutOfBoundsException on the
        // last key.
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @Test
    public void namedTablePutsTheRightAnswerWhereItSays() {
        assertEquals(map("What is the capital of France?", "Paris", "What is the capital of Japan?", "Tokyo",
                        "What is the capital of Canada?", "Ottawa"),
                answers("quiz_capitals", "Capitals", 2, "capitals"));
    }

    @Test
    public void mixedTableDecryptsAndKeepsToItsLanguage() {
        // The same table yields English questions under id 67 and German ones under id 68, so the
        // id and key pick the language, and the text comes back decrypted.
        assertEquals(map("Which is the longest river in the world?", "Nile", "Which ocean is the largest?", "Pacific"),
                answers("quiz_world_mix", "World Mix", 67, "gk_quiz_world_mix"));
        assertEquals(map("Welcher ist der höchste Berg der Welt?", "Mount Everest", "Wie viele Kontinente gibt es?", "Sieben"),
                answers("quiz_world_mix", "World Mix (German)", 68, "gk_quiz_world_mix_ger"));
    }

    @Test
    public void indiaQuestionsAreUnscrambled() {
        assertEquals(map("Who was the first Prime Minister of India?", "Jawaharlal Nehru",
                        "In which year did India become independent?", "1947",
                        "Which river is called the Ganga of the South?", "Godavari"),
                answers("quiz_india", "Indian History", 1, "quiz_india"));
        // getIndiaQuestions returns the river question's options in a fixed order, with Godavari,
        // the right answer, at position 4.
        for (Question question : database.getIndiaQuestions()) {
            if (question.getQuestion().startsWith("Which river")) {
                assertEquals(Arrays.asList("Krishna", "Narmada", "Kaveri", "Godavari"), Arrays.asList(
                        question.getOptionA(), question.getOptionB(), question.getOptionC(), question.getOptionD()));
            }
        }
    }

    @Test
    public void currentAffairsLettersBecomePositions() {
        // The test's name says current_affairs stores letters. getQuestions must turn them into
        // positions, or Integer.parseInt in rightOption throws.
        assertEquals(map("How many member states does the United Nations have?", "193",
                        "Which city hosted the 2024 Summer Olympics?", "Paris",
                        "Which planet did the Juno probe study?", "Jupiter"),
                answers("current_affairs", "Current Affairs", 66, "current_affairs"));
    }

    @Test
    public void otherIdsReadTheirTopicFromQuizNi() {
        // Sports with id 101 has no table of its own, and its two questions come from quiz_ni by
        // topic name.
        assertEquals(map("How many players does a football team field?", "Eleven",
                        "In which sport is a shuttlecock used?", "Badminton"),
                answers("Sports", "Sports", 101, "sports"));
    }

    @Test
    public void categoriesOfAGroupAreSortedByName() {
        List<String> names = new ArrayList<>();
        // Group 3 is the Common tab, with Animals and Sports in name order. Group 4 has no
        // categories and gives an empty list, not null.
        for (Category category : database.getCategories(3)) {
            names.add(category.getName());
        }
        assertEquals(Arrays.asList("Animals", "Sports"), names);
        assertTrue(database.getCategories(4).isEmpty());
    }

    @Test
    public void textThatCannotBeDecryptedComesBackAsItIs() {
        // Input that is not valid ciphertext comes back unchanged rather than throwing.
        assertEquals("plain text", AesDecryptor.decrypt("plain text", "w4op394t[srhgjs["));
    }
}
