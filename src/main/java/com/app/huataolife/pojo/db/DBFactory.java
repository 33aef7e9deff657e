/*
 * Lazy singleton whose two synchronized methods each create their object at most once. Every
 * caller therefore shares one DBFactory and one UserInfoDb.
 */
package com.app.huataolife.pojo.db;

/**
 * Hands out the shared DB helpers.
 */
public class DBFactory {

    private static DBFactory instance;

    private UserInfoDb userInfoDb;

    private DBFactory() {
    }

    public static synchronized DBFactory getInstance() {
        if (instance == null) {
            instance = new DBFactory();
        }
        return instance;
    }

    public synchronized UserInfoDb getUserInfoDb() {
        if (userInfoDb == null) {
            userInfoDb = new UserInfoDb();
        }
        return userInfoDb;
    }
}
