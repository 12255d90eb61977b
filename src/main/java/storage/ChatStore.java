/*
 * Counts unread chat rows: each call opens chat.db, creates the chat table if missing, counts rows
 * whose is_read is 0 (the default for new rows) and closes the database.
 */
package storage;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.belvelor.jeulkung.util.Global;

public class ChatStore {

    public static int getUnreadCount() {
        try (SQLiteDatabase db = Global.activity.openOrCreateDatabase("chat.db", Context.MODE_PRIVATE, null)) {
            db.execSQL("CREATE TABLE IF NOT EXISTS chat (id INTEGER PRIMARY KEY, message TEXT, is_read INTEGER NOT NULL DEFAULT 0)");
            return (int) DatabaseUtils.queryNumEntries(db, "chat", "is_read = 0");
        }
    }
}
