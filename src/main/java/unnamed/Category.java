/*
 * Plain holder for one row of the category list, returned by QuizDatabaseHelper.getCategories.
 * TopicListFragment shows its name and hands its table name, id and key on to the quiz.
 */
package unnamed;

/**
 * One quiz topic of quiz_category.
 */
public class Category {
    private int id;
    private String name;
    private String tableName;
    private String icon;
    private String key;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
