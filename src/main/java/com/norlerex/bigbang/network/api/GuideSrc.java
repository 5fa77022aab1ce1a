/*
 * Plain data classes that fastjson fills from a guide JSON document: one titled group holds a list
 * of GuideData entries, each carrying list and page titles and descriptions plus a video URL. The
 * public fields and getter/setter pairs give fastjson two ways to bind each property. @Keep stops
 * code shrinking from removing or renaming these members, which reflective JSON binding depends
 * on.
 */
package com.norlerex.bigbang.network.api;

import android.support.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class GuideSrc {
    public String groupTitle;
    /**
     * The JSON key is "data", not the Java field name, so renaming this field does not change
     * which key is read.
     */
    @JSONField(name = "data")
    public List<GuideData> guideData;

    public String getGroupTitle() {
        return groupTitle;
    }
    public List<GuideData> getGuideData() {
        return guideData;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public void setGuideData(List<GuideData> guideData) {
        this.guideData = guideData;
    }
    @Keep
    public static class GuideData{
        public String listDesc;
        public String listTitle;
        public String pageDesc;
        public String pageTitle;
        public String videoUrl;

        public String getListDesc() {
            return listDesc;
        }

        public String getListTitle() {
            return listTitle;
        }

        public String getPageDesc() {
            return pageDesc;
        }

        public String getPageTitle() {
            return pageTitle;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setListDesc(String listDesc) {
            this.listDesc = listDesc;
        }

        public void setListTitle(String listTitle) {
            this.listTitle = listTitle;
        }

        public void setPageDesc(String pageDesc) {
            this.pageDesc = pageDesc;
        }

        public void setPageTitle(String pageTitle) {
            this.pageTitle = pageTitle;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
