/*
 * Opens the app's private SQLite database once per application object, creates the payment and
 * ad-click tables if absent, and registers a greenDAO DAO for each entity so the session can read
 * and write both. getInstance builds or reuses the session. Only the payment DAO has its own
 * getter; ClickAdRecord is reached through the session's generic entity methods.
 */
package app.db.dao;

import android.content.Context;

import com.norlerex.bigbang.BigBangApp;
import com.norlerex.bigbang.db.leancloud.ClickAdMemberrDao;
import com.norlerex.bigbang.db.leancloud.WePayPaymentSaver;
import com.norlerex.bigbang.db.leancloud.WePayPaymentSaverDao;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import app.db.local.ClickAdRecord;

/**
 * The app's greenDAO session over its SQLite database: payments and ad-click records.
 */
public class DaoSession extends AbstractDaoSession {
    private static final String DB_NAME = "bigbang.db";
    private static DaoSession instance;

    private final Context context;
    private final WePayPaymentSaverDao wePayPaymentSaverDao;

    /** One session per application object; the tables are created on first open. */
    public static synchronized DaoSession getInstance() {
        BigBangApp app = BigBangApp.getInstance();
        // A session made for a different BigBangApp object is replaced, so the returned session
        // matches the current application.
        if (instance == null || instance.context != app) {
            Database db = new StandardDatabase(app.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null));
            // The true flag adds IF NOT EXISTS, so reopening keeps existing tables and rows.
            WePayPaymentSaverDao.createTable(db, true);
            ClickAdMemberrDao.createTable(db, true);
            instance = new DaoSession(app, db);
        }
        return instance;
    }

    private DaoSession(Context context, Database db) {
        super(db);
        this.context = context;
        wePayPaymentSaverDao = new WePayPaymentSaverDao(new DaoConfig(db, WePayPaymentSaverDao.class), this);
        registerDao(WePayPaymentSaver.class, wePayPaymentSaverDao);
        registerDao(ClickAdRecord.class, new ClickAdMemberrDao(new DaoConfig(db, ClickAdMemberrDao.class), this));
    }

    public WePayPaymentSaverDao getWePayPaymentSaverDao() {
        return wePayPaymentSaverDao;
    }
}
