/*
 * Builds one greenDAO session over an open database for eleven entity types. For each type it
 * takes that type's DaoConfig from the given map and clones it. It gives the clone its own
 * identity scope, builds the matching DAO on the clone with this session, and registers the DAO
 * under its entity class. Callers reach the DAOs through the getters, or through the generic
 * session methods inherited from AbstractDaoSession, which look up a DAO by entity class. clear()
 * empties every identity scope the constructor set up.
 */
package com.cyrano.somnambulist.greendao;

import com.cyrano.somnambulist.function.bean.ArticleImageListItem;
import com.cyrano.somnambulist.function.bean.HistoryArticle;
import com.cyrano.somnambulist.function.bean.NewsClassInfo;
import com.cyrano.somnambulist.function.meetings.bean.MeetingFileInfo;
import com.cyrano.somnambulist.function.newspaper.model.ArticleImageListBean;
import com.cyrano.somnambulist.function.newspaper.model.CatalogInfoBean;
import com.cyrano.somnambulist.function.newspaper.model.ItemInfoBean;
import com.cyrano.somnambulist.function.newspaper.model.MagazineArticleListBean;
import com.cyrano.somnambulist.function.newspaper.model.NewspaperArticleInfo;
import com.cyrano.somnambulist.function.newspaper.model.NewspaperArticleListBean;
import com.cyrano.somnambulist.function.newspaper.model.PageListInfoBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds the per-session config copies and the DAOs built from them; both sets are final and fixed
 * at construction.
 */
public class DaoSession extends AbstractDaoSession {


    /**
     * Session-local clones of the shared configs; each carries the identity scope (entity cache)
     * its DAO uses, so sessions built from the same map do not share caches.
     */
    private final DaoConfig articleImageListItemDaoConfig;
    private final DaoConfig historyArticleDaoConfig;
    private final DaoConfig newsClassInfoDaoConfig;
    private final DaoConfig meetingFileInfoDaoConfig;
    private final DaoConfig articleImageListBeanDaoConfig;
    private final DaoConfig catalogInfoBeanDaoConfig;
    private final DaoConfig itemInfoBeanDaoConfig;
    private final DaoConfig magazineArticleListBeanDaoConfig;
    private final DaoConfig newspaperArticleInfoDaoConfig;
    private final DaoConfig newspaperArticleListBeanDaoConfig;
    private final DaoConfig pageListInfoBeanDaoConfig;

    /**
     * One DAO per entity type, each built on the config field of the same name and on this
     * session.
     */
    private final ArticleImageListItemDao articleImageListItemDao;
    private final HistoryArticleDao historyArticleDao;
    private final NewsClassInfoDao newsClassInfoDao;
    private final MeetingFileInfoDao meetingFileInfoDao;
    private final ArticleImageListBeanDao articleImageListBeanDao;
    private final CatalogInfoBeanDao catalogInfoBeanDao;
    private final ItemInfoBeanDao itemInfoBeanDao;
    private final MagazineArticleListBeanDao magazineArticleListBeanDao;
    private final NewspaperArticleInfoDao newspaperArticleInfoDao;
    private final NewspaperArticleListBeanDao newspaperArticleListBeanDao;
    private final PageListInfoBeanDao pageListInfoBeanDao;

    /**
     * daoConfigMap must hold an entry for every DAO class read below; a missing one makes get
     * return null and the clone call throw NullPointerException. The type argument decides the
     * kind of identity scope, for example IdentityScopeType.None leaves the DAOs without an entity
     * cache.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        // The superclass keeps the database and the entity-to-DAO table that registerDao fills
        // below.
        super(db);

        // Cloning before initIdentityScope attaches the cache to this session's copy and leaves
        // the shared config in the map untouched for other sessions.
        articleImageListItemDaoConfig = daoConfigMap.get(ArticleImageListItemDao.class).clone();
        articleImageListItemDaoConfig.initIdentityScope(type);

        historyArticleDaoConfig = daoConfigMap.get(HistoryArticleDao.class).clone();
        historyArticleDaoConfig.initIdentityScope(type);

        newsClassInfoDaoConfig = daoConfigMap.get(NewsClassInfoDao.class).clone();
        newsClassInfoDaoConfig.initIdentityScope(type);

        meetingFileInfoDaoConfig = daoConfigMap.get(MeetingFileInfoDao.class).clone();
        meetingFileInfoDaoConfig.initIdentityScope(type);

        articleImageListBeanDaoConfig = daoConfigMap.get(ArticleImageListBeanDao.class).clone();
        articleImageListBeanDaoConfig.initIdentityScope(type);

        catalogInfoBeanDaoConfig = daoConfigMap.get(CatalogInfoBeanDao.class).clone();
        catalogInfoBeanDaoConfig.initIdentityScope(type);

        itemInfoBeanDaoConfig = daoConfigMap.get(ItemInfoBeanDao.class).clone();
        itemInfoBeanDaoConfig.initIdentityScope(type);

        magazineArticleListBeanDaoConfig = daoConfigMap.get(MagazineArticleListBeanDao.class).clone();
        magazineArticleListBeanDaoConfig.initIdentityScope(type);

        newspaperArticleInfoDaoConfig = daoConfigMap.get(NewspaperArticleInfoDao.class).clone();
        newspaperArticleInfoDaoConfig.initIdentityScope(type);

        newspaperArticleListBeanDaoConfig = daoConfigMap.get(NewspaperArticleListBeanDao.class).clone();
        newspaperArticleListBeanDaoConfig.initIdentityScope(type);

        pageListInfoBeanDaoConfig = daoConfigMap.get(PageListInfoBeanDao.class).clone();
        pageListInfoBeanDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its identity scope, since each DAO reads
        // its config when constructed; moving a DAO above its config block would hand it a config
        // without the scope set here.
        articleImageListItemDao = new ArticleImageListItemDao(articleImageListItemDaoConfig, this);
        historyArticleDao = new HistoryArticleDao(historyArticleDaoConfig, this);
        newsClassInfoDao = new NewsClassInfoDao(newsClassInfoDaoConfig, this);
        meetingFileInfoDao = new MeetingFileInfoDao(meetingFileInfoDaoConfig, this);
        articleImageListBeanDao = new ArticleImageListBeanDao(articleImageListBeanDaoConfig, this);
        catalogInfoBeanDao = new CatalogInfoBeanDao(catalogInfoBeanDaoConfig, this);
        itemInfoBeanDao = new ItemInfoBeanDao(itemInfoBeanDaoConfig, this);
        magazineArticleListBeanDao = new MagazineArticleListBeanDao(magazineArticleListBeanDaoConfig, this);
        newspaperArticleInfoDao = new NewspaperArticleInfoDao(newspaperArticleInfoDaoConfig, this);
        newspaperArticleListBeanDao = new NewspaperArticleListBeanDao(newspaperArticleListBeanDaoConfig, this);
        pageListInfoBeanDao = new PageListInfoBeanDao(pageListInfoBeanDaoConfig, this);

        // registerDao keys each DAO by entity class, which lets inherited calls such as
        // insert(entity) or load(Class, key) find the right DAO; an entity class not listed here
        // cannot go through those calls.
        registerDao(ArticleImageListItem.class, articleImageListItemDao);
        registerDao(HistoryArticle.class, historyArticleDao);
        registerDao(NewsClassInfo.class, newsClassInfoDao);
        registerDao(MeetingFileInfo.class, meetingFileInfoDao);
        registerDao(ArticleImageListBean.class, articleImageListBeanDao);
        registerDao(CatalogInfoBean.class, catalogInfoBeanDao);
        registerDao(ItemInfoBean.class, itemInfoBeanDao);
        registerDao(MagazineArticleListBean.class, magazineArticleListBeanDao);
        registerDao(NewspaperArticleInfo.class, newspaperArticleInfoDao);
        registerDao(NewspaperArticleListBean.class, newspaperArticleListBeanDao);
        registerDao(PageListInfoBean.class, pageListInfoBeanDao);
    }
    
    /**
     * Drops cached entities from every identity scope, so later queries read rows from the
     * database again instead of returning cached instances; objects already handed out keep their
     * current field values.
     */
    public void clear() {
        articleImageListItemDaoConfig.clearIdentityScope();
        historyArticleDaoConfig.clearIdentityScope();
        newsClassInfoDaoConfig.clearIdentityScope();
        meetingFileInfoDaoConfig.clearIdentityScope();
        articleImageListBeanDaoConfig.clearIdentityScope();
        catalogInfoBeanDaoConfig.clearIdentityScope();
        itemInfoBeanDaoConfig.clearIdentityScope();
        magazineArticleListBeanDaoConfig.clearIdentityScope();
        newspaperArticleInfoDaoConfig.clearIdentityScope();
        newspaperArticleListBeanDaoConfig.clearIdentityScope();
        pageListInfoBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the one DAO built in the constructor, so repeated calls give the same
     * instance.
     */
    public ArticleImageListItemDao getArticleImageListItemDao() {
        return articleImageListItemDao;
    }

    public HistoryArticleDao getHistoryArticleDao() {
        return historyArticleDao;
    }

    public NewsClassInfoDao getNewsClassInfoDao() {
        return newsClassInfoDao;
    }

    public MeetingFileInfoDao getMeetingFileInfoDao() {
        return meetingFileInfoDao;
    }

    public ArticleImageListBeanDao getArticleImageListBeanDao() {
        return articleImageListBeanDao;
    }

    public CatalogInfoBeanDao getCatalogInfoBeanDao() {
        return catalogInfoBeanDao;
    }

    public ItemInfoBeanDao getItemInfoBeanDao() {
        return itemInfoBeanDao;
    }

    public MagazineArticleListBeanDao getMagazineArticleListBeanDao() {
        return magazineArticleListBeanDao;
    }

    public NewspaperArticleInfoDao getNewspaperArticleInfoDao() {
        return newspaperArticleInfoDao;
    }

    public NewspaperArticleListBeanDao getNewspaperArticleListBeanDao() {
        return newspaperArticleListBeanDao;
    }

    public PageListInfoBeanDao getPageListInfoBeanDao() {
        return pageListInfoBeanDao;
    }

}
