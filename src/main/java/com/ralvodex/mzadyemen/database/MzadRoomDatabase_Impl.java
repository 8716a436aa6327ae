/*
 * Supplies the concrete MzadRoomDatabase that Room opens, wiring the abstract database to its
 * schema, change tracking and DAO. createOpenDelegate gives Room a CategoryFilterOpenDelegate
 * bound to this instance, which creates and validates the table. createInvalidationTracker and
 * clearAllTables both name only the categoryFilter table. The type-converter, auto-migration-spec
 * and auto-migration hooks all return empty collections, as the schema has no converters or
 * migrations. getCategoryFilterDao lazily creates a single DatabaseHolder per database and caches
 * it in a volatile field.
 */
package com.ralvodex.mzadyemen.database;

import app.categoryfilter.CategoryFilterOpenDelegate;
import app.categoryfilter.DatabaseHolder;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegateMarker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MzadRoomDatabase_Impl extends MzadRoomDatabase {
  public static final int initialValue = 0;

  // Cached DAO; volatile so the unlocked read in getCategoryFilterDao sees a fully constructed
  // object.
  public volatile DatabaseHolder _categoryFilterDao;

  @Override
  @NonNull
  public RoomOpenDelegateMarker createOpenDelegate() {
    // The delegate receives this database so it can call back into it, for example through
    // initInvalidationTracker, once a connection opens.
    final RoomOpenDelegateMarker _openDelegate = new CategoryFilterOpenDelegate(this);
    return _openDelegate;
  }

  /**
   * Lets the open delegate, which lives outside this class, start change tracking on a newly
   * opened connection (RoomDatabase keeps that step protected).
   */
  public void initInvalidationTracker(androidx.sqlite.SQLiteConnection connection) {
    internalInitInvalidationTracker(connection);
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views are mapped, so only changes to categoryFilter itself notify
    // observers.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "categoryFilter");
  }

  @Override
  public void clearAllTables() {
    // Deletes rows from categoryFilter only; the false flag tells Room there are no foreign keys
    // to disable and re-check around the delete.
    super.performClear(false, "categoryFilter");
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Declares that the DAO needs no type converters; an empty list rather than a missing key
    // means Room has nothing to look up for it.
    _typeConvertersMap.put(DatabaseHolder.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // Empty set: no auto-migration specs exist for schema version 1.
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Empty list, so Room can only open version 1 or rely on migrations added to the builder.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public DatabaseHolder getCategoryFilterDao() {
    // Fast path with no locking once the DAO exists.
    if (_categoryFilterDao != null) {
      return _categoryFilterDao;
    } else {
      // Re-checked under the lock so two threads that both saw null end up with the same
      // DatabaseHolder.
      synchronized(this) {
        if(_categoryFilterDao == null) {
          _categoryFilterDao = new DatabaseHolder(this);
        }
        return _categoryFilterDao;
      }
    }
  }
}
