// Stand-in for a Huawei Location Kit lite internal (not served by the registry): the server's
// description of a downloadable file, including its version.
package com.huawei.location.lite.common.util.filedownload;

public class DownLoadFileBean {
    public FileAccessInfo fileAccessInfo;

    public static class FileAccessInfo {
        public String version;
    }
}
