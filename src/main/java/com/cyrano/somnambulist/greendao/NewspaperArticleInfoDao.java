/*
 * Stores NewspaperArticleInfo objects as rows of the NEWSPAPER_ARTICLE_INFO SQLite table through
 * greenDAO's AbstractDao, keyed by a Long id held in the "_id" column. One fixed column order of
 * 34 fields is repeated in four places: the Properties ordinals, the CREATE TABLE column list, the
 * 1-based bind indexes in both bindValues methods (ordinal plus one), and the cursor reads in
 * readEntity (offset plus ordinal). On insert, AbstractDao binds the entity's fields to a
 * statement with bindValues and then hands the new row id to updateKeyAfterInsert, which writes it
 * back into the entity. On load, readKey and readEntity rebuild keys and entities from a cursor.
 * Adding, removing or moving a column means editing all of these places in the same way.
 */
package com.cyrano.somnambulist.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyrano.somnambulist.function.newspaper.model.NewspaperArticleInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NEWSPAPER_ARTICLE_INFO".
 */
public class NewspaperArticleInfoDao extends AbstractDao<NewspaperArticleInfo, Long> {

    /**
     * The table name is also written out as its own quoted literal in createTable and dropTable,
     * so renaming the table means changing all three strings.
     */
    public static final String TABLENAME = "NEWSPAPER_ARTICLE_INFO";

    /**
     * Properties of entity NewspaperArticleInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, property name, a primary-key flag and a
         * column name. Only this entry sets the flag to true, and it maps id to the "_id" column
         * used as the row key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinals must run without gaps and match the column positions in createTable, because
         * bindValues binds at ordinal + 1 and readEntity reads at offset + ordinal. For example,
         * ordinal 1 is bound at index 2 and read at offset + 1.
         */
        public final static Property Article_id = new Property(1, String.class, "article_id", false, "ARTICLE_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Vicetitle = new Property(3, String.class, "vicetitle", false, "VICETITLE");
        public final static Property Introtitle = new Property(4, String.class, "introtitle", false, "INTROTITLE");
        public final static Property Author = new Property(5, String.class, "author", false, "AUTHOR");
        public final static Property Content = new Property(6, String.class, "content", false, "CONTENT");
        public final static Property Has_image = new Property(7, String.class, "has_image", false, "HAS_IMAGE");
        public final static Property Create_time = new Property(8, String.class, "create_time", false, "CREATE_TIME");
        public final static Property Item_id = new Property(9, String.class, "item_id", false, "ITEM_ID");
        public final static Property View_count = new Property(10, String.class, "view_count", false, "VIEW_COUNT");
        public final static Property Art_support_count = new Property(11, String.class, "art_support_count", false, "ART_SUPPORT_COUNT");
        public final static Property Comment_count = new Property(12, String.class, "comment_count", false, "COMMENT_COUNT");
        /**
         * This entry, like Is_support and Is_collect, is declared as primitive int. These three
         * map to INTEGER NOT NULL columns, while every other non-key property is a nullable String
         * stored as TEXT.
         */
        public final static Property Articleclass_type = new Property(13, int.class, "articleclass_type", false, "ARTICLECLASS_TYPE");
        public final static Property Share_image = new Property(14, String.class, "share_image", false, "SHARE_IMAGE");
        public final static Property Share_content = new Property(15, String.class, "share_content", false, "SHARE_CONTENT");
        public final static Property Share_title = new Property(16, String.class, "share_title", false, "SHARE_TITLE");
        public final static Property Share_url = new Property(17, String.class, "share_url", false, "SHARE_URL");
        public final static Property Is_support = new Property(18, int.class, "is_support", false, "IS_SUPPORT");
        public final static Property Is_collect = new Property(19, int.class, "is_collect", false, "IS_COLLECT");
        public final static Property Editor = new Property(20, String.class, "editor", false, "EDITOR");
        public final static Property Resource_id = new Property(21, String.class, "resource_id", false, "RESOURCE_ID");
        public final static Property Has_audio = new Property(22, String.class, "has_audio", false, "HAS_AUDIO");
        public final static Property Subitem_id = new Property(23, String.class, "subitem_id", false, "SUBITEM_ID");
        public final static Property Pdf_page_id = new Property(24, String.class, "pdf_page_id", false, "PDF_PAGE_ID");
        public final static Property Page_name = new Property(25, String.class, "page_name", false, "PAGE_NAME");
        public final static Property Page_number = new Property(26, String.class, "page_number", false, "PAGE_NUMBER");
        public final static Property Qr_img_url = new Property(27, String.class, "qr_img_url", false, "QR_IMG_URL");
        public final static Property Mp3_http_file = new Property(28, String.class, "mp3_http_file", false, "MP3_HTTP_FILE");
        public final static Property Rand_view_count = new Property(29, String.class, "rand_view_count", false, "RAND_VIEW_COUNT");
        public final static Property Category_id = new Property(30, String.class, "category_id", false, "CATEGORY_ID");
        public final static Property Item_volume = new Property(31, String.class, "item_volume", false, "ITEM_VOLUME");
        public final static Property Is_read = new Property(32, String.class, "is_read", false, "IS_READ");
        /**
         * Ordinal 33 is the last one, so the table has 34 columns. This matches the highest bind
         * index (34) in bindValues and the highest cursor offset (offset + 33) in readEntity.
         */
        public final static Property Is_comment = new Property(33, String.class, "is_comment", false, "IS_COMMENT");
    }


    /**
     * Builds the DAO from its configuration alone, without a DaoSession.
     */
    public NewspaperArticleInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Builds the DAO with both its configuration and the DaoSession it belongs to, passing both to
     * AbstractDao.
     */
    public NewspaperArticleInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the statement becomes CREATE TABLE IF NOT EXISTS, and running
        // it against an existing table does nothing. When it is false, the plain CREATE TABLE
        // fails if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "_id" is an INTEGER PRIMARY KEY AUTOINCREMENT, so a row inserted with a NULL id gets a
        // new id from SQLite. The three INTEGER NOT NULL columns reject NULL, which is why
        // bindValues always binds them.
        db.execSQL("CREATE TABLE " + constraint + "\"NEWSPAPER_ARTICLE_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ARTICLE_ID\" TEXT," + // 1: article_id
                "\"TITLE\" TEXT," + // 2: title
                "\"VICETITLE\" TEXT," + // 3: vicetitle
                "\"INTROTITLE\" TEXT," + // 4: introtitle
                "\"AUTHOR\" TEXT," + // 5: author
                "\"CONTENT\" TEXT," + // 6: content
                "\"HAS_IMAGE\" TEXT," + // 7: has_image
                "\"CREATE_TIME\" TEXT," + // 8: create_time
                "\"ITEM_ID\" TEXT," + // 9: item_id
                "\"VIEW_COUNT\" TEXT," + // 10: view_count
                "\"ART_SUPPORT_COUNT\" TEXT," + // 11: art_support_count
                "\"COMMENT_COUNT\" TEXT," + // 12: comment_count
                "\"ARTICLECLASS_TYPE\" INTEGER NOT NULL ," + // 13: articleclass_type
                "\"SHARE_IMAGE\" TEXT," + // 14: share_image
                "\"SHARE_CONTENT\" TEXT," + // 15: share_content
                "\"SHARE_TITLE\" TEXT," + // 16: share_title
                "\"SHARE_URL\" TEXT," + // 17: share_url
                "\"IS_SUPPORT\" INTEGER NOT NULL ," + // 18: is_support
                "\"IS_COLLECT\" INTEGER NOT NULL ," + // 19: is_collect
                "\"EDITOR\" TEXT," + // 20: editor
                "\"RESOURCE_ID\" TEXT," + // 21: resource_id
                "\"HAS_AUDIO\" TEXT," + // 22: has_audio
                "\"SUBITEM_ID\" TEXT," + // 23: subitem_id
                "\"PDF_PAGE_ID\" TEXT," + // 24: pdf_page_id
                "\"PAGE_NAME\" TEXT," + // 25: page_name
                "\"PAGE_NUMBER\" TEXT," + // 26: page_number
                "\"QR_IMG_URL\" TEXT," + // 27: qr_img_url
                "\"MP3_HTTP_FILE\" TEXT," + // 28: mp3_http_file
                "\"RAND_VIEW_COUNT\" TEXT," + // 29: rand_view_count
                "\"CATEGORY_ID\" TEXT," + // 30: category_id
                "\"ITEM_VOLUME\" TEXT," + // 31: item_volume
                "\"IS_READ\" TEXT," + // 32: is_read
                "\"IS_COMMENT\" TEXT);"); // 33: is_comment
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is true, dropping a table that is missing does nothing. When it is false,
        // the DROP fails on a missing table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEWSPAPER_ARTICLE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NewspaperArticleInfo entity) {
        // The statement may be reused across entities, and null fields below are skipped rather
        // than bound. Clearing first resets every parameter to NULL, so a skipped field stores
        // NULL instead of a value left over from the previous entity.
        stmt.clearBindings();
 
        // A null id is left unbound, so the INSERT passes NULL for "_id" and SQLite assigns the
        // next row id. A non-null id is bound at index 1 and used as the row key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each nullable String field follows the same pattern: it is bound only when non-null, at
        // index ordinal + 1. For example, article_id has ordinal 1 and is bound at index 2.
        String article_id = entity.getArticle_id();
        if (article_id != null) {
            stmt.bindString(2, article_id);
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
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(6, author);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
 
        String has_image = entity.getHas_image();
        if (has_image != null) {
            stmt.bindString(8, has_image);
        }
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(9, create_time);
        }
 
        String item_id = entity.getItem_id();
        if (item_id != null) {
            stmt.bindString(10, item_id);
        }
 
        String view_count = entity.getView_count();
        if (view_count != null) {
            stmt.bindString(11, view_count);
        }
 
        String art_support_count = entity.getArt_support_count();
        if (art_support_count != null) {
            stmt.bindString(12, art_support_count);
        }
 
        String comment_count = entity.getComment_count();
        if (comment_count != null) {
            stmt.bindString(13, comment_count);
        }
        // articleclass_type is a primitive int with no null case, so it is always bound, widened
        // to long, at index 14 for ordinal 13. This keeps the NOT NULL constraint on its column
        // satisfied.
        stmt.bindLong(14, entity.getArticleclass_type());
 
        String share_image = entity.getShare_image();
        if (share_image != null) {
            stmt.bindString(15, share_image);
        }
 
        String share_content = entity.getShare_content();
        if (share_content != null) {
            stmt.bindString(16, share_content);
        }
 
        String share_title = entity.getShare_title();
        if (share_title != null) {
            stmt.bindString(17, share_title);
        }
 
        String share_url = entity.getShare_url();
        if (share_url != null) {
            stmt.bindString(18, share_url);
        }
        // is_support and is_collect, ordinals 18 and 19, are likewise always bound, at indexes 19
        // and 20, to fill their NOT NULL columns.
        stmt.bindLong(19, entity.getIs_support());
        stmt.bindLong(20, entity.getIs_collect());
 
        String editor = entity.getEditor();
        if (editor != null) {
            stmt.bindString(21, editor);
        }
 
        String resource_id = entity.getResource_id();
        if (resource_id != null) {
            stmt.bindString(22, resource_id);
        }
 
        String has_audio = entity.getHas_audio();
        if (has_audio != null) {
            stmt.bindString(23, has_audio);
        }
 
        String subitem_id = entity.getSubitem_id();
        if (subitem_id != null) {
            stmt.bindString(24, subitem_id);
        }
 
        String pdf_page_id = entity.getPdf_page_id();
        if (pdf_page_id != null) {
            stmt.bindString(25, pdf_page_id);
        }
 
        String page_name = entity.getPage_name();
        if (page_name != null) {
            stmt.bindString(26, page_name);
        }
 
        String page_number = entity.getPage_number();
        if (page_number != null) {
            stmt.bindString(27, page_number);
        }
 
        String qr_img_url = entity.getQr_img_url();
        if (qr_img_url != null) {
            stmt.bindString(28, qr_img_url);
        }
 
        String mp3_http_file = entity.getMp3_http_file();
        if (mp3_http_file != null) {
            stmt.bindString(29, mp3_http_file);
        }
 
        String rand_view_count = entity.getRand_view_count();
        if (rand_view_count != null) {
            stmt.bindString(30, rand_view_count);
        }
 
        String category_id = entity.getCategory_id();
        if (category_id != null) {
            stmt.bindString(31, category_id);
        }
 
        String item_volume = entity.getItem_volume();
        if (item_volume != null) {
            stmt.bindString(32, item_volume);
        }
 
        String is_read = entity.getIs_read();
        if (is_read != null) {
            stmt.bindString(33, is_read);
        }
 
        String is_comment = entity.getIs_comment();
        if (is_comment != null) {
            // is_comment, ordinal 33, takes the last parameter, index 34, which closes the
            // 34-column order.
            stmt.bindString(34, is_comment);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NewspaperArticleInfo entity) {
        // Performs the same binding as the DatabaseStatement overload but on Android's
        // SQLiteStatement. Both overloads must keep identical indexes and null handling, or rows
        // written through one path would differ from rows written through the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // As in the other overload, a null id stays unbound, so SQLite assigns the row id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String article_id = entity.getArticle_id();
        if (article_id != null) {
            stmt.bindString(2, article_id);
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
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(6, author);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
 
        String has_image = entity.getHas_image();
        if (has_image != null) {
            stmt.bindString(8, has_image);
        }
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(9, create_time);
        }
 
        String item_id = entity.getItem_id();
        if (item_id != null) {
            stmt.bindString(10, item_id);
        }
 
        String view_count = entity.getView_count();
        if (view_count != null) {
            stmt.bindString(11, view_count);
        }
 
        String art_support_count = entity.getArt_support_count();
        if (art_support_count != null) {
            stmt.bindString(12, art_support_count);
        }
 
        String comment_count = entity.getComment_count();
        if (comment_count != null) {
            stmt.bindString(13, comment_count);
        }
        // articleclass_type is always bound at index 14 because its column is NOT NULL.
        stmt.bindLong(14, entity.getArticleclass_type());
 
        String share_image = entity.getShare_image();
        if (share_image != null) {
            stmt.bindString(15, share_image);
        }
 
        String share_content = entity.getShare_content();
        if (share_content != null) {
            stmt.bindString(16, share_content);
        }
 
        String share_title = entity.getShare_title();
        if (share_title != null) {
            stmt.bindString(17, share_title);
        }
 
        String share_url = entity.getShare_url();
        if (share_url != null) {
            stmt.bindString(18, share_url);
        }
        // is_support and is_collect are always bound at indexes 19 and 20, matching their NOT NULL
        // columns.
        stmt.bindLong(19, entity.getIs_support());
        stmt.bindLong(20, entity.getIs_collect());
 
        String editor = entity.getEditor();
        if (editor != null) {
            stmt.bindString(21, editor);
        }
 
        String resource_id = entity.getResource_id();
        if (resource_id != null) {
            stmt.bindString(22, resource_id);
        }
 
        String has_audio = entity.getHas_audio();
        if (has_audio != null) {
            stmt.bindString(23, has_audio);
        }
 
        String subitem_id = entity.getSubitem_id();
        if (subitem_id != null) {
            stmt.bindString(24, subitem_id);
        }
 
        String pdf_page_id = entity.getPdf_page_id();
        if (pdf_page_id != null) {
            stmt.bindString(25, pdf_page_id);
        }
 
        String page_name = entity.getPage_name();
        if (page_name != null) {
            stmt.bindString(26, page_name);
        }
 
        String page_number = entity.getPage_number();
        if (page_number != null) {
            stmt.bindString(27, page_number);
        }
 
        String qr_img_url = entity.getQr_img_url();
        if (qr_img_url != null) {
            stmt.bindString(28, qr_img_url);
        }
 
        String mp3_http_file = entity.getMp3_http_file();
        if (mp3_http_file != null) {
            stmt.bindString(29, mp3_http_file);
        }
 
        String rand_view_count = entity.getRand_view_count();
        if (rand_view_count != null) {
            stmt.bindString(30, rand_view_count);
        }
 
        String category_id = entity.getCategory_id();
        if (category_id != null) {
            stmt.bindString(31, category_id);
        }
 
        String item_volume = entity.getItem_volume();
        if (item_volume != null) {
            stmt.bindString(32, item_volume);
        }
 
        String is_read = entity.getIs_read();
        if (is_read != null) {
            stmt.bindString(33, is_read);
        }
 
        String is_comment = entity.getIs_comment();
        if (is_comment != null) {
            // The last binding, index 34, must stay in step with the final column in createTable.
            stmt.bindString(34, is_comment);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row. It is nonzero when other
        // columns come first, so with offset 4 the id is read from column 4. A NULL "_id" yields a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public NewspaperArticleInfo readEntity(Cursor cursor, int offset) {
        // Arguments are passed by position, so their order must match the parameter order of the
        // NewspaperArticleInfo constructor. Each nullable column becomes null when the cursor
        // holds NULL; otherwise its String or Long value is used.
        NewspaperArticleInfo entity = new NewspaperArticleInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // article_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // vicetitle
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // introtitle
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // author
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // content
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // has_image
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // create_time
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // item_id
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // view_count
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // art_support_count
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // comment_count
            cursor.getInt(offset + 13), // articleclass_type
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // share_image
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // share_content
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // share_title
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // share_url
            cursor.getInt(offset + 18), // is_support
            cursor.getInt(offset + 19), // is_collect
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // editor
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // resource_id
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // has_audio
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // subitem_id
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // pdf_page_id
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // page_name
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // page_number
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // qr_img_url
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // mp3_http_file
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // rand_view_count
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // category_id
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // item_volume
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // is_read
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33) // is_comment
        );
        // The new entity holds every column from this cursor row, including the key read from
        // offset + 0.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NewspaperArticleInfo entity, int offset) {
        // Overwrites every field of an existing entity with the row at the given offset, in place.
        // With offset 5, for example, title is read from column 7 and is_comment from column 38.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setArticle_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVicetitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIntrotitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAuthor(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHas_image(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreate_time(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setItem_id(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setView_count(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setArt_support_count(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setComment_count(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // The three int fields are read with getInt and no isNull check, because their columns are
        // declared NOT NULL.
        entity.setArticleclass_type(cursor.getInt(offset + 13));
        entity.setShare_image(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setShare_content(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setShare_title(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setShare_url(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setIs_support(cursor.getInt(offset + 18));
        entity.setIs_collect(cursor.getInt(offset + 19));
        entity.setEditor(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setResource_id(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setHas_audio(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setSubitem_id(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setPdf_page_id(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setPage_name(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setPage_number(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setQr_img_url(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setMp3_http_file(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setRand_view_count(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setCategory_id(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setItem_volume(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setIs_read(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        // Setting is_comment from offset + 33 completes the refresh, so no field keeps a value
        // from before the read.
        entity.setIs_comment(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(NewspaperArticleInfo entity, long rowId) {
        // Called after an insert with the row id SQLite assigned. It stores that id in the entity,
        // so later updates and deletes address the same row, and returns it as the entity's key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(NewspaperArticleInfo entity) {
        // Returns null for a null entity and otherwise returns the entity's id, which is itself
        // null before the entity is inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(NewspaperArticleInfo entity) {
        // True once the entity holds an id, either loaded from the table or set by
        // updateKeyAfterInsert. Unlike getKey, it calls getId directly, so the entity passed in
        // must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type may be changed and written
        // back with update, not only inserted and read.
        return true;
    }
    
}
