package com.app.realtimetracker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.rtt.dao.LocationDatabase;
import com.app.rtt.dao.LocationHistory;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Calendar;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the app's AsyncTasks on one background thread, so that a test can wait for them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private final ExecutorService background = Executors.newSingleThreadExecutor();

    @Before
    public void runAsyncTasksInBackground() {
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    @After
    public void stopBackground() {
        background.shutdownNow();
        db().close();
    }

    /** Runs work after the tasks started before it, then delivers their results on the main thread. */
    protected <T> T onBackground(Callable<T> work) throws Exception {
        T result = background.submit(work).get();
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    protected static LocationDatabase db() {
        return LocationDatabase.getDatabase(RuntimeEnvironment.getApplication());
    }

    protected static long startOfDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** A track point kmNorth kilometres north of 0,0, capped at 10 m/s and 100 m. */
    protected static LocationHistory point(long sinceMidnight, double kmNorth, double speed, double altitude,
            boolean valid, boolean start) {
        LocationHistory point = new LocationHistory();
        point.date = startOfDay() + sinceMidnight;
        point.latitude = kmNorth / 110.574;
        point.speed = speed;
        point.altitude = altitude;
        point.maxSpeed = 10;
        point.maxAlt = 100;
        point.isValid = valid;
        point.isStart = start;
        return point;
    }
}
