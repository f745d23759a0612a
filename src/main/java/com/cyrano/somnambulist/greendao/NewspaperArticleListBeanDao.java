/*
 * Persists NewspaperArticleListBean objects in a 36-column SQLite table. The table has a nullable
 * integer key, mostly nullable text columns, and three integer columns that may not be NULL. One
 * text column holds a list of ArticleImageListBean, which a converter turns into a string and
 * back. createTable and dropTable manage the table. On writes, AbstractDao calls bindValues to
 * copy an entity into a prepared statement, and on reads it calls readKey or readEntity with a
 * cursor row. Properties ordinal n is always cursor column offset + n and statement parameter n +
 * 1, so a column change must be made in every method at once.
 */
package com.cyrano.somnambulist.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyrano.somnambulist.function.newspaper.model.ArticleImageListBean;
import com.cyrano.somnambulist.function.newspaper.model.NewspaperArticleListBean;
import com.cyrano.somnambulist.greendao.converter.ArticleImageListBeanConverter;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NEWSPAPER_ARTICLE_LIST_BEAN".
 */
public class NewspaperArticleListBeanDao extends AbstractDao<NewspaperArticleListBean, Long> {

    /**
     * The table name is also written out literally in createTable and dropTable, so renaming the
     * table means changing all three places.
     */
    public static final String TABLENAME = "NEWSPAPER_ARTICLE_LIST_BEAN";

    /**
     * Properties of entity NewspaperArticleListBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Key property, ordinal 0. Its column _id is INTEGER PRIMARY KEY, which SQLite uses as the
         * row id. An insert with the id left NULL makes SQLite pick the next id, which
         * updateKeyAfterInsert then copies back into the entity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The first of the String properties. Each String property maps to a nullable TEXT column,
         * so a null field is stored as NULL and read back as null.
         */
        public final static Property Magazine_article_id = new Property(1, String.class, "magazine_article_id", false, "MAGAZINE_ARTICLE_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Vicetitle = new Property(3, String.class, "vicetitle", false, "VICETITLE");
        public final static Property Introtitle = new Property(4, String.class, "introtitle", false, "INTROTITLE");
        public final static Property Has_audio = new Property(5, String.class, "has_audio", false, "HAS_AUDIO");
        public final static Property Category_id = new Property(6, String.class, "category_id", false, "CATEGORY_ID");
        public final static Property Art_support_count = new Property(7, String.class, "art_support_count", false, "ART_SUPPORT_COUNT");
        public final static Property Introduction = new Property(8, String.class, "introduction", false, "INTRODUCTION");
        public final static Property Item_id = new Property(9, String.class, "item_id", false, "ITEM_ID");
        public final static Property Item_name = new Property(10, String.class, "item_name", false, "ITEM_NAME");
        public final static Property Volume = new Property(11, String.class, "volume", false, "VOLUME");
        public final static Property Resource_id = new Property(12, String.class, "resource_id", false, "RESOURCE_ID");
        public final static Property View_count = new Property(13, String.class, "view_count", false, "VIEW_COUNT");
        public final static Property Comment_count = new Property(14, String.class, "comment_count", false, "COMMENT_COUNT");
        public final static Property Point_left_top = new Property(15, String.class, "point_left_top", false, "POINT_LEFT_TOP");
        public final static Property Point_right_top = new Property(16, String.class, "point_right_top", false, "POINT_RIGHT_TOP");
        public final static Property Point_right_bottom = new Property(17, String.class, "point_right_bottom", false, "POINT_RIGHT_BOTTOM");
        public final static Property Point_left_bottom = new Property(18, String.class, "point_left_bottom", false, "POINT_LEFT_BOTTOM");
        public final static Property Pdf_page_num = new Property(19, String.class, "pdf_page_num", false, "PDF_PAGE_NUM");
        public final static Property Page_name = new Property(20, String.class, "page_name", false, "PAGE_NAME");
        public final static Property Pdf_support_count = new Property(21, String.class, "pdf_support_count", false, "PDF_SUPPORT_COUNT");
        /**
         * Style_type_id, Has_cover and ReadTime are the only primitive properties. Their columns
         * are INTEGER NOT NULL, and the DAO always binds them and reads them without an isNull
         * check.
         */
        public final static Property Style_type_id = new Property(22, int.class, "style_type_id", false, "STYLE_TYPE_ID");
        /**
         * The Property type is the type of the stored text column. The entity itself holds a List
         * of ArticleImageListBean, which the converter field below turns into that text and back.
         */
        public final static Property Article_image_list = new Property(23, String.class, "article_image_list", false, "ARTICLE_IMAGE_LIST");
        public final static Property Pub_date = new Property(24, String.class, "pub_date", false, "PUB_DATE");
        public final static Property Has_cover = new Property(25, int.class, "has_cover", false, "HAS_COVER");
        public final static Property Cover_img_path = new Property(26, String.class, "cover_img_path", false, "COVER_IMG_PATH");
        /**
         * ReadTime is a primitive long, so an entity whose readTime was never set is stored and
         * read back as 0 rather than NULL.
         */
        public final static Property ReadTime = new Property(27, long.class, "readTime", false, "READ_TIME");
        public final static Property PageId = new Property(28, String.class, "pageId", false, "PAGE_ID");
        public final static Property Author = new Property(29, String.class, "author", false, "AUTHOR");
        public final static Property Pdf_page_id = new Property(30, String.class, "pdf_page_id", false, "PDF_PAGE_ID");
        public final static Property Subitem_id = new Property(31, String.class, "subitem_id", false, "SUBITEM_ID");
        public final static Property Is_collect = new Property(32, String.class, "is_collect", false, "IS_COLLECT");
        public final static Property Is_support = new Property(33, String.class, "is_support", false, "IS_SUPPORT");
        public final static Property Is_comment = new Property(34, String.class, "is_comment", false, "IS_COMMENT");
        /**
         * Last property, ordinal 35. The table has 36 columns, occupying cursor columns offset
         * through offset + 35 and statement parameters 1 through 36.
         */
        public final static Property Mp3_http_file = new Property(35, String.class, "mp3_http_file", false, "MP3_HTTP_FILE");
    }

    /**
     * One converter instance per DAO, shared by both bindValues overloads and both readEntity
     * overloads. Every call site skips it for null, so it never receives a null list or a NULL
     * column.
     */
    private final ArticleImageListBeanConverter article_image_listConverter = new ArticleImageListBeanConverter();

    /**
     * Constructor without a session; the base class receives only the config.
     */
    public NewspaperArticleListBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Hands a DaoSession to AbstractDao together with the config.
     */
    public NewspaperArticleListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in Property ordinal order, which the cursor offsets in readEntity
        // depend on. The three NOT NULL columns are exactly the primitive properties, which always
        // carry a value.
        db.execSQL("CREATE TABLE " + constraint + "\"NEWSPAPER_ARTICLE_LIST_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MAGAZINE_ARTICLE_ID\" TEXT," + // 1: magazine_article_id
                "\"TITLE\" TEXT," + // 2: title
                "\"VICETITLE\" TEXT," + // 3: vicetitle
                "\"INTROTITLE\" TEXT," + // 4: introtitle
                "\"HAS_AUDIO\" TEXT," + // 5: has_audio
                "\"CATEGORY_ID\" TEXT," + // 6: category_id
                "\"ART_SUPPORT_COUNT\" TEXT," + // 7: art_support_count
                "\"INTRODUCTION\" TEXT," + // 8: introduction
                "\"ITEM_ID\" TEXT," + // 9: item_id
                "\"ITEM_NAME\" TEXT," + // 10: item_name
                "\"VOLUME\" TEXT," + // 11: volume
                "\"RESOURCE_ID\" TEXT," + // 12: resource_id
                "\"VIEW_COUNT\" TEXT," + // 13: view_count
                "\"COMMENT_COUNT\" TEXT," + // 14: comment_count
                "\"POINT_LEFT_TOP\" TEXT," + // 15: point_left_top
                "\"POINT_RIGHT_TOP\" TEXT," + // 16: point_right_top
                "\"POINT_RIGHT_BOTTOM\" TEXT," + // 17: point_right_bottom
                "\"POINT_LEFT_BOTTOM\" TEXT," + // 18: point_left_bottom
                "\"PDF_PAGE_NUM\" TEXT," + // 19: pdf_page_num
                "\"PAGE_NAME\" TEXT," + // 20: page_name
                "\"PDF_SUPPORT_COUNT\" TEXT," + // 21: pdf_support_count
                "\"STYLE_TYPE_ID\" INTEGER NOT NULL ," + // 22: style_type_id
                "\"ARTICLE_IMAGE_LIST\" TEXT," + // 23: article_image_list
                "\"PUB_DATE\" TEXT," + // 24: pub_date
                "\"HAS_COVER\" INTEGER NOT NULL ," + // 25: has_cover
                "\"COVER_IMG_PATH\" TEXT," + // 26: cover_img_path
                "\"READ_TIME\" INTEGER NOT NULL ," + // 27: readTime
                "\"PAGE_ID\" TEXT," + // 28: pageId
                "\"AUTHOR\" TEXT," + // 29: author
                "\"PDF_PAGE_ID\" TEXT," + // 30: pdf_page_id
                "\"SUBITEM_ID\" TEXT," + // 31: subitem_id
                "\"IS_COLLECT\" TEXT," + // 32: is_collect
                "\"IS_SUPPORT\" TEXT," + // 33: is_support
                "\"IS_COMMENT\" TEXT," + // 34: is_comment
                "\"MP3_HTTP_FILE\" TEXT);"); // 35: mp3_http_file
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table together with all its rows. Without ifExists, SQLite reports an error
        // if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEWSPAPER_ARTICLE_LIST_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Copies every field of the entity into the statement in column order. Parameter indexes are
     * 1-based, one above the Property ordinal: title, ordinal 2, goes to parameter 3, and
     * mp3_http_file, ordinal 35, goes to parameter 36.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, NewspaperArticleListBean entity) {
        // Needed because null fields are skipped rather than bound. Clearing first leaves those
        // parameters NULL instead of holding whatever a previous entity bound on the same
        // statement.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, so SQLite assigns a new row id on insert. A set id
        // makes the row use that id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String magazine_article_id = entity.getMagazine_article_id();
        if (magazine_article_id != null) {
            stmt.bindString(2, magazine_article_id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String vicetitle = entity.getVicetitle();
        if (vicetitle != null) {
            stmt.bindString(4, vicetitle);
        }

        String introtitle = entity.getIntrotitle();
        if (introtitle != null) {
            stmt.bindString(5, introtitle);
        }

        String has_audio = entity.getHas_audio();
        if (has_audio != null) {
            stmt.bindString(6, has_audio);
        }

        String category_id = entity.getCategory_id();
        if (category_id != null) {
            stmt.bindString(7, category_id);
        }

        String art_support_count = entity.getArt_support_count();
        if (art_support_count != null) {
            stmt.bindString(8, art_support_count);
        }

        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(9, introduction);
        }

        String item_id = entity.getItem_id();
        if (item_id != null) {
            stmt.bindString(10, item_id);
        }

        String item_name = entity.getItem_name();
        if (item_name != null) {
            stmt.bindString(11, item_name);
        }

        String volume = entity.getVolume();
        if (volume != null) {
            stmt.bindString(12, volume);
        }

        String resource_id = entity.getResource_id();
        if (resource_id != null) {
            stmt.bindString(13, resource_id);
        }

        String view_count = entity.getView_count();
        if (view_count != null) {
            stmt.bindString(14, view_count);
        }

        String comment_count = entity.getComment_count();
        if (comment_count != null) {
            stmt.bindString(15, comment_count);
        }

        String point_left_top = entity.getPoint_left_top();
        if (point_left_top != null) {
            stmt.bindString(16, point_left_top);
        }

        String point_right_top = entity.getPoint_right_top();
        if (point_right_top != null) {
            stmt.bindString(17, point_right_top);
        }

        String point_right_bottom = entity.getPoint_right_bottom();
        if (point_right_bottom != null) {
            stmt.bindString(18, point_right_bottom);
        }

        String point_left_bottom = entity.getPoint_left_bottom();
        if (point_left_bottom != null) {
            stmt.bindString(19, point_left_bottom);
        }

        String pdf_page_num = entity.getPdf_page_num();
        if (pdf_page_num != null) {
            stmt.bindString(20, pdf_page_num);
        }

        String page_name = entity.getPage_name();
        if (page_name != null) {
            stmt.bindString(21, page_name);
        }

        String pdf_support_count = entity.getPdf_support_count();
        if (pdf_support_count != null) {
            stmt.bindString(22, pdf_support_count);
        }
        // Bound unconditionally: an int cannot be null and the column is NOT NULL, so 0 is stored
        // as 0 rather than as a missing value.
        stmt.bindLong(23, entity.getStyle_type_id());

        // A null list leaves the column NULL. An empty list is not null, so it still goes through
        // the converter and is stored as whatever string the converter produces for it.
        List<ArticleImageListBean> article_image_list = entity.getArticle_image_list();
        if (article_image_list != null) {
            // The converter alone decides the text format in this column, and readEntity depends
            // on convertToEntityProperty reading that same format back.
            stmt.bindString(24, article_image_listConverter.convertToDatabaseValue(article_image_list));
        }

        String pub_date = entity.getPub_date();
        if (pub_date != null) {
            stmt.bindString(25, pub_date);
        }
        // has_cover is an int and always bound, so an entity that never set it stores 0;
        // readEntity reads it back with getInt.
        stmt.bindLong(26, entity.getHas_cover());

        String cover_img_path = entity.getCover_img_path();
        if (cover_img_path != null) {
            stmt.bindString(27, cover_img_path);
        }
        // readTime is bound as a full long, and SQLite's INTEGER column holds that 64-bit value
        // without narrowing.
        stmt.bindLong(28, entity.getReadTime());

        String pageId = entity.getPageId();
        if (pageId != null) {
            stmt.bindString(29, pageId);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(30, author);
        }

        String pdf_page_id = entity.getPdf_page_id();
        if (pdf_page_id != null) {
            stmt.bindString(31, pdf_page_id);
        }

        String subitem_id = entity.getSubitem_id();
        if (subitem_id != null) {
            stmt.bindString(32, subitem_id);
        }

        String is_collect = entity.getIs_collect();
        if (is_collect != null) {
            stmt.bindString(33, is_collect);
        }

        String is_support = entity.getIs_support();
        if (is_support != null) {
            stmt.bindString(34, is_support);
        }

        String is_comment = entity.getIs_comment();
        if (is_comment != null) {
            stmt.bindString(35, is_comment);
        }

        // Parameter 36 is the last one, matching the 36 columns. A new column would need parameter
        // 37 here, offset + 36 in both readEntity overloads, and a new Property with ordinal 36.
        String mp3_http_file = entity.getMp3_http_file();
        if (mp3_http_file != null) {
            stmt.bindString(36, mp3_http_file);
        }
    }

    /**
     * Identical mapping for the framework's SQLiteStatement. greenDAO uses one overload or the
     * other depending on the statement type in use, so any change to one must be repeated in the
     * other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NewspaperArticleListBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String magazine_article_id = entity.getMagazine_article_id();
        if (magazine_article_id != null) {
            stmt.bindString(2, magazine_article_id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String vicetitle = entity.getVicetitle();
        if (vicetitle != null) {
            stmt.bindString(4, vicetitle);
        }

        String introtitle = entity.getIntrotitle();
        if (introtitle != null) {
            stmt.bindString(5, introtitle);
        }

        String has_audio = entity.getHas_audio();
        if (has_audio != null) {
            stmt.bindString(6, has_audio);
        }

        String category_id = entity.getCategory_id();
        if (category_id != null) {
            stmt.bindString(7, category_id);
        }

        String art_support_count = entity.getArt_support_count();
        if (art_support_count != null) {
            stmt.bindString(8, art_support_count);
        }

        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(9, introduction);
        }

        String item_id = entity.getItem_id();
        if (item_id != null) {
            stmt.bindString(10, item_id);
        }

        String item_name = entity.getItem_name();
        if (item_name != null) {
            stmt.bindString(11, item_name);
        }

        String volume = entity.getVolume();
        if (volume != null) {
            stmt.bindString(12, volume);
        }

        String resource_id = entity.getResource_id();
        if (resource_id != null) {
            stmt.bindString(13, resource_id);
        }

        String view_count = entity.getView_count();
        if (view_count != null) {
            stmt.bindString(14, view_count);
        }

        String comment_count = entity.getComment_count();
        if (comment_count != null) {
            stmt.bindString(15, comment_count);
        }

        String point_left_top = entity.getPoint_left_top();
        if (point_left_top != null) {
            stmt.bindString(16, point_left_top);
        }

        String point_right_top = entity.getPoint_right_top();
        if (point_right_top != null) {
            stmt.bindString(17, point_right_top);
        }

        String point_right_bottom = entity.getPoint_right_bottom();
        if (point_right_bottom != null) {
            stmt.bindString(18, point_right_bottom);
        }

        String point_left_bottom = entity.getPoint_left_bottom();
        if (point_left_bottom != null) {
            stmt.bindString(19, point_left_bottom);
        }

        String pdf_page_num = entity.getPdf_page_num();
        if (pdf_page_num != null) {
            stmt.bindString(20, pdf_page_num);
        }

        String page_name = entity.getPage_name();
        if (page_name != null) {
            stmt.bindString(21, page_name);
        }

        String pdf_support_count = entity.getPdf_support_count();
        if (pdf_support_count != null) {
            stmt.bindString(22, pdf_support_count);
        }
        stmt.bindLong(23, entity.getStyle_type_id());

        List<ArticleImageListBean> article_image_list = entity.getArticle_image_list();
        if (article_image_list != null) {
            stmt.bindString(24, article_image_listConverter.convertToDatabaseValue(article_image_list));
        }

        String pub_date = entity.getPub_date();
        if (pub_date != null) {
            stmt.bindString(25, pub_date);
        }
        stmt.bindLong(26, entity.getHas_cover());

        String cover_img_path = entity.getCover_img_path();
        if (cover_img_path != null) {
            stmt.bindString(27, cover_img_path);
        }
        stmt.bindLong(28, entity.getReadTime());

        String pageId = entity.getPageId();
        if (pageId != null) {
            stmt.bindString(29, pageId);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(30, author);
        }

        String pdf_page_id = entity.getPdf_page_id();
        if (pdf_page_id != null) {
            stmt.bindString(31, pdf_page_id);
        }

        String subitem_id = entity.getSubitem_id();
        if (subitem_id != null) {
            stmt.bindString(32, subitem_id);
        }

        String is_collect = entity.getIs_collect();
        if (is_collect != null) {
            stmt.bindString(33, is_collect);
        }

        String is_support = entity.getIs_support();
        if (is_support != null) {
            stmt.bindString(34, is_support);
        }

        String is_comment = entity.getIs_comment();
        if (is_comment != null) {
            stmt.bindString(35, is_comment);
        }

        String mp3_http_file = entity.getMp3_http_file();
        if (mp3_http_file != null) {
            stmt.bindString(36, mp3_http_file);
        }
    }

    /**
     * Reads just the key from column offset + 0, checking isNull first so that a row with no _id
     * gives null rather than a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity by passing all 36 columns to its constructor in ordinal order. The
     * constructor's argument order must match the column order exactly; because most arguments are
     * Strings, a mismatch would still compile and would put values into the wrong fields.
     */
    @Override
    public NewspaperArticleListBean readEntity(Cursor cursor, int offset) {
        // offset lets this table's columns start anywhere in the cursor row: with offset 4, title
        // is read from column 6 and readTime from column 31. Nullable columns are checked with
        // isNull, while the three NOT NULL columns are read directly with getInt or getLong.
        NewspaperArticleListBean entity = new NewspaperArticleListBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // magazine_article_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // vicetitle
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // introtitle
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // has_audio
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // category_id
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // art_support_count
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // introduction
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // item_id
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // item_name
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // volume
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // resource_id
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // view_count
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // comment_count
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // point_left_top
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // point_right_top
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // point_right_bottom
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // point_left_bottom
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // pdf_page_num
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // page_name
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // pdf_support_count
            cursor.getInt(offset + 22), // style_type_id
            cursor.isNull(offset + 23) ? null : article_image_listConverter.convertToEntityProperty(cursor.getString(offset + 23)), // article_image_list
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // pub_date
            cursor.getInt(offset + 25), // has_cover
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // cover_img_path
            cursor.getLong(offset + 27), // readTime
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // pageId
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // author
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // pdf_page_id
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // subitem_id
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // is_collect
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // is_support
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // is_comment
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35) // mp3_http_file
        );
        return entity;
    }

    /**
     * Refills an existing entity in place with the same mapping as the constructing overload.
     * Every field is overwritten, and a NULL column sets its field to null rather than keeping the
     * old value.
     */
    @Override
    public void readEntity(Cursor cursor, NewspaperArticleListBean entity, int offset) {
        // The id is set from column offset + 0 like every other field, so refilling from a
        // different row also changes which row the entity refers to.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMagazine_article_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVicetitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIntrotitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHas_audio(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCategory_id(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setArt_support_count(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIntroduction(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setItem_id(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setItem_name(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setVolume(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setResource_id(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setView_count(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setComment_count(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPoint_left_top(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPoint_right_top(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPoint_right_bottom(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPoint_left_bottom(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPdf_page_num(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setPage_name(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setPdf_support_count(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        // Read with getInt and no isNull check, since createTable declares the column NOT NULL and
        // bindValues always writes it.
        entity.setStyle_type_id(cursor.getInt(offset + 22));
        // A NULL column skips the converter and sets the list to null; otherwise the converter
        // turns the stored text back into a list.
        entity.setArticle_image_list(cursor.isNull(offset + 23) ? null : article_image_listConverter.convertToEntityProperty(cursor.getString(offset + 23)));
        entity.setPub_date(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setHas_cover(cursor.getInt(offset + 25));
        entity.setCover_img_path(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        // Read with getLong to match the long that bindValues binds for readTime.
        entity.setReadTime(cursor.getLong(offset + 27));
        entity.setPageId(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setAuthor(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setPdf_page_id(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setSubitem_id(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setIs_collect(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setIs_support(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setIs_comment(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        // Last column, offset + 35, so a row read with offset 0 must have at least 36 columns.
        entity.setMp3_http_file(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
     }

    /**
     * Writes the row id from the insert into the entity's id and returns it, so the entity can
     * later be updated or deleted by key.
     */
    @Override
    protected final Long updateKeyAfterInsert(NewspaperArticleListBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Gives null both for a null entity and for an entity whose id is still null.
     */
    @Override
    public Long getKey(NewspaperArticleListBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Dereferences the entity without a null check, so it needs a non-null argument. It returns
     * true when the entity has an id.
     */
    @Override
    public boolean hasKey(NewspaperArticleListBean entity) {
        return entity.getId() != null;
    }

    /**
     * Tells AbstractDao that entities of this class can have values written back into them, as
     * updateKeyAfterInsert and the in-place readEntity do.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
