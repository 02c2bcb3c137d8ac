/*
 * Holds the two greenDAO data access objects for the category and disease tables over one
 * database. The constructor clones each DAO's config from the supplied map, so this session gets
 * an identity scope of its own, then builds each DAO and registers it for its entity class.
 * clear() empties both identity scopes, which drops cached entities without touching stored rows.
 */
package com.dorsarix.health.dto;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig sickClassifyDataDtoDaoConfig;
    private final DaoConfig sickDataDtoDaoConfig;

    private final SickClassifyDataDtoDao sickClassifyDataDtoDao;
    private final SickDataDtoDao sickDataDtoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map needs an entry for each DAO class, because a missing one makes get return null
        // and clone throw. Cloning keeps the identity scopes of different sessions apart.
        sickClassifyDataDtoDaoConfig = daoConfigMap.get(SickClassifyDataDtoDao.class).clone();
        sickClassifyDataDtoDaoConfig.initIdentityScope(type);

        sickDataDtoDaoConfig = daoConfigMap.get(SickDataDtoDao.class).clone();
        sickDataDtoDaoConfig.initIdentityScope(type);

        sickClassifyDataDtoDao = new SickClassifyDataDtoDao(sickClassifyDataDtoDaoConfig, this);
        sickDataDtoDao = new SickDataDtoDao(sickDataDtoDaoConfig, this);

        // Registering each DAO lets the base session's generic entity calls find it by entity
        // class.
        registerDao(SickClassifyDataDto.class, sickClassifyDataDtoDao);
        registerDao(SickDataDto.class, sickDataDtoDao);
    }
    
    public void clear() {
        sickClassifyDataDtoDaoConfig.clearIdentityScope();
        sickDataDtoDaoConfig.clearIdentityScope();
    }

    public SickClassifyDataDtoDao getSickClassifyDataDtoDao() {
        return sickClassifyDataDtoDao;
    }

    public SickDataDtoDao getSickDataDtoDao() {
        return sickDataDtoDao;
    }

}
