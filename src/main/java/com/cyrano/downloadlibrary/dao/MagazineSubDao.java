/*
 * Maps MagazineSub objects to the MAGAZINE_SUB table for greenDAO, in the same layout as the other
 * DAOs. The Properties ordinals set the column order in createTable, the bind index (ordinal plus
 * one) in bindValues, and the cursor column in both readEntity forms. Unlike the Long-keyed
 * tables, the key is a TEXT id supplied by the caller and declared NOT NULL, so an entity must
 * carry its id before insert and the SQLite row id is never used as the key. The boolean
 * downloaded is stored as 1 or 0 and read back as nonzero-means-true.
 */
package com.cyrano.downloadlibrary.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyrano.downloadlibrary.bean.MagazineSub;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MAGAZINE_SUB".
 */
public class MagazineSubDao extends AbstractDao<MagazineSub, String> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "MAGAZINE_SUB";

    /**
     * Properties of entity MagazineSub.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is a String held in column ID, not _id. Ordinals 0 to 11 must line up with
         * createTable, bindValues and both readEntity forms.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property ParentId = new Property(1, String.class, "parentId", false, "PARENT_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Volume = new Property(3, String.class, "volume", false, "VOLUME");
        public final static Property PageSize = new Property(4, int.class, "pageSize", false, "PAGE_SIZE");
        public final static Property Image = new Property(5, String.class, "image", false, "IMAGE");
        public final static Property Path = new Property(6, String.class, "path", false, "PATH");
        public final static Property PdfUrl = new Property(7, String.class, "pdfUrl", false, "PDF_URL");
        public final static Property PdfPath = new Property(8, String.class, "pdfPath", false, "PDF_PATH");
        /**
         * Stored as INTEGER NOT NULL: true is 1, false is 0.
         */
        public final static Property Downloaded = new Property(9, boolean.class, "downloaded", false, "DOWNLOADED");
        /**
         * A primitive long stored as INTEGER; the helper lists downloaded issues by it, newest
         * first.
         */
        public final static Property CreateTime = new Property(10, long.class, "createTime", false, "CREATE_TIME");
        public final static Property Last_update_date = new Property(11, String.class, "last_update_date", false, "LAST_UPDATE_DATE");
    }

    public MagazineSubDao(DaoConfig config) {
        super(config);
    }

    public MagazineSubDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left alone; otherwise a second call fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The primary key is TEXT, so SQLite keeps a separate hidden rowid. NOT NULL makes an
        // insert with no id fail instead of storing a keyless row.
        db.execSQL("CREATE TABLE " + constraint + "\"MAGAZINE_SUB\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"PARENT_ID\" TEXT," + // 1: parentId
                "\"NAME\" TEXT," + // 2: name
                "\"VOLUME\" TEXT," + // 3: volume
                "\"PAGE_SIZE\" INTEGER NOT NULL ," + // 4: pageSize
                "\"IMAGE\" TEXT," + // 5: image
                "\"PATH\" TEXT," + // 6: path
                "\"PDF_URL\" TEXT," + // 7: pdfUrl
                "\"PDF_PATH\" TEXT," + // 8: pdfPath
                "\"DOWNLOADED\" INTEGER NOT NULL ," + // 9: downloaded
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 10: createTime
                "\"LAST_UPDATE_DATE\" TEXT);"); // 11: last_update_date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAGAZINE_SUB\"";
        db.execSQL(sql);
    }

    /**
     * Binds the twelve fields in column order after clearBindings. Each null String is left
     * unbound and so stored as NULL; that includes the id, which then hits the NOT NULL key on
     * insert.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MagazineSub entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(2, parentId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String volume = entity.getVolume();
        if (volume != null) {
            stmt.bindString(4, volume);
        }
        // pageSize is a primitive int and is always bound.
        stmt.bindLong(5, entity.getPageSize());

        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(6, image);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(7, path);
        }

        String pdfUrl = entity.getPdfUrl();
        if (pdfUrl != null) {
            stmt.bindString(8, pdfUrl);
        }

        String pdfPath = entity.getPdfPath();
        if (pdfPath != null) {
            stmt.bindString(9, pdfPath);
        }
        // The boolean becomes 1L or 0L because SQLite has no boolean type.
        stmt.bindLong(10, entity.getDownloaded() ? 1L: 0L);
        // createTime is a primitive long with no null case and is always bound.
        stmt.bindLong(11, entity.getCreateTime());

        String last_update_date = entity.getLast_update_date();
        if (last_update_date != null) {
            stmt.bindString(12, last_update_date);
        }
    }

    /**
     * Twin of the DatabaseStatement binding for Android's SQLiteStatement; any change to one must
     * go into the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MagazineSub entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(2, parentId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String volume = entity.getVolume();
        if (volume != null) {
            stmt.bindString(4, volume);
        }
        stmt.bindLong(5, entity.getPageSize());

        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(6, image);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(7, path);
        }

        String pdfUrl = entity.getPdfUrl();
        if (pdfUrl != null) {
            stmt.bindString(8, pdfUrl);
        }

        String pdfPath = entity.getPdfPath();
        if (pdfPath != null) {
            stmt.bindString(9, pdfPath);
        }
        stmt.bindLong(10, entity.getDownloaded() ? 1L: 0L);
        stmt.bindLong(11, entity.getCreateTime());

        String last_update_date = entity.getLast_update_date();
        if (last_update_date != null) {
            stmt.bindString(12, last_update_date);
        }
    }

    /**
     * Reads the String key at the offset; a NULL column gives null.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public MagazineSub readEntity(Cursor cursor, int offset) {
        // Constructor argument order follows the ordinals, and primitive columns are read without
        // null checks. downloaded is read as a short, and any nonzero value counts as true: 1
        // gives true, 0 gives false.
        MagazineSub entity = new MagazineSub( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // parentId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // volume
            cursor.getInt(offset + 4), // pageSize
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // image
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // path
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // pdfUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // pdfPath
            cursor.getShort(offset + 9) != 0, // downloaded
            cursor.getLong(offset + 10), // createTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // last_update_date
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MagazineSub entity, int offset) {
        // Overwrites every field of an existing entity from the same columns as the constructor
        // form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setParentId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVolume(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPageSize(cursor.getInt(offset + 4));
        entity.setImage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPdfUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPdfPath(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Uses the same nonzero test as the constructor path.
        entity.setDownloaded(cursor.getShort(offset + 9) != 0);
        entity.setCreateTime(cursor.getLong(offset + 10));
        entity.setLast_update_date(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }

    /**
     * The key is the caller's String id, so the SQLite row id passed in is ignored and the entity
     * is not changed. For example, rowId 7 still returns whatever id the entity already had.
     */
    @Override
    protected final String updateKeyAfterInsert(MagazineSub entity, long rowId) {
        return entity.getId();
    }

    @Override
    public String getKey(MagazineSub entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MagazineSub entity) {
        // Only a null id counts as having no key; an empty String passes this check.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO issue update statements for this entity.
        return true;
    }

}
