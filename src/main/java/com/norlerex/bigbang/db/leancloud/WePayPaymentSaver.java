/*
 * Keeps one payment record in two places at once: public fields that the local greenDAO table
 * reads and writes, and the key/value map of a LeanCloud object registered under the cloud class
 * named by WE_PAY_PAYMENT_SAVER. Setters write both sides. Getters read the cloud key back and
 * overwrite the matching field with it, so the map wins whenever a getter runs. Rows rebuilt by
 * the DAO's constructor call fill only the fields, so getAllPayment runs prepareDataToUse on each
 * row before returning the list. Every local save, load and delete goes through the shared
 * DaoSession instance.
 */
package com.norlerex.bigbang.db.leancloud;

import android.support.annotation.Keep;

import com.avos.avoscloud.AVClassName;

import app.db.dao.DaoSession;
import app.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

@AVClassName(WePayPaymentSaver.WE_PAY_PAYMENT_SAVER)
@Keep
public class WePayPaymentSaver extends AbsAvObjectSaver {

    public static final String OBJECTID = "objectid";
    public static final String WE_PAY_PAYMENT_SAVER = "WePayPayment";
    /**
     * _id is the local SQLite row key only. It has no cloud key and set_id never calls put, so it
     * never reaches the cloud map. It stays null until the row is first inserted.
     */
    public Long _id;
    public String objectId;
    public String userId;
    public String appid;
    public String mch_id;
    public String body;
    public String body_type;
    public String out_trade_no;
    /**
     * total_fee and cash_fee are ints here but go into the cloud map as decimal strings:
     * setTotal_fee(100) puts "100", and getTotal_fee parses it back to 100.
     */
    public int total_fee;
    public String spbill_create_ip;
    public String prepayid;
    public String nonce_str;
    public String prepay_timestamp;
    public int cash_fee;
    public String openid;
    public String trade_type;
    public String bank_type;
    public String transaction_id;
    public String time_end;


    /**
     * The DAO's readEntity uses this to rebuild a row. It sets only the Java fields and puts
     * nothing into the cloud map, so getters return cloud values rather than these fields until
     * prepareDataToUse or the setters have run.
     */
    public WePayPaymentSaver(Long _id,String objectId,String userId,String appid,String mch_id,String body,String body_type,String out_trade_no,int total_fee,String spbill_create_ip,String prepayid,String nonce_str,String prepay_timestamp,int cash_fee,String openid,String trade_type,String bank_type,String transaction_id,String time_end) {
        this._id=_id;
        this.objectId=objectId;
        this.userId=userId;
        this.appid=appid;
        this.mch_id=mch_id;
        this.body=body;
        this.body_type=body_type;
        this.out_trade_no=out_trade_no;
        this.total_fee=total_fee;
        this.spbill_create_ip=spbill_create_ip;
        this.prepayid=prepayid;
        this.nonce_str=nonce_str;
        this.prepay_timestamp=prepay_timestamp;
        this.cash_fee=cash_fee;
        this.openid=openid;
        this.trade_type=trade_type;
        this.bank_type=bank_type;
        this.transaction_id=transaction_id;
        this.time_end=time_end;

    }

    /**
     * Copies every field except _id and objectId into the cloud map through the setters, so later
     * getters and the DAO's bindValues see the same values as the fields. Run it on any instance
     * built with the all-args constructor before calling a getter. Otherwise getTotal_fee and
     * getCash_fee pass getString's result for an unset key to Integer.parseInt.
     */
    @Override
    public void prepareDataToUse() {
        setAppid(appid);
        setBank_type(bank_type);
        setBody(body);
        setBody_type(body_type);
        setCash_fee(cash_fee);
        setMch_id(mch_id);
        setNonce_str(nonce_str);
        setOpenid(openid);
        setOut_trade_no(out_trade_no);
        setPrepay_timestamp(prepay_timestamp);
        setPrepayid(prepayid);
        setSpbill_create_ip(spbill_create_ip);
        setTotal_fee(total_fee);
        setTrade_type(trade_type);
        setTransaction_id(transaction_id);
        setUserId(userId);
        setTime_end(time_end);

    }

    /**
     * Bulk local save of a list of payments. An empty list writes nothing, so with replaceAll set
     * the table is simply left empty. The deleteAll and the insert are separate calls, not one
     * transaction.
     */
    @Override
    public <T> void saveDataToLocal(List<T> values, boolean replaceAll) {

        // deleteAll() runs before the insert below whenever replaceAll is set.
        if (replaceAll){
            DaoSession.getInstance().getWePayPaymentSaverDao().deleteAll();
        }

        if (!CollectionUtils.isEmpty(values)){
            List<WePayPaymentSaver> tmp=new ArrayList<>(values.size());
            // The cast to List<WePayPaymentSaver> is unchecked, so an element of another type
            // throws ClassCastException here, after any deleteAll has already run.
            for (WePayPaymentSaver payment:(List<WePayPaymentSaver>) values){
                tmp.add(payment);
            }
            // Writes the whole copy in one transaction and replaces rows whose _id already exists.
            // bindValues reads values through the getters, so each entry must already hold them in
            // its cloud map, through the setters or prepareDataToUse.
            DaoSession.getInstance().getWePayPaymentSaverDao().insertOrReplaceInTx(tmp);
        }
    }

    /**
     * Clears the local table only; nothing is sent to the cloud.
     */
    public static void deleteAllInLocal(){
        DaoSession.getInstance().getWePayPaymentSaverDao().deleteAll();
    }

    /**
     * Returns every local row in the order loadAll gives them. Each row gets prepareDataToUse so
     * its getters and cloud map match the loaded fields.
     */
    public static List<WePayPaymentSaver> getAllPayment(){
        List<WePayPaymentSaver> list=DaoSession.getInstance().getWePayPaymentSaverDao().loadAll();
        if (!CollectionUtils.isEmpty(list)){
            for (WePayPaymentSaver item:list){
                item.prepareDataToUse();
            }
        }
        return list;
    }

    /**
     * Deletes the row whose key equals this object's _id, so the object must already have been
     * loaded or saved locally.
     */
    @Override
    public void deleteFromLocal() {
        DaoSession.getInstance().getWePayPaymentSaverDao().delete(this);

    }

    /**
     * When _id is null this inserts, letting SQLite pick the row id that updateKeyAfterInsert
     * stores back in _id. Otherwise it replaces the row with that _id.
     */
    @Override
    public void saveToLocal() {
        DaoSession.getInstance().getWePayPaymentSaverDao().insertOrReplace(this);

    }

    /**
     * Returns a new empty list, so no local payment rows are handed out for upload.
     */
    @Override
    public List<WePayPaymentSaver> getAllLocalDataToUpload() {
        return new ArrayList<>();
    }

    /**
     * Leaves every field null or 0.
     */
    public WePayPaymentSaver() {

    }

    public static final String _ID = "_id";
    /**
     * Cloud key names used with put/getString. They are not the SQLite column names, for example
     * "userId" versus USER_ID.
     */
    public static final String USERID ="userId" ;
    public static final String APPID = "appid";

    public static final String MCH_ID = "mch_id";

    public static final String BODY = "body";

    public static final String BODY_TYPE = "body_type";
    public static final String OUT_TRADE_NO = "out_trade_no";
    public static final String TOTAL_FEE = "total_fee";

    public static final String SPBILL_CREATE_IP = "spbill_create_ip";
    public static final String PREPAYID = "prepayid";


    public static final String NONCE_STR = "nonce_str";
    public static final String PREPAY_TIMESTAMP = "prepay_timestamp";

    public static final String CASH_FEE = "cash_fee";

    public static final String OPENID = "openid";

    public static final String TRADE_TYPE = "trade_type";
    public static final String BANK_TYPE = "bank_type";
    public static final String TRANSACTION_ID = "transaction_id";

    public static final String TIME_END = "time_end";

    /**
     * Each getter below reads its cloud key and assigns the result to the matching field before
     * returning it, so calling a getter replaces whatever the field held. A field set only by the
     * constructor becomes whatever getString returns for a key that was never put.
     */
    public String getAppid() {
        return appid=getString(APPID);
    }

    public String getBank_type() {
        return bank_type=getString(BANK_TYPE);
    }

    public String getBody() {
        return body=getString(BODY);
    }

    public String getBody_type() {
        return body_type=getString(BODY_TYPE);
    }

    /**
     * Parses the stored string back to an int: a cloud value "250" yields 250. A missing or
     * non-numeric value makes Integer.parseInt throw NumberFormatException.
     */
    public int getCash_fee() {
        return cash_fee=Integer.parseInt(getString(CASH_FEE));
    }

    public String getMch_id() {
        return mch_id=getString(MCH_ID);
    }

    public String getNonce_str() {
        return nonce_str=getString(NONCE_STR);
    }

    /**
     * Unlike the other getters, this returns the local field and never reads the cloud object. The
     * DAO therefore stores whatever setObjectId or the constructor last set.
     */
    @Override
    public String getObjectId() {
        return objectId;
    }

    public String getOpenid() {
        return openid=getString(OPENID);
    }

    public String getOut_trade_no() {
        return out_trade_no=getString(OUT_TRADE_NO);
    }

    public String getPrepay_timestamp() {
        return prepay_timestamp=getString(PREPAY_TIMESTAMP);
    }

    public String getPrepayid() {
        return prepayid=getString(PREPAYID);
    }

    public String getSpbill_create_ip() {
        return spbill_create_ip=getString(SPBILL_CREATE_IP);
    }

    public String getTime_end() {
        return time_end=getString(TIME_END);
    }

    public int getTotal_fee() {
        return total_fee=Integer.parseInt(getString(TOTAL_FEE));
    }

    public String getTrade_type() {
        return trade_type=getString(TRADE_TYPE);
    }

    public String getTransaction_id() {
        return transaction_id=getString(TRANSACTION_ID);
    }

    public String getUserId() {
        return userId=getString(USERID);
    }

    public Long get_id() {
        return _id;
    }

    /**
     * Each setter below updates the field and puts the same value under its cloud key, keeping
     * both sides equal.
     */
    public void setAppid(String appid) {
        this.appid = appid;
        put(APPID,appid);
    }

    public void setBank_type(String bank_type) {
        this.bank_type = bank_type;
        put(BANK_TYPE,bank_type);
    }

    public void setBody(String body) {
        this.body = body;
        put(BODY,body);
    }

    public void setBody_type(String body_type) {
        this.body_type = body_type;
        put(BODY_TYPE,body_type);
    }

    public void setCash_fee(int cash_fee) {
        this.cash_fee = cash_fee;
        put(CASH_FEE,""+cash_fee);
    }

    public void setMch_id(String mch_id) {
        this.mch_id = mch_id;
        put(MCH_ID,mch_id);
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
        put(NONCE_STR,nonce_str);
    }

    /**
     * Keeps the local copy and the superclass's objectId in step; getObjectId reads only the local
     * copy.
     */
    @Override
    public void setObjectId(String objectId) {
        this.objectId = objectId;
        super.setObjectId(objectId);
    }

    public void setOpenid(String openid) {
        this.openid = openid;
        put(OPENID,openid);
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
        put(OUT_TRADE_NO,out_trade_no);
    }

    public void setPrepay_timestamp(String prepay_timestamp) {
        this.prepay_timestamp = prepay_timestamp;
        put(PREPAY_TIMESTAMP,prepay_timestamp);
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
        put(PREPAYID,prepayid);
    }

    public void setSpbill_create_ip(String spbill_create_ip) {
        this.spbill_create_ip = spbill_create_ip;
        put(SPBILL_CREATE_IP,spbill_create_ip);
    }

    public void setTime_end(String time_end) {
        this.time_end = time_end;
        put(TIME_END,time_end);
    }

    public void setTotal_fee(int total_fee) {
        this.total_fee = total_fee;
        put(TOTAL_FEE,""+total_fee);
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
        put(TRADE_TYPE,trade_type);
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
        put(TRANSACTION_ID,transaction_id);
    }

    public void setUserId(String userId) {
        this.userId = userId;
        put(USERID,userId);
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    /**
     * Prints the fields directly rather than through the getters, so calling it does not overwrite
     * them from the cloud map.
     */
    @Override
    public String toString() {
        return "WePayPaymentSaver{" +
                "_id=" + _id +
                ", objectId='" + objectId + '\'' +
                ", userId='" + userId + '\'' +
                ", appid='" + appid + '\'' +
                ", mch_id='" + mch_id + '\'' +
                ", body='" + body + '\'' +
                ", body_type='" + body_type + '\'' +
                ", out_trade_no='" + out_trade_no + '\'' +
                ", total_fee=" + total_fee +
                ", spbill_create_ip='" + spbill_create_ip + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", nonce_str='" + nonce_str + '\'' +
                ", prepay_timestamp='" + prepay_timestamp + '\'' +
                ", cash_fee=" + cash_fee +
                ", openid='" + openid + '\'' +
                ", trade_type='" + trade_type + '\'' +
                ", bank_type='" + bank_type + '\'' +
                ", transaction_id='" + transaction_id + '\'' +
                ", time_end='" + time_end + '\'' +
                '}';
    }

    /**
     * Returns false and deletes nothing in the cloud.
     */
    @Override
    public boolean deleteAllInCloudIfNotEmpty() {
        return false;
    }
}
