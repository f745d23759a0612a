/*
 * Maps HistoryArticle objects to rows of one SQLite table for greenDAO. Each property's ordinal in
 * Properties is also its column position in createTable and its cursor offset in readEntity. That
 * ordinal plus one is its bind index in bindValues, so all of these must change together. Writes
 * bind the non-null fields into a cleared statement, and reads build or refill an entity, turning
 * NULL columns into null. The id column is the row key, filled from the row id after an insert.
 */
package com.cyrano.somnambulist.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyrano.somnambulist.function.bean.HistoryArticle;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HISTORY_ARTICLE".
*/
public class HistoryArticleDao extends AbstractDao<HistoryArticle, Long> {

    public static final String TABLENAME = "HISTORY_ARTICLE";

    /**
     * Properties of entity HistoryArticle.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only primary-key property and maps to _id. Category is a Short stored as
         * INTEGER. Checked and ArticleClassType are primitives, which is why their columns are NOT
         * NULL and always bound.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Article_id = new Property(1, String.class, "article_id", false, "ARTICLE_ID");
        public final static Property Category = new Property(2, Short.class, "category", false, "CATEGORY");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property ViewTime = new Property(4, String.class, "viewTime", false, "VIEW_TIME");
        public final static Property PublishTime = new Property(5, String.class, "publishTime", false, "PUBLISH_TIME");
        public final static Property ParentName = new Property(6, String.class, "parentName", false, "PARENT_NAME");
        public final static Property Volume = new Property(7, String.class, "volume", false, "VOLUME");
        public final static Property Checked = new Property(8, boolean.class, "checked", false, "CHECKED");
        public final static Property Url = new Property(9, String.class, "url", false, "URL");
        public final static Property Cover = new Property(10, String.class, "cover", false, "COVER");
        public final static Property ArticleClassType = new Property(11, int.class, "articleClassType", false, "ARTICLE_CLASS_TYPE");
    }


    /**
     * The one-argument form leaves the DAO without a session; DaoSession uses the two-argument
     * form.
     */
    public HistoryArticleDao(DaoConfig config) {
        super(config);
    }
    
    public HistoryArticleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left alone; with false the statement fails
        // when the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY aliases SQLite's rowid, so an insert with a null id gets a fresh
        // key, which updateKeyAfterInsert copies back into the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_ARTICLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ARTICLE_ID\" TEXT," + // 1: article_id
                "\"CATEGORY\" INTEGER," + // 2: category
                "\"TITLE\" TEXT," + // 3: title
                "\"VIEW_TIME\" TEXT," + // 4: viewTime
                "\"PUBLISH_TIME\" TEXT," + // 5: publishTime
                "\"PARENT_NAME\" TEXT," + // 6: parentName
                "\"VOLUME\" TEXT," + // 7: volume
                "\"CHECKED\" INTEGER NOT NULL ," + // 8: checked
                "\"URL\" TEXT," + // 9: url
                "\"COVER\" TEXT," + // 10: cover
                "\"ARTICLE_CLASS_TYPE\" INTEGER NOT NULL );"); // 11: articleClassType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS so dropping a missing table does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_ARTICLE\"";
        db.execSQL(sql);
    }

    /**
     * clearBindings first leaves every slot NULL, so a null field simply stays unbound and is
     * stored as NULL instead of keeping a value from the statement's previous use. Example: an
     * entity whose only non-null fields are title and the two primitives binds slots 4, 9 and 12;
     * slot 1 stays NULL and SQLite assigns the key.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryArticle entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String article_id = entity.getArticle_id();
        if (article_id != null) {
            stmt.bindString(2, article_id);
        }
 
        Short category = entity.getCategory();
        if (category != null) {
            stmt.bindLong(3, category);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String viewTime = entity.getViewTime();
        if (viewTime != null) {
            stmt.bindString(5, viewTime);
        }
 
        String publishTime = entity.getPublishTime();
        if (publishTime != null) {
            stmt.bindString(6, publishTime);
        }
 
        String parentName = entity.getParentName();
        if (parentName != null) {
            stmt.bindString(7, parentName);
        }
 
        String volume = entity.getVolume();
        if (volume != null) {
            stmt.bindString(8, volume);
        }
        // Stored as 1 or 0, matching the != 0 test when read back.
        stmt.bindLong(9, entity.getChecked() ? 1L: 0L);
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(10, url);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(11, cover);
        }
        stmt.bindLong(12, entity.getArticleClassType());
    }

    /**
     * The same bindings for the Android SQLiteStatement path; both forms must keep the same slot
     * order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryArticle entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String article_id = entity.getArticle_id();
        if (article_id != null) {
            stmt.bindString(2, article_id);
        }
 
        Short category = entity.getCategory();
        if (category != null) {
            stmt.bindLong(3, category);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String viewTime = entity.getViewTime();
        if (viewTime != null) {
            stmt.bindString(5, viewTime);
        }
 
        String publishTime = entity.getPublishTime();
        if (publishTime != null) {
            stmt.bindString(6, publishTime);
        }
 
        String parentName = entity.getParentName();
        if (parentName != null) {
            stmt.bindString(7, parentName);
        }
 
        String volume = entity.getVolume();
        if (volume != null) {
            stmt.bindString(8, volume);
        }
        stmt.bindLong(9, entity.getChecked() ? 1L: 0L);
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(10, url);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(11, cover);
        }
        stmt.bindLong(12, entity.getArticleClassType());
    }

    /**
     * offset is where this entity's columns start in the cursor, so the key sits at offset + 0; a
     * NULL _id yields null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Constructor arguments follow column order 0 to 11. Nullable columns are checked with isNull
     * first so a NULL becomes null rather than a number, and checked reads any non-zero value as
     * true.
     */
    @Override
    public HistoryArticle readEntity(Cursor cursor, int offset) {
        HistoryArticle entity = new HistoryArticle( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // article_id
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2), // category
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // viewTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // publishTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // parentName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // volume
            cursor.getShort(offset + 8) != 0, // checked
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // url
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // cover
            cursor.getInt(offset + 11) // articleClassType
        );
        return entity;
    }
     
    /**
     * Refills an object greenDAO already holds from the same column layout; every field is
     * overwritten, including id.
     */
    @Override
    public void readEntity(Cursor cursor, HistoryArticle entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setArticle_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCategory(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setViewTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPublishTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setParentName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVolume(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setChecked(cursor.getShort(offset + 8) != 0);
        entity.setUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCover(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setArticleClassType(cursor.getInt(offset + 11));
     }
    
    /**
     * The new row id becomes the entity's id, so a later save on the same object updates rather
     * than inserts.
     */
    @Override
    protected final Long updateKeyAfterInsert(HistoryArticle entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity; hasKey, by contrast, needs a non-null argument.
     */
    @Override
    public Long getKey(HistoryArticle entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * greenDAO's save uses this test to choose update, when an id is present, over insert.
     */
    @Override
    public boolean hasKey(HistoryArticle entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
