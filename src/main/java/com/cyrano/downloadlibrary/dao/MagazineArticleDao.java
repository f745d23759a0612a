/*
 * Maps MagazineArticle objects to rows of the MAGAZINE_ARTICLE table through greenDAO's
 * AbstractDao hooks. bindValues writes an entity's eleven fields into statement parameters 1 to
 * 11, and the readEntity forms read them back from cursor columns offset to offset + 10. Both
 * follow the column order set by createTable and the Properties ordinals, which must stay in step.
 * The primary key is a caller-supplied text id; the only non-text column is is_collect, a NOT NULL
 * integer.
 */
package com.cyrano.downloadlibrary.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyrano.downloadlibrary.bean.MagazineArticle;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MAGAZINE_ARTICLE".
 */
public class MagazineArticleDao extends AbstractDao<MagazineArticle, String> {

    /**
     * Matches the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "MAGAZINE_ARTICLE";

    /**
     * Properties of entity MagazineArticle.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column position: it is the cursor offset used by
         * readEntity, and one more than it is the bind index. Only Id is flagged as the primary
         * key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Sub_id = new Property(1, String.class, "sub_id", false, "SUB_ID");
        public final static Property CatalogId = new Property(2, String.class, "catalogId", false, "CATALOG_ID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Vicetitle = new Property(4, String.class, "vicetitle", false, "VICETITLE");
        public final static Property Introtitle = new Property(5, String.class, "introtitle", false, "INTROTITLE");
        public final static Property Author = new Property(6, String.class, "author", false, "AUTHOR");
        public final static Property Url = new Property(7, String.class, "url", false, "URL");
        public final static Property Audio = new Property(8, String.class, "audio", false, "AUDIO");
        public final static Property Content = new Property(9, String.class, "content", false, "CONTENT");
        /**
         * An int, so the column is NOT NULL and is always bound, with no null case.
         */
        public final static Property Is_collect = new Property(10, int.class, "is_collect", false, "IS_COLLECT");
    }

    public MagazineArticleDao(DaoConfig config) {
        super(config);
    }

    public MagazineArticleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Chooses between failing on an existing table (false) and skipping creation silently
        // (true).
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A NULL or duplicate ID is rejected by the NOT NULL primary key constraint. All other
        // text columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MAGAZINE_ARTICLE\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"SUB_ID\" TEXT," + // 1: sub_id
                "\"CATALOG_ID\" TEXT," + // 2: catalogId
                "\"TITLE\" TEXT," + // 3: title
                "\"VICETITLE\" TEXT," + // 4: vicetitle
                "\"INTROTITLE\" TEXT," + // 5: introtitle
                "\"AUTHOR\" TEXT," + // 6: author
                "\"URL\" TEXT," + // 7: url
                "\"AUDIO\" TEXT," + // 8: audio
                "\"CONTENT\" TEXT," + // 9: content
                "\"IS_COLLECT\" INTEGER NOT NULL );"); // 10: is_collect
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAGAZINE_ARTICLE\"";
        db.execSQL(sql);
    }

    /**
     * Copies the entity into the parameters of an insert or update statement, with parameter n
     * holding the column of ordinal n - 1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MagazineArticle entity) {
        // The statement object is reused between entities. Clearing first turns every parameter
        // into NULL, so a skipped null field cannot keep the value bound for the previous entity.
        stmt.clearBindings();

        String id = entity.getId();
        // Null fields are not bound and stay NULL; each text field below follows the same rule.
        if (id != null) {
            stmt.bindString(1, id);
        }

        String sub_id = entity.getSub_id();
        if (sub_id != null) {
            stmt.bindString(2, sub_id);
        }

        String catalogId = entity.getCatalogId();
        if (catalogId != null) {
            stmt.bindString(3, catalogId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String vicetitle = entity.getVicetitle();
        if (vicetitle != null) {
            stmt.bindString(5, vicetitle);
        }

        String introtitle = entity.getIntrotitle();
        if (introtitle != null) {
            stmt.bindString(6, introtitle);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(7, author);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(8, url);
        }

        String audio = entity.getAudio();
        if (audio != null) {
            stmt.bindString(9, audio);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(10, content);
        }
        // is_collect is stored as given, widened from int to long; no mapping is applied.
        stmt.bindLong(11, entity.getIs_collect());
    }

    /**
     * Mirror of the DatabaseStatement overload for Android's SQLiteStatement. Any change to
     * indices or order must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MagazineArticle entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String sub_id = entity.getSub_id();
        if (sub_id != null) {
            stmt.bindString(2, sub_id);
        }

        String catalogId = entity.getCatalogId();
        if (catalogId != null) {
            stmt.bindString(3, catalogId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String vicetitle = entity.getVicetitle();
        if (vicetitle != null) {
            stmt.bindString(5, vicetitle);
        }

        String introtitle = entity.getIntrotitle();
        if (introtitle != null) {
            stmt.bindString(6, introtitle);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(7, author);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(8, url);
        }

        String audio = entity.getAudio();
        if (audio != null) {
            stmt.bindString(9, audio);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(10, content);
        }
        stmt.bindLong(11, entity.getIs_collect());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the id column at the given offset, or null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * Creates a new entity from the row's eleven columns, starting at the offset. With offset 0,
     * title comes from column 3, content from column 9 and is_collect from column 10.
     */
    @Override
    public MagazineArticle readEntity(Cursor cursor, int offset) {
        // Each text column is checked with isNull first, so NULL becomes a Java null rather than
        // whatever getString would return.
        MagazineArticle entity = new MagazineArticle( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sub_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // catalogId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // vicetitle
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // introtitle
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // author
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // url
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // audio
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // content
            cursor.getInt(offset + 10) // is_collect
        );
        return entity;
    }

    /**
     * Refills every field of an existing instance from the row, so greenDAO can refresh an object
     * in place. The offset layout is the same as the constructor form.
     */
    @Override
    public void readEntity(Cursor cursor, MagazineArticle entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSub_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCatalogId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVicetitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIntrotitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAuthor(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAudio(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setContent(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Reads the collect value back as the same int that bindValues stored.
        entity.setIs_collect(cursor.getInt(offset + 10));
     }

    /**
     * The text id is the key and the rowId is not used, so the entity keeps the id it already had.
     */
    @Override
    protected final String updateKeyAfterInsert(MagazineArticle entity, long rowId) {
        return entity.getId();
    }

    /**
     * Returns null for a null entity instead of throwing.
     */
    @Override
    public String getKey(MagazineArticle entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Tells whether the article already carries an id. The entity must not be null.
     */
    @Override
    public boolean hasKey(MagazineArticle entity) {
        return entity.getId() != null;
    }

    /**
     * Allows in-place updates and refreshes of loaded instances.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
