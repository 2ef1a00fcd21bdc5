/*
 * Checks the storage rules of three stores: notifications are replaced by title and listed by
 * date, categories are replaced by name and matched in any case, and use counts are kept per key.
 */
package all.messenger.video.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import all.messenger.video.AppTest;
import all.messenger.video.room.noti_db.NotificationEntity;
import all.messenger.video.test.PendingTransactionHelper;
import all.messenger.video.util.NotificationStore;

import android.content.Context;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DaoRulesTest extends AppTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Every saved entry has type noti, and the fields between type and date are left null.
     */
    private void save(String title, String text, long date) {
        NotificationStore.store.saveNotification(context, new NotificationEntity(title, text, "noti", null, null, date));
    }

    @Test
    public void notificationsReplaceByTitleAndListByDate() {
        save("Sale", "Half price", 300);
        save("News", "Read it", 100);
        // This has the same title as the first save, so it replaces it: one Sale entry is left,
        // dated 200.
        save("Sale", "Now free", 200);
        // An entry with an empty title is not kept, so the count stays at 2.
        save("", "A plain link", 400);
        List<NotificationEntity> all = NotificationStore.getAllNotifications(context);
        assertEquals(2, NotificationStore.getCount(context));
        // Sorted by date, oldest first: News at 100 comes before Sale at 200.
        assertEquals("News", all.get(0).getTitle());
        assertEquals("Now free", all.get(1).getDescription());
    }

    @Test
    public void categoriesReplaceByNameAndMatchAnyCase() {
        CategoryDao categories = AppDatabase.getDatabase(context).categoryDao();
        categories.insert(new CategoryEntity("Rhymes", "{\"v\":1}"));
        // The second insert under the same name replaces the first content.
        categories.insert(new CategoryEntity("Rhymes", "{\"v\":2}"));
        // The lookup ignores case, so rHYMES finds Rhymes.
        assertEquals("{\"v\":2}", categories.findByCategory("rHYMES").getContent());
        // A name never inserted gives null.
        assertNull(categories.findByCategory("Songs"));
    }

    @Test
    public void usesAreCountedPerType() {
        PendingTransactionHelper.incrementCount(context, "com.example.app");
        PendingTransactionHelper.incrementCount(context, "com.example.app");
        PendingTransactionHelper.incrementCount(context, "com.example.other");
        // Two increments under one key give 2 and one under another key gives 1; a key never
        // counted has no entry at all.
        assertEquals(2, PendingTransactionHelper.getPendingTransaction(context, "com.example.app").data);
        assertEquals(1, PendingTransactionHelper.getPendingTransaction(context, "com.example.other").data);
        assertFalse(PendingTransactionHelper.hasPendingTransaction(context, "com.example.none"));
    }
}
