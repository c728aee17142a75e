package com.app.rtt.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The app's database: today's track and the raised events.
 */
@Database(entities = {LocationHistory.class, EventHistory.class}, version = 1, exportSchema = false)
public abstract class LocationDatabase extends RoomDatabase {
    private static LocationDatabase instance;
    private static Context instanceContext;

    public abstract LocationDao locationDao();

    public abstract EventDao eventDao();

    /**
     * One database for the application: it is opened again only for another application context,
     * as when a test host starts a new application.
     */
    public static synchronized LocationDatabase getDatabase(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instanceContext != application) {
            instance = Room.databaseBuilder(application, LocationDatabase.class, "location_db").build();
            instanceContext = application;
        }
        return instance;
    }
}
