/*
 * Holds one question, its four option texts and its answer position as a string. Options are
 * written with setOption1 to setOption4 and read with getOptionA to getOptionD, so setOption1
 * fills what getOptionA returns. getAnswer and getAnswerPosition return the same field.
 */
package unnamed;

/**
 * One multiple-choice question. The answer position is "1" to "4" for options A to D.
 */
public class Question {
    private String question;
    private String optionA;
    private String optionB;
    private String optionC;
    private String optionD;
    /**
     * Kept as text, so callers must parse it. QuizDatabaseHelperTest uses Integer.parseInt(...) -
     * 1 as the index into the options, so "2" picks option B.
     */
    private String answerPosition;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getOptionA() {
        return optionA;
    }

    public void setOption1(String option) {
        optionA = option;
    }

    public String getOptionB() {
        return optionB;
    }

    public void setOption2(String option) {
        optionB = option;
    }

    public String getOptionC() {
        return optionC;
    }

    public void setOption3(String option) {
        optionC = option;
    }

    public String getOptionD() {
        return optionD;
    }

    public void setOption4(String option) {
        optionD = option;
    }

    public String getAnswerPosition() {
        return answerPosition;
    }

    public String getAnswer() {
        return answerPosition;
    }

    public void setAnswerPosition(String answerPosition) {
        this.answerPosition = answerPosition;
    }
}
