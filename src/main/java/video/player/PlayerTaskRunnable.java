/*
 * Runs one fixed task chosen by kind. Kinds 0 and 2 do nothing. Kinds 3, 4, 5 and 6 act on the
 * global player in Jzvd.CURRENT_JZVD and do nothing when it is null. Kind 1 and every kind outside
 * 0 to 6 purge the executors in the POOLS map that HiddenMember.get reads from a
 * SchedulerPoolFactory class, one for each of two RxJava packages. toString calls kinds 0 and 2
 * "EmptyRunnable".
 */
package video.player;

import android.app.Dialog;
import android.graphics.Point;
import android.util.Log;

import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import io.reactivex.rxjava3.exceptions.Exceptions;

import java.util.AbstractMap;
import java.util.Map;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import cn.jzvd.JZTextureView;

import app.reflect.HiddenMember;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public final class PlayerTaskRunnable implements Runnable {
    public final int kind;

    public PlayerTaskRunnable(int kind) {
        this.kind = kind;
    }

    private final void doNothing2() {
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0 : {
                return;
            }
            case 4 : {
                if (Jzvd.CURRENT_JZVD != null) {
                    // CURRENT_JZVD must be a JzvdStd here, or the cast throws ClassCastException.
                    JzvdStd standard = (JzvdStd) Jzvd.CURRENT_JZVD;
                    Runtime.getRuntime().gc();
                    int hash = standard.hashCode();
                    Log.i("JiaoZiVideoPlayer", "onAutoCompletion  [" + hash + "] ");
                    standard.dismissVolumeDialog();
                    standard.dismissProgressDialog();
                    standard.dismissBrightnessDialog();

                    standard.cancelProgressTimer();
                    standard.onStateAutoComplete();
                    // A fullscreen player leaves fullscreen through backPress before its media is
                    // released.
                    if (standard.screen == Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.backPress();
                    }

                    standard.mediaInterface.release();
                    // Stores progress 0 for the finished URL, replacing any saved position, after
                    // the media interface is released.
                    JZUtils.saveProgress(standard.getContext(), standard.jzDataSource.getCurrentUrl(), 0);
                    standard.cancelDismissControlViewTimer();
                }

                return;
            }
            case 5 : {
                if (Jzvd.CURRENT_JZVD != null) {
                    Jzvd.CURRENT_JZVD.getClass();
                }

                return;
            }
            case 2 : {
                return;
            }
            case 3 : {
                if (Jzvd.CURRENT_JZVD != null) {
                    Jzvd player = Jzvd.CURRENT_JZVD;
                    Log.i("JiaoZiVideoPlayer", "onPrepared  [" + player.hashCode() + "] ");
                    // Only URLs whose lower-cased text contains "mp3" reach onPrepared; e.g.
                    // ".../Track.MP3" matches and ".../clip.mp4" does not.
                    if (player.jzDataSource.getCurrentUrl().toString().toLowerCase().contains("mp3")) {
                        player.onPrepared();
                    }
                }

                return;
            }
            case 6 : {
                if (Jzvd.CURRENT_JZVD != null) {
                    Log.i("JiaoZiVideoPlayer", "onVideoSizeChanged  [" + Jzvd.CURRENT_JZVD.hashCode() + "] ");
                    JZTextureView textureView = Jzvd.CURRENT_JZVD.textureView;
                    if (textureView != null) {
                        // mediaInterface must be a JZMediaSystem, or the cast throws
                        // ClassCastException.
                        android.media.MediaPlayer tracker = ((cn.jzvd.JZMediaSystem) Jzvd.CURRENT_JZVD.mediaInterface).mediaPlayer;
                        Point videoSize = null;
                        // A zero width or height leaves the size unset instead of a 0x0 size.
                        if (tracker.getVideoWidth() != 0 && tracker.getVideoHeight() != 0) {
                            videoSize = new Point(tracker.getVideoWidth(), tracker.getVideoHeight());
                        }

                        if (videoSize != null) {
                            textureView.setVideoSize(videoSize.x, videoSize.y);
                        }
                    }
                }

                return;
            }
            case 1 : {
                Map pools = (Map) HiddenMember.get(io.reactivex.internal.schedulers.SchedulerPoolFactory.class, "POOLS", null);
                // Iterates over a copy of the keys, so pools.remove inside the loop cannot cause
                // ConcurrentModificationException; unlike the default branch, nothing here is
                // caught, so any exception, e.g. from a null map, escapes run.
                for (ScheduledThreadPoolExecutor executor : new ArrayList<ScheduledThreadPoolExecutor>(pools.keySet())) {
                    // Shut-down executors are dropped from the map; live ones purge cancelled
                    // tasks from their queues.
                    if (executor.isShutdown()) {
                        pools.remove(executor);
                        continue;
                    }
                    executor.purge();
                }

                return;
            }
            default : {
                try {
                    Iterator iterator = ((Map) HiddenMember.get(io.reactivex.rxjava3.internal.schedulers.SchedulerPoolFactory.class, "POOLS", null)).keySet().iterator();
                    while (iterator.hasNext()) {
                        ScheduledThreadPoolExecutor executor = (ScheduledThreadPoolExecutor) iterator.next();
                        if (!executor.isShutdown()) {
                            executor.purge();
                            continue;
                        }
                        // Removing through the iterator deletes the entry from the backing map
                        // while iteration continues.
                        iterator.remove();
                    }
                } catch (Throwable error) {
                    // throwIfFatal rethrows fatal errors such as VirtualMachineError; all others
                    // are passed to RxJavaPlugins.onError.
                    Exceptions.throwIfFatal(error);
                    RxJavaPlugins.onError(error);
                }
            }
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0 : {
                return "EmptyRunnable";
            }
            case 2 : {
                return "EmptyRunnable";
            }
            default : {
                return super.toString();
            }
        }

    }
}
