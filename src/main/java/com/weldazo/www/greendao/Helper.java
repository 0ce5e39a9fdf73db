package com.weldazo.www.greendao;

import android.content.Context;

import org.greenrobot.greendao.database.Database;

/**
 * The open helper DemoApplication builds. The database file is "weldazo.db". Both tables only
 * cache what the server sends (options and the chosen store/address), so an upgrade drops them
 * and creates them anew rather than migrating rows.
 */
public class Helper extends DaoMaster.OpenHelper {

    private static final String DB_NAME = "weldazo.db";

    public Helper(Context context) {
        super(context, DB_NAME);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
