/*
 * Maps ItemInfoBean objects to rows of the ITEM_INFO_BEAN table for greenDAO's AbstractDao. The
 * two bindValues overloads write an entity into an insert or update statement, the two readEntity
 * methods rebuild one from a cursor row, and the key methods keep the id in step with the SQLite
 * rowid. All thirteen columns share one numbering: the Properties ordinal is also the CREATE TABLE
 * position and the read offset, and it is one less than the bind index. Eleven columns are
 * nullable TEXT, and isShow is the single primitive, stored as a non-null 0/1 INTEGER.
 */
package com.cyrano.somnambulist.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyrano.somnambulist.function.newspaper.model.ItemInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ITEM_INFO_BEAN".
 */
public class ItemInfoBeanDao extends AbstractDao<ItemInfoBean, Long> {

    /**
     * Table name; the SQL in createTable and dropTable repeats it as a quoted literal.
     */
    public static final String TABLENAME = "ITEM_INFO_BEAN";

    /**
     * Properties of entity ItemInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name;
         * the ordinal must match the column's position in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Item_id = new Property(1, String.class, "item_id", false, "ITEM_ID");
        public final static Property Item_name = new Property(2, String.class, "item_name", false, "ITEM_NAME");
        public final static Property Item_volume = new Property(3, String.class, "item_volume", false, "ITEM_VOLUME");
        public final static Property Resource_id = new Property(4, String.class, "resource_id", false, "RESOURCE_ID");
        public final static Property Item_year = new Property(5, String.class, "item_year", false, "ITEM_YEAR");
        public final static Property Item_month = new Property(6, String.class, "item_month", false, "ITEM_MONTH");
        public final static Property Item_number = new Property(7, String.class, "item_number", false, "ITEM_NUMBER");
        /**
         * Dates, years, months and numbers are all TEXT, so SQL ordering on them is lexical, e.g.
         * "10" sorts before "9".
         */
        public final static Property Pub_date = new Property(8, String.class, "pub_date", false, "PUB_DATE");
        public final static Property Item_number_volume = new Property(9, String.class, "item_number_volume", false, "ITEM_NUMBER_VOLUME");
        public final static Property CoverImg = new Property(10, String.class, "coverImg", false, "COVER_IMG");
        public final static Property SavePath = new Property(11, String.class, "savePath", false, "SAVE_PATH");
        /**
         * boolean.class, not Boolean, so the field has no null state and its column is declared
         * NOT NULL.
         */
        public final static Property IsShow = new Property(12, boolean.class, "isShow", false, "IS_SHOW");
    }

    public ItemInfoBeanDao(DaoConfig config) {
        super(config);
    }

    public ItemInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" as INTEGER PRIMARY KEY is the rowid, and IS_SHOW is NOT NULL because it is always
        // bound; keep columns in Properties order because reads go by position.
        db.execSQL("CREATE TABLE " + constraint + "\"ITEM_INFO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ITEM_ID\" TEXT," + // 1: item_id
                "\"ITEM_NAME\" TEXT," + // 2: item_name
                "\"ITEM_VOLUME\" TEXT," + // 3: item_volume
                "\"RESOURCE_ID\" TEXT," + // 4: resource_id
                "\"ITEM_YEAR\" TEXT," + // 5: item_year
                "\"ITEM_MONTH\" TEXT," + // 6: item_month
                "\"ITEM_NUMBER\" TEXT," + // 7: item_number
                "\"PUB_DATE\" TEXT," + // 8: pub_date
                "\"ITEM_NUMBER_VOLUME\" TEXT," + // 9: item_number_volume
                "\"COVER_IMG\" TEXT," + // 10: coverImg
                "\"SAVE_PATH\" TEXT," + // 11: savePath
                "\"IS_SHOW\" INTEGER NOT NULL );"); // 12: isShow
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ITEM_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ItemInfoBean entity) {
        // Each null string below is left unbound, so clearing first stops a reused statement from
        // carrying an earlier entity's value into that column.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Unbound when null, so SQLite assigns the rowid on insert.
            stmt.bindLong(1, id);
        }

        String item_id = entity.getItem_id();
        if (item_id != null) {
            stmt.bindString(2, item_id);
        }

        String item_name = entity.getItem_name();
        if (item_name != null) {
            stmt.bindString(3, item_name);
        }

        String item_volume = entity.getItem_volume();
        if (item_volume != null) {
            stmt.bindString(4, item_volume);
        }

        String resource_id = entity.getResource_id();
        if (resource_id != null) {
            stmt.bindString(5, resource_id);
        }

        String item_year = entity.getItem_year();
        if (item_year != null) {
            stmt.bindString(6, item_year);
        }

        String item_month = entity.getItem_month();
        if (item_month != null) {
            stmt.bindString(7, item_month);
        }

        String item_number = entity.getItem_number();
        if (item_number != null) {
            stmt.bindString(8, item_number);
        }

        String pub_date = entity.getPub_date();
        if (pub_date != null) {
            stmt.bindString(9, pub_date);
        }

        String item_number_volume = entity.getItem_number_volume();
        if (item_number_volume != null) {
            stmt.bindString(10, item_number_volume);
        }

        String coverImg = entity.getCoverImg();
        if (coverImg != null) {
            // Ordinal 10 binds at index 11; each bind index here is the Properties ordinal plus
            // one.
            stmt.bindString(11, coverImg);
        }

        String savePath = entity.getSavePath();
        if (savePath != null) {
            stmt.bindString(12, savePath);
        }
        // Always bound, 1 for true and 0 for false, which keeps the NOT NULL column satisfied.
        stmt.bindLong(13, entity.getIsShow() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ItemInfoBean entity) {
        // Same bindings as the DatabaseStatement overload, for Android's SQLiteStatement; both
        // must use the same indexes.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String item_id = entity.getItem_id();
        if (item_id != null) {
            stmt.bindString(2, item_id);
        }

        String item_name = entity.getItem_name();
        if (item_name != null) {
            stmt.bindString(3, item_name);
        }

        String item_volume = entity.getItem_volume();
        if (item_volume != null) {
            stmt.bindString(4, item_volume);
        }

        String resource_id = entity.getResource_id();
        if (resource_id != null) {
            stmt.bindString(5, resource_id);
        }

        String item_year = entity.getItem_year();
        if (item_year != null) {
            stmt.bindString(6, item_year);
        }

        String item_month = entity.getItem_month();
        if (item_month != null) {
            stmt.bindString(7, item_month);
        }

        String item_number = entity.getItem_number();
        if (item_number != null) {
            stmt.bindString(8, item_number);
        }

        String pub_date = entity.getPub_date();
        if (pub_date != null) {
            stmt.bindString(9, pub_date);
        }

        String item_number_volume = entity.getItem_number_volume();
        if (item_number_volume != null) {
            stmt.bindString(10, item_number_volume);
        }

        String coverImg = entity.getCoverImg();
        if (coverImg != null) {
            stmt.bindString(11, coverImg);
        }

        String savePath = entity.getSavePath();
        if (savePath != null) {
            stmt.bindString(12, savePath);
        }
        // Same 0/1 encoding of isShow as the other overload.
        stmt.bindLong(13, entity.getIsShow() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads "_id" from the first column of this entity's range; offset lets the entity's
        // columns start after other columns in the same cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ItemInfoBean readEntity(Cursor cursor, int offset) {
        // Passes columns offset to offset + 12 to the constructor in ordinal order; NULL text
        // becomes null, and isShow is true for any non-zero value, so a stored 1 gives true and 0
        // gives false.
        ItemInfoBean entity = new ItemInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // item_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // item_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // item_volume
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // resource_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // item_year
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // item_month
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // item_number
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // pub_date
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // item_number_volume
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // coverImg
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // savePath
            cursor.getShort(offset + 12) != 0 // isShow
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ItemInfoBean entity, int offset) {
        // Overwrites every field of the given entity, id included, with the same mapping as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setItem_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setItem_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setItem_volume(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setResource_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setItem_year(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setItem_month(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setItem_number(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPub_date(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setItem_number_volume(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCoverImg(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSavePath(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // Non-zero means true; the column is NOT NULL, so no isNull check is needed.
        entity.setIsShow(cursor.getShort(offset + 12) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(ItemInfoBean entity, long rowId) {
        // Copies the insert's rowid onto the entity, so a bean inserted with a null id comes back
        // with id 12 if SQLite chose rowid 12.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ItemInfoBean entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ItemInfoBean entity) {
        // Requires a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows updates, matched on "_id".
        return true;
    }

}
