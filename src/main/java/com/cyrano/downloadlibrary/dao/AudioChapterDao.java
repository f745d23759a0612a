/*
 * greenDAO data-access class that maps AudioChapter to the AUDIO_CHAPTER table. Four orders must
 * agree: the Properties ordinals, the column order in createTable, the 1-based bind indexes in
 * both bindValues methods, and the cursor offsets in readKey and readEntity. Field i sits at
 * ordinal i, bind index i + 1 and cursor position offset + i. The key is the chapter's own text
 * id, not the SQLite row id.
 */
package com.cyrano.downloadlibrary.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyrano.downloadlibrary.bean.AudioChapter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AUDIO_CHAPTER".
 */
public class AudioChapterDao extends AbstractDao<AudioChapter, String> {

    public static final String TABLENAME = "AUDIO_CHAPTER";

    /**
     * Properties of entity AudioChapter.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks id as the primary key; no other property has it.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property ParentId = new Property(1, String.class, "parentId", false, "PARENT_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property Audio = new Property(4, String.class, "audio", false, "AUDIO");
        public final static Property TimeLength = new Property(5, String.class, "timeLength", false, "TIME_LENGTH");
        public final static Property PlayCount = new Property(6, String.class, "playCount", false, "PLAY_COUNT");
    }

    public AudioChapterDao(DaoConfig config) {
        super(config);
    }

    public AudioChapterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets the call run again on a database that already has the table, without
        // an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is TEXT PRIMARY KEY NOT NULL, so an insert with a null id fails: bindValues leaves
        // parameter 1 unbound, which SQLite treats as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"AUDIO_CHAPTER\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"PARENT_ID\" TEXT," + // 1: parentId
                "\"TITLE\" TEXT," + // 2: title
                "\"URL\" TEXT," + // 3: url
                "\"AUDIO\" TEXT," + // 4: audio
                "\"TIME_LENGTH\" TEXT," + // 5: timeLength
                "\"PLAY_COUNT\" TEXT);"); // 6: playCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUDIO_CHAPTER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AudioChapter entity) {
        // The statement is reused for each entity and null fields are skipped. Without clearing, a
        // skipped field would keep the previous entity's value instead of NULL.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            // Bind indexes start at 1: index 1 is ID, up to 7 for PLAY_COUNT.
            stmt.bindString(1, id);
        }

        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(2, parentId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }

        String audio = entity.getAudio();
        if (audio != null) {
            stmt.bindString(5, audio);
        }

        String timeLength = entity.getTimeLength();
        if (timeLength != null) {
            stmt.bindString(6, timeLength);
        }

        String playCount = entity.getPlayCount();
        if (playCount != null) {
            stmt.bindString(7, playCount);
        }
    }

    /**
     * Same binding as above, for the Android SQLiteStatement type. The two methods must be changed
     * together, or rows written by one would differ from rows written by the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AudioChapter entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(2, parentId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }

        String audio = entity.getAudio();
        if (audio != null) {
            stmt.bindString(5, audio);
        }

        String timeLength = entity.getTimeLength();
        if (timeLength != null) {
            stmt.bindString(6, timeLength);
        }

        String playCount = entity.getPlayCount();
        if (playCount != null) {
            stmt.bindString(7, playCount);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row; the key is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public AudioChapter readEntity(Cursor cursor, int offset) {
        // Builds the entity through the seven-argument constructor, whose parameter order matches
        // offsets 0 to 6; a NULL column becomes a null field.
        AudioChapter entity = new AudioChapter( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // parentId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // audio
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // timeLength
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // playCount
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AudioChapter entity, int offset) {
        // Overwrites every field of an existing instance in place, setting null where a column is
        // NULL, so no stale value survives a refresh.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setParentId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAudio(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTimeLength(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPlayCount(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }

    @Override
    protected final String updateKeyAfterInsert(AudioChapter entity, long rowId) {
        // rowId is ignored: the key is the id the entity already carried when it was inserted, not
        // the SQLite row id.
        return entity.getId();
    }

    @Override
    public String getKey(AudioChapter entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AudioChapter entity) {
        // An entity without an id counts as having no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows of this entity.
        return true;
    }

}
