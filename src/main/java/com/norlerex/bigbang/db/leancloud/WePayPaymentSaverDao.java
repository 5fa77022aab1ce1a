/*
 * Maps WePayPaymentSaver objects to the SQLite table WE_PAY_PAYMENT_SAVER for greenDAO: it creates
 * and drops the table, binds an entity's values into write statements and rebuilds entities from
 * cursor rows. Every column except _id and OBJECT_ID passes through its own converter in both
 * directions, and total_fee and cash_fee are stored as TEXT through integer converters. Writes
 * take values from the entity's getters, which read its cloud map. Reads fill entities either
 * through the all-args constructor, which sets fields only, or through the setters, which set
 * fields and cloud map. The _id column is the key: SQLite fills it on insert and
 * updateKeyAfterInsert copies it back.
 */
package com.norlerex.bigbang.db.leancloud;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.dao.DaoSession;
import app.db.dao.IntegerConverter;
import app.db.dao.StringConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The Long type argument is the key type. A null key marks an entity not yet inserted (see
 * hasKey).
 */
public class WePayPaymentSaverDao extends AbstractDao<WePayPaymentSaver, Long> {

    public static final String TABLENAME = "WE_PAY_PAYMENT_SAVER";

    /**
     * Property ordinals match the column order in createTable and the cursor offsets in
     * readEntity, and the bind index in bindValues is ordinal + 1. Adding or reordering a column
     * means changing all four together. TotalFee and CashFee are declared String.class because
     * their columns hold text, even though the entity fields are int.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property ObjectId = new Property(1, String.class, "objectId", false, "OBJECT_ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property Appid = new Property(3, String.class, "appid", false, "APPID");
        public final static Property MchId = new Property(4, String.class, "mch_id", false, "MCH_ID");
        public final static Property Body = new Property(5, String.class, "body", false, "BODY");
        public final static Property BodyType = new Property(6, String.class, "body_type", false, "BODY_TYPE");
        public final static Property OutTradeNo = new Property(7, String.class, "out_trade_no", false, "OUT_TRADE_NO");
        public final static Property TotalFee = new Property(8, String.class, "total_fee", false, "TOTAL_FEE");
        public final static Property SpbillCreateIp = new Property(9, String.class, "spbill_create_ip", false, "SPBILL_CREATE_IP");
        public final static Property Prepayid = new Property(10, String.class, "prepayid", false, "PREPAYID");
        public final static Property NonceStr = new Property(11, String.class, "nonce_str", false, "NONCE_STR");
        public final static Property PrepayTimestamp = new Property(12, String.class, "prepay_timestamp", false, "PREPAY_TIMESTAMP");
        public final static Property CashFee = new Property(13, String.class, "cash_fee", false, "CASH_FEE");
        public final static Property Openid = new Property(14, String.class, "openid", false, "OPENID");
        public final static Property TradeType = new Property(15, String.class, "trade_type", false, "TRADE_TYPE");
        public final static Property BankType = new Property(16, String.class, "bank_type", false, "BANK_TYPE");
        public final static Property TransactionId = new Property(17, String.class, "transaction_id", false, "TRANSACTION_ID");
        public final static Property TimeEnd = new Property(18, String.class, "time_end", false, "TIME_END");

    }

    /**
     * There is one converter instance per converted column, and bindValues and both readEntity
     * methods use that same instance. A column's stored form is whatever its converter writes and
     * reads back, so changing a converter changes existing rows' meaning.
     */
    public final StringConverter userIdConverter = new StringConverter();


    public final StringConverter appidConverter = new StringConverter();


    public final StringConverter mchIdConverter = new StringConverter();


    public final StringConverter bodyConverter = new StringConverter();


    public final StringConverter bodyTypeConverter = new StringConverter();


    public final StringConverter outTradeNoConverter = new StringConverter();


    /**
     * Its database value goes to bindString and its entity value goes into an int field, so it
     * carries total_fee between int and text.
     */
    public final IntegerConverter totalFeeConverter = new IntegerConverter();


    public final StringConverter spbillCreateIpConverter = new StringConverter();


    public final StringConverter prepayidConverter = new StringConverter();


    public final StringConverter nonceStrConverter = new StringConverter();


    public final StringConverter prepayTimestampConverter = new StringConverter();


    /**
     * Same text mapping as totalFeeConverter, for CASH_FEE.
     */
    public final IntegerConverter cashFeeConverter = new IntegerConverter();


    public final StringConverter openidConverter = new StringConverter();


    public final StringConverter tradeTypeConverter = new StringConverter();


    public final StringConverter bankTypeConverter = new StringConverter();


    public final StringConverter transactionIdConverter = new StringConverter();


    public final StringConverter timeEndConverter = new StringConverter();

    public WePayPaymentSaverDao(DaoConfig config) {
        super(config);
    }

    public WePayPaymentSaverDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }


    /**
     * ifNotExists adds IF NOT EXISTS, so the statement does nothing when the table already exists
     * instead of failing. AUTOINCREMENT keeps SQLite from reusing ids of deleted rows. TOTAL_FEE
     * and CASH_FEE are the only NOT NULL columns, matching the two values bindValues binds without
     * a null check.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"WE_PAY_PAYMENT_SAVER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"OBJECT_ID\" TEXT," + // 1: objectId
                "\"USER_ID\" TEXT," + // 2: userId
                "\"APPID\" TEXT," + // 3: appid
                "\"MCH_ID\" TEXT," + // 4: mch_id
                "\"BODY\" TEXT," + // 5: body
                "\"BODY_TYPE\" TEXT," + // 6: body_type
                "\"OUT_TRADE_NO\" TEXT," + // 7: out_trade_no
                "\"TOTAL_FEE\" TEXT NOT NULL ," + // 8: total_fee
                "\"SPBILL_CREATE_IP\" TEXT," + // 9: spbill_create_ip
                "\"PREPAYID\" TEXT," + // 10: prepayid
                "\"NONCE_STR\" TEXT," + // 11: nonce_str
                "\"PREPAY_TIMESTAMP\" TEXT," + // 12: prepay_timestamp
                "\"CASH_FEE\" TEXT NOT NULL ," + // 13: cash_fee
                "\"OPENID\" TEXT," + // 14: openid
                "\"TRADE_TYPE\" TEXT," + // 15: trade_type
                "\"BANK_TYPE\" TEXT," + // 16: bank_type
                "\"TRANSACTION_ID\" TEXT," + // 17: transaction_id
                "\"TIME_END\" TEXT);"); // 18: time_end
    }

    /**
     * With ifExists false, execSQL fails when the table is missing; with it true, the call does
     * nothing in that case.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WE_PAY_PAYMENT_SAVER\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement in column order. clearBindings comes first because a
     * compiled statement can be reused across entities: a column skipped below because its value
     * is null would otherwise keep the previous entity's value instead of binding NULL.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, WePayPaymentSaver entity) {
        stmt.clearBindings();

        // A null _id is left unbound, so an insert writes NULL there and SQLite assigns the next
        // AUTOINCREMENT id.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        // objectId is bound without a converter and comes from the local field, not the cloud map.
        String objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindString(2, objectId);
        }

        // From here each getter reads the entity's cloud map and overwrites the field. An entity
        // built only with the all-args constructor needs prepareDataToUse first, or these columns
        // get whatever the map holds.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userIdConverter.convertToDatabaseValue(userId));
        }

        String appid = entity.getAppid();
        if (appid != null) {
            stmt.bindString(4, appidConverter.convertToDatabaseValue(appid));
        }

        String mch_id = entity.getMch_id();
        if (mch_id != null) {
            stmt.bindString(5, mchIdConverter.convertToDatabaseValue(mch_id));
        }

        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(6, bodyConverter.convertToDatabaseValue(body));
        }

        String body_type = entity.getBody_type();
        if (body_type != null) {
            stmt.bindString(7, bodyTypeConverter.convertToDatabaseValue(body_type));
        }

        String out_trade_no = entity.getOut_trade_no();
        if (out_trade_no != null) {
            stmt.bindString(8, outTradeNoConverter.convertToDatabaseValue(out_trade_no));
        }
        // Bound without a null check because the column is NOT NULL. getTotal_fee parses the cloud
        // string, so a missing value throws NumberFormatException here and the statement is never
        // executed.
        stmt.bindString(9, totalFeeConverter.convertToDatabaseValue(entity.getTotal_fee()));

        String spbill_create_ip = entity.getSpbill_create_ip();
        if (spbill_create_ip != null) {
            stmt.bindString(10, spbillCreateIpConverter.convertToDatabaseValue(spbill_create_ip));
        }

        String prepayid = entity.getPrepayid();
        if (prepayid != null) {
            stmt.bindString(11, prepayidConverter.convertToDatabaseValue(prepayid));
        }

        String nonce_str = entity.getNonce_str();
        if (nonce_str != null) {
            stmt.bindString(12, nonceStrConverter.convertToDatabaseValue(nonce_str));
        }

        String prepay_timestamp = entity.getPrepay_timestamp();
        if (prepay_timestamp != null) {
            stmt.bindString(13, prepayTimestampConverter.convertToDatabaseValue(prepay_timestamp));
        }
        // Same unconditional bind for the NOT NULL CASH_FEE column, through getCash_fee.
        stmt.bindString(14, cashFeeConverter.convertToDatabaseValue(entity.getCash_fee()));

        String openid = entity.getOpenid();
        if (openid != null) {
            stmt.bindString(15, openidConverter.convertToDatabaseValue(openid));
        }

        String trade_type = entity.getTrade_type();
        if (trade_type != null) {
            stmt.bindString(16, tradeTypeConverter.convertToDatabaseValue(trade_type));
        }

        String bank_type = entity.getBank_type();
        if (bank_type != null) {
            stmt.bindString(17, bankTypeConverter.convertToDatabaseValue(bank_type));
        }

        String transaction_id = entity.getTransaction_id();
        if (transaction_id != null) {
            stmt.bindString(18, transactionIdConverter.convertToDatabaseValue(transaction_id));
        }

        String time_end = entity.getTime_end();
        if (time_end != null) {
            stmt.bindString(19, timeEndConverter.convertToDatabaseValue(time_end));
        }
    }

    /**
     * Same bindings for a plain Android SQLiteStatement. Keep this body identical to the
     * DatabaseStatement overload above so both statement types write the same row.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, WePayPaymentSaver entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindString(2, objectId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userIdConverter.convertToDatabaseValue(userId));
        }

        String appid = entity.getAppid();
        if (appid != null) {
            stmt.bindString(4, appidConverter.convertToDatabaseValue(appid));
        }

        String mch_id = entity.getMch_id();
        if (mch_id != null) {
            stmt.bindString(5, mchIdConverter.convertToDatabaseValue(mch_id));
        }

        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(6, bodyConverter.convertToDatabaseValue(body));
        }

        String body_type = entity.getBody_type();
        if (body_type != null) {
            stmt.bindString(7, bodyTypeConverter.convertToDatabaseValue(body_type));
        }

        String out_trade_no = entity.getOut_trade_no();
        if (out_trade_no != null) {
            stmt.bindString(8, outTradeNoConverter.convertToDatabaseValue(out_trade_no));
        }
        // Unconditional, as in the overload above, because TOTAL_FEE is NOT NULL.
        stmt.bindString(9, totalFeeConverter.convertToDatabaseValue(entity.getTotal_fee()));

        String spbill_create_ip = entity.getSpbill_create_ip();
        if (spbill_create_ip != null) {
            stmt.bindString(10, spbillCreateIpConverter.convertToDatabaseValue(spbill_create_ip));
        }

        String prepayid = entity.getPrepayid();
        if (prepayid != null) {
            stmt.bindString(11, prepayidConverter.convertToDatabaseValue(prepayid));
        }

        String nonce_str = entity.getNonce_str();
        if (nonce_str != null) {
            stmt.bindString(12, nonceStrConverter.convertToDatabaseValue(nonce_str));
        }

        String prepay_timestamp = entity.getPrepay_timestamp();
        if (prepay_timestamp != null) {
            stmt.bindString(13, prepayTimestampConverter.convertToDatabaseValue(prepay_timestamp));
        }
        // Unconditional for the NOT NULL CASH_FEE column as well.
        stmt.bindString(14, cashFeeConverter.convertToDatabaseValue(entity.getCash_fee()));

        String openid = entity.getOpenid();
        if (openid != null) {
            stmt.bindString(15, openidConverter.convertToDatabaseValue(openid));
        }

        String trade_type = entity.getTrade_type();
        if (trade_type != null) {
            stmt.bindString(16, tradeTypeConverter.convertToDatabaseValue(trade_type));
        }

        String bank_type = entity.getBank_type();
        if (bank_type != null) {
            stmt.bindString(17, bankTypeConverter.convertToDatabaseValue(bank_type));
        }

        String transaction_id = entity.getTransaction_id();
        if (transaction_id != null) {
            stmt.bindString(18, transactionIdConverter.convertToDatabaseValue(transaction_id));
        }

        String time_end = entity.getTime_end();
        if (time_end != null) {
            stmt.bindString(19, timeEndConverter.convertToDatabaseValue(time_end));
        }
    }

    /**
     * A null entity yields a null key rather than an exception, the same result as an entity not
     * yet inserted.
     */
    @Override
    public Long getKey(WePayPaymentSaver entity) {
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * The key is the first column at offset. A NULL there yields null rather than the 0 that
     * getLong returns for a NULL in SQLite.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity with the all-args constructor, so values land only in the Java fields
     * and the cloud map stays empty until prepareDataToUse runs. Nullable columns become null
     * through isNull before their converter is called; TOTAL_FEE and CASH_FEE, being NOT NULL, go
     * straight to their converters. offset shifts every column: with offset 5, _id is read from
     * column 5 and time_end from column 23.
     */
    @Override
    public WePayPaymentSaver readEntity(Cursor cursor, int offset) {
        WePayPaymentSaver entity = new WePayPaymentSaver( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // objectId
                cursor.isNull(offset + 2) ? null : userIdConverter.convertToEntityProperty(cursor.getString(offset + 2)), // userId
                cursor.isNull(offset + 3) ? null : appidConverter.convertToEntityProperty(cursor.getString(offset + 3)), // appid
                cursor.isNull(offset + 4) ? null : mchIdConverter.convertToEntityProperty(cursor.getString(offset + 4)), // mch_id
                cursor.isNull(offset + 5) ? null : bodyConverter.convertToEntityProperty(cursor.getString(offset + 5)), // body
                cursor.isNull(offset + 6) ? null : bodyTypeConverter.convertToEntityProperty(cursor.getString(offset + 6)), // body_type
                cursor.isNull(offset + 7) ? null : outTradeNoConverter.convertToEntityProperty(cursor.getString(offset + 7)), // out_trade_no
                totalFeeConverter.convertToEntityProperty(cursor.getString(offset + 8)), // total_fee
                cursor.isNull(offset + 9) ? null : spbillCreateIpConverter.convertToEntityProperty(cursor.getString(offset + 9)), // spbill_create_ip
                cursor.isNull(offset + 10) ? null : prepayidConverter.convertToEntityProperty(cursor.getString(offset + 10)), // prepayid
                cursor.isNull(offset + 11) ? null : nonceStrConverter.convertToEntityProperty(cursor.getString(offset + 11)), // nonce_str
                cursor.isNull(offset + 12) ? null : prepayTimestampConverter.convertToEntityProperty(cursor.getString(offset + 12)), // prepay_timestamp
                cashFeeConverter.convertToEntityProperty(cursor.getString(offset + 13)), // cash_fee
                cursor.isNull(offset + 14) ? null : openidConverter.convertToEntityProperty(cursor.getString(offset + 14)), // openid
                cursor.isNull(offset + 15) ? null : tradeTypeConverter.convertToEntityProperty(cursor.getString(offset + 15)), // trade_type
                cursor.isNull(offset + 16) ? null : bankTypeConverter.convertToEntityProperty(cursor.getString(offset + 16)), // bank_type
                cursor.isNull(offset + 17) ? null : transactionIdConverter.convertToEntityProperty(cursor.getString(offset + 17)), // transaction_id
                cursor.isNull(offset + 18) ? null : timeEndConverter.convertToEntityProperty(cursor.getString(offset + 18)) // time_end
        );
        return entity;
    }

    /**
     * Refills an existing entity in place through its setters, so unlike the method above it
     * updates the cloud map as well as the fields. setObjectId also passes the id on to the
     * superclass.
     */
    @Override
    public void readEntity(Cursor cursor, WePayPaymentSaver entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setObjectId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : userIdConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setAppid(cursor.isNull(offset + 3) ? null : appidConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setMch_id(cursor.isNull(offset + 4) ? null : mchIdConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setBody(cursor.isNull(offset + 5) ? null : bodyConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setBody_type(cursor.isNull(offset + 6) ? null : bodyTypeConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setOut_trade_no(cursor.isNull(offset + 7) ? null : outTradeNoConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        // No isNull check, because the column is NOT NULL and setTotal_fee takes a primitive int.
        entity.setTotal_fee(totalFeeConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setSpbill_create_ip(cursor.isNull(offset + 9) ? null : spbillCreateIpConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setPrepayid(cursor.isNull(offset + 10) ? null : prepayidConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setNonce_str(cursor.isNull(offset + 11) ? null : nonceStrConverter.convertToEntityProperty(cursor.getString(offset + 11)));
        entity.setPrepay_timestamp(cursor.isNull(offset + 12) ? null : prepayTimestampConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        // Same as total_fee: NOT NULL column, primitive int parameter.
        entity.setCash_fee(cashFeeConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        entity.setOpenid(cursor.isNull(offset + 14) ? null : openidConverter.convertToEntityProperty(cursor.getString(offset + 14)));
        entity.setTrade_type(cursor.isNull(offset + 15) ? null : tradeTypeConverter.convertToEntityProperty(cursor.getString(offset + 15)));
        entity.setBank_type(cursor.isNull(offset + 16) ? null : bankTypeConverter.convertToEntityProperty(cursor.getString(offset + 16)));
        entity.setTransaction_id(cursor.isNull(offset + 17) ? null : transactionIdConverter.convertToEntityProperty(cursor.getString(offset + 17)));
        entity.setTime_end(cursor.isNull(offset + 18) ? null : timeEndConverter.convertToEntityProperty(cursor.getString(offset + 18)));
    }

    /**
     * Stores the SQLite row id of a fresh insert as the entity's key and returns it. Row id 7 sets
     * _id to 7, so a later saveToLocal replaces that row instead of adding another.
     */
    @Override
    public final Long updateKeyAfterInsert(WePayPaymentSaver entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }

    /**
     * An entity with a null _id counts as not yet stored in the table.
     */
    @Override
    public boolean hasKey(WePayPaymentSaver entity) {
        return entity.get_id() != null;
    }

    /**
     * Returning true lets greenDAO update this entity's existing rows by key.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
