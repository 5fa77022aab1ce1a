/*
 * Loads a payment catalogue JSON file through RemoteFileLoader, blocking the calling thread, and
 * parses it with fastjson into groups of PaymentType entries. Each group carries a groupTitle, and
 * the query methods pick groups by exact title ("daily_member", "timely_member", "monthly_member")
 * or merge them. Every query method returns null when bundel is null, for example when the parsed
 * JSON had no "bundel" key. The loader's cache lifetime is three days, from 3 *
 * DateUtils.DAY_IN_MILLIS.
 */
package com.norlerex.bigbang.network.api;

import android.support.annotation.Keep;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.alibaba.fastjson.JSON;

import lib.core.base.data.RemoteFileLoader;

import java.util.ArrayList;
import java.util.List;

@Keep
public class PaymentBundel {

    /**
     * Returns the parsed bundle, or null when both attempts throw. The cached file is kept for
     * three days. The first attempt catches any Throwable, the second only Exception.
     */
    public static PaymentBundel getPaymentBundelSync(){
        try {
            String localPath= "bigbang_payment_bundel.json";
            String url="https://payments.example/files/"+localPath;
            // toBlocking().first() waits on the calling thread until the loader emits its first
            // value, so the whole method is synchronous.
            String paymentsStr=RemoteFileLoader.getInstance().load(localPath,url,localPath,3*DateUtils.DAY_IN_MILLIS,true,false).toBlocking().first();
            return JSON.parseObject(paymentsStr,PaymentBundel.class);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        // Retry without a remote URL after clearing the cached file
        try {
            String localPath= "bigbang_payment_bundel.json";
            RemoteFileLoader.getInstance().removeCache(localPath);
            String url="";
            String paymentsStr=RemoteFileLoader.getInstance().load(localPath,url,localPath,3*DateUtils.DAY_IN_MILLIS,true,false).toBlocking().first();
            return JSON.parseObject(paymentsStr,PaymentBundel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only when both load attempts threw.
        return null;

    }

    /**
     * Filled by fastjson from the "bundel" key; null if the key is absent.
     */
    public List<BundelBean> bundel;

    public List<BundelBean> getBundel() {
        return bundel;
    }

    public void setBundel(List<BundelBean> bundel) {
        this.bundel = bundel;
    }

    public List<BundelBean.PaymentType> getPaymentTypes(){
        if(bundel==null){
            return null;
        }
        // Flattens every group's entries in bundle order into a new list. For groups [A with 2
        // entries, B with 3], the result holds A's 2 entries and then B's 3. Each group's data
        // must be non-null here, because addAll rejects a null collection.
        List<BundelBean.PaymentType> types=new ArrayList<>();
        for(BundelBean bundelBean:bundel){
            types.addAll(bundelBean.getData());
        }
        return types;
    }

    public List<BundelBean.PaymentType> getDayly(){
        if(bundel==null){
            return null;
        }
        for(BundelBean bundelBean:bundel){
            // Returns the first group whose title is exactly "daily_member"; TextUtils.equals also
            // accepts a null title without throwing. The group's own list is returned rather than
            // a copy, so changes to it show up in the bundle. Returns null if no group matches.
            if(TextUtils.equals(bundelBean.getGroupTitle(),"daily_member")){
                return bundelBean.getData();
            }
        }
        return null;
    }

    public List<BundelBean.PaymentType> getTimely(){
        if(bundel==null){
            return null;
        }
        for(BundelBean bundelBean:bundel){
            // Same first-match lookup as getDayly, for the "timely_member" group.
            if(TextUtils.equals(bundelBean.getGroupTitle(),"timely_member")){
                return bundelBean.getData();
            }
        }
        return null;
    }

    public List<BundelBean.PaymentType> getMonthly(){
        if(bundel==null){
            return null;
        }
        for(BundelBean bundelBean:bundel){
            // Same first-match lookup as getDayly, for the "monthly_member" group.
            if(TextUtils.equals(bundelBean.getGroupTitle(),"monthly_member")){
                return bundelBean.getData();
            }
        }
        return null;
    }

    public List<BundelBean.PaymentType> getMonthlyAndDayly(){
        if(bundel==null){
            return null;
        }
        // Unlike the single-group getters, this keeps every matching group rather than stopping at
        // the first. Entries follow bundle order, not monthly first: for groups [daily, monthly],
        // the daily entries come first. Returns an empty list when no title matches.
        List<BundelBean.PaymentType> subset=new ArrayList<>();
        for(BundelBean bundelBean:bundel){
            if(TextUtils.equals(bundelBean.getGroupTitle(),"monthly_member")){
                subset.addAll(bundelBean.getData());
            }else if(TextUtils.equals(bundelBean.getGroupTitle(),"daily_member")){
                subset.addAll(bundelBean.getData());
            }
        }
        return subset;
    }

    @Keep
    public static class BundelBean{
        public List<PaymentType> getData() {
            return data;
        }
        public String getGroupTitle() {
            return groupTitle;
        }

        public void setData(List<PaymentType> data) {
            this.data = data;
        }

        public void setGroupTitle(String groupTitle) {
            this.groupTitle = groupTitle;
        }

        public List<PaymentType> data;
        public String groupTitle;

        @Keep
        public static class PaymentType{
            public String body;
            public String code;
            public String type;

            public int originFee;
            public int totalFee;
            public int timeCount;

            public boolean isHide;

            public boolean isHide() {
                return isHide;
            }

            public void setHide(boolean hide) {
                isHide = hide;
            }

            public String getBody() {
                return body;
            }

            public String getCode() {
                return code;
            }

            public int getOriginFee() {
                return originFee;
            }

            public int getTimeCount() {
                return timeCount;
            }

            public int getTotalFee() {
                return totalFee;
            }

            public String getType() {
                return type;
            }

            public void setBody(String body) {
                this.body = body;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setOriginFee(int originFee) {
                this.originFee = originFee;
            }

            public void setTimeCount(int timeCount) {
                this.timeCount = timeCount;
            }

            public void setTotalFee(int totalFee) {
                this.totalFee = totalFee;
            }

            public void setType(String type) {
                this.type = type;
            }

        }
    }
}
