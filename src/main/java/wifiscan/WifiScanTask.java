/*
 * Task driven by a Handler: start posts a what-0 message, stop withdraws it, and the scheduled and
 * stopped flags record which happened last. handler must be assigned before start or stop is
 * called, and for non-zero modes chain must be assigned before stop. start and setDelay behave the
 * same in both mode branches.
 */
package wifiscan;

import app.dispatch.TaskAdapter;
import app.tsms.auth.BaseTask;
import app.tsms.auth.Subscriber;

import android.content.Context;
import android.os.Handler;

import com.huawei.location.lite.common.chain.d;

import logging.AppLogger;
import receiver.WifiScanReceiver;

/**
 * Scan task whose variant is chosen by {@code mode}. Every mode other than 0 also
 * unregisters the receiver held by its chain when stopped.
 */
public final class WifiScanTask extends BaseTask implements Subscriber {

    public final int mode;
    public Handler handler;
    public Object extra;
    public Object chain;
    public boolean scheduled;
    public boolean stopped;

    public WifiScanTask(TaskAdapter adapter, int mode) {
        super(adapter);
        this.mode = mode;
    }

    @Override
    public final void start() {
        switch (mode) {
            case 0:
                // Any pending what-0 message is removed first, so repeated starts leave only one
                // queued.
                scheduled = true;
                if (handler.hasMessages(0)) {
                    handler.removeMessages(0);
                }
                handler.sendEmptyMessage(0);
                return;
            default:
                scheduled = true;
                if (handler.hasMessages(0)) {
                    handler.removeMessages(0);
                }
                handler.sendEmptyMessage(0);
        }
    }

    @Override
    public final void setDelay(long l) {
        switch (mode) {
            case 0:
                // Only stores the value in the inherited delay field; nothing is rescheduled here.
                this.delay = l;
                return;
            default:
                this.delay = l;
        }
    }

    @Override
    public final void stop() {
        switch (mode) {
            case 0:
                if (handler.hasMessages(0)) {
                    handler.removeMessages(0);
                }
                scheduled = false;
                stopped = true;
                return;
            default:
                if (handler.hasMessages(0)) {
                    handler.removeMessages(0);
                }
                scheduled = false;
                stopped = true;
                // chain is cast and its context and receiver fields are read; if either is null
                // the method returns with the flags already set.
                d ch = (d) chain;
                Context ctx = (Context) ch.c;
                if (ctx == null) break;
                WifiScanReceiver receiver = (WifiScanReceiver) ch.e;
                if (receiver == null) break;
                // A failing unregister, such as one for a receiver that is not registered, is only
                // logged.
                try {
                    ctx.unregisterReceiver(receiver);
                } catch (Exception ignored) {
                    AppLogger.error("WifiScanManager", "unregisterReceiver error");
                }
                // Clearing the field makes a second stop skip the unregister.
                ch.e = null;
        }
    }
}
