package all.messenger.video.room;

public interface CategoryDao {

    /**
     * Inserts a category into the table, replacing an existing one.
     *
     * @param category A new category
     */
    void insert(CategoryEntity category);


    /**
     * Returns the first row matching the pattern, or null when none match.
     */
    CategoryEntity findByCategory(String category);
}
