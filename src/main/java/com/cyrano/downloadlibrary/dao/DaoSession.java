/*
 * Holds one DAO for each of the eleven entities and lets the base session find a DAO from an
 * entity class. The constructor takes the per-class configs that DaoMaster built, gives each DAO
 * its own clone with an identity scope of the requested type, builds the DAOs with this session as
 * owner, and then registers each one under its entity class. The configs stay in fields so that
 * clear can empty every identity scope, while the getters return the same DAO instances for the
 * whole life of the session.
 */
package com.cyrano.downloadlibrary.dao;

import java.util.Map;

import com.cyrano.downloadlibrary.bean.Audio;
import com.cyrano.downloadlibrary.bean.AudioChapter;
import com.cyrano.downloadlibrary.bean.BookshelfMagazine;
import com.cyrano.downloadlibrary.bean.HistoryAudio;
import com.cyrano.downloadlibrary.bean.HistoryMagazine;
import com.cyrano.downloadlibrary.bean.MagazineArticle;
import com.cyrano.downloadlibrary.bean.MagazineCatalog;
import com.cyrano.downloadlibrary.bean.MagazineGeneral;
import com.cyrano.downloadlibrary.bean.MagazineImage;
import com.cyrano.downloadlibrary.bean.MagazineSub;
import com.cyrano.downloadlibrary.bean.ReadCache;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * One DAO per entity of the download library database, each with its own copy of its config.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Kept after construction only so clear can reach each DAO's identity scope.
     */
    private final DaoConfig audioDaoConfig;
    private final DaoConfig audioChapterDaoConfig;
    private final DaoConfig historyAudioDaoConfig;
    private final DaoConfig historyMagazineDaoConfig;
    private final DaoConfig bookshelfMagazineDaoConfig;
    private final DaoConfig magazineGeneralDaoConfig;
    private final DaoConfig magazineSubDaoConfig;
    private final DaoConfig magazineCatalogDaoConfig;
    private final DaoConfig magazineArticleDaoConfig;
    private final DaoConfig magazineImageDaoConfig;
    private final DaoConfig readCacheDaoConfig;

    /**
     * One instance per session, created in the constructor and returned by the getters.
     */
    private final AudioDao audioDao;
    private final AudioChapterDao audioChapterDao;
    private final HistoryAudioDao historyAudioDao;
    private final HistoryMagazineDao historyMagazineDao;
    private final BookshelfMagazineDao bookshelfMagazineDao;
    private final MagazineGeneralDao magazineGeneralDao;
    private final MagazineSubDao magazineSubDao;
    private final MagazineCatalogDao magazineCatalogDao;
    private final MagazineArticleDao magazineArticleDao;
    private final MagazineImageDao magazineImageDao;
    private final ReadCacheDao readCacheDao;

    /**
     * Expects daoConfigMap to hold an entry for every DAO class below, as DaoMaster registers
     * them; a missing entry makes get return null and the clone call fail.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set up next in this session only, so two sessions from
        // the same DaoMaster do not share cached entities.
        audioDaoConfig = daoConfigMap.get(AudioDao.class).clone();
        // With IdentityScopeType.Session, loading the same key twice in this session returns the
        // same cached object.
        audioDaoConfig.initIdentityScope(type);

        audioChapterDaoConfig = daoConfigMap.get(AudioChapterDao.class).clone();
        audioChapterDaoConfig.initIdentityScope(type);

        historyAudioDaoConfig = daoConfigMap.get(HistoryAudioDao.class).clone();
        historyAudioDaoConfig.initIdentityScope(type);

        historyMagazineDaoConfig = daoConfigMap.get(HistoryMagazineDao.class).clone();
        historyMagazineDaoConfig.initIdentityScope(type);

        bookshelfMagazineDaoConfig = daoConfigMap.get(BookshelfMagazineDao.class).clone();
        bookshelfMagazineDaoConfig.initIdentityScope(type);

        magazineGeneralDaoConfig = daoConfigMap.get(MagazineGeneralDao.class).clone();
        magazineGeneralDaoConfig.initIdentityScope(type);

        magazineSubDaoConfig = daoConfigMap.get(MagazineSubDao.class).clone();
        magazineSubDaoConfig.initIdentityScope(type);

        magazineCatalogDaoConfig = daoConfigMap.get(MagazineCatalogDao.class).clone();
        magazineCatalogDaoConfig.initIdentityScope(type);

        magazineArticleDaoConfig = daoConfigMap.get(MagazineArticleDao.class).clone();
        magazineArticleDaoConfig.initIdentityScope(type);

        magazineImageDaoConfig = daoConfigMap.get(MagazineImageDao.class).clone();
        magazineImageDaoConfig.initIdentityScope(type);

        readCacheDaoConfig = daoConfigMap.get(ReadCacheDao.class).clone();
        readCacheDaoConfig.initIdentityScope(type);

        // Configs must be ready before this point, because each DAO takes its config, identity
        // scope included, when it is built.
        audioDao = new AudioDao(audioDaoConfig, this);
        audioChapterDao = new AudioChapterDao(audioChapterDaoConfig, this);
        historyAudioDao = new HistoryAudioDao(historyAudioDaoConfig, this);
        historyMagazineDao = new HistoryMagazineDao(historyMagazineDaoConfig, this);
        bookshelfMagazineDao = new BookshelfMagazineDao(bookshelfMagazineDaoConfig, this);
        magazineGeneralDao = new MagazineGeneralDao(magazineGeneralDaoConfig, this);
        magazineSubDao = new MagazineSubDao(magazineSubDaoConfig, this);
        magazineCatalogDao = new MagazineCatalogDao(magazineCatalogDaoConfig, this);
        magazineArticleDao = new MagazineArticleDao(magazineArticleDaoConfig, this);
        magazineImageDao = new MagazineImageDao(magazineImageDaoConfig, this);
        readCacheDao = new ReadCacheDao(readCacheDaoConfig, this);

        // Maps each entity class to its DAO, so the base session's entity-level calls choose the
        // DAO from the object's class.
        registerDao(Audio.class, audioDao);
        registerDao(AudioChapter.class, audioChapterDao);
        registerDao(HistoryAudio.class, historyAudioDao);
        registerDao(HistoryMagazine.class, historyMagazineDao);
        registerDao(BookshelfMagazine.class, bookshelfMagazineDao);
        registerDao(MagazineGeneral.class, magazineGeneralDao);
        registerDao(MagazineSub.class, magazineSubDao);
        registerDao(MagazineCatalog.class, magazineCatalogDao);
        registerDao(MagazineArticle.class, magazineArticleDao);
        registerDao(MagazineImage.class, magazineImageDao);
        registerDao(ReadCache.class, readCacheDao);
    }

    /**
     * Empties every DAO's identity scope, so later loads read from the database again instead of
     * returning cached objects; rows in the database are untouched.
     */
    public void clear() {
        audioDaoConfig.clearIdentityScope();
        audioChapterDaoConfig.clearIdentityScope();
        historyAudioDaoConfig.clearIdentityScope();
        historyMagazineDaoConfig.clearIdentityScope();
        bookshelfMagazineDaoConfig.clearIdentityScope();
        magazineGeneralDaoConfig.clearIdentityScope();
        magazineSubDaoConfig.clearIdentityScope();
        magazineCatalogDaoConfig.clearIdentityScope();
        magazineArticleDaoConfig.clearIdentityScope();
        magazineImageDaoConfig.clearIdentityScope();
        readCacheDaoConfig.clearIdentityScope();
    }

    /**
     * Always returns the same instance built in the constructor.
     */
    public AudioDao getAudioDao() {
        return audioDao;
    }

    public AudioChapterDao getAudioChapterDao() {
        return audioChapterDao;
    }

    public HistoryAudioDao getHistoryAudioDao() {
        return historyAudioDao;
    }

    public HistoryMagazineDao getHistoryMagazineDao() {
        return historyMagazineDao;
    }

    public BookshelfMagazineDao getBookshelfMagazineDao() {
        return bookshelfMagazineDao;
    }

    public MagazineGeneralDao getMagazineGeneralDao() {
        return magazineGeneralDao;
    }

    public MagazineSubDao getMagazineSubDao() {
        return magazineSubDao;
    }

    public MagazineCatalogDao getMagazineCatalogDao() {
        return magazineCatalogDao;
    }

    public MagazineArticleDao getMagazineArticleDao() {
        return magazineArticleDao;
    }

    public MagazineImageDao getMagazineImageDao() {
        return magazineImageDao;
    }

    public ReadCacheDao getReadCacheDao() {
        return readCacheDao;
    }

}
