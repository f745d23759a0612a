/*
 * Maps PageListInfoBean objects to rows of the PAGE_LIST_INFO_BEAN SQLite table, supplying the
 * per-entity callbacks that greenDAO's AbstractDao uses for its inserts, updates, queries and
 * deletes. The Properties ordinals fix the column order everywhere. createTable declares the
 * columns in that order, and both bindValues methods fill statement parameters at ordinal plus
 * one. The readEntity methods read cursor columns at offset plus ordinal. After an insert, the
 * generated row id is written back into the entity, so later updates and deletes find the same
 * row. Adding or moving a field means changing the table, both bind methods and both read methods
 * together.
 */
package com.cyrano.somnambulist.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyrano.somnambulist.function.newspaper.model.PageListInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Entities are keyed by a nullable Long id, where null means the object has no row yet; hasKey and
 * getKey report that state to the base class.
 */
public class PageListInfoBeanDao extends AbstractDao<PageListInfoBean, Long> {

    /**
     * createTable and dropTable repeat this name as a literal in their SQL, so a rename has to
     * touch all three places.
     */
    public static final String TABLENAME = "PAGE_LIST_INFO_BEAN";

    public static class Properties {
        /**
         * Each Property lists its ordinal, Java type, entity field name, primary-key flag and
         * column name; the ordinal is the column's position in the table and in the cursors read
         * below, and Id is the only primary key, stored in "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Page_id = new Property(1, String.class, "page_id", false, "PAGE_ID");
        public final static Property Page_name = new Property(2, String.class, "page_name", false, "PAGE_NAME");
        public final static Property Page_number = new Property(3, String.class, "page_number", false, "PAGE_NUMBER");
        public final static Property Cover_img = new Property(4, String.class, "cover_img", false, "COVER_IMG");
        public final static Property Support_count = new Property(5, String.class, "support_count", false, "SUPPORT_COUNT");
        public final static Property Has_hotspot = new Property(6, String.class, "has_hotspot", false, "HAS_HOTSPOT");
        public final static Property Item_id = new Property(7, String.class, "item_id", false, "ITEM_ID");
        public final static Property Resource_id = new Property(8, String.class, "resource_id", false, "RESOURCE_ID");
        public final static Property Item_name = new Property(9, String.class, "item_name", false, "ITEM_NAME");
        public final static Property Item_volume = new Property(10, String.class, "item_volume", false, "ITEM_VOLUME");
        public final static Property Volume = new Property(11, String.class, "volume", false, "VOLUME");
        public final static Property Pub_date = new Property(12, String.class, "pub_date", false, "PUB_DATE");
        /**
         * IsShow is the only primitive field, so it can never be null; it is stored as INTEGER NOT
         * NULL holding 1 for true and 0 for false.
         */
        public final static Property IsShow = new Property(13, boolean.class, "isShow", false, "IS_SHOW");
        public final static Property ImagePath = new Property(14, String.class, "imagePath", false, "IMAGE_PATH");
    }


    public PageListInfoBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session variant passes the owning DaoSession to the base class along with the config.
     */
    public PageListInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns must appear in ordinal order to line up with the bind and read indexes; with
        // AUTOINCREMENT, SQLite assigns ids that are not reused after deletes whenever the id is
        // left NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PAGE_LIST_INFO_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PAGE_ID\" TEXT," + // 1: page_id
                "\"PAGE_NAME\" TEXT," + // 2: page_name
                "\"PAGE_NUMBER\" TEXT," + // 3: page_number
                "\"COVER_IMG\" TEXT," + // 4: cover_img
                "\"SUPPORT_COUNT\" TEXT," + // 5: support_count
                "\"HAS_HOTSPOT\" TEXT," + // 6: has_hotspot
                "\"ITEM_ID\" TEXT," + // 7: item_id
                "\"RESOURCE_ID\" TEXT," + // 8: resource_id
                "\"ITEM_NAME\" TEXT," + // 9: item_name
                "\"ITEM_VOLUME\" TEXT," + // 10: item_volume
                "\"VOLUME\" TEXT," + // 11: volume
                "\"PUB_DATE\" TEXT," + // 12: pub_date
                "\"IS_SHOW\" INTEGER NOT NULL ," + // 13: isShow
                "\"IMAGE_PATH\" TEXT);"); // 14: imagePath
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false a missing table makes execSQL throw; in either case every stored row
        // is lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAGE_LIST_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PageListInfoBean entity) {
        // The statement is reused across entities and null fields are skipped rather than bound,
        // so without clearing, a value left from the previous entity would stay at that index.
        stmt.clearBindings();

        // SQL parameters are 1-based, so each field binds at its ordinal plus one: id at 1,
        // page_id at 2 and so on up to imagePath at 15.
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, which on insert lets SQLite pick the new key.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String page_id = entity.getPage_id();
        if (page_id != null) {
            stmt.bindString(2, page_id);
        }

        String page_name = entity.getPage_name();
        if (page_name != null) {
            stmt.bindString(3, page_name);
        }

        String page_number = entity.getPage_number();
        if (page_number != null) {
            stmt.bindString(4, page_number);
        }

        String cover_img = entity.getCover_img();
        if (cover_img != null) {
            stmt.bindString(5, cover_img);
        }

        String support_count = entity.getSupport_count();
        if (support_count != null) {
            stmt.bindString(6, support_count);
        }

        String has_hotspot = entity.getHas_hotspot();
        if (has_hotspot != null) {
            stmt.bindString(7, has_hotspot);
        }

        String item_id = entity.getItem_id();
        if (item_id != null) {
            stmt.bindString(8, item_id);
        }

        String resource_id = entity.getResource_id();
        if (resource_id != null) {
            stmt.bindString(9, resource_id);
        }

        String item_name = entity.getItem_name();
        if (item_name != null) {
            stmt.bindString(10, item_name);
        }

        String item_volume = entity.getItem_volume();
        if (item_volume != null) {
            stmt.bindString(11, item_volume);
        }

        String volume = entity.getVolume();
        if (volume != null) {
            stmt.bindString(12, volume);
        }

        String pub_date = entity.getPub_date();
        if (pub_date != null) {
            stmt.bindString(13, pub_date);
        }
        // isShow is bound unconditionally as 1 or 0, which satisfies the NOT NULL column.
        stmt.bindLong(14, entity.getIsShow() ? 1L : 0L);

        String imagePath = entity.getImagePath();
        if (imagePath != null) {
            stmt.bindString(15, imagePath);
        }
    }

    /**
     * Mirrors the DatabaseStatement version for a raw Android SQLiteStatement; the two must bind
     * the same indexes or rows written through each path would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PageListInfoBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String page_id = entity.getPage_id();
        if (page_id != null) {
            stmt.bindString(2, page_id);
        }

        String page_name = entity.getPage_name();
        if (page_name != null) {
            stmt.bindString(3, page_name);
        }

        String page_number = entity.getPage_number();
        if (page_number != null) {
            stmt.bindString(4, page_number);
        }

        String cover_img = entity.getCover_img();
        if (cover_img != null) {
            stmt.bindString(5, cover_img);
        }

        String support_count = entity.getSupport_count();
        if (support_count != null) {
            stmt.bindString(6, support_count);
        }

        String has_hotspot = entity.getHas_hotspot();
        if (has_hotspot != null) {
            stmt.bindString(7, has_hotspot);
        }

        String item_id = entity.getItem_id();
        if (item_id != null) {
            stmt.bindString(8, item_id);
        }

        String resource_id = entity.getResource_id();
        if (resource_id != null) {
            stmt.bindString(9, resource_id);
        }

        String item_name = entity.getItem_name();
        if (item_name != null) {
            stmt.bindString(10, item_name);
        }

        String item_volume = entity.getItem_volume();
        if (item_volume != null) {
            stmt.bindString(11, item_volume);
        }

        String volume = entity.getVolume();
        if (volume != null) {
            stmt.bindString(12, volume);
        }

        String pub_date = entity.getPub_date();
        if (pub_date != null) {
            stmt.bindString(13, pub_date);
        }
        stmt.bindLong(14, entity.getIsShow() ? 1L : 0L);

        String imagePath = entity.getImagePath();
        if (imagePath != null) {
            stmt.bindString(15, imagePath);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, for example 3 when other
        // columns come first, so the id is read from column 3; a NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public PageListInfoBean readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow ordinal order; each nullable column is checked with
        // isNull first so a missing id stays null rather than being read as a number. isShow is
        // read with no null check because its column is NOT NULL, and any nonzero value becomes
        // true.
        PageListInfoBean entity = new PageListInfoBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // page_id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // page_name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // page_number
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cover_img
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // support_count
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // has_hotspot
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // item_id
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // resource_id
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // item_name
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // item_volume
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // volume
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // pub_date
                cursor.getShort(offset + 13) != 0, // isShow
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // imagePath
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, PageListInfoBean entity, int offset) {
        // Refreshes an existing object in place and overwrites every field, so a NULL column
        // clears the matching field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPage_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPage_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPage_number(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCover_img(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSupport_count(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHas_hotspot(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setItem_id(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setResource_id(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setItem_name(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setItem_volume(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setVolume(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPub_date(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIsShow(cursor.getShort(offset + 13) != 0);
        entity.setImagePath(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
    }

    @Override
    protected final Long updateKeyAfterInsert(PageListInfoBean entity, long rowId) {
        // The SQLite row id from the insert becomes the entity's id, so the same object can later
        // be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PageListInfoBean entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PageListInfoBean entity) {
        // Unlike getKey this has no null check, so passing a null entity throws a
        // NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run updates against existing rows by key.
        return true;
    }

}
