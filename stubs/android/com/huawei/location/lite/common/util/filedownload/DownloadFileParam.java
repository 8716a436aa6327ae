// Stand-in for a Huawei Location Kit lite internal (not served by the registry): what file to
// download and where to save it.
package com.huawei.location.lite.common.util.filedownload;

public class DownloadFileParam {
    public String fileName;
    public String saveFilePath;
    public String serviceType;
    public String subType;
}
