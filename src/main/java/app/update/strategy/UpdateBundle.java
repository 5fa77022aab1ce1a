/*
 * A plain holder filled by UpdateStrategy.parse; the list starts empty and keeps the order of the
 * apps array.
 */
package app.update.strategy;

import com.qihoo.appstore.common.product.ApkUpdateInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次检测的结果：说明文字和比已安装版本新的应用
 */
public class UpdateBundle {

    public String content;
    public List<ApkUpdateInfo> updateInfos = new ArrayList<>();
}
