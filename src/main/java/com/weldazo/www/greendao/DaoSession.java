/*
 * Holds one DAO for option beans and one for address beans, both over the same database. The
 * constructor copies each DAO's config from the given map and gives the copy its own identity
 * scope of the requested type. It then builds the DAO over that copy and registers it by entity
 * class. clear empties both scopes, so later loads read from the database again.
 */
package com.weldazo.www.greendao;

import com.weldazo.www.beans.AddressBean;
import com.weldazo.www.beans.MyOptionBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig myOptionBeanDaoConfig;
    private final DaoConfig addressBeanDaoConfig;

    private final MyOptionBeanDao myOptionBeanDao;
    private final AddressBeanDao addressBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>daoConfigMap) {
        super(db);

       // Cloned so this session's identity scope stays apart from other sessions built from the
       // same map. The map must hold an entry for each DAO class, or this line throws a
       // NullPointerException.
       this.myOptionBeanDaoConfig = daoConfigMap.get(MyOptionBeanDao.class).clone();
        this.myOptionBeanDaoConfig.initIdentityScope(type);

        this.addressBeanDaoConfig = daoConfigMap.get(AddressBeanDao.class).clone();
        this.addressBeanDaoConfig.initIdentityScope(type);

        this.myOptionBeanDao = new MyOptionBeanDao(this.myOptionBeanDaoConfig, this);
        this.addressBeanDao = new AddressBeanDao(this.addressBeanDaoConfig, this);

        // Registration lets the base session's generic entity methods find the right DAO from an
        // entity's class.
        registerDao(MyOptionBean.class, this.myOptionBeanDao);
        registerDao(AddressBean.class, this.addressBeanDao);
    }

    /**
     * Drops cached entities from both identity scopes; rows in the database are left untouched.
     */
    public void clear() {
       this.myOptionBeanDaoConfig.clearIdentityScope();

        this.addressBeanDaoConfig.clearIdentityScope();
    }

    public MyOptionBeanDao getMyOptionBeanDao() {
        return myOptionBeanDao;
    }

    public AddressBeanDao getAddressBeanDao() {
        return addressBeanDao;
    }

}
