/*
 * A Handler whose behavior is fixed by the mode passed at construction; handleMessage switches on
 * the mode first and only then on message.what. Mode 3 serves the image loader: it cancels
 * requests whose target was collected, delivers batches of finished hunters, and resumes batches
 * of paused actions. Mode 6 drives a daily counter reset: scheduleReset posts message 0 to itself,
 * and handling that message calls scheduleReset again, so the check repeats about once a day. Mode
 * 5 runs posted callbacks and releases their registry entries, mode 4 reposts itself each second,
 * and mode 2 ignores everything.
 */
package app.clicks;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.callbacks.CallbackEntry;
import app.callbacks.CallbackRegistry;
import app.imageloader.Action;
import app.imageloader.AppLog;
import app.imageloader.BitmapHunter;
import app.imageloader.ImageLoader;
import logging.AppLogger;

import com.huawei.location.lite.common.android.receiver.ScreenStatusBroadcastReceiver;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public final class ActionHandler extends Handler {
    /**
     * Without a Looper argument the base Handler binds to the calling thread's Looper.
     */
    public ActionHandler(int mode) {
        this.mode = mode;
    }

    public final int mode;

    public ActionHandler(Looper looper, int mode) {
        super(looper);
        this.mode = mode;
    }

    // Resets the daily counters once a day and schedules the next check.
    public void scheduleReset() {
        com.huawei.location.crowdsourcing.b cfg = com.huawei.location.crowdsourcing.a.a;
        long now = System.currentTimeMillis();
        // The absolute value also triggers a reset when the stored timestamp lies more than a day
        // in the future, as after a clock change.
        if (Math.abs(now - cfg.i) > ((long) 24 * 60 * 60 * 1000L)) {
            AppLogger.log("Config", "checkReset reset");
            cfg.i = now;
            cfg.p.putLong("RESET_TIMESTAMP", now).apply();
            AppLogger.log("Config", "reset Counters");
            cfg.g = 0;
            cfg.h = 0;
            // cfg.h is already 0 here, so both stored counts become zero.
            cfg.p.putInt("WIFI_NUM", 0).putInt("CELL_NUM", cfg.h).apply();
        }
        // Waits until 24 hours after the last reset plus a 10 second margin: if the last reset was
        // 20 hours ago the delay is 4 h + 10 s = 14,410,000 ms, and right after a reset it is
        // 86,410,000 ms.
        long delayTime = ((long) 24 * 60 * 60 * 1000L) - (now - cfg.i) + 10000L;
        AppLogger.log("Config", "reset need wait " + delayTime + "ms");
        sendEmptyMessageDelayed(0, delayTime);
    }

    @Override
    public void handleMessage(Message message) {
        switch (this.mode) {
            case 3:
                // Every inner case returns or throws, so control never falls through into the mode
                // 1 branch.
                int msg = message.what;
                switch (msg) {
                    case 3:
                        Action action2 = (Action) message.obj;
                        if (action2.loader.loggingEnabled) {
                            AppLog.logWithExtras("Main", "canceled", action2.request.logId(), "target got garbage collected");
                        }
                        action2.loader.cancelExistingRequest(action2.getTarget());
                        return;
                    case 8:
                        // Each hunter's primary action and any extra actions receive the same
                        // bitmap, source and exception; hunters with neither are skipped.
                        List<BitmapHunter> batch = (List) message.obj;
                        int nBatches = batch.size();
                        for (int i11 = 0; i11 < nBatches; i11++) {
                            BitmapHunter hunter = batch.get(i11);
                            ImageLoader imageLoader = hunter.loader;
                            Action action = hunter.action;
                            ArrayList<Action> actions = hunter.actions;
                            boolean hasMultiple = actions != null && !actions.isEmpty();
                            if (action != null || hasMultiple) {
                                Uri uri = hunter.data.uri;
                                Exception exception = hunter.exception;
                                Bitmap result = hunter.result;
                                int loadedFrom = hunter.loadedFrom;
                                if (action != null) {
                                    imageLoader.deliverAction(result, loadedFrom, action, exception);
                                }
                                if (hasMultiple) {
                                    int nActions = actions.size();
                                    for (int j10 = 0; j10 < nActions; j10++) {
                                        imageLoader.deliverAction(result, loadedFrom, actions.get(j10), exception);
                                    }
                                }
                            }
                        }
                        return;
                    case 13:
                        List<Action> actions2 = (List<Action>) message.obj;
                        int nActions2 = actions2.size();
                        for (int i12 = 0; i12 < nActions2; i12++) {
                            Action action3 = actions2.get(i12);
                            ImageLoader imageLoader2 = action3.loader;
                            // A memory cache hit is delivered at once with source 1, which the log
                            // reports as MEMORY.
                            Bitmap bitmap = imageLoader2.getCachedBitmap(action3.key);
                            if (bitmap != null) {
                                imageLoader2.deliverAction(bitmap, 1, action3, null);
                                if (imageLoader2.loggingEnabled) {
                                    AppLog.logWithExtras("Main", "completed", action3.request.logId(), "from " + "MEMORY");
                                }
                            } else {
                                Object target2 = action3.getTarget();
                                if (target2 != null) {
                                    WeakHashMap weakHashMap2 = imageLoader2.targetToAction;
                                    // When the target is already mapped to a different action,
                                    // that request is canceled before this one is recorded, so the
                                    // map ends pointing the target at this action.
                                    if (weakHashMap2.get(target2) != action3) {
                                        imageLoader2.cancelExistingRequest(target2);
                                        weakHashMap2.put(target2, action3);
                                    }
                                }
                                Handler handler = imageLoader2.dispatcher.handler;
                                // On a cache miss the action goes to the dispatcher's handler as
                                // message 1 to be loaded again.
                                handler.sendMessage(handler.obtainMessage(1, action3));
                                if (imageLoader2.loggingEnabled) {
                                    AppLog.log("Main", "resumed", action3.request.logId());
                                }
                            }
                        }
                        return;
                    default:
                        // In mode 3 any what other than 3, 8 or 13 is treated as a programming
                        // error.
                        throw new AssertionError("Unknown handler message received: " + message.what);
                }
            case 1:
                // Only what 1005 is accepted; anything else, including a null message, is logged
                // as an error.
                if (message != null && message.what == 1005) {
                    ScreenStatusBroadcastReceiver.d();
                    AppLogger.flush();
                    return;
                }
                AppLogger.error("ScreenStatusBroadcastReceiver", "message error");
                return;
            case 6:
                if (message.what == 0) {
                    scheduleReset();
                    return;
                }
                AppLogger.error("Config", "unknown msg:" + message.what);
                return;
            case 4:
                // obtainMessage() yields an empty message with what 0, so once a message arrives
                // the handler re-posts one to itself every 1000 ms.
                this.sendMessageDelayed(obtainMessage(), 1000);
                return;
            case 5:
                // The callback runs before the entry is released; a message without a callback
                // goes to the base Handler instead.
                Runnable task = message.getCallback();
                if (task != null) {
                    task.run();
                    CallbackEntry tg = (CallbackEntry) message.obj;
                    synchronized (CallbackRegistry.registry) {
                        // The entry's count is decremented while holding the registry lock. At zero
                        // no posted message refers to it, so it leaves the registry.
                        int i17 = tg.refCount - 1;
                        tg.refCount = i17;
                        if (i17 == 0) {
                            CallbackRegistry.registry.values().remove(tg);
                        }
                    }
                    return;
                }
                super.handleMessage(message);
                return;
            case 2:
                return;
            default:
                super.handleMessage(message);
                return;
        }
    }

    private void processMessage(Message message) {

    }
}
