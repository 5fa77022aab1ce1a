/*
 * greenDAO mapping of ClickAdRecord entities onto table CLICK_AD_MEMBERR, which has an
 * autoincrement id, a click time in milliseconds and a click count. createTable and dropTable
 * issue the DDL; bindValues fills insert statements, readEntity builds or refreshes entities from
 * a cursor row, and updateKeyAfterInsert copies the new row id back. The column order in
 * Properties, the SQL, the bindings and the reads must stay the same.
 */
package com.norlerex.bigbang.db.leancloud;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.local.ClickAdRecord;
import app.db.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CLICK_AD_MEMBERR".
 */
public class ClickAdMemberrDao extends AbstractDao<ClickAdRecord, Long> {

    public static final String TABLENAME = "CLICK_AD_MEMBERR";

    /**
     * Properties of entity ClickAdRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first constructor argument is the column ordinal, which matches the offset + n reads
         * in readEntity.
         */
        public final static Property idProperty = new Property(0, Long.class, "_id", true, "_id");
        public final static Property clickTimeMillisProperty = new Property(1, long.class, "clickTimeMillis", false, "CLICK_TIME_MILLIS");
        public final static Property clickCountsProperty = new Property(2, int.class, "clickCounts", false, "CLICK_COUNTS");
    }


    public ClickAdMemberrDao(DaoConfig config) {
        super(config);
    }

    public ClickAdMemberrDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: ifNotExists true gives CREATE TABLE IF NOT EXISTS "CLICK_AD_MEMBERR", so an
        // existing table is left alone.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CLICK_AD_MEMBERR\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CLICK_TIME_MILLIS\" INTEGER NOT NULL ," + // 1: clickTimeMillis
                "\"CLICK_COUNTS\" INTEGER NOT NULL );"); // 2: clickCounts
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLICK_AD_MEMBERR\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ClickAdRecord entity) {
        // Clearing first stops a bound id from an earlier entity carrying over when this one has
        // none; then slot 1 stays NULL and SQLite assigns the id.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Statement parameters are 1-based, so column 0 binds at index 1.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClickTimeMillis());
        // The int count is widened to long for bindLong.
        stmt.bindLong(3, entity.getClickCounts());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ClickAdRecord entity) {
        // Same binding as above, for Android's SQLiteStatement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClickTimeMillis());
        stmt.bindLong(3, entity.getClickCounts());
    }

    @Override
    public Long getKey(ClickAdRecord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ClickAdRecord entity) {
        return entity.getId() != null;
    }

    @Override
    public ClickAdRecord readEntity(Cursor cursor, int offset) {
        // offset is this entity's first column in the cursor row; a NULL id column gives a null
        // id.
        ClickAdRecord entity = new ClickAdRecord( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // clickTimeMillis
                cursor.getInt(offset + 2) // clickCounts
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ClickAdRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClickTimeMillis(cursor.getLong(offset + 1));
        entity.setClickCounts(cursor.getInt(offset + 2));
    }

    @Override
    public final Long updateKeyAfterInsert(ClickAdRecord entity, long rowId) {
        // The row id returned by the insert becomes the entity's id.
        entity.setId(Long.valueOf(rowId));
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Lets greenDAO run update operations on these entities.
        return true;
    }

}
