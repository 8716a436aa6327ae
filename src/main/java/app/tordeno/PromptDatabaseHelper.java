package app.tordeno;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local store of the rate and share prompts of PromptManager. "Manager1" / "Manager_Share1" hold
 * status rows (a row with 0 turns that prompt off for good), "Interval1" / "Interval_Share1" hold
 * the last day and the open count, and "Actions1" / "Actions_Share1" log every recorded answer.
 * Answer codes: 0 an open that did not qualify, 1 no / dismiss, 2 remind later, 3 done (rated or
 * shared), 4 cancelled.
 */
public final class PromptDatabaseHelper extends SQLiteOpenHelper {
    public final String[] statusColumns = {"status"};
    public final String[] intervalColumns = {"last_day", "opens"};

    public PromptDatabaseHelper(Context context) {
        super(context, "prompt_manager.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : new String[]{"Manager1", "Manager_Share1"}) {
            db.execSQL("CREATE TABLE " + table + " (status INTEGER)");
        }
        for (String table : new String[]{"Interval1", "Interval_Share1"}) {
            db.execSQL("CREATE TABLE " + table + " (last_day INTEGER, opens INTEGER)");
        }
        for (String table : new String[]{"Actions1", "Actions_Share1"}) {
            db.execSQL("CREATE TABLE " + table + " (code INTEGER, time INTEGER)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Replaces the interval row of the table with the given day and open count. */
    public void updateInterval(String table, String[] columns, long lastDay, long opens) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(table, null, null);
        ContentValues values = new ContentValues();
        values.put(columns[0], lastDay);
        values.put(columns[1], opens);
        db.insert(table, null, values);
    }

    public void recordRate(int code) {
        record("Actions1", "Manager1", code);
    }

    public void recordShare(int code) {
        record("Actions_Share1", "Manager_Share1", code);
    }

    /** After a "remind later" answer the shorter Alt thresholds apply. */
    public boolean useAlternateRateRule() {
        return hasCode("Actions1", 2);
    }

    public boolean useAlternateShareRule() {
        return hasCode("Actions_Share1", 2);
    }

    private void record(String actionsTable, String statusTable, int code) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues action = new ContentValues();
        action.put("code", code);
        action.put("time", System.currentTimeMillis());
        db.insert(actionsTable, null, action);
        // "No" and "done" end the prompt: a 0 status row switches it off.
        if (code == 1 || code == 3) {
            ContentValues status = new ContentValues();
            status.put("status", 0);
            db.insert(statusTable, null, status);
        }
    }

    private boolean hasCode(String actionsTable, int code) {
        Cursor cursor = getWritableDatabase().query(actionsTable, new String[]{"code"}, "code = ?",
                new String[]{String.valueOf(code)}, null, null, null);
        boolean found = cursor.moveToFirst();
        cursor.close();
        return found;
    }
}
