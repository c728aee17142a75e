/*
 * Checks LocationViewModel.loadData against points that AppTest.point places a given number of
 * kilometres north of 0,0, timed from today's midnight. Each test writes its points on the
 * background thread, calls loadData and waits with an empty background task before reading the
 * published LocationParams. The cases cover today's totals and chart series with invalid and start
 * rows mixed in, the ten zero entries used when too few valid points remain, and a null database.
 */
package com.app.rtt.fragments;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.app.realtimetracker.AppTest;
import com.github.mikephil.charting.data.Entry;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocationViewModelTest extends AppTest {
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private final LocationViewModel model = new LocationViewModel(RuntimeEnvironment.getApplication());

    private LocationViewModel.LocationParams load() throws Exception {
        model.loadData(db(), null);
        // Waits for the tasks queued before it, then lets the main looper deliver the published
        // value.
        onBackground(() -> null);
        return model.getData().getValue();
    }

    @Test
    public void totalsAndSeriesOfToday() throws Exception {
        // Points from three minutes past midnight on make up dist: from 2 km north to 3 km north
        // gives 1000 m, with the start row at 40 km skipped.
        preferences.edit().putLong("start_time", startOfDay() + 180_000L).commit();
        onBackground(() -> {
            db().locationDao().insert(
                    point(-3_600_000L, 9, 5, 50, true, false),
                    point(0, 0, 5, 10, true, false),
                    point(60_000L, 1, 12, 20, true, false),
                    point(120_000L, 50, 9, 90, false, false),
                    point(180_000L, 2, 7, 30, true, false),
                    point(240_000L, 40, 12, 150, true, true),
                    point(300_000L, 3, 9, 40, true, false));
            return null;
        });
        LocationViewModel.LocationParams params = load();

        // Yesterday's row is deleted; the invalid row is bridged, the start row skipped.
        assertEquals(6, (int) onBackground(() -> db().locationDao().getAllAfterDate(0).size()));
        // Today's path runs 0, 1, 2 and 3 km north, giving 3000 m: the invalid 50 km row and the
        // start row at 40 km add no distance, and yesterday's 9 km row is gone.
        assertEquals(3000, params.distAll, 1);
        assertEquals(1000, params.dist, 1);
        assertEquals(240_000L, params.timeAll);
        // The expected 10 and 100 equal the maxSpeed and maxAlt caps that each point carries,
        // while the rows themselves hold up to 12 m/s and 150 m.
        assertEquals(10, params.speed, 0);
        assertEquals(100, params.alt, 0);
        assertEquals(startOfDay() + 300_000L, params.location.date);
        // Today's six rows less the invalid one; the start row is kept.
        assertEquals(5, params.list.size());
        // Speeds are shown in km/h as whole numbers: 5 m/s times 3.6 is 18, and 12 m/s gives 43.2,
        // shown as 43.
        assertEquals("[0.0 18.0, 1.0 43.0, 2.0 25.0, 3.0 43.0, 4.0 32.0]", text(params.entriesSpeed));
        // Altitudes are not capped here, so the start row's 150 stays in the series.
        assertEquals("[0.0 10.0, 1.0 20.0, 2.0 30.0, 3.0 150.0, 4.0 40.0]", text(params.entriesAlt));
    }

    @Test
    public void fewerThanThreeValidPointsGiveTenZeroPoints() throws Exception {
        preferences.edit().putInt("Service_start_type", 2).putLong("stop_time", 5L).commit();
        onBackground(() -> {
            // Only two of these three points are valid.
            db().locationDao().insert(point(0, 0, 5, 10, true, false), point(60_000L, 1, 5, 10, false, false),
                    point(120_000L, 2, 5, 10, true, false));
            return null;
        });
        LocationViewModel.LocationParams params = load();

        assertEquals(10, params.entriesSpeed.size());
        assertEquals(10, params.xValuesAlt.size());
        for (Entry entry : params.entriesAlt) {
            assertEquals(0f, entry.getY(), 0);
        }
        // A default of -1 would show if the key had been removed, so 0 proves that the load wrote
        // it.
        assertEquals(0L, preferences.getLong("stop_time", -1L));
    }

    @Test
    public void aNullDatabasePublishesNull() {
        List<LocationViewModel.LocationParams> published = new ArrayList<>();
        model.getData().observeForever(published::add);
        // The check follows with no wait, so the null is published within this call.
        model.loadData(null, null);
        assertEquals(Collections.singletonList(null), published);
    }

    /**
     * Formats entries as "x y" pairs so that a whole series compares as one string.
     */
    private static String text(List<Entry> entries) {
        List<String> points = new ArrayList<>();
        for (Entry entry : entries) {
            points.add(entry.getX() + " " + entry.getY());
        }
        return points.toString();
    }
}
