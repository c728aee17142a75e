/*
 * Room data access for raised events; each insert adds a row with a generated id.
 */
package com.app.rtt.dao;

import androidx.room.Dao;
import androidx.room.Insert;

@Dao
public interface EventDao {
    @Insert
    void insert(EventHistory event);
}
