/*
 * Provides the app's single Room database, which stores CategoryFilterModel rows and hands out a
 * DatabaseHolder for them. getDatabase builds the instance on first call with double-checked
 * locking and returns the same object afterwards, so every caller shares one connection pool. A
 * shared four-thread executor is also exposed for write work.
 */
package com.ralvodex.mzadyemen.database;

import app.categoryfilter.DatabaseHolder;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.ralvodex.models.CategoryFilterModel;
import com.ralvodex.mzadyemen.activities.BaseActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Schema version 1 with one entity; exportSchema false means Room writes no schema JSON, so any
 * future version bump needs a Migration supplied elsewhere.
 */
@Database(entities = {CategoryFilterModel.class},version = 1,exportSchema = false)
public  abstract class  MzadRoomDatabase extends RoomDatabase {
    public abstract DatabaseHolder getCategoryFilterDao();
    // Volatile so a thread that skips the lock still sees a fully built database once another
    // thread has assigned it.
    public static volatile MzadRoomDatabase instance;
    private static final int NUMBER_OF_THREADS = 4;
    // Fixed pool of NUMBER_OF_THREADS (4) threads, created when the class loads and shared by all
    // callers.
    public static final ExecutorService databaseWriteExecutor=
            Executors.newFixedThreadPool(NUMBER_OF_THREADS);



    // The first null check avoids locking on every call; the second, inside the lock, stops two
    // threads that both saw null from each building a database.
    public static MzadRoomDatabase getDatabase(final BaseActivity context){
        if(instance==null){
            synchronized (MzadRoomDatabase.class){
                if(instance==null){
                    // The application context keeps the database from holding the calling activity
                    // alive; allowMainThreadQueries turns off Room's check that would otherwise
                    // throw when a query runs on the UI thread.
                    instance= Room.databaseBuilder(context.getApplicationContext(),MzadRoomDatabase.class,"filter_database")
                            .allowMainThreadQueries()
                            .build();

                }
            }
        }
        return instance;

    }
}
