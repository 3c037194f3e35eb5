package com.brisatix.rennevel.im.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.brisatix.rennevel.im.db.model.IMMessage;
import com.brisatix.rennevel.im.db.model.IMSession;

import app.im.db.ImTypeConverters;
import app.im.db2.MessageDao;
import app.im.db2.SessionDao;

/**
 * The IM chat's local database, one file per user (ImRepository.initDatabase): the messages and
 * the conversations of that user.
 */
@Database(entities = {IMMessage.class, IMSession.class}, version = 1, exportSchema = false)
@TypeConverters(ImTypeConverters.class)
public abstract class IMDataBase extends RoomDatabase {

    public abstract MessageDao getMessageDao();

    public abstract SessionDao getSessionDao();
}
