/*
 * Maps ArticleImageListBean objects to rows of a four-column SQLite table through greenDAO's
 * AbstractDao, keyed by a nullable Long. createTable and dropTable manage the schema. bindValues
 * writes an entity into an insert or update statement, readKey and both readEntity forms rebuild
 * it from a cursor, and updateKeyAfterInsert copies the new row id back. The Properties, the SQL
 * column list, the bind indexes and the cursor offsets all follow one order: id, is_zip,
 * article_id, article_image_path.
 */
package com.cyrano.somnambulist.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyrano.somnambulist.function.newspaper.model.ArticleImageListBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ARTICLE_IMAGE_LIST_BEAN".
 */
public class ArticleImageListBeanDao extends AbstractDao<ArticleImageListBean, Long> {

    /**
     * Same table name as in the SQL strings below, so a rename means changing all of them
     * together.
     */
    public static final String TABLENAME = "ARTICLE_IMAGE_LIST_BEAN";

    /**
     * Properties of entity ArticleImageListBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal used for cursor reads, and the bind index is
         * one higher; for example Article_id has ordinal 2, binds at 3 and is read at offset + 2.
         * Only Id is the primary key, mapped to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Is_zip = new Property(1, String.class, "is_zip", false, "IS_ZIP");
        public final static Property Article_id = new Property(2, String.class, "article_id", false, "ARTICLE_ID");
        public final static Property Article_image_path = new Property(3, String.class, "article_image_path", false, "ARTICLE_IMAGE_PATH");
    }

    public ArticleImageListBeanDao(DaoConfig config) {
        super(config);
    }

    public ArticleImageListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so a repeated
        // call on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so SQLite uses it as the rowid and assigns one when no id is
        // bound.
        db.execSQL("CREATE TABLE " + constraint + "\"ARTICLE_IMAGE_LIST_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"IS_ZIP\" TEXT," + // 1: is_zip
                "\"ARTICLE_ID\" TEXT," + // 2: article_id
                "\"ARTICLE_IMAGE_PATH\" TEXT);"); // 3: article_image_path
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ARTICLE_IMAGE_LIST_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * clearBindings comes first so that a field skipped as null becomes SQL NULL instead of
     * keeping the previous entity's value; each non-null field then binds at its ordinal plus one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ArticleImageListBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, so on insert SQLite picks the next rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String is_zip = entity.getIs_zip();
        if (is_zip != null) {
            stmt.bindString(2, is_zip);
        }

        String article_id = entity.getArticle_id();
        if (article_id != null) {
            stmt.bindString(3, article_id);
        }

        String article_image_path = entity.getArticle_image_path();
        if (article_image_path != null) {
            stmt.bindString(4, article_image_path);
        }
    }

    /**
     * Binds exactly as the DatabaseStatement form does, but for the raw Android statement, so both
     * must change together when a column is added.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ArticleImageListBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String is_zip = entity.getIs_zip();
        if (is_zip != null) {
            stmt.bindString(2, is_zip);
        }

        String article_id = entity.getArticle_id();
        if (article_id != null) {
            stmt.bindString(3, article_id);
        }

        String article_image_path = entity.getArticle_image_path();
        if (article_image_path != null) {
            stmt.bindString(4, article_image_path);
        }
    }

    /**
     * The key is the column at offset + 0, and a NULL there yields null, not 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ArticleImageListBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the entity constructor's order, which must match the column order, and
        // each NULL column becomes a Java null.
        ArticleImageListBean entity = new ArticleImageListBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // is_zip
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // article_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // article_image_path
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ArticleImageListBean entity, int offset) {
        // Refills an existing instance in place, using the same offsets as the constructor form
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIs_zip(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setArticle_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setArticle_image_path(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    /**
     * Writes the rowid SQLite returned into the entity, so later updates and deletes address the
     * same row.
     */
    @Override
    protected final Long updateKeyAfterInsert(ArticleImageListBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ArticleImageListBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once the entity has an id, whether it was set by hand or by updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(ArticleImageListBean entity) {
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
