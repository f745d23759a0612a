/*
 * Maps MagazineArticleListBean objects to rows of the MAGAZINE_ARTICLE_LIST_BEAN table for
 * greenDAO's AbstractDao. The two bindValues overloads write an entity into a statement, and the
 * two readEntity methods rebuild one from a cursor row. The table has no primary-key column, so
 * the key type is Void and each key method returns null or false: no row can be loaded by key. All
 * twenty columns share one numbering, in which ordinal, CREATE TABLE position and read offset are
 * equal and the bind index is one more. Five int fields are NOT NULL INTEGERs bound
 * unconditionally, and the other fifteen are nullable TEXT.
 */
package com.cyrano.somnambulist.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyrano.somnambulist.function.newspaper.model.MagazineArticleListBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MAGAZINE_ARTICLE_LIST_BEAN".
 */
public class MagazineArticleListBeanDao extends AbstractDao<MagazineArticleListBean, Void> {

    /**
     * Table name; createTable and dropTable spell it out literally, so they must change with it.
     */
    public static final String TABLENAME = "MAGAZINE_ARTICLE_LIST_BEAN";

    /**
     * Properties of entity MagazineArticleListBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Every Property passes false as the primary-key flag, and MAGAZINE_ARTICLE_ID has no
         * uniqueness constraint, so inserting the same article twice stores two rows.
         */
        public final static Property Magazine_article_id = new Property(0, String.class, "magazine_article_id", false, "MAGAZINE_ARTICLE_ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Vicetitle = new Property(2, String.class, "vicetitle", false, "VICETITLE");
        public final static Property Introtitle = new Property(3, String.class, "introtitle", false, "INTROTITLE");
        public final static Property Item_id = new Property(4, String.class, "item_id", false, "ITEM_ID");
        public final static Property Resource_id = new Property(5, String.class, "resource_id", false, "RESOURCE_ID");
        public final static Property Author = new Property(6, String.class, "author", false, "AUTHOR");
        public final static Property Pdf_page_num = new Property(7, String.class, "pdf_page_num", false, "PDF_PAGE_NUM");
        public final static Property Pdf_page_id = new Property(8, String.class, "pdf_page_id", false, "PDF_PAGE_ID");
        /**
         * int.class marks a primitive: never null in the bean, NOT NULL in the table, and always
         * bound.
         */
        public final static Property Has_audio = new Property(9, int.class, "has_audio", false, "HAS_AUDIO");
        public final static Property Subitem_id = new Property(10, String.class, "subitem_id", false, "SUBITEM_ID");
        /**
         * Counts are String fields in TEXT columns, so SQL ordering on VIEW_COUNT compares text,
         * e.g. "100" sorts before "99".
         */
        public final static Property View_count = new Property(11, String.class, "view_count", false, "VIEW_COUNT");
        public final static Property Art_support_count = new Property(12, String.class, "art_support_count", false, "ART_SUPPORT_COUNT");
        public final static Property Comment_count = new Property(13, String.class, "comment_count", false, "COMMENT_COUNT");
        public final static Property Introduction = new Property(14, String.class, "introduction", false, "INTRODUCTION");
        public final static Property Is_collect = new Property(15, int.class, "is_collect", false, "IS_COLLECT");
        public final static Property Is_support = new Property(16, int.class, "is_support", false, "IS_SUPPORT");
        public final static Property Is_comment = new Property(17, int.class, "is_comment", false, "IS_COMMENT");
        /**
         * Kept as plain TEXT; nothing here checks its form.
         */
        public final static Property Mp3_http_file = new Property(18, String.class, "mp3_http_file", false, "MP3_HTTP_FILE");
        /**
         * Last ordinal 19 means 20 columns: bind indexes run 1 to 20 and read offsets 0 to 19.
         */
        public final static Property Style_type_id = new Property(19, int.class, "style_type_id", false, "STYLE_TYPE_ID");
    }

    /**
     * The config comes from DaoMaster's registerDaoClass; the second form also ties this DAO to a
     * DaoSession.
     */
    public MagazineArticleListBeanDao(DaoConfig config) {
        super(config);
    }

    public MagazineArticleListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the CREATE throws if the table exists; DaoMaster's onCreate path
        // passes false.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is declared PRIMARY KEY, so SQLite keeps only its hidden rowid, which this DAO
        // never reads; the five INTEGER NOT NULL columns reject an insert that leaves them
        // unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"MAGAZINE_ARTICLE_LIST_BEAN\" (" + //
                "\"MAGAZINE_ARTICLE_ID\" TEXT," + // 0: magazine_article_id
                "\"TITLE\" TEXT," + // 1: title
                "\"VICETITLE\" TEXT," + // 2: vicetitle
                "\"INTROTITLE\" TEXT," + // 3: introtitle
                "\"ITEM_ID\" TEXT," + // 4: item_id
                "\"RESOURCE_ID\" TEXT," + // 5: resource_id
                "\"AUTHOR\" TEXT," + // 6: author
                "\"PDF_PAGE_NUM\" TEXT," + // 7: pdf_page_num
                "\"PDF_PAGE_ID\" TEXT," + // 8: pdf_page_id
                "\"HAS_AUDIO\" INTEGER NOT NULL ," + // 9: has_audio
                "\"SUBITEM_ID\" TEXT," + // 10: subitem_id
                "\"VIEW_COUNT\" TEXT," + // 11: view_count
                "\"ART_SUPPORT_COUNT\" TEXT," + // 12: art_support_count
                "\"COMMENT_COUNT\" TEXT," + // 13: comment_count
                "\"INTRODUCTION\" TEXT," + // 14: introduction
                "\"IS_COLLECT\" INTEGER NOT NULL ," + // 15: is_collect
                "\"IS_SUPPORT\" INTEGER NOT NULL ," + // 16: is_support
                "\"IS_COMMENT\" INTEGER NOT NULL ," + // 17: is_comment
                "\"MP3_HTTP_FILE\" TEXT," + // 18: mp3_http_file
                "\"STYLE_TYPE_ID\" INTEGER NOT NULL );"); // 19: style_type_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true lets a missing table pass without error, which DaoMaster's dropAllTables
        // call relies on during upgrade.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAGAZINE_ARTICLE_LIST_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MagazineArticleListBean entity) {
        // Null strings below are skipped, so without clearing, a reused statement would keep the
        // previous article's title, author or other text in a skipped slot.
        stmt.clearBindings();

        String magazine_article_id = entity.getMagazine_article_id();
        if (magazine_article_id != null) {
            // Bound like any other text field; a null id is stored as NULL.
            stmt.bindString(1, magazine_article_id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String vicetitle = entity.getVicetitle();
        if (vicetitle != null) {
            stmt.bindString(3, vicetitle);
        }

        String introtitle = entity.getIntrotitle();
        if (introtitle != null) {
            stmt.bindString(4, introtitle);
        }

        String item_id = entity.getItem_id();
        if (item_id != null) {
            stmt.bindString(5, item_id);
        }

        String resource_id = entity.getResource_id();
        if (resource_id != null) {
            stmt.bindString(6, resource_id);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(7, author);
        }

        String pdf_page_num = entity.getPdf_page_num();
        if (pdf_page_num != null) {
            stmt.bindString(8, pdf_page_num);
        }

        String pdf_page_id = entity.getPdf_page_id();
        if (pdf_page_id != null) {
            stmt.bindString(9, pdf_page_id);
        }
        // Bound on every call, so the NOT NULL column always gets a value.
        stmt.bindLong(10, entity.getHas_audio());

        String subitem_id = entity.getSubitem_id();
        if (subitem_id != null) {
            stmt.bindString(11, subitem_id);
        }

        String view_count = entity.getView_count();
        if (view_count != null) {
            stmt.bindString(12, view_count);
        }

        String art_support_count = entity.getArt_support_count();
        if (art_support_count != null) {
            stmt.bindString(13, art_support_count);
        }

        String comment_count = entity.getComment_count();
        if (comment_count != null) {
            stmt.bindString(14, comment_count);
        }

        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(15, introduction);
        }
        // The three flags take indexes 16 to 18, matching ordinals 15 to 17, between introduction
        // and mp3_http_file.
        stmt.bindLong(16, entity.getIs_collect());
        stmt.bindLong(17, entity.getIs_support());
        stmt.bindLong(18, entity.getIs_comment());

        String mp3_http_file = entity.getMp3_http_file();
        if (mp3_http_file != null) {
            stmt.bindString(19, mp3_http_file);
        }
        // Index 20 pairs with ordinal 19, the last column.
        stmt.bindLong(20, entity.getStyle_type_id());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MagazineArticleListBean entity) {
        // Same binding sequence as the DatabaseStatement overload, for Android's SQLiteStatement;
        // the index lists of both must stay identical.
        stmt.clearBindings();

        String magazine_article_id = entity.getMagazine_article_id();
        if (magazine_article_id != null) {
            stmt.bindString(1, magazine_article_id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String vicetitle = entity.getVicetitle();
        if (vicetitle != null) {
            stmt.bindString(3, vicetitle);
        }

        String introtitle = entity.getIntrotitle();
        if (introtitle != null) {
            stmt.bindString(4, introtitle);
        }

        String item_id = entity.getItem_id();
        if (item_id != null) {
            stmt.bindString(5, item_id);
        }

        String resource_id = entity.getResource_id();
        if (resource_id != null) {
            stmt.bindString(6, resource_id);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(7, author);
        }

        String pdf_page_num = entity.getPdf_page_num();
        if (pdf_page_num != null) {
            stmt.bindString(8, pdf_page_num);
        }

        String pdf_page_id = entity.getPdf_page_id();
        if (pdf_page_id != null) {
            stmt.bindString(9, pdf_page_id);
        }
        // has_audio at index 10, ordinal 9, as in the other overload.
        stmt.bindLong(10, entity.getHas_audio());

        String subitem_id = entity.getSubitem_id();
        if (subitem_id != null) {
            stmt.bindString(11, subitem_id);
        }

        String view_count = entity.getView_count();
        if (view_count != null) {
            stmt.bindString(12, view_count);
        }

        String art_support_count = entity.getArt_support_count();
        if (art_support_count != null) {
            stmt.bindString(13, art_support_count);
        }

        String comment_count = entity.getComment_count();
        if (comment_count != null) {
            stmt.bindString(14, comment_count);
        }

        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(15, introduction);
        }
        stmt.bindLong(16, entity.getIs_collect());
        stmt.bindLong(17, entity.getIs_support());
        stmt.bindLong(18, entity.getIs_comment());

        String mp3_http_file = entity.getMp3_http_file();
        if (mp3_http_file != null) {
            stmt.bindString(19, mp3_http_file);
        }
        stmt.bindLong(20, entity.getStyle_type_id());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so nothing is read from the cursor and the key is always null.
        return null;
    }    

    @Override
    public MagazineArticleListBean readEntity(Cursor cursor, int offset) {
        // Builds a new bean from columns offset to offset + 19; text columns check isNull first,
        // while int columns use getInt directly because the table forbids NULL there.
        MagazineArticleListBean entity = new MagazineArticleListBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // magazine_article_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // vicetitle
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // introtitle
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // item_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // resource_id
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // author
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // pdf_page_num
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // pdf_page_id
            cursor.getInt(offset + 9), // has_audio
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // subitem_id
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // view_count
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // art_support_count
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // comment_count
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // introduction
            cursor.getInt(offset + 15), // is_collect
            cursor.getInt(offset + 16), // is_support
            cursor.getInt(offset + 17), // is_comment
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // mp3_http_file
            cursor.getInt(offset + 19) // style_type_id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MagazineArticleListBean entity, int offset) {
        // Overwrites every field of the passed bean with the same mapping as the constructor form;
        // there is no key to keep.
        entity.setMagazine_article_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVicetitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIntrotitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setItem_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setResource_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAuthor(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPdf_page_num(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPdf_page_id(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Primitive columns skip the null check and are read straight with getInt.
        entity.setHas_audio(cursor.getInt(offset + 9));
        entity.setSubitem_id(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setView_count(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setArt_support_count(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setComment_count(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIntroduction(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // Flags come back as raw ints, not booleans, so any stored integer is kept as is.
        entity.setIs_collect(cursor.getInt(offset + 15));
        entity.setIs_support(cursor.getInt(offset + 16));
        entity.setIs_comment(cursor.getInt(offset + 17));
        entity.setMp3_http_file(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // style_type_id is returned as stored, with no range check.
        entity.setStyle_type_id(cursor.getInt(offset + 19));
     }

    /**
     * The rowid SQLite assigned on insert is discarded, since the bean has no field to hold it.
     */
    @Override
    protected final Void updateKeyAfterInsert(MagazineArticleListBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(MagazineArticleListBean entity) {
        // Always null, whatever the entity, including a null one.
        return null;
    }

    @Override
    public boolean hasKey(MagazineArticleListBean entity) {
        // No primary key: rows can be inserted and queried, not updated by key
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
