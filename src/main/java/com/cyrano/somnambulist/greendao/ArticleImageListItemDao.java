/*
 * Maps ArticleImageListItem objects to rows of the four-column ARTICLE_IMAGE_LIST_ITEM table
 * through greenDAO's AbstractDao, keyed by a nullable Long id. createTable and dropTable manage
 * the schema. bindValues fills a statement from an entity, and readKey and the two readEntity
 * forms rebuild one from a cursor. After an insert, updateKeyAfterInsert stores the new rowid on
 * the entity. The column order is id, isZip, articleImagePath, magazineArticleId, so the image
 * path comes before the article id, the reverse of ARTICLE_IMAGE_LIST_BEAN.
 */
package com.cyrano.somnambulist.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyrano.somnambulist.function.bean.ArticleImageListItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ARTICLE_IMAGE_LIST_ITEM".
 */
public class ArticleImageListItemDao extends AbstractDao<ArticleImageListItem, Long> {

    /**
     * Must equal the table name written in createTable and dropTable, which repeat it literally.
     */
    public static final String TABLENAME = "ARTICLE_IMAGE_LIST_ITEM";

    /**
     * Properties of entity ArticleImageListItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the cursor offset and ordinal + 1 is the bind index; for example
         * MagazineArticleId has ordinal 3, binds at 4 and is read at offset + 3. The property
         * names are camelCase while the columns stay upper snake case.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IsZip = new Property(1, String.class, "isZip", false, "IS_ZIP");
        public final static Property ArticleImagePath = new Property(2, String.class, "articleImagePath", false, "ARTICLE_IMAGE_PATH");
        public final static Property MagazineArticleId = new Property(3, String.class, "magazineArticleId", false, "MAGAZINE_ARTICLE_ID");
    }

    public ArticleImageListItemDao(DaoConfig config) {
        super(config);
    }

    public ArticleImageListItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL gains IF NOT EXISTS, so creating an existing table is a
        // no-op rather than an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY becomes SQLite's rowid, filled in automatically when the
        // insert leaves it unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"ARTICLE_IMAGE_LIST_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"IS_ZIP\" TEXT," + // 1: isZip
                "\"ARTICLE_IMAGE_PATH\" TEXT," + // 2: articleImagePath
                "\"MAGAZINE_ARTICLE_ID\" TEXT);"); // 3: magazineArticleId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ARTICLE_IMAGE_LIST_ITEM\"";
        db.execSQL(sql);
    }

    /**
     * clearBindings resets all four slots, so a null field stays SQL NULL rather than carrying the
     * last entity's value; non-null fields bind in column order.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ArticleImageListItem entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String isZip = entity.getIsZip();
        if (isZip != null) {
            stmt.bindString(2, isZip);
        }

        // Binds at index 3 here, where the other image table binds its article id, so code copied
        // between the two DAOs must swap indexes 3 and 4.
        String articleImagePath = entity.getArticleImagePath();
        if (articleImagePath != null) {
            stmt.bindString(3, articleImagePath);
        }

        String magazineArticleId = entity.getMagazineArticleId();
        if (magazineArticleId != null) {
            stmt.bindString(4, magazineArticleId);
        }
    }

    /**
     * Mirrors the DatabaseStatement version for the raw Android statement, and both must be kept
     * in step when a column is added or reordered.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ArticleImageListItem entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String isZip = entity.getIsZip();
        if (isZip != null) {
            stmt.bindString(2, isZip);
        }

        String articleImagePath = entity.getArticleImagePath();
        if (articleImagePath != null) {
            stmt.bindString(3, articleImagePath);
        }

        String magazineArticleId = entity.getMagazineArticleId();
        if (magazineArticleId != null) {
            stmt.bindString(4, magazineArticleId);
        }
    }

    /**
     * Reads the key from the first column of the row at offset, and a NULL there gives null rather
     * than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ArticleImageListItem readEntity(Cursor cursor, int offset) {
        // Arguments must follow the constructor's parameter order, which matches the column order;
        // each NULL column becomes a Java null.
        ArticleImageListItem entity = new ArticleImageListItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // isZip
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // articleImagePath
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // magazineArticleId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ArticleImageListItem entity, int offset) {
        // Overwrites every field of an existing instance with the same offsets as the constructor
        // form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsZip(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setArticleImagePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMagazineArticleId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    /**
     * Stores the rowid from the insert on the entity and returns it as the key, so later updates
     * and deletes target that row.
     */
    @Override
    protected final Long updateKeyAfterInsert(ArticleImageListItem entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ArticleImageListItem entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ArticleImageListItem entity) {
        // True once an id exists, whether it was set by the caller or copied in after insert.
        return entity.getId() != null;
    }

    /**
     * Returning true allows update calls on stored entities of this type.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
