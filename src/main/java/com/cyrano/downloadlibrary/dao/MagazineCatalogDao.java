/*
 * Maps MagazineCatalog objects to the three-column MAGAZINE_CATALOG table for greenDAO's
 * AbstractDao. Unlike the text-keyed tables, the key is a nullable Long in an INTEGER PRIMARY KEY
 * column named _id. A catalog inserted without an id receives the SQLite rowid, which
 * updateKeyAfterInsert then writes back into the entity. The bind indices, cursor offsets and
 * Properties ordinals follow the createTable column order.
 */
package com.cyrano.downloadlibrary.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyrano.downloadlibrary.bean.MagazineCatalog;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MAGAZINE_CATALOG".
 */
public class MagazineCatalogDao extends AbstractDao<MagazineCatalog, Long> {

    public static final String TABLENAME = "MAGAZINE_CATALOG";

    /**
     * Properties of entity MagazineCatalog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A boxed Long so a new catalog can have no id before it is inserted; it maps to the "_id"
         * column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ParentId = new Property(1, String.class, "parentId", false, "PARENT_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
    }

    public MagazineCatalogDao(DaoConfig config) {
        super(config);
    }

    public MagazineCatalogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY makes the column an alias for SQLite's rowid. A row inserted
        // with NULL there is given a rowid automatically.
        db.execSQL("CREATE TABLE " + constraint + "\"MAGAZINE_CATALOG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PARENT_ID\" TEXT," + // 1: parentId
                "\"TITLE\" TEXT);"); // 2: title
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAGAZINE_CATALOG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MagazineCatalog entity) {
        // Resets all parameters to NULL, because the statement is reused and unbound fields must
        // not keep an earlier entity's values.
        stmt.clearBindings();

        Long id = entity.getId();
        // An unset id leaves parameter 1 NULL, so SQLite assigns the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(2, parentId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MagazineCatalog entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(2, parentId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key as a long, with NULL mapped to null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a catalog from the row's three columns starting at the offset: id at offset, parentId
     * at offset + 1, title at offset + 2.
     */
    @Override
    public MagazineCatalog readEntity(Cursor cursor, int offset) {
        MagazineCatalog entity = new MagazineCatalog( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // parentId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // title
        );
        return entity;
    }

    /**
     * Overwrites all three fields of an existing instance from the same column layout.
     */
    @Override
    public void readEntity(Cursor cursor, MagazineCatalog entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setParentId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    /**
     * Stores the new rowid as the entity's id and returns it as the key. For example, when the
     * insert returns rowId 5, getId() then returns 5 and later updates target that row.
     */
    @Override
    protected final Long updateKeyAfterInsert(MagazineCatalog entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MagazineCatalog entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * False for a catalog that has not been inserted yet, since its id is still null. The entity
     * must be non-null.
     */
    @Override
    public boolean hasKey(MagazineCatalog entity) {
        return entity.getId() != null;
    }

    /**
     * Permits in-place updates and refreshes.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
