/*
 * Maps CatalogInfoBean objects to rows of the CATALOG_INFO_BEAN table for greenDAO's AbstractDao,
 * which calls these methods when it inserts, updates and loads entities. Every column has one
 * position, used as the Properties ordinal, the CREATE TABLE order and the read offset; the bind
 * index is that position plus one. The article list is the one field that is not a string or id: a
 * single converter instance turns it into TEXT and back. The id is the SQLite rowid, so an entity
 * inserted without one gets its id written back after the insert.
 */
package com.cyrano.somnambulist.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyrano.somnambulist.function.newspaper.model.CatalogInfoBean;
import com.cyrano.somnambulist.function.newspaper.model.NewspaperArticleListBean;
import com.cyrano.somnambulist.greendao.converter.NewspaperArticleInfoConverter;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CATALOG_INFO_BEAN".
 */
public class CatalogInfoBeanDao extends AbstractDao<CatalogInfoBean, Long> {

    /**
     * Table name; createTable and dropTable spell the name out as quoted literals, so a rename has
     * to touch those too.
     */
    public static final String TABLENAME = "CATALOG_INFO_BEAN";

    /**
     * Properties of entity CatalogInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are column position, Java type, field name, primary-key flag and SQL
         * column name, so Id maps to "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Page_id = new Property(1, String.class, "page_id", false, "PAGE_ID");
        public final static Property Page_name = new Property(2, String.class, "page_name", false, "PAGE_NAME");
        public final static Property Page_number = new Property(3, String.class, "page_number", false, "PAGE_NUMBER");
        public final static Property Item_id = new Property(4, String.class, "item_id", false, "ITEM_ID");
        /**
         * Typed String because the column is TEXT; the entity itself holds a List that the
         * converter turns into this string.
         */
        public final static Property Magazine_article_list = new Property(5, String.class, "magazine_article_list", false, "MAGAZINE_ARTICLE_LIST");
    }

    /**
     * One instance serves both bindValues overloads and both readEntity methods, so writes and
     * reads go through the same conversion.
     */
    private final NewspaperArticleInfoConverter magazine_article_listConverter = new NewspaperArticleInfoConverter();

    public CatalogInfoBeanDao(DaoConfig config) {
        super(config);
    }

    public CatalogInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the CREATE fails if the table already exists; "_id" is INTEGER
        // PRIMARY KEY, so SQLite uses it as the rowid and assigns one when it is left unbound.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CATALOG_INFO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PAGE_ID\" TEXT," + // 1: page_id
                "\"PAGE_NAME\" TEXT," + // 2: page_name
                "\"PAGE_NUMBER\" TEXT," + // 3: page_number
                "\"ITEM_ID\" TEXT," + // 4: item_id
                "\"MAGAZINE_ARTICLE_LIST\" TEXT);"); // 5: magazine_article_list
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATALOG_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CatalogInfoBean entity) {
        // Null fields below are skipped rather than bound, so clearing first makes each skipped
        // column NULL instead of keeping the previous entity's value in a reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 unbound, so SQLite picks the rowid that
            // updateKeyAfterInsert then stores.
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

        String item_id = entity.getItem_id();
        if (item_id != null) {
            stmt.bindString(5, item_id);
        }

        List<NewspaperArticleListBean> magazine_article_list = entity.getMagazine_article_list();
        if (magazine_article_list != null) {
            // Ordinal 5 binds at index 6; a null list is stored as SQL NULL without calling the
            // converter.
            stmt.bindString(6, magazine_article_listConverter.convertToDatabaseValue(magazine_article_list));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CatalogInfoBean entity) {
        // Same bindings as the DatabaseStatement overload, for a raw Android SQLiteStatement;
        // change both together or the two paths store different rows.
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

        String item_id = entity.getItem_id();
        if (item_id != null) {
            stmt.bindString(5, item_id);
        }

        List<NewspaperArticleListBean> magazine_article_list = entity.getMagazine_article_list();
        if (magazine_article_list != null) {
            stmt.bindString(6, magazine_article_listConverter.convertToDatabaseValue(magazine_article_list));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so with offset 3 the key
        // comes from column 3; a NULL "_id" yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CatalogInfoBean readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset + 5 in ordinal order; a NULL column becomes null, and a
        // NULL list column never reaches the converter.
        CatalogInfoBean entity = new CatalogInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // page_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // page_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // page_number
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // item_id
            cursor.isNull(offset + 5) ? null : magazine_article_listConverter.convertToEntityProperty(cursor.getString(offset + 5)) // magazine_article_list
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CatalogInfoBean entity, int offset) {
        // Overwrites every field of an existing entity, id included, with the same mapping as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPage_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPage_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPage_number(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setItem_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMagazine_article_list(cursor.isNull(offset + 5) ? null : magazine_article_listConverter.convertToEntityProperty(cursor.getString(offset + 5)));
     }

    @Override
    protected final Long updateKeyAfterInsert(CatalogInfoBean entity, long rowId) {
        // Stores the rowid SQLite assigned, e.g. rowid 7 sets id 7, so the entity's key matches
        // its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CatalogInfoBean entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CatalogInfoBean entity) {
        // Dereferences entity, so unlike getKey it must not be given null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets AbstractDao run updates, matching rows on "_id".
        return true;
    }

}
