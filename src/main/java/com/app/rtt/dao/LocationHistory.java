package com.app.rtt.dao;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A stored track point: the columns that LocationFull reads, under an id. maxAlt and maxSpeed cap
 * the point's own altitude and speed.
 */
@Entity
public class LocationHistory extends LocationDao.LocationFull {
    @PrimaryKey(autoGenerate = true)
    public long id;
}
