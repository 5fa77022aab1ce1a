package app.update.patch.task;

import android.text.TextUtils;

import com.qihoo.appstore.common.product.ApkUpdateInfo;

import app.update.util.HashUtil;

/**
 * 一次下载：补丁包(incremental)或完整包
 */
public class PatchInfo {

    // 包名
    public String id;
    public String key;
    public String url;
    // 完整包的地址，reset() 时改用它
    public String fullUrl;
    // 服务端文件名，补丁包以 .patch 结尾
    public String fileName;
    public String savePath;
    // 完整 apk 的 md5（补丁合并后的结果也按它校验）
    public String md5;
    public boolean incremental;
    public long totalBytes;
    public long receivedBytes;

    public PatchInfo() {
    }

    /** The patch when the update offers one, else the full package. */
    public PatchInfo(ApkUpdateInfo info) {
        id = info.apkId;
        key = HashUtil.hash(info.getKey());
        md5 = info.apkMd5;
        fullUrl = info.downUrl;
        incremental = !TextUtils.isEmpty(info.patchUrl);
        setUrl(incremental ? info.patchUrl : fullUrl);
    }

    public boolean isIncremental() {
        return incremental;
    }

    /** Turns this into the full package, to be downloaded from the start. */
    public void reset() {
        incremental = false;
        setUrl(fullUrl);
        savePath = null;
        totalBytes = 0;
        receivedBytes = 0;
    }

    void setUrl(String url) {
        this.url = url;
        fileName = url.substring(url.lastIndexOf('/') + 1);
    }
}
