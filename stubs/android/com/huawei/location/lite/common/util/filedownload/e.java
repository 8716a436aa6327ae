// Stand-in for an obfuscated Huawei Location Kit lite internal (not served by the registry): asked
// whether a file the server offers should be downloaded.
package com.huawei.location.lite.common.util.filedownload;

public interface e {
    boolean c(DownLoadFileBean incomingFileBean);
}
