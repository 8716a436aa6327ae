// Stand-in for an obfuscated Huawei internal (R8 name, default package; not served by the
// registry), with only what the merged app.runtime.DispatchTask and app.tsms.auth.ScanRequest use:
// the file downloader (the stand-in has no download server, so a download never starts) and the
// cipher descriptions.

import com.huawei.location.lite.common.util.filedownload.DownloadFileParam;
import com.huawei.location.lite.common.util.filedownload.e;

import N3.b;

public final class A {
    private A() {
    }

    /** A cipher description of the kind given. */
    public static b h(int kind) {
        return new b(kind);
    }

    /** A download of the file described, checked by the callback. */
    public static Download h(DownloadFileParam param, e callback) {
        return new Download(param, callback);
    }

    public static final class Download {
        public final DownloadFileParam param;
        public final e callback;

        Download(DownloadFileParam param, e callback) {
            this.param = param;
            this.callback = callback;
        }

        /** Starts the download, telling listener of the result; the stand-in has no server. */
        public void s(Object listener) {
        }
    }
}
