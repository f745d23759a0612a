/*
 * Maps Audio objects to rows of the AUDIO table and back, keyed by the string id. DaoMaster calls
 * the static createTable and dropTable to build and remove the schema. The Properties ordinals fix
 * each column's position, and both bindValues overloads and both readEntity methods follow that
 * order: a property with ordinal n is bound at statement slot n + 1 and read from cursor column
 * offset + n. Nullable text fields and the boxed createTime become SQL NULL when unset, while
 * chapterNumber and checked are primitives kept in NOT NULL columns.
 */
package com.cyrano.downloadlibrary.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyrano.downloadlibrary.bean.Audio;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AUDIO".
 */
public class AudioDao extends AbstractDao<Audio, String> {

    /**
     * The same name is written out in the CREATE and DROP statements below, so changing it means
     * changing those strings too.
     */
    public static final String TABLENAME = "AUDIO";

    /**
     * Properties of entity Audio.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes ordinal, Java type, field name, primary-key flag and column name; Id
         * is the only one flagged as key, and the ordinals must follow the column order in
         * createTable.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Cover = new Property(1, String.class, "cover", false, "COVER");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property TimeLength = new Property(3, String.class, "timeLength", false, "TIME_LENGTH");
        public final static Property Author = new Property(4, String.class, "author", false, "AUTHOR");
        public final static Property PlayCount = new Property(5, String.class, "playCount", false, "PLAY_COUNT");
        /**
         * Primitive int, so it always has a value and maps to a NOT NULL column, unlike
         * CreateTime, which is a boxed Long and may be null.
         */
        public final static Property ChapterNumber = new Property(6, int.class, "chapterNumber", false, "CHAPTER_NUMBER");
        public final static Property CreateTime = new Property(7, Long.class, "createTime", false, "CREATE_TIME");
        /**
         * A boolean held in an INTEGER column as 1 or 0, see bindValues and readEntity.
         */
        public final static Property Checked = new Property(8, boolean.class, "checked", false, "CHECKED");
    }

    /**
     * Builds the DAO with no owning session; DaoSession uses the two-argument constructor instead.
     */
    public AudioDao(DaoConfig config) {
        super(config);
    }

    public AudioDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "AUDIO" (...) and
        // leaves an existing table alone; with false it fails when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"AUDIO\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"COVER\" TEXT," + // 1: cover
                "\"TITLE\" TEXT," + // 2: title
                "\"TIME_LENGTH\" TEXT," + // 3: timeLength
                "\"AUTHOR\" TEXT," + // 4: author
                "\"PLAY_COUNT\" TEXT," + // 5: playCount
                "\"CHAPTER_NUMBER\" INTEGER NOT NULL ," + // 6: chapterNumber
                "\"CREATE_TIME\" INTEGER," + // 7: createTime
                "\"CHECKED\" INTEGER NOT NULL );"); // 8: checked
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there fails; with true it does
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUDIO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Audio entity) {
        // Resets every slot to NULL first, so a null field leaves its slot NULL instead of keeping
        // a value bound for an earlier entity on the same statement.
        stmt.clearBindings();

        String id = entity.getId();
        // A null id leaves slot 1 NULL, which the NOT NULL primary key rejects, so an Audio needs
        // an id before it is inserted.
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
        // Ordinal 6 plus one gives slot 7; primitives are bound without a null check.
        stmt.bindLong(7, entity.getChapterNumber());

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(8, createTime);
        }
        // Stored as 1 for true and 0 for false, matching the getShort != 0 test on read.
        stmt.bindLong(9, entity.getChecked() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Audio entity) {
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

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(8, createTime);
        }
        stmt.bindLong(9, entity.getChecked() ? 1L: 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns; offset lets its columns start after other
        // columns in the same cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Audio readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which must match the ordinals; with
        // offset 0, createTime is read from column 7 and checked from column 8, where any nonzero
        // value becomes true.
        Audio entity = new Audio( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cover
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // timeLength
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // author
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // playCount
            cursor.getInt(offset + 6), // chapterNumber
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // createTime
            cursor.getShort(offset + 8) != 0 // checked
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Audio entity, int offset) {
        // Refills an existing instance in place, using the same column mapping as the constructor
        // call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCover(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTimeLength(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAuthor(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPlayCount(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setChapterNumber(cursor.getInt(offset + 6));
        entity.setCreateTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setChecked(cursor.getShort(offset + 8) != 0);
     }

    @Override
    protected final String updateKeyAfterInsert(Audio entity, long rowId) {
        // The key is the entity's own string id, not the SQLite rowId, so an insert does not
        // change it.
        return entity.getId();
    }

    @Override
    public String getKey(Audio entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Audio entity) {
        // True only once an id has been set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, telling the base DAO that Audio fields can be set after construction, as
        // the in-place readEntity does.
        return true;
    }

}
