/*
 * Maps MeetingFileInfo objects to rows of a SQLite table through greenDAO's AbstractDao, using a
 * nullable integer key and six nullable text columns. createTable and dropTable manage the table
 * itself. On writes the base class calls bindValues to copy an entity into a prepared statement,
 * and on reads it calls readKey or readEntity with a cursor row. Every method relies on one column
 * order: Properties ordinal n is cursor column offset + n and statement parameter n + 1, so a
 * column change must be made in all of them together.
 */
package com.cyrano.somnambulist.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyrano.somnambulist.function.meetings.bean.MeetingFileInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MEETING_FILE_INFO".
 */
public class MeetingFileInfoDao extends AbstractDao<MeetingFileInfo, Long> {

    public static final String TABLENAME = "MEETING_FILE_INFO";

    /**
     * Properties of entity MeetingFileInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only key property. Its column _id is INTEGER PRIMARY KEY, which SQLite uses as the
         * row id, so an insert with the id left NULL gets a new id from SQLite.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property File_id = new Property(1, String.class, "file_id", false, "FILE_ID");
        public final static Property File_name = new Property(2, String.class, "file_name", false, "FILE_NAME");
        public final static Property File_type = new Property(3, String.class, "file_type", false, "FILE_TYPE");
        public final static Property File_url = new Property(4, String.class, "file_url", false, "FILE_URL");
        public final static Property File_size = new Property(5, String.class, "file_size", false, "FILE_SIZE");
        public final static Property Upload_time = new Property(6, String.class, "upload_time", false, "UPLOAD_TIME");
    }

    public MeetingFileInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Hands a DaoSession to AbstractDao along with the config; the one-argument constructor leaves
     * it out.
     */
    public MeetingFileInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so running it on a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MEETING_FILE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FILE_ID\" TEXT," + // 1: file_id
                "\"FILE_NAME\" TEXT," + // 2: file_name
                "\"FILE_TYPE\" TEXT," + // 3: file_type
                "\"FILE_URL\" TEXT," + // 4: file_url
                "\"FILE_SIZE\" TEXT," + // 5: file_size
                "\"UPLOAD_TIME\" TEXT);"); // 6: upload_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEETING_FILE_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Null fields are skipped rather than bound. clearBindings first resets every parameter to
     * NULL, so a null file_name is stored as NULL and not as a value left on the statement by an
     * earlier entity. Parameter indexes are 1-based: file_name, ordinal 2, goes to parameter 3.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MeetingFileInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String file_id = entity.getFile_id();
        if (file_id != null) {
            stmt.bindString(2, file_id);
        }

        String file_name = entity.getFile_name();
        if (file_name != null) {
            stmt.bindString(3, file_name);
        }

        String file_type = entity.getFile_type();
        if (file_type != null) {
            stmt.bindString(4, file_type);
        }

        String file_url = entity.getFile_url();
        if (file_url != null) {
            stmt.bindString(5, file_url);
        }

        String file_size = entity.getFile_size();
        if (file_size != null) {
            stmt.bindString(6, file_size);
        }

        String upload_time = entity.getUpload_time();
        if (upload_time != null) {
            stmt.bindString(7, upload_time);
        }
    }

    /**
     * Does the same binding for the framework's SQLiteStatement. Both overloads must stay
     * identical, or rows written through one path would differ from rows written through the
     * other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MeetingFileInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String file_id = entity.getFile_id();
        if (file_id != null) {
            stmt.bindString(2, file_id);
        }

        String file_name = entity.getFile_name();
        if (file_name != null) {
            stmt.bindString(3, file_name);
        }

        String file_type = entity.getFile_type();
        if (file_type != null) {
            stmt.bindString(4, file_type);
        }

        String file_url = entity.getFile_url();
        if (file_url != null) {
            stmt.bindString(5, file_url);
        }

        String file_size = entity.getFile_size();
        if (file_size != null) {
            stmt.bindString(6, file_size);
        }

        String upload_time = entity.getUpload_time();
        if (upload_time != null) {
            stmt.bindString(7, upload_time);
        }
    }

    /**
     * Reads only the key column at offset + 0, checking isNull first so that a row with no _id
     * gives null rather than a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from seven columns starting at offset, so other columns can come first
     * in the cursor row; with offset 3, file_url is read from column 7. Every column is nullable,
     * so each one is checked with isNull before it is read.
     */
    @Override
    public MeetingFileInfo readEntity(Cursor cursor, int offset) {
        MeetingFileInfo entity = new MeetingFileInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // file_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // file_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // file_type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // file_url
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // file_size
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // upload_time
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity in place, using the same mapping. A NULL column
     * sets its field to null rather than keeping the old value.
     */
    @Override
    public void readEntity(Cursor cursor, MeetingFileInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFile_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFile_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFile_type(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFile_url(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFile_size(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpload_time(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }

    /**
     * Copies the row id from the insert into the entity's id, so the entity afterwards carries the
     * id SQLite assigned.
     */
    @Override
    protected final Long updateKeyAfterInsert(MeetingFileInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Gives null both for a null entity and for an entity whose id is still null.
     */
    @Override
    public Long getKey(MeetingFileInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences the entity without a null check, so it needs a non-null
     * argument.
     */
    @Override
    public boolean hasKey(MeetingFileInfo entity) {
        return entity.getId() != null;
    }

    /**
     * Tells AbstractDao that it may write values back into entities of this class, as
     * updateKeyAfterInsert and the in-place readEntity do.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
