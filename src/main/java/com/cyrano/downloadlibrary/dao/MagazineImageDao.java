/*
 * Maps MagazineImage objects to rows of the MAGAZINE_IMAGE SQLite table for greenDAO. The
 * Properties ordinals fix one column order, which every other method follows: createTable declares
 * it, bindValues writes it (ordinal plus one, since statement parameters start at 1), and readKey
 * and readEntity read it (ordinal added to the cursor offset). The Long id column is an INTEGER
 * PRIMARY KEY, so SQLite assigns it on insert when no id is bound, and updateKeyAfterInsert copies
 * that value back into the entity. Nullable text fields travel as SQL NULL; the int fields are
 * never null.
 */
package com.cyrano.downloadlibrary.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyrano.downloadlibrary.bean.MagazineImage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MAGAZINE_IMAGE".
 */
public class MagazineImageDao extends AbstractDao<MagazineImage, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "MAGAZINE_IMAGE";

    /**
     * Properties of entity MagazineImage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, whether it is the key, and its
         * column. Reordering these without matching createTable, bindValues and both readEntity
         * forms makes rows be read into the wrong fields.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Thumb_path = new Property(1, String.class, "thumb_path", false, "THUMB_PATH");
        public final static Property Path = new Property(2, String.class, "path", false, "PATH");
        public final static Property Has_article = new Property(3, String.class, "has_article", false, "HAS_ARTICLE");
        /**
         * The int properties are primitives, so their columns are NOT NULL and they are bound on
         * every row.
         */
        public final static Property Has_catalog = new Property(4, int.class, "has_catalog", false, "HAS_CATALOG");
        public final static Property Page_article_type = new Property(5, int.class, "page_article_type", false, "PAGE_ARTICLE_TYPE");
        public final static Property Page_number = new Property(6, int.class, "page_number", false, "PAGE_NUMBER");
        public final static Property Sub_id = new Property(7, String.class, "sub_id", false, "SUB_ID");
    }

    public MagazineImageDao(DaoConfig config) {
        super(config);
    }

    public MagazineImageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists; with
        // false, a second call fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MAGAZINE_IMAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"THUMB_PATH\" TEXT," + // 1: thumb_path
                "\"PATH\" TEXT," + // 2: path
                "\"HAS_ARTICLE\" TEXT," + // 3: has_article
                "\"HAS_CATALOG\" INTEGER NOT NULL ," + // 4: has_catalog
                "\"PAGE_ARTICLE_TYPE\" INTEGER NOT NULL ," + // 5: page_article_type
                "\"PAGE_NUMBER\" INTEGER NOT NULL ," + // 6: page_number
                "\"SUB_ID\" TEXT);"); // 7: sub_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAGAZINE_IMAGE\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement in the column order above. clearBindings runs first and
     * resets every parameter, so a field skipped for being null is sent as NULL, not as the value
     * left from the previous entity.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MagazineImage entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so an insert lets SQLite choose the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String thumb_path = entity.getThumb_path();
        if (thumb_path != null) {
            stmt.bindString(2, thumb_path);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }

        String has_article = entity.getHas_article();
        if (has_article != null) {
            stmt.bindString(4, has_article);
        }
        // Primitive fields have no null case and are always bound.
        stmt.bindLong(5, entity.getHas_catalog());
        stmt.bindLong(6, entity.getPage_article_type());
        stmt.bindLong(7, entity.getPage_number());

        String sub_id = entity.getSub_id();
        if (sub_id != null) {
            stmt.bindString(8, sub_id);
        }
    }

    /**
     * Same binding as the DatabaseStatement form, for Android's SQLiteStatement; the two must stay
     * identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MagazineImage entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String thumb_path = entity.getThumb_path();
        if (thumb_path != null) {
            stmt.bindString(2, thumb_path);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }

        String has_article = entity.getHas_article();
        if (has_article != null) {
            stmt.bindString(4, has_article);
        }
        stmt.bindLong(5, entity.getHas_catalog());
        stmt.bindLong(6, entity.getPage_article_type());
        stmt.bindLong(7, entity.getPage_number());

        String sub_id = entity.getSub_id();
        if (sub_id != null) {
            stmt.bindString(8, sub_id);
        }
    }

    /**
     * The key is the first of this entity's columns; offset is nonzero when these columns follow
     * another table's in a joined cursor.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MagazineImage readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the all-fields constructor, whose argument order must match
        // the ordinals. The int columns are read without a null check because they are NOT NULL.
        MagazineImage entity = new MagazineImage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // thumb_path
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // path
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // has_article
            cursor.getInt(offset + 4), // has_catalog
            cursor.getInt(offset + 5), // page_article_type
            cursor.getInt(offset + 6), // page_number
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // sub_id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MagazineImage entity, int offset) {
        // Refills an existing entity in place from the same columns as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setThumb_path(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHas_article(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHas_catalog(cursor.getInt(offset + 4));
        entity.setPage_article_type(cursor.getInt(offset + 5));
        entity.setPage_number(cursor.getInt(offset + 6));
        entity.setSub_id(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }

    @Override
    protected final Long updateKeyAfterInsert(MagazineImage entity, long rowId) {
        // rowId is the SQLite row id of the insert, and _id being INTEGER PRIMARY KEY makes it
        // equal to the key. For example, an entity inserted as row 42 now carries id 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MagazineImage entity) {
        // A null entity gives a null key instead of throwing; hasKey has no such check.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MagazineImage entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO run update statements for this entity.
        return true;
    }

}
