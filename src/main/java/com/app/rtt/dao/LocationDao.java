/*
 * Room queries over stored track points: insert, pruning before a date, the date-ordered rows from
 * a date on (all of them or only valid ones), the latest row, and speed and altitude extremes.
 * Both list queries share one column list, so they fill LocationFull the same way.
 */
package com.app.rtt.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface LocationDao {
    /**
     * The valid-only query appends AND isValid to this string, so it must end with its WHERE
     * condition.
     */
    String SELECT_FULL_AFTER_DATE = "SELECT latitude, longitude, date, altitude, speed, maxAlt, maxSpeed, isValid, isStart"
            + " FROM LocationHistory WHERE date >= :date";

    @Insert
    void insert(LocationHistory... locations);

    @Query("DELETE FROM LocationHistory WHERE date < :date")
    void deleteDateBefore(long date);

    @Query(SELECT_FULL_AFTER_DATE + " ORDER BY date")
    List<LocationFull> getAllAfterDate(long date);

    @Query(SELECT_FULL_AFTER_DATE + " AND isValid ORDER BY date")
    List<LocationFull> getValidAfterDate(long date);

    /**
     * Returns null when the table holds no rows.
     */
    @Query("SELECT * FROM LocationHistory ORDER BY date DESC LIMIT 1")
    LocationHistory getLastLocation();

    /**
     * The aliases must match the MaxMinValues field names for Room to fill them.
     */
    @Query("SELECT MAX(speed) AS maxSpeed, MIN(speed) AS minSpeed, MAX(altitude) AS maxAlt, MIN(altitude) AS minAlt"
            + " FROM LocationHistory WHERE date >= :date")
    MaxMinValues getMaxValues(long date);

    class LocationFull {
        public double latitude;
        public double longitude;
        public long date;
        public double altitude;
        public double speed;
        public double maxAlt;
        public double maxSpeed;
        public boolean isValid;
        public boolean isStart;
    }

    /**
     * Largest and smallest speed and altitude of the rows from a date on.
     */
    class MaxMinValues {
        public double maxSpeed;
        public double minSpeed;
        public double maxAlt;
        public double minAlt;
    }
}
