/*
 * Fetches the guide JSON file, reusing a copy that was cached less than seven days ago, and parses
 * it into a list of GuideSrc. call blocks until RemoteFileLoader emits, so it is run inside
 * GuideActivity's Observable.fromCallable, and any load or parse error thrown here reaches that
 * subscriber's onError.
 */
package com.norlerex.bigbang.component.activity.guide

import android.text.format.DateUtils

import com.alibaba.fastjson.JSON
import com.norlerex.bigbang.network.api.GuideSrc

import lib.core.base.data.RemoteFileLoader

import java.util.concurrent.Callable

class GuideSrcLoader : Callable<List<GuideSrc>> {
    override fun call(): List<GuideSrc> {
        val fileName = "bigbang_guide_src.json"
        val url = "http://guide.example/files/${fileName}"
        // The downloaded file stays cached for seven days.
        val expireDay = 7
         // toBlocking().first() waits for the first emission and throws if the source completes
         // without emitting.
         val guideSrcsJson = RemoteFileLoader.getInstance()
                .load(fileName,
                        url,fileName,(expireDay * DateUtils.DAY_IN_MILLIS),true,false
                ).toBlocking().first()
       // Each array element is mapped onto GuideSrc with fastjson, and malformed JSON throws.
       return JSON.parseArray(guideSrcsJson, GuideSrc::class.java)

    }

}
