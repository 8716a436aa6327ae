/*
 * Tells Room how to create, drop, open and check a database with the single categoryFilter table
 * at schema version 1. createAllTables builds the table and stores the hash given to the super
 * constructor in room_master_table. onOpen sets up the database's invalidation tracker.
 * onValidateSchema compares the live table with the expected column layout so that a mismatch is
 * reported rather than used.
 */
package app.categoryfilter;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.ralvodex.mzadyemen.database.MzadRoomDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class CategoryFilterOpenDelegate extends RoomOpenDelegate {
    public final MzadRoomDatabase_Impl database;

    public CategoryFilterOpenDelegate(MzadRoomDatabase_Impl database) {
        // The first argument is the schema version; the first hash string is the same one
        // createAllTables writes to room_master_table.
        super(1, "0fa141478641e8d524bfc1f2ecd85c26", "70e04aa91608dc68266eb2ca58d08299");
        this.database = database;
    }

    @Override
    public void createAllTables(SQLiteConnection _connection) {
        SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `categoryFilter` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryId` INTEGER NOT NULL, `filter_response` TEXT)");
        SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps one row at the fixed id 42, so running this again overwrites the
        // hash instead of adding rows.
        SQLite.execSQL(_connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0fa141478641e8d524bfc1f2ecd85c26')");
    }

    @Override
    public void dropAllTables(SQLiteConnection _connection) {
        // Only categoryFilter is dropped; room_master_table stays in place.
        SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `categoryFilter`");
    }

    @Override
    public void onCreate(SQLiteConnection _connection) {
    }

    @Override
    public void onOpen(SQLiteConnection _connection) {
        int i = MzadRoomDatabase_Impl.initialValue;
        // Runs on every open, so each opened connection gets the database's invalidation tracker
        // set up.
        this.database.initInvalidationTracker(_connection);
    }

    @Override
    public void onPreMigrate(SQLiteConnection _connection) {
        DBUtil.dropFtsSyncTriggers(_connection);
    }

    @Override
    public void onPostMigrate(SQLiteConnection _connection) {
    }

    @Override
    public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection _connection) {
        HashMap _columnsMap = new HashMap(3);
        // Column arguments are name, type, not-null, primary-key position, default value and
        // created-from flag; id is the only primary-key column (position 1) and filter_response
        // the only nullable one.
        _columnsMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMap.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, 1));
        _columnsMap.put("filter_response", new TableInfo.Column("filter_response", "TEXT", false, 0, null, 1));
        HashSet _foreignKeysSet = new HashSet(0);
        HashSet _indicesSet = new HashSet(0);

        TableInfo _infoCategoryFilter = new TableInfo("categoryFilter", _columnsMap, _foreignKeysSet, _indicesSet);
        TableInfo _existingCategoryFilter = TableInfo.read(_connection, "categoryFilter");
        // Any difference in columns, foreign keys or indices fails validation, and the message
        // shows the expected and found tables side by side.
        if (!_infoCategoryFilter.equals(_existingCategoryFilter)) {
            return new RoomOpenDelegate.ValidationResult(false, "categoryFilter(com.ralvodex.models.CategoryFilterModel).\n Expected:\n" + _infoCategoryFilter + "\n Found:\n" + _existingCategoryFilter);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
