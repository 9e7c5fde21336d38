/*
 * Serves quiz questions and categories from a prebuilt SQLite file that is copied from the app's
 * assets the first time it is needed. openDatabase must run before any query: it copies the asset
 * if the database file is missing and sets the database field that every reader uses. getQuestions
 * routes by category id to one of five readers. Each reader pulls up to 20 random rows and maps
 * them into Question objects. Some readers move the correct option into a random slot, one
 * decrypts text through AesDecryptor, and one unscrambles columns with the string-reversal
 * helpers.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class QuizDatabaseHelper extends SQLiteOpenHelper {
    /**
     * With version 1 and empty onCreate and onUpgrade, the schema comes entirely from the copied
     * asset. Raising the version would call onUpgrade, which changes nothing.
     */
    private static int DATABASE_VERSION = 1;
    private static String DATABASE_NAME = "quiz_category_v4.sqlite";
    /**
     * The bytes of this asset become the database file, so it must hold the tables the query
     * methods read. The name is used as it stands.
     */
    private static String DATABASE_ASSET_NAME = "OpenSans-Regular.ttf";
    /**
     * Null until openDatabase assigns it, and set back to null at the start of each openDatabase
     * call. Every query method dereferences it, so openDatabase must have completed first.
     */
    private SQLiteDatabase database;
    private Context context;

    public QuizDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * catId picks the source. 1 reads quiz_india, 2 to 21 the named category table, 66
     * current_affairs, and 67 and 68 the filtered table. Every other value, including 0, negatives
     * and 22 to 65, reads quiz_ni with tableName as the topic. Each path returns at most 20 rows
     * in random order, or an empty list.
     */
    public List<Question> getQuestions(String tableName, String topicName, int catId, String catKey){

        List<Question> questions ;
        if(catId==1){
            return getIndiaQuestions();
        } else if(catId >1 && catId <=21){
            questions = new ArrayList<>();
            // The table name is quoted but concatenated into the SQL. RANDOM() with LIMIT 20 gives
            // up to 20 rows in a new order on each call.
            String selectQuery = "SELECT * FROM '" + tableName + "' ORDER BY RANDOM() LIMIT 20";
            Cursor cursor = database.rawQuery(selectQuery, null);
            DebugLog.verbose("table_Name " + tableName);
            DebugLog.verbose("query " + selectQuery);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    // A new Random per row picks a slot from 1 to 4. col_2 is treated as the
                    // correct answer: each branch swaps col_2 with the column normally in that
                    // slot and records the slot. For example, 3 gives col_4, col_3, col_2, col_5
                    // with answer "3".
                    int answerPosition = new Random().nextInt(4) + 1;

                    Question question = new Question();
                    String ques = cursor.getString(cursor.getColumnIndex("col_1"));
                    // A null question becomes empty so the replace below cannot fail. Every U+FFFD
                    // replacement character is then shown as "...".
                    if(ques==null)
                        ques="";
                    ques = ques.replace("\uFFFD", "...");
                    question.setQuestion(ques);
                    if (answerPosition == 1) {
                        question.setOption1(cursor.getString(cursor.getColumnIndex("col_2")));
                        question.setOption2(cursor.getString(cursor.getColumnIndex("col_3")));
                        question.setOption3(cursor.getString(cursor.getColumnIndex("col_4")));
                        question.setOption4(cursor.getString(cursor.getColumnIndex("col_5")));
                    question.setAnswerPosition("1");
                    } else if (answerPosition == 2) {
                        question.setOption1(cursor.getString(cursor.getColumnIndex("col_3")));
                        question.setOption2(cursor.getString(cursor.getColumnIndex("col_2")));
                        question.setOption3(cursor.getString(cursor.getColumnIndex("col_4")));
                        question.setOption4(cursor.getString(cursor.getColumnIndex("col_5")));
                    question.setAnswerPosition("2");
                    } else if (answerPosition == 3) {
                        question.setOption1(cursor.getString(cursor.getColumnIndex("col_4")));
                        question.setOption2(cursor.getString(cursor.getColumnIndex("col_3")));
                        question.setOption3(cursor.getString(cursor.getColumnIndex("col_2")));
                        question.setOption4(cursor.getString(cursor.getColumnIndex("col_5")));
                    question.setAnswerPosition("3");
                    } else if (answerPosition == 4) {
                        question.setOption1(cursor.getString(cursor.getColumnIndex("col_5")));
                        question.setOption2(cursor.getString(cursor.getColumnIndex("col_3")));
                        question.setOption3(cursor.getString(cursor.getColumnIndex("col_4")));
                        question.setOption4(cursor.getString(cursor.getColumnIndex("col_2")));
                    question.setAnswerPosition("4");
                    }
                    questions.add(question);
                } while (cursor.moveToNext());
            }
            cursor.close();
            DebugLog.verbose("Questions"+questions);

        }else if (catId==66){
            return getCurrentAffairsQuestions();
        } else if (catId==67 || catId==68) {

            return getFilteredQuestions(tableName,catKey);
        }
        else{
            return getNiQuestions(tableName);
        }
        // Only the 2 to 21 branch reaches this line. It returns the filled list, or an empty one
        // if the table had no rows.
        return questions;
    }

    /**
     * Only the keys gk_quiz_world_mix and gk_quiz_world_mix_ger add a Language filter (eng, ger).
     * Any other key reads rows of every language. catKey must be non-null.
     */
    private List<Question> getFilteredQuestions(String tableName, String catKey) {
        String findQuery ="";
        if(catKey.equals("gk_quiz_world_mix")) {
            findQuery = " where Language = 'eng'";
        }else if (catKey.equals("gk_quiz_world_mix_ger")){
            findQuery = " where Language = 'ger'";
        }
        // Example: key gk_quiz_world_mix_ger on table t builds SELECT * FROM 't' where Language =
        // 'ger' ORDER BY RANDOM() LIMIT 20. With any other key, findQuery stays empty and there is
        // no WHERE clause.
        String selectQuery = "SELECT * FROM '" + tableName + "'"+ findQuery+ " ORDER BY RANDOM() LIMIT 20";
        List<Question> questionList = new ArrayList<>();
        Cursor cursor = database.rawQuery(selectQuery, null);
        DebugLog.verbose("Query "+selectQuery);
        if (cursor.getCount()>0){
            cursor.moveToFirst();
            do{

                int answerPosition = new Random().nextInt(4) + 1;
                Question question = new Question();
                String encryptedQuestion = cursor.getString(cursor.getColumnIndex("Question"));
                String correctAnswer = cursor.getString(cursor.getColumnIndex("CorrectAnswer"));

                // Only Question and CorrectAnswer are decrypted; WA1 to WA3 are used as stored. If
                // decryption throws, AesDecryptor returns its input, so the stored text is shown
                // unchanged.
                question.setQuestion(AesDecryptor.decrypt(encryptedQuestion,"w4op394t[srhgjs["));
                correctAnswer = AesDecryptor.decrypt(correctAnswer,"w4op394t[srhgjs[");

                // The decrypted answer goes into the random slot and the wrong answers fill the
                // rest. For example, slot 3 gives WA2, WA1, answer, WA3 with answerPosition "3".
                if (answerPosition == 1) {
                    question.setOption1(correctAnswer);
                    question.setOption2(cursor.getString(cursor.getColumnIndex("WA1")));
                    question.setOption3(cursor.getString(cursor.getColumnIndex("WA2")));
                    question.setOption4(cursor.getString(cursor.getColumnIndex("WA3")));
                    question.setAnswerPosition("1");
                    } else if (answerPosition == 2) {
                    question.setOption1(cursor.getString(cursor.getColumnIndex("WA1")));
                    question.setOption2(correctAnswer);
                    question.setOption3(cursor.getString(cursor.getColumnIndex("WA2")));
                    question.setOption4(cursor.getString(cursor.getColumnIndex("WA3")));
                    question.setAnswerPosition("2");
                    } else if (answerPosition == 3) {
                    question.setOption1(cursor.getString(cursor.getColumnIndex("WA2")));
                    question.setOption2(cursor.getString(cursor.getColumnIndex("WA1")));
                    question.setOption3(correctAnswer);
                    question.setOption4(cursor.getString(cursor.getColumnIndex("WA3")));
                    question.setAnswerPosition("3");
                    } else if (answerPosition == 4) {
                    question.setOption1(cursor.getString(cursor.getColumnIndex("WA3")));
                    question.setOption2(cursor.getString(cursor.getColumnIndex("WA1")));
                    question.setOption3(cursor.getString(cursor.getColumnIndex("WA2")));
                    question.setOption4(correctAnswer);

                    question.setAnswerPosition("4");
                    }

                questionList.add(question);

            }while (cursor.moveToNext());

            }
            cursor.close();
            return questionList;

    }

    private List<Question> getCurrentAffairsQuestions() {
        List<Question> questions = new ArrayList<>();
        String selectQuery = "SELECT * FROM "+ "current_affairs ORDER BY RANDOM() LIMIT 20";
        Cursor cursor = database.rawQuery(selectQuery, null);
        if(cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                int answerPosition = new Random().nextInt(4);
                Question question = new Question();
                // The question is col_2 and the options are col_3 to col_6, kept in stored order.
                // Nothing is shuffled here.
                question.setQuestion(cursor.getString(cursor.getColumnIndex("col_2")));
                question.setOption1(cursor.getString(cursor.getColumnIndex("col_3")));
                question.setOption2(cursor.getString(cursor.getColumnIndex("col_4")));
                question.setOption3(cursor.getString(cursor.getColumnIndex("col_5")));
                question.setOption4(cursor.getString(cursor.getColumnIndex("col_6")));
                question.setAnswerPosition(cursor.getString(cursor.getColumnIndex("col_7")));
                // col_7 holds a letter that maps without regard to case: A to "1", B to "2", C to
                // "3", D to "4". Any other value stays as stored.
                if(question.getAnswerPosition().equalsIgnoreCase("A")){
                    question.setAnswerPosition("1");
                }else if(question.getAnswerPosition().equalsIgnoreCase("B")){
                    question.setAnswerPosition("2");
                }else  if(question.getAnswerPosition().equalsIgnoreCase("C")){
                    question.setAnswerPosition("3");
                }else  if(question.getAnswerPosition().equalsIgnoreCase("D")){
                    question.setAnswerPosition("4");
                }


                questions.add(question);
            } while (cursor.moveToNext());
    }
        cursor.close();
        return questions;
    }
    // The quiz_india columns are stored scrambled; each value is unscrambled into its field here.
    public ArrayList<Question> getIndiaQuestions(){
        ArrayList<Question> questions = new ArrayList<>();
        String selectQuery = "SELECT * FROM "+ "quiz_india ORDER BY RANDOM() LIMIT 20";
        Cursor cursor = database.rawQuery(selectQuery, null);
        if(cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                Question question = new Question();
                String optionC = cursor.getString(cursor.getColumnIndex("OptionC"));
                String optionA = cursor.getString(cursor.getColumnIndex("OptionA"));
                // The question text is reversed OptionA followed by reversed OptionC, which equals
                // the reverse of OptionC+OptionA. For example, OptionC "xy" and OptionA "ab" give
                // "ba"+"yx" = "bayx".
                question.setQuestion(concatReversed(optionC, optionA));
                String option1 = cursor.getString(cursor.getColumnIndex("Question"));
                // The column names do not match the fields they fill: option 1 comes from the
                // Question column, reversed whole. Each column must be non-null, or the
                // StringBuffer constructor throws.
                question.setOption1(new StringBuffer(option1).reverse().toString());

                String option2 = cursor.getString(cursor.getColumnIndex("OptionB"));
                question.setOption2(reverseFirstHalf(option2));

                String option3 = cursor.getString(cursor.getColumnIndex("OptionD"));
                question.setOption3(reverseSecondHalf(option3));

                String option4 = cursor.getString(cursor.getColumnIndex("Answer"));
                question.setOption4(reverseBothHalves(option4));

                // The answer position is read from Question_Id as stored, with no remapping.
                question.setAnswerPosition(cursor.getString(cursor.getColumnIndex("Question_Id")));


                questions.add(question);
            }while (cursor.moveToNext());
        }
        cursor.close();
    return questions;
    }

    /**
     * Splits at length/2, so on odd lengths the middle character joins the second half. For
     * example, "abcde" splits into "ab" and "cde" and returns "ba"+"edc" = "baedc". The split
     * depends only on length, so applying it twice restores the input.
     */
    String reverseBothHalves(String answer){
        String answer1 = answer.substring(0,answer.length()/2);
        String answer2 = answer.substring(answer.length()/2);
        answer1 =new StringBuffer(answer1).reverse().toString();
        answer2 =new StringBuffer(answer2).reverse().toString();
        return answer1+answer2;
    }
    /**
     * Same split as reverseBothHalves, but only the second half is reversed: "abcde" gives
     * "ab"+"edc" = "abedc". Applying it twice restores the input.
     */
    String reverseSecondHalf(String reverseMe){
        String answer1 = reverseMe.substring(0,reverseMe.length()/2);
        String answer2 = reverseMe.substring(reverseMe.length()/2);
        answer2 =new StringBuffer(answer2).reverse().toString();
        return answer1+answer2;
    }

    /**
     * Only the first half is reversed: "abcde" gives "ba"+"cde" = "bacde". Applying it twice
     * restores the input.
     */
    String reverseFirstHalf(String reverseMe){
        String firstHalf = reverseMe.substring(0,reverseMe.length()/2);
        String secondHalf = reverseMe.substring(reverseMe.length()/2);
        firstHalf =new StringBuffer(firstHalf).reverse().toString();
        return firstHalf+secondHalf;
    }
    /**
     * Each argument is reversed on its own, and the result puts optionA's part first. For example,
     * ("xy", "ab") returns "bayx".
     */
    String concatReversed(String optionC, String optionA){
        optionC = new StringBuffer(optionC).reverse().toString();
        optionA = new StringBuffer(optionA).reverse().toString();
        return optionA+optionC;
    }

    public List<Category> getCategories(int catGroup){
        List<Category> items = new ArrayList<>();
        // catGroup is appended as a bare number and the rows are sorted by cat_name. If nothing
        // matches, the method returns an empty list.
        String selectQuery = "SELECT * FROM quiz_category where cat_group_code="+catGroup + " order by cat_name" ;
        Cursor cursor = database.rawQuery(selectQuery, null);
        if(cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                Category category = new Category();
                category.setName(cursor.getString(cursor.getColumnIndex("cat_name")));
                category.setTableName(cursor.getString(cursor.getColumnIndex("table_name")));
                category.setId(cursor.getInt(cursor.getColumnIndex("cat_id")));
                category.setIcon(cursor.getString(cursor.getColumnIndex("cat_icon")));
                category.setKey(cursor.getString(cursor.getColumnIndex("cat_key")));

                items.add(category);
            } while (cursor.moveToNext());
        }
        return items;
    }
    private List<Question> getNiQuestions(String topic) {
        ArrayList<Question> questions = new ArrayList<>();
        // IS compares like = but also matches NULL to NULL. The topic is bound as a parameter
        // rather than concatenated. String.valueOf on a null topic yields the text "null", so that
        // case matches rows whose topic is that text.
        String selectQuery = "SELECT * FROM "+ "quiz_ni where topic is ? ORDER BY RANDOM() LIMIT 20";
        Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(topic)});
        if(cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                Question question = new Question();
                String ques = cursor.getString(cursor.getColumnIndex("ques"));
                if(ques==null)
                    ques="";
                ques = ques.replace("\uFFFD", "...");
                question.setQuestion(ques);
                question.setOption1(cursor.getString(cursor.getColumnIndex("option1")));
                question.setOption2(cursor.getString(cursor.getColumnIndex("option2")));
                question.setOption3(cursor.getString(cursor.getColumnIndex("option3")));
                question.setOption4(cursor.getString(cursor.getColumnIndex("option4")));
                // The options and answerpos are used as stored, with no shuffling.
                question.setAnswerPosition(cursor.getString(cursor.getColumnIndex("answerpos")));
                questions.add(question);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return questions;
    }

        public void openDatabase() throws IOException {

            // Checked before any helper call, because getReadableDatabase creates the file and
            // would make this always true.
            boolean dbExist = databaseExists();

            // Cleared first so that if the copy fails, the field is left null rather than pointing
            // at a closed database.
            database=null;
            Log.d("dbExisi", "OpenOrCreateDataBase: "+dbExist);
            // getReadableDatabase first creates an empty file and its directory so the copy below
            // has somewhere to write. The copy then overwrites that file, so the empty database is
            // closed first and getWritableDatabase opens the copied tables.
            if (!dbExist) {

                getReadableDatabase();
                close();


                try {
                    copyDatabaseFromAssets();
                    database = getWritableDatabase();
                } catch (IOException e) {
                    e.printStackTrace();
                    // A copy failure becomes an unchecked Error. It therefore escapes callers that
                    // catch only the declared IOException.
                    throw new Error("Error copying database");
                }

            }else {
                database = getWritableDatabase();
            }
        }
        private boolean databaseExists(){

            boolean returnValue = false;
            try {

                // Only the presence of a file at the database path is tested; its contents are not
                // opened or checked.
                String DB_PATH = context.getDatabasePath(DATABASE_NAME).toString();
                File f = new File(DB_PATH);
                if (f.exists())
                    returnValue = true;
            } catch (SQLiteException e) {
                e.printStackTrace();
            }

            return returnValue;
        }
        /**
         * Copies the asset named by DATABASE_ASSET_NAME, byte for byte in 1024-byte chunks, over
         * the database file. Exceptions are printed and rethrown as IOException, and both streams
         * are closed either way.
         */
        private void copyDatabaseFromAssets() throws IOException {

            InputStream inputStream = null;
            OutputStream outputStream = null;
            String dbFilePath;
            try {
                // The asset must exist. Otherwise open throws, and the catch below rethrows it as
                // IOException.
                inputStream = context.getAssets().open(DATABASE_ASSET_NAME);

                dbFilePath  = context.getDatabasePath(DATABASE_NAME).toString();
                // FileOutputStream truncates the empty file that openDatabase made through
                // getReadableDatabase, so only asset bytes remain.
                outputStream = new FileOutputStream(dbFilePath);
                byte[] buffer = new byte[1024];
                int length;
                // read returns -1 at end of stream, which ends the loop. Each pass writes only the
                // length bytes actually read, so a short last chunk adds no stale buffer data.
                while ((length = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, length);
                }

                outputStream.flush();
            } catch (Exception e) {
                e.printStackTrace();
                throw new IOException(e);
            } finally {
                if (outputStream != null)
                    outputStream.close();
                if (inputStream != null)
                    inputStream.close();
            }



        }


}
