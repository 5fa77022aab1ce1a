/*
 * Static helpers for the tip: the banner image's local path and cache check, and the interval gate
 * that decides whether a tip may show, kept as a timestamp in preferences.
 */
package app.update.prompt;

import com.qihoo.appstore.common.updatesdk.lib.UpdateTipDialogActivity;

import app.update.patch.PatchStore;
import app.update.patch.task.PatchInfo;
import app.update.util.HashUtil;
import app.update.util.PrefUtils;

import java.io.File;
import java.util.Calendar;

/**
 * tip帮助类
 *
 */
public class UpdateTipHelper {

    /**
     * 获取Banner图片的本地存放路径
     */
    public static String getBannerFilePath() {
        // A temporary PatchInfo carrying the banner URL and its hashed key lets PatchStore derive
        // the banner's file path.
        PatchInfo patch = new PatchInfo();
        patch.url = UpdateTipDialogActivity.BANNER_URL;
        patch.key = HashUtil.hash(UpdateTipDialogActivity.BANNER_URL);
        String filePath = PatchStore.getInstance().getFilePath(patch, false, false);
        patch.savePath = filePath;

        return patch.savePath;
    }

    /**
     * Banner图片是否已经缓存
     */
    public static boolean isBannerCached() {
        String filePath = getBannerFilePath();
        File bannerFile = new File(filePath);

        return bannerFile.exists();
    }

    /**
     * 是否应该显示升级提示框
     *
     * @param interval 时间间隔
     */
    public static boolean shouldShowTip(long interval) {
        // The time is stored in milliseconds; the 0 default lets the first call pass for any
        // interval below the current time.
        long lastTipTime = (Long) PrefUtils.get("last_tip_update_time_1", 0L);

        long currentTime = Calendar.getInstance().getTimeInMillis();
        long intervalTime =
                currentTime - lastTipTime;
        // The comparison is strict: with interval 3600000 and the last tip 3600000 ms ago the tip
        // is refused, and one more millisecond lets it pass.
        if (intervalTime > interval) {
            // 满足条件，写入新的时间
            PrefUtils.put("last_tip_update_time_1", currentTime);
            return true;
        }

        return false;
    }

    public static void saveLastTipTime(long time) {
        PrefUtils.put("last_tip_update_time_1", time);
    }
}
