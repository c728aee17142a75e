/*
 * makeEvent stamps an EventHistory with the current time, code, value and start type, logs it, and
 * hands it to an AsyncTask whose background step inserts the row through EventDao. The call
 * returns before the row is written, so a reader has to wait for the task to finish.
 */
package com.app.rtt.events;

import android.content.Context;
import android.os.AsyncTask;

import com.app.rtt.dao.EventHistory;
import com.app.rtt.dao.LocationDatabase;
import com.lib.logger.Logger;

/**
 * Records raised events in the app's database, off the main thread.
 */
public class Events {
    static final String Tag = "RTT_Events";

    public static void makeEvent(Context context, int startType, int code, String value) {
        EventHistory event = new EventHistory();
        event.date = System.currentTimeMillis();
        event.code = code;
        event.value = value;
        event.startType = startType;
        Logger.i(Tag, "Event " + code + " value = " + value + " start type = " + startType, true);
        // Room rejects database work on the main thread by default, so the insert runs in the
        // task's background step.
        new EventTask(LocationDatabase.getDatabase(context), event).execute();
    }

    /**
     * A static nested class holds no outer reference; it keeps the database and event only until
     * the insert runs.
     */
    private static class EventTask extends AsyncTask<Void, Void, Void> {
        private final LocationDatabase db;
        private final EventHistory event;

        EventTask(LocationDatabase db, EventHistory event) {
            this.db = db;
            this.event = event;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            db.eventDao().insert(event);
            return null;
        }
    }
}
