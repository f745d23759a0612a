/*
 * Maps MagazineGeneral objects to rows of the MAGAZINE_GENERAL table for greenDAO's AbstractDao.
 * All five columns are text, and the caller-supplied id is the primary key. The Properties
 * ordinals, the createTable column order, the bind indices 1 to 5 and the cursor offsets 0 to 4
 * all describe one layout, and any column change must keep them aligned. rowId is never used as
 * the key.
 */
package com.cyrano.downloadlibrary.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyrano.downloadlibrary.bean.MagazineGeneral;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MAGAZINE_GENERAL".
 */
public class MagazineGeneralDao extends AbstractDao<MagazineGeneral, String> {

    /**
     * Matches the quoted name used by createTable and dropTable.
     */
    public static final String TABLENAME = "MAGAZINE_GENERAL";

    /**
     * Properties of entity MagazineGeneral.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position, which readEntity adds to the offset and
         * bindValues shifts by one for its 1-based parameter index. Id is the only column flagged
         * as primary key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Image = new Property(2, String.class, "image", false, "IMAGE");
        public final static Property Frequency = new Property(3, String.class, "frequency", false, "FREQUENCY");
        public final static Property Introduce = new Property(4, String.class, "introduce", false, "INTRODUCE");
    }

    public MagazineGeneralDao(DaoConfig config) {
        super(config);
    }

    public MagazineGeneralDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true lets creation run on every start without error once the table exists.
        // Passing false makes an existing table an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID must be present and unique. The other four text columns may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MAGAZINE_GENERAL\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"IMAGE\" TEXT," + // 2: image
                "\"FREQUENCY\" TEXT," + // 3: frequency
                "\"INTRODUCE\" TEXT);"); // 4: introduce
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Fails with an SQLite error when ifExists is false and the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAGAZINE_GENERAL\"";
        db.execSQL(sql);
    }

    /**
     * Copies the entity into statement parameters 1 to 5 in column order, for greenDAO's insert
     * and update statements.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MagazineGeneral entity) {
        // Statements are reused, so every parameter is cleared to NULL first. A null field then
        // stays NULL instead of repeating the previous entity's value.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, which the NOT NULL key constraint rejects on insert.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        // Null text fields are skipped rather than bound, here and for the remaining fields.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(3, image);
        }

        String frequency = entity.getFrequency();
        if (frequency != null) {
            stmt.bindString(4, frequency);
        }

        String introduce = entity.getIntroduce();
        if (introduce != null) {
            stmt.bindString(5, introduce);
        }
    }

    /**
     * Same bindings for Android's SQLiteStatement. Both overloads must stay in the same index
     * order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MagazineGeneral entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(3, image);
        }

        String frequency = entity.getFrequency();
        if (frequency != null) {
            stmt.bindString(4, frequency);
        }

        String introduce = entity.getIntroduce();
        if (introduce != null) {
            stmt.bindString(5, introduce);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the id column at the offset, giving null for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * Builds a new entity from five text columns starting at the offset. With offset 0, frequency
     * comes from column 3 and introduce from column 4; each NULL becomes a Java null.
     */
    @Override
    public MagazineGeneral readEntity(Cursor cursor, int offset) {
        MagazineGeneral entity = new MagazineGeneral( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // image
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // frequency
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // introduce
        );
        return entity;
    }

    /**
     * Refreshes an existing instance field by field from the row, using the same offsets as the
     * constructor form.
     */
    @Override
    public void readEntity(Cursor cursor, MagazineGeneral entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFrequency(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIntroduce(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    /**
     * Returns the caller's text id unchanged; the SQLite rowId plays no part in the key.
     */
    @Override
    protected final String updateKeyAfterInsert(MagazineGeneral entity, long rowId) {
        return entity.getId();
    }

    /**
     * A null entity gives a null key instead of an exception.
     */
    @Override
    public String getKey(MagazineGeneral entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once an id is set. Expects a non-null entity.
     */
    @Override
    public boolean hasKey(MagazineGeneral entity) {
        return entity.getId() != null;
    }

    /**
     * Allows loaded entities to be updated and refreshed in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
