/*
 * Works out today's track statistics and chart points from the location database off the main
 * thread and publishes them through LiveData. loadData starts a LocationTask unless one is still
 * pending or running. The task deletes rows older than local midnight, then reads today's rows,
 * the last location and the max values. It sums distance and elapsed time, takes peak speed and
 * altitude from the tracking start time on, and builds chart entries. onPostExecute then sets data
 * to the result. A null database sets data to null instead, so observers of getData must handle
 * both.
 */
package com.app.rtt.fragments;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.preference.PreferenceManager;

import com.app.realtimetracker.Commons;
import com.app.rtt.dao.LocationDao;
import com.app.rtt.dao.LocationDatabase;
import com.app.rtt.dao.LocationHistory;
import com.github.mikephil.charting.data.Entry;
import com.lib.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.stream.Collectors;

public class LocationViewModel extends AndroidViewModel {

    /**
     * The runtime class name, used as the log tag.
     */
    private final String Tag = getClass().getName();

    /**
     * Written only through setValue, from loadData and onPostExecute, so both writes must happen
     * on the main thread.
     */
    private MutableLiveData<LocationParams> data;

    private LocationTask locationTask;


    public LocationViewModel(@NonNull Application application) {
        super(application);
        data = new MutableLiveData<>();
    }

    public MutableLiveData<LocationParams> getData() {
        return data;
    }

    public void loadData(LocationDatabase db, Intent intent) {
        if (db != null) {
            // A call made while the previous task is still pending or running is ignored, and its
            // intent is dropped; only a missing or finished task is replaced.
            if (locationTask == null || locationTask != null &&
                    locationTask.getStatus() == AsyncTask.Status.FINISHED) {
                // Each run builds a new LocationParams, so a value already published is not
                // changed by later runs.
                locationTask = new LocationTask(intent, db);
                locationTask.execute();
            }
        } else {
            data.setValue(null);
        }
    }

    /**
     * Result of one load. Distances are in the units Commons.distanceBetween returns, timeAll is
     * the sum of date differences, and the four chart lists stay in step index for index.
     */
    public static class LocationParams {
        public List<LocationDao.LocationFull> list = new ArrayList<>();
        public Intent intent;
        public LocationDao.MaxMinValues maxMinValues;
        public LocationDao.MaxMinValues startMaxMinValues;
        public double distAll = 0;
        public double dist = 0;
        public double speed = 0;
        public double alt = 0;
        public long timeAll = 0L;
        public LocationHistory location;
        public ArrayList<Integer> xValuesSpeed = new ArrayList<>();
        public ArrayList<Entry> entriesSpeed = new ArrayList<>();
        public ArrayList<Integer> xValuesAlt = new ArrayList<>();
        public ArrayList<Entry> entriesAlt = new ArrayList<>();
    }

    private class LocationTask extends AsyncTask<Void, Void, Void> {
        private LocationDatabase db;
        private Intent intent;
        LocationParams locationParams = new LocationParams();

        public LocationTask(Intent intent, LocationDatabase db) {
            this.intent = intent;
            this.db = db;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The same flag d goes to every log call in this task, so changing it here affects
            // them all at once.
            boolean d = false;
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplication().getApplicationContext());
            Logger.d(Tag, "Load data from db start time: " + System.currentTimeMillis(), d);
            // With no saved start time this is 0, so every row from today counts toward dist and
            // toward the peak speed and altitude.
            final long startTime = preferences.getLong("start_time", 0L);
            locationParams.intent = intent;
            // Local midnight of the current day in the default time zone, used as the cutoff for
            // deleting and reading rows.
            Calendar startOfDay = Calendar.getInstance();
            startOfDay.set(Calendar.HOUR_OF_DAY, 0);
            startOfDay.set(Calendar.MINUTE, 0);
            startOfDay.set(Calendar.SECOND, 0);
            startOfDay.set(Calendar.MILLISECOND, 0);

            int trackType = preferences.getInt("Service_start_type", 0);
            long stopTime = preferences.getLong("stop_time", 0L);
            // For start types 4 and 2, a saved stop time is reset to 0. commit writes
            // synchronously, which is acceptable on this background thread.
            if ((trackType == 4 || trackType == 2) && stopTime != 0) {
                preferences.edit().putLong("stop_time", 0).commit();
            }
            Logger.d(Tag, "Delete OLD data from db start time: " + System.currentTimeMillis(), d);
            // Rows dated before midnight are deleted before the reads that follow.
            db.locationDao().deleteDateBefore(startOfDay.getTimeInMillis());
            Logger.d(Tag, "Delete OLD data from db stop time: " + System.currentTimeMillis(), d);
            Logger.d(Tag, "Get data from db start time: " + System.currentTimeMillis(), d);
            locationParams.list = db.locationDao().getAllAfterDate(startOfDay.getTimeInMillis());
            Logger.d(Tag, "Get data from db stop time: " + System.currentTimeMillis(), d);
            Logger.d(Tag, "Get last location from db start time: " + System.currentTimeMillis(), d);
            locationParams.location = db.locationDao().getLastLocation();
            Logger.d(Tag, "Get last location from db stop time: " + System.currentTimeMillis(), d);
            Logger.d(Tag, "Get max values from db start time: " + System.currentTimeMillis(), d);
            // maxMinValues covers the time since midnight, and startMaxMinValues the time since
            // the saved start time.
            locationParams.maxMinValues = db.locationDao().getMaxValues(startOfDay.getTimeInMillis());
            locationParams.startMaxMinValues = db.locationDao().getMaxValues(preferences.getLong("start_time", 0));
            Logger.d(Tag, "Get max values from db stop time: " + System.currentTimeMillis(), d);

            Logger.d(Tag, "Load data from db stop time: " + System.currentTimeMillis(), d);
            Logger.d(Tag, "Calc data start time: " + System.currentTimeMillis(), d);
            // A null or empty list skips the statistics, leaving every total and peak at 0.
            if (locationParams.list != null && locationParams.list.size() != 0) {
                Logger.d(Tag, "Data size: " + locationParams.list.size(), d);
                // Marks whether a row at or after startTime has been seen, so the first such row
                // sets alt and speed directly; an altitude of -5 then stays -5 instead of being
                // raised to 0 by max.
                boolean first = false;
                LocationDao.LocationFull previous = null;
                // Index 0 sets previous to the day's first row and counts toward speed and alt, so
                // each later step adds the segment from the valid point before it.
                for (int i = 0; i < locationParams.list.size(); i++) {
                    if (previous == null)
                        previous = locationParams.list.get(i);
                    if (i > 0) {
                        // Rows marked isStart add no distance or time and never become previous.
                        // With rows at 0, 10, start 100 and 110, timeAll is 10 + 10 = 20, because
                        // only the gap leading into the start row is skipped.
                        if (!locationParams.list.get(i).isStart) {
                            // An invalid row still adds its time gap but no distance, and previous
                            // stays at the last valid row.
                            if (locationParams.list.get(i).isValid) {
                                if (previous != null) {
                                    locationParams.distAll += Commons.distanceBetween(previous.latitude, previous.longitude, locationParams.list.get(i).latitude, locationParams.list.get(i).longitude);
                                    // distAll counts every segment since midnight, while dist
                                    // counts only segments whose first point is at or after
                                    // startTime.
                                    if (previous.date >= startTime)
                                        locationParams.dist += Commons.distanceBetween(previous.latitude, previous.longitude, locationParams.list.get(i).latitude, locationParams.list.get(i).longitude);
                                }
                                previous = locationParams.list.get(i);
                            }
                            // The gap is taken from the row just before, whether or not that row
                            // is valid.
                            locationParams.timeAll += locationParams.list.get(i).date - locationParams.list.get(i - 1).date;
                        }
                    }
                    if (locationParams.list.get(i).date >= startTime) {
                        if (!first) {
                            first = true;
                            // Each row's value is capped by its own maximum through min, then the
                            // peak is taken through max; speed 12 with maxSpeed 9 counts as 9.
                            locationParams.alt = Math.min(locationParams.list.get(i).altitude, locationParams.list.get(i).maxAlt);
                            locationParams.speed = Math.min(locationParams.list.get(i).speed, locationParams.list.get(i).maxSpeed);
                        } else {
                            locationParams.alt = Math.max(locationParams.alt, Math.min(locationParams.list.get(i).altitude, locationParams.list.get(i).maxAlt));
                            locationParams.speed = Math.max(locationParams.speed, Math.min(locationParams.list.get(i).speed, locationParams.list.get(i).maxSpeed));
                        }
                    }
                }

            }
            Logger.d(Tag, "Calc data stop time: " + System.currentTimeMillis(), d);

            Logger.d(Tag, "Collect valid data start time: " + System.currentTimeMillis(), d);
            // Streams exist only from API 24, which is what SDK_INT above M means; older versions
            // query the valid rows from the database again instead.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                locationParams.list = locationParams.list.stream().filter(locationFull -> locationFull.isValid).collect(Collectors.toList());
            } else {
                locationParams.list = db.locationDao().getValidAfterDate(startOfDay.getTimeInMillis());
            }
            Logger.d(Tag, "Collect valid data stop time: " + System.currentTimeMillis(), d);


            // HH:mm in UTC, used only to format dates in the log messages below.
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            if (locationParams.xValuesSpeed != null) {
                locationParams.xValuesSpeed.clear();
            }
            if (locationParams.xValuesAlt != null) {
                locationParams.xValuesAlt.clear();
            }
            if (locationParams.entriesSpeed != null) {
                locationParams.entriesSpeed.clear();
            }
            if (locationParams.entriesAlt != null) {
                locationParams.entriesAlt.clear();
            }
            // More than two rows are needed for a real chart; with zero to two rows, ten
            // zero-valued placeholder points at x 0 to 9 are used instead.
            if (locationParams.list != null && locationParams.list.size() > 2) {
                for (int i = 0; i < locationParams.list.size(); i++) {
                    if (locationParams.list.get(i).isValid) {
                        Logger.v(Tag, "Draw chart. Add point x axis. Date = "
                                + format.format(locationParams.list.get(i).date), d);
                        // x is the row's index in the filtered list, so points are spaced by
                        // sample order, not by time.
                        locationParams.xValuesSpeed.add(i);
                        locationParams.xValuesAlt.add(i);
                        Logger.v(Tag, "Draw chart. Add point y axis. ", d);
                        // Speed is scaled by 3.6 and rounded; 2.5 gives 9. Altitude is only
                        // rounded.
                        locationParams.entriesSpeed.add(new Entry(i, Math.round(locationParams.list.get(i).speed * 3.6)));
                        Logger.v(Tag, "Draw chart. Add point y axis. Speed = " + Math.round(locationParams.list.get(i).speed * 3.6), d);
                        locationParams.entriesAlt.add(new Entry(i, Math.round(locationParams.list.get(i).altitude)));
                        Logger.v(Tag, "Draw chart. Add point y axis. Altitude = " + Math.round(locationParams.list.get(i).altitude), d);
                    } else {
                        Logger.v(Tag, "Draw chart. Point is incorrect and was skipped. Date = "
                                + format.format(locationParams.list.get(i).date), d);
                    }
                }
            } else {
                for (int i = 0; i < 10; i++) {
                    locationParams.xValuesSpeed.add(i);
                    locationParams.xValuesAlt.add(i);
                    locationParams.entriesSpeed.add(new Entry(i, 0f));
                    locationParams.entriesAlt.add(new Entry(i, 0f));
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread, so setValue is allowed and observers get the finished
            // LocationParams.
            data.setValue(locationParams);
        }
    }
}
