package com.app.rtt.dao;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A raised event: its time, code, value and the Service_start_type it was raised with.
 */
@Entity
public class EventHistory {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public long date;
    public int code;
    public String value;
    public int startType;
}
