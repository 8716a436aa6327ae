package video.player;

import schedulers.SchedulerPools;

import video.PlayerUtils;
import app.crypto.SessionHolder;

import android.app.Dialog;
import android.graphics.Point;
import android.util.Log;

import cn.jzvd.JZVideoPlayerStandard;

import io.reactivex.rxjava3.exceptions.Exceptions;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import media.AnalyticsTracker;
import media.VideoPlayer;
import media.VideoTextureView;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import scheduling.ExecutorRegistry;

/**
 * Behaviour is selected by kind. Kinds 0 and 2 do nothing, and toString reports them as
 * "EmptyRunnable".
 */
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
                // The player branches all check for a current player first, because none may be
                // active when the task runs.
                if (SessionHolder.getCurrentPlayer() != null) {
                    JZVideoPlayerStandard standard = (JZVideoPlayerStandard) SessionHolder.getCurrentPlayer();
                    Runtime runtime = Runtime.getRuntime();
                    runtime.gc();
                    int hash = standard.hashCode();
                    Log.i("JiaoZiVideoPlayer", "onAutoCompletion  [" + hash + "] ");
                    Dialog firstDialog = standard.t0;
                    if (firstDialog != null) {
                        firstDialog.dismiss();
                    }

                    Dialog secondDialog = standard.o0;
                    if (secondDialog != null) {
                        secondDialog.dismiss();
                    }

                    Dialog thirdDialog = standard.x0;
                    if (thirdDialog != null) {
                        thirdDialog.dismiss();
                    }

                    standard.c();
                    standard.h();
                    if (standard.b == 2) {
                        VideoPlayer.backPress();
                    }

                    AnalyticsTracker.getInstance().mediaEngine.release();
                    // Stores progress 0 for the current URL once playback completes.
                    PlayerUtils.saveProgress(standard.getContext(), 0, PlayerUtils.getCurrentUrl(standard.C, standard.E));
                    standard.w();
                }

                return;
            }
            case 5 : {
                if (SessionHolder.getCurrentPlayer() != null) {
                    SessionHolder.getCurrentPlayer().getClass();
                }

                return;
            }
            case 2 : {
                return;
            }
            case 3 : {
                if (SessionHolder.getCurrentPlayer() != null) {
                    VideoPlayer player = SessionHolder.getCurrentPlayer();
                    Log.i("JiaoZiVideoPlayer", "onPrepared  [" + player.hashCode() + "] ");
                    // Matches "mp3" anywhere in the lower-cased URL, so ".MP3" also matches.
                    // getCurrentUrl must not return null here.
                    if (PlayerUtils.getCurrentUrl(player.C, player.E).toLowerCase().contains("mp3")) {
                        player.onMp3Prepared();
                    }
                }

                return;
            }
            case 6 : {
                if (SessionHolder.getCurrentPlayer() != null) {
                    int hash = SessionHolder.getCurrentPlayer().hashCode();
                    Log.i("JiaoZiVideoPlayer", "onVideoSizeChanged  [" + hash + "] ");
                    VideoTextureView textureView = AnalyticsTracker.textureView;
                    if (textureView != null) {
                        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                        Point videoSize = null;
                        // A zero width or height passes null instead of a 0x0 size.
                        if (tracker.videoWidth != 0 && tracker.videoHeight != 0) {
                            videoSize = new Point(tracker.videoWidth, tracker.videoHeight);
                        }

                        textureView.setVideoSize(videoSize);
                    }
                }

                return;
            }
            case 1 : {
                // Iterates over a copy of the key set, so removing from pools inside the loop does
                // not throw ConcurrentModificationException.
                for (ScheduledThreadPoolExecutor executor : new ArrayList<ScheduledThreadPoolExecutor>(((AbstractMap) SchedulerPools.pools).keySet())) {
                    if (executor.isShutdown()) {
                        SchedulerPools.pools.remove(executor);
                        continue;
                    }
                    // Live executors drop cancelled tasks from their queues. Shut-down executors
                    // are removed from the map instead.
                    executor.purge();
                }

                return;
            }
            default : {
                try {
                    Iterator iterator = ((AbstractMap) ExecutorRegistry.executors).keySet().iterator();
                    while (iterator.hasNext()) {
                        ScheduledThreadPoolExecutor executor = (ScheduledThreadPoolExecutor) iterator.next();
                        if (!executor.isShutdown()) {
                            executor.purge();
                            continue;
                        }
                        // Removal goes through the iterator itself, so the loop over the live key
                        // set can continue.
                        iterator.remove();
                    }
                } catch (Throwable error) {
                    // Errors from the sweep go to FatalErrors.throwIfFatal and then to
                    // ErrorHooks.onError.
                    Exceptions.throwIfFatal(error);
                    RxJavaPlugins.onError(error);
                }
            }
        }
    }

    @Override
    public String toString() {
        // Only the no-op kinds 0 and 2 get a custom name.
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
