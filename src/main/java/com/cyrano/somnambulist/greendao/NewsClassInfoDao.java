/*
 * Maps NewsClassInfo objects to rows of a SQLite table through greenDAO's AbstractDao. The table
 * has a nullable integer key, four nullable text columns, and a boolean kept in an INTEGER column
 * that may not be NULL. createTable and dropTable manage the table, bindValues copies an entity
 * into a prepared statement, and readKey and the readEntity methods read a cursor row back. All of
 * them share one column order: Properties ordinal n is cursor column offset + n and statement
 * parameter n + 1.
 */
package com.cyrano.somnambulist.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyrano.somnambulist.function.bean.NewsClassInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NEWS_CLASS_INFO".
 */
public class NewsClassInfoDao extends AbstractDao<NewsClassInfo, Long> {

    public static final String TABLENAME = "NEWS_CLASS_INFO";

    /**
     * Properties of entity NewsClassInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Its column _id is INTEGER PRIMARY KEY, the SQLite row id, so an insert with a null id
         * gets a new id assigned by SQLite.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Category_id = new Property(1, String.class, "category_id", false, "CATEGORY_ID");
        public final static Property Category_name = new Property(2, String.class, "category_name", false, "CATEGORY_NAME");
        public final static Property Class_type = new Property(3, String.class, "class_type", false, "CLASS_TYPE");
        public final static Property Resource_type = new Property(4, String.class, "resource_type", false, "RESOURCE_TYPE");
        /**
         * The only primitive property. A boolean always has a value, so its column is INTEGER NOT
         * NULL and holds 1 for true and 0 for false.
         */
        public final static Property IsSaved = new Property(5, boolean.class, "isSaved", false, "IS_SAVED");
    }

    public NewsClassInfoDao(DaoConfig config) {
        super(config);
    }

    public NewsClassInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, so the call does nothing, rather than fail, when the
        // table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"NEWS_CLASS_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CATEGORY_ID\" TEXT," + // 1: category_id
                "\"CATEGORY_NAME\" TEXT," + // 2: category_name
                "\"CLASS_TYPE\" TEXT," + // 3: class_type
                "\"RESOURCE_TYPE\" TEXT," + // 4: resource_type
                "\"IS_SAVED\" INTEGER NOT NULL );"); // 5: isSaved
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEWS_CLASS_INFO\"";
        db.execSQL(sql);
    }

    /**
     * The id and the four text fields are bound only when non-null, so clearBindings first resets
     * every parameter to NULL; otherwise a reused statement could keep a previous entity's values.
     * Indexes are 1-based: category_name, ordinal 2, goes to parameter 3.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, NewsClassInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String category_id = entity.getCategory_id();
        if (category_id != null) {
            stmt.bindString(2, category_id);
        }

        String category_name = entity.getCategory_name();
        if (category_name != null) {
            stmt.bindString(3, category_name);
        }

        String class_type = entity.getClass_type();
        if (class_type != null) {
            stmt.bindString(4, class_type);
        }

        String resource_type = entity.getResource_type();
        if (resource_type != null) {
            stmt.bindString(5, resource_type);
        }
        // Always bound because the primitive cannot be null: true becomes 1 and false becomes 0,
        // and readEntity turns this back with != 0.
        stmt.bindLong(6, entity.getIsSaved() ? 1L: 0L);
    }

    /**
     * Same mapping for the framework's SQLiteStatement; both overloads must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NewsClassInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String category_id = entity.getCategory_id();
        if (category_id != null) {
            stmt.bindString(2, category_id);
        }

        String category_name = entity.getCategory_name();
        if (category_name != null) {
            stmt.bindString(3, category_name);
        }

        String class_type = entity.getClass_type();
        if (class_type != null) {
            stmt.bindString(4, class_type);
        }

        String resource_type = entity.getResource_type();
        if (resource_type != null) {
            stmt.bindString(5, resource_type);
        }
        stmt.bindLong(6, entity.getIsSaved() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from six columns starting at offset; with offset 2, class_type comes
     * from column 5. isSaved is read without isNull because its column is NOT NULL, and any
     * non-zero value gives true.
     */
    @Override
    public NewsClassInfo readEntity(Cursor cursor, int offset) {
        NewsClassInfo entity = new NewsClassInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // category_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // category_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // class_type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // resource_type
            cursor.getShort(offset + 5) != 0 // isSaved
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity in place, using the same mapping. NULL columns
     * set their fields to null rather than keeping the old values.
     */
    @Override
    public void readEntity(Cursor cursor, NewsClassInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategory_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCategory_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setClass_type(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setResource_type(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsSaved(cursor.getShort(offset + 5) != 0);
     }

    /**
     * Stores the row id that SQLite returned for the insert in the entity's id, so the entity can
     * be found or updated by key afterwards.
     */
    @Override
    protected final Long updateKeyAfterInsert(NewsClassInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NewsClassInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this does not check for a null entity, so callers must pass one. It returns
     * true once an id is set.
     */
    @Override
    public boolean hasKey(NewsClassInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
