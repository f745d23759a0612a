/*
 * Maps BookshelfMagazine objects to rows of the BOOKSHELF_MAGAZINE table and back, keyed by the
 * string id. DaoMaster calls createTable and dropTable, and the Properties ordinals fix the column
 * order that the bindValues overloads and readEntity methods all follow: ordinal n is bound at
 * slot n + 1 and read at cursor column offset + n. The text fields may be null, while pageSize and
 * createTime are primitives in NOT NULL columns and are always written.
 */
package com.cyrano.downloadlibrary.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyrano.downloadlibrary.bean.BookshelfMagazine;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BOOKSHELF_MAGAZINE".
 */
public class BookshelfMagazineDao extends AbstractDao<BookshelfMagazine, String> {

    /**
     * The same name is written out in the CREATE and DROP statements, so they have to change
     * together.
     */
    public static final String TABLENAME = "BOOKSHELF_MAGAZINE";

    /**
     * Properties of entity BookshelfMagazine.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes ordinal, Java type, field name, primary-key flag and column name;
         * only Id is flagged as key, and the ordinals must match the column order in createTable.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property ParentId = new Property(1, String.class, "parentId", false, "PARENT_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Volume = new Property(3, String.class, "volume", false, "VOLUME");
        public final static Property Image = new Property(4, String.class, "image", false, "IMAGE");
        public final static Property PdfUrl = new Property(5, String.class, "pdfUrl", false, "PDF_URL");
        public final static Property PageSize = new Property(6, int.class, "pageSize", false, "PAGE_SIZE");
        /**
         * A primitive long, unlike the boxed Long createTime in AudioDao, so this column is NOT
         * NULL and is read without a null check.
         */
        public final static Property CreateTime = new Property(7, long.class, "createTime", false, "CREATE_TIME");
    }

    /**
     * Builds the DAO with no owning session; DaoSession uses the two-argument constructor.
     */
    public BookshelfMagazineDao(DaoConfig config) {
        super(config);
    }

    public BookshelfMagazineDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left alone; with false the statement fails if
        // the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOOKSHELF_MAGAZINE\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"PARENT_ID\" TEXT," + // 1: parentId
                "\"NAME\" TEXT," + // 2: name
                "\"VOLUME\" TEXT," + // 3: volume
                "\"IMAGE\" TEXT," + // 4: image
                "\"PDF_URL\" TEXT," + // 5: pdfUrl
                "\"PAGE_SIZE\" INTEGER NOT NULL ," + // 6: pageSize
                "\"CREATE_TIME\" INTEGER NOT NULL );"); // 7: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table fails; with true it does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOKSHELF_MAGAZINE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookshelfMagazine entity) {
        // Clearing first makes every null field below bind as NULL rather than keeping a value
        // from an earlier entity on a reused statement.
        stmt.clearBindings();

        String id = entity.getId();
        // A null id leaves slot 1 NULL, which the NOT NULL primary key rejects on insert.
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

        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(5, image);
        }

        String pdfUrl = entity.getPdfUrl();
        if (pdfUrl != null) {
            stmt.bindString(6, pdfUrl);
        }
        // pageSize (ordinal 6) goes to slot 7 and createTime (ordinal 7) to slot 8, both without
        // null checks because they are primitives.
        stmt.bindLong(7, entity.getPageSize());
        stmt.bindLong(8, entity.getCreateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookshelfMagazine entity) {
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

        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(5, image);
        }

        String pdfUrl = entity.getPdfUrl();
        if (pdfUrl != null) {
            stmt.bindString(6, pdfUrl);
        }
        stmt.bindLong(7, entity.getPageSize());
        stmt.bindLong(8, entity.getCreateTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key from the entity's first column; offset is where its columns begin in the
        // cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public BookshelfMagazine readEntity(Cursor cursor, int offset) {
        // Arguments must be in constructor parameter order; with offset 0, pageSize comes from
        // column 6 via getInt and createTime from column 7 via getLong.
        BookshelfMagazine entity = new BookshelfMagazine( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // parentId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // volume
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // image
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pdfUrl
            cursor.getInt(offset + 6), // pageSize
            cursor.getLong(offset + 7) // createTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookshelfMagazine entity, int offset) {
        // Overwrites every field of an existing instance, using the same column mapping as the
        // constructor call.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setParentId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVolume(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPdfUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPageSize(cursor.getInt(offset + 6));
        entity.setCreateTime(cursor.getLong(offset + 7));
     }

    @Override
    protected final String updateKeyAfterInsert(BookshelfMagazine entity, long rowId) {
        // The key is the caller-supplied string id, so the SQLite rowId from the insert is not
        // used.
        return entity.getId();
    }

    @Override
    public String getKey(BookshelfMagazine entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookshelfMagazine entity) {
        // True only once an id has been set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, marking BookshelfMagazine fields as settable after construction, which the
        // in-place readEntity relies on.
        return true;
    }

}
