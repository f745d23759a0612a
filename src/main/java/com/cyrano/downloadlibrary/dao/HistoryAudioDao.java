/*
 * Maps HistoryAudio objects to rows of the HISTORY_AUDIO table and back, keyed by the string id.
 * DaoMaster calls createTable and dropTable, and the Properties ordinals fix the ten-column order
 * that both bindValues overloads and both readEntity methods follow: ordinal n is bound at slot n
 * + 1 and read at cursor column offset + n. It has the first seven columns of AudioDao, then
 * viewTime as text, lastChapter as an int, and checked as 1 or 0. The text fields may be null, and
 * the three primitives go into NOT NULL columns.
 */
package com.cyrano.downloadlibrary.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyrano.downloadlibrary.bean.HistoryAudio;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HISTORY_AUDIO".
 */
public class HistoryAudioDao extends AbstractDao<HistoryAudio, String> {

    /**
     * The same name is written out in the CREATE and DROP statements, so they have to change
     * together.
     */
    public static final String TABLENAME = "HISTORY_AUDIO";

    /**
     * Properties of entity HistoryAudio.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes ordinal, Java type, field name, primary-key flag and column name;
         * only Id is the key, and the ordinals must match the column order in createTable.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Cover = new Property(1, String.class, "cover", false, "COVER");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property TimeLength = new Property(3, String.class, "timeLength", false, "TIME_LENGTH");
        public final static Property Author = new Property(4, String.class, "author", false, "AUTHOR");
        public final static Property PlayCount = new Property(5, String.class, "playCount", false, "PLAY_COUNT");
        public final static Property ChapterNumber = new Property(6, int.class, "chapterNumber", false, "CHAPTER_NUMBER");
        /**
         * Unlike createTime in AudioDao, this time is held as text, so the table stores it exactly
         * as set, with no numeric conversion.
         */
        public final static Property ViewTime = new Property(7, String.class, "viewTime", false, "VIEW_TIME");
        /**
         * Primitive int in a NOT NULL column, so it is always written, as 0 when never set.
         */
        public final static Property LastChapter = new Property(8, int.class, "lastChapter", false, "LAST_CHAPTER");
        /**
         * A boolean held as 1 or 0; at ordinal 9 it is the last column and binds at slot 10.
         */
        public final static Property Checked = new Property(9, boolean.class, "checked", false, "CHECKED");
    }

    /**
     * Builds the DAO with no owning session; DaoSession uses the two-argument constructor.
     */
    public HistoryAudioDao(DaoConfig config) {
        super(config);
    }

    public HistoryAudioDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left alone; with false the statement fails if
        // the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_AUDIO\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"COVER\" TEXT," + // 1: cover
                "\"TITLE\" TEXT," + // 2: title
                "\"TIME_LENGTH\" TEXT," + // 3: timeLength
                "\"AUTHOR\" TEXT," + // 4: author
                "\"PLAY_COUNT\" TEXT," + // 5: playCount
                "\"CHAPTER_NUMBER\" INTEGER NOT NULL ," + // 6: chapterNumber
                "\"VIEW_TIME\" TEXT," + // 7: viewTime
                "\"LAST_CHAPTER\" INTEGER NOT NULL ," + // 8: lastChapter
                "\"CHECKED\" INTEGER NOT NULL );"); // 9: checked
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table fails; with true it does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_AUDIO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryAudio entity) {
        // Clearing first means each null text field below binds as NULL instead of keeping a value
        // from an earlier entity on a reused statement.
        stmt.clearBindings();

        String id = entity.getId();
        // A null id leaves slot 1 NULL, which the NOT NULL primary key rejects on insert.
        if (id != null) {
            stmt.bindString(1, id);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(2, cover);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String timeLength = entity.getTimeLength();
        if (timeLength != null) {
            stmt.bindString(4, timeLength);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(5, author);
        }

        String playCount = entity.getPlayCount();
        if (playCount != null) {
            stmt.bindString(6, playCount);
        }
        // chapterNumber (ordinal 6) binds at slot 7 with no null check because it is a primitive.
        stmt.bindLong(7, entity.getChapterNumber());

        // viewTime (ordinal 7) goes to slot 8 only when set; otherwise the cleared slot stays
        // NULL.
        String viewTime = entity.getViewTime();
        if (viewTime != null) {
            stmt.bindString(8, viewTime);
        }
        // lastChapter binds at slot 9 and checked at slot 10 as 1 or 0, both always written.
        stmt.bindLong(9, entity.getLastChapter());
        stmt.bindLong(10, entity.getChecked() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryAudio entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(2, cover);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String timeLength = entity.getTimeLength();
        if (timeLength != null) {
            stmt.bindString(4, timeLength);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(5, author);
        }

        String playCount = entity.getPlayCount();
        if (playCount != null) {
            stmt.bindString(6, playCount);
        }
        stmt.bindLong(7, entity.getChapterNumber());

        String viewTime = entity.getViewTime();
        if (viewTime != null) {
            stmt.bindString(8, viewTime);
        }
        stmt.bindLong(9, entity.getLastChapter());
        stmt.bindLong(10, entity.getChecked() ? 1L: 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key from the entity's first column; offset is where its columns begin in the
        // cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public HistoryAudio readEntity(Cursor cursor, int offset) {
        // Arguments must be in constructor parameter order; with offset 0, viewTime comes from
        // column 7, lastChapter from column 8 and checked from column 9, where any nonzero value
        // becomes true.
        HistoryAudio entity = new HistoryAudio( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cover
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // timeLength
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // author
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // playCount
            cursor.getInt(offset + 6), // chapterNumber
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // viewTime
            cursor.getInt(offset + 8), // lastChapter
            cursor.getShort(offset + 9) != 0 // checked
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HistoryAudio entity, int offset) {
        // Overwrites every field of an existing instance, using the same column mapping as the
        // constructor call.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCover(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTimeLength(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAuthor(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPlayCount(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setChapterNumber(cursor.getInt(offset + 6));
        entity.setViewTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLastChapter(cursor.getInt(offset + 8));
        entity.setChecked(cursor.getShort(offset + 9) != 0);
     }

    @Override
    protected final String updateKeyAfterInsert(HistoryAudio entity, long rowId) {
        // The key is the entity's own string id, so the rowId of the insert is not used.
        return entity.getId();
    }

    @Override
    public String getKey(HistoryAudio entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HistoryAudio entity) {
        // True only once an id has been set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, marking HistoryAudio fields as settable after construction, which the
        // in-place readEntity relies on.
        return true;
    }

}
