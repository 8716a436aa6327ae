// Stand-in for an obfuscated Huawei Location Kit lite internal (not served by the registry): the
// analytics reporter state: whether analytics was initialised (a), two pending report queues (c
// and b_2) and whether a report is scheduled (d). Without HMS no report goes out: g(queue) sends
// nothing.
package com.huawei.location.lite.common.report;

import java.util.concurrent.atomic.AtomicBoolean;

public class b {
    public final AtomicBoolean a = new AtomicBoolean(false);
    public Object c;
    public Object b_2;
    public boolean d;

    public void g(Object queue) {
    }
}
