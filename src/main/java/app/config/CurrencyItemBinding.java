/*
 * Packs many unrelated roles into one class: the int type names the role, and two untyped slots,
 * primary and secondary, hold that role's collaborators, which each method casts to what it needs.
 * Roles include a view binding for a currency row, a linked queue driven by offer, poll and clear,
 * a frame logger that checks isLoggable before building text, a tile source, completable-observer
 * relays and a remote-config completion handler. The constructor picked fixes what the slots hold,
 * so calling a method meant for another role fails with ClassCastException or
 * NullPointerException. The static reporter is the only state shared across instances.
 */
package app.config;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.common.base.Preconditions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.huawei.riemann.common.api.location.CityTileCallback;
import com.huawei.wisesecurity.kfs.exception.ParamException;
import com.huawei.wisesecurity.ucs.credential.outer.HACapability;
import com.ralvodex.custom.CustomCardButton;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.ServerErrorActivity;
import com.ralvodex.mzadyemen.activities.SplashScreenActivity;
import com.ralvodex.utils.CategoryJsonParser;

import actions.ScheduledAction;
import app.bitmap.BitmapCache;
import okio.ByteString;
import okio.Buffer;
import decoder.Decoder;
import io.reactivex.rxjava3.disposables.Disposable;
import app.engineio.packet.EncodeCallback;
import io.grpc.okhttp.internal.framed.ErrorCode;
import events.ReportEvent;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.grpc.Status;
import io.reactivex.rxjava3.functions.Action;
import app.holder2.MultiHolder;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import imaging.ImageTarget;
import com.bumptech.glide.util.MultiClassKey;
import logging.SdkLogger;
import net.ClientTransport;
import net.SettingParams;
import net.SendCallback;
import nodes.LinkedNode;
import policy.ReportPolicy;
import io.reactivex.rxjava3.core.CompletableObserver;
import reporter.HaReporter;
import com.googlecode.mp4parser.h264.model.ScalingList;
import rx.SubscribeAction;
import rx.SubscriberBase;
import rx.TaskWorker;
import app.tsms.auth.ScanRequest;
import schedulers.LoopScheduler;
import schedulers.LoopWorker;
import schedulers.WorkerPool;
import sdk.util.SdkHelper;
import sockets.BaseTransport;
import sockets.SocketTransport;
import streams.ElementQueue;
import app.widget.Size;

import io.reactivex.exceptions.CompositeException;

import java.io.Serializable;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public final class CurrencyItemBinding implements HACapability, CityTileCallback, CompletableObserver, ElementQueue, ViewBinding, OnCompleteListener, ImageTarget, SubscribeAction, EncodeCallback {
    /**
     * Shared by every instance and created lazily in onEvent under the class lock; if construction
     * throws ParamException it stays null, so the next event tries again.
     */
    public static HaReporter reporter;
    /**
     * First per-role slot, for example the card button for the currency row, the queue head for
     * role 5 or the Level for the frame logger.
     */
    public Object primary;
    // Selects which role this instance plays; the constructors and toString branch on it
    public final int type;
    /**
     * Second per-role slot, for example the root LinearLayout, the queue tail or the Logger that
     * the log methods write to.
     */
    public Object secondary;

    public CurrencyItemBinding(int type, Object primary, Object secondary)
    {
        this.type = type;
        this.primary = primary;
        this.secondary = secondary;
    }

    public CurrencyItemBinding(Decoder decoder) {
        // Role 7 keeps the decoder in primary and a new 768-entry short array in secondary.
        this.type = 7;
        this.primary = decoder;
        this.secondary = new short[768];
    }
    public CurrencyItemBinding(int type) {
        this.type = type;
        // Role 5 builds an empty queue: one sentinel node is both head and tail, so isEmpty is
        // true until offer links a node; any other role gets an empty tail reference and the
        // ArrayMap that putClasses fills.
        switch (type) {
            case 5:
                this.secondary = new AtomicReference();
                LinkedNode node = new LinkedNode();
                AtomicReference atomicReference = new AtomicReference(node);
                this.primary = atomicReference;
                atomicReference.lazySet(node);
                ((AtomicReference) this.secondary).getAndSet(node);
                break;
            default:
                this.secondary = new AtomicReference();
                this.primary = new ArrayMap();
                break;
        }
    }

    // Hex of the buffer, cut to the first 64 bytes and followed by "..." when longer
    public static String preview(Buffer buffer) {
        long size = buffer.size();
        if (size <= 64) {
            return buffer.snapshot().hex();
        }
        // With 100 bytes buffered, snapshot(64) gives 128 hex characters, and the "..." marks the
        // cut.
        return buffer.snapshot((int) Math.min(size, 64L)).hex() + "...";
    }
    @Override
    public void onEvent(Context context, String str, ReportEvent event) {
        // The whole body holds the class lock, so concurrent first events build only one
        // HaReporter; primary must be the String passed to it and secondary a ReportPolicy.
        synchronized (CurrencyItemBinding.class) {
            if (reporter == null) {
                HaReporter created = null;
                try {
                    created = new HaReporter(context, (String) this.primary, new SdkHelper(29));
                } catch (ParamException e) {
                    SdkLogger.error("BaseReporter", "HaReporter instance exception: {0}", e.getMessage());
                }
                reporter = created;
            }
            HaReporter current = reporter;
            if (current != null) {
                if (ReportPolicy.REPORT_ALWAYS == ((ReportPolicy) this.secondary)) {
                    SdkLogger.info("BaseReporter", "set OobeCheckOff.");
                    // This changes the shared reporter's options, so the setting stays off for
                    // reports sent later through other instances.
                    current.options.oobeCheck = false;
                }
                reporter.report(context, event);
            }
        }
    }


    public boolean isLoggable() {
        // Every log method checks this first, so no message text is built while the level is
        // disabled.
        return ((Logger) this.secondary).isLoggable((Level) this.primary);
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public void onEncoded(Serializable originalPayload) {
        // Only byte[] and String payloads reach the SocketTransport in secondary, with the
        // SendCallback in primary; anything else is logged as a warning and never written.
        if (originalPayload instanceof byte[]) {
            byte[] byteArrayPayload = (byte[]) originalPayload;
            ((SocketTransport) this.secondary).write(byteArrayPayload, (SendCallback) this.primary);
        } else if (originalPayload instanceof String) {
            String stringPayload = (String) originalPayload;
            ((SocketTransport) this.secondary).write(stringPayload, (SendCallback) this.primary);
        } else {
            BaseTransport.logger.warning("Unexpected data: " + originalPayload);
        }
    }

    @Override
    public void call(Object observer) {
        // Runs the ScanRequest in primary on a new LoopWorker taken from the scheduler's current
        // pool.
        SubscriberBase upstream = (SubscriberBase) observer;
        LoopScheduler scheduler = (LoopScheduler) this.secondary;
        TaskWorker worker = new LoopWorker((WorkerPool) scheduler.pool.get());
        ScheduledAction action = new ScheduledAction(upstream, worker, (ScanRequest) this.primary);
        // Both action and worker join the upstream's subscriptions before scheduling, so they are
        // already tracked when the action starts and unsubscribing the upstream reaches them.
        upstream.subscriptions.add(action);
        upstream.subscriptions.add(worker);
        worker.schedule(action);
    }

    @Override
    public void clear() {
        // Drains by polling until poll gives null or the queue reads empty; polled values are
        // dropped.
        do {
            if (poll() == null) {
                break;
            }
        } while (!isEmpty());
    }
    @Override
    public boolean setDrawable(Drawable drawable) {
        return true;
    }
    @Override
    public boolean isCollected() {
        return false;
    }

    @Override
    public int getScaleType() {
        return 2;
    }

    @Override
    public byte[] get(long tileId) {
        // With a Handler in primary, the tile id is posted as message 18 and an empty array comes
        // back at once, the tile arriving later; otherwise the callback in secondary answers
        // directly; with neither, an error is logged. Callers get a zero-length array both when
        // queued and when nothing is available.
        Handler handler = (Handler) this.primary;
        if (handler != null) {
            Log.d("SdmLocationManager", "through hd");
            Bundle bundle = new Bundle();
            bundle.putLong("tileId", tileId);
            Message m = Message.obtain();
            m.what = 18;
            m.setData(bundle);
            // Front of the queue, so this request runs before messages already pending on that
            // handler.
            handler.sendMessageAtFrontOfQueue(m);
            return new byte[0];
        }
        if (((CityTileCallback) this.secondary) != null) {
            Log.d("SdmLocationManager", "direct");
            return ((CityTileCallback) this.secondary).get(tileId);
        }
        Log.e("SdmLocationManager", "hd and remote cb null");
        return new byte[0];
    }
    @Override
    public int getHeight() {
        // Width and height both come from the Size in secondary.
        return ((Size) this.secondary).height;
    }
    @Override
    public int getId() {
        String str = (String) this.primary;
        // TextUtils.isEmpty covers both null and "", which fall back to the identity hash; a key
        // such as "abc" gives 96354 for any instance holding it.
        if (TextUtils.isEmpty(str)) {
            return hashCode();
        }
        return str.hashCode();
    }

    @Override
    public View getRoot() {
        return (LinearLayout) this.secondary;
    }

    /**
     * Currency row of CurrencyAdapter (item_currency): the card button in primary and the root
     * LinearLayout in secondary, as getRoot reads it. Attached to parent only when attachToParent
     * is set.
     */
    public static CurrencyItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the row itself rather than the parent, and the row
        // is then added by hand only when requested.
        View rootView = inflater.inflate(R.layout.item_currency, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        CustomCardButton cardButton = rootView.findViewById(R.id.currency_card_button);
        // findViewById gives null when the layout lacks the id; failing here names the missing
        // resource instead of failing later on use.
        if (cardButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.currency_card_button)));
        }
        return new CurrencyItemBinding(13, cardButton, rootView);
    }

    /** The currency row's card button (role 13). */
    public CustomCardButton getCardButton() {
        return (CustomCardButton) this.primary;
    }

    @Override
    public int getWidth() {
        return ((Size) this.secondary).width;
    }

    @Override
    public boolean setBitmap(Bitmap bitmap) {
        return true;
    }



    @Override
    public boolean isEmpty() {
        // Head equal to tail means no linked value, as right after construction when both hold the
        // sentinel.
        return ((AtomicReference) this.primary).get() == ((AtomicReference) this.secondary).get();
    }

    @Override
    public Object poll() {
        // Head is an already consumed sentinel; the value lives in the node after it, and taking
        // it makes that node the new sentinel.
        LinkedNode next;
        AtomicReference atomicReference = (AtomicReference) this.primary;
        LinkedNode current = (LinkedNode) atomicReference.get();
        LinkedNode first = (LinkedNode) current.get();
        if (first != null) {
            Object value = first.value;
            // Clearing the value lets the element be collected while its node lives on as the
            // sentinel.
            first.value = null;
            atomicReference.lazySet(first);
            return value;
        }
        // Head differs from tail but no link is visible yet: offer has swapped the tail without
        // linking it, so the loop spins until the link appears.
        if (current != ((AtomicReference) this.secondary).get()) {
            do {
                next = (LinkedNode) current.get();
            } while (next == null);
            Object nextValue = next.value;
            next.value = null;
            ((AtomicReference) this.primary).lazySet(next);
            return nextValue;
        }
        // Null is returned only when head equals tail and nothing is linked.
        return null;
    }

    @Override
    public boolean offer(Object obj) {
        // Null is refused because poll uses null to signal an empty queue.
        if (obj == null) {
            throw new NullPointerException("Null is not a valid element");
        }
        LinkedNode node = new LinkedNode();
        node.value = obj;
        ((LinkedNode) ((AtomicReference) this.secondary).getAndSet(node)).lazySet(node);
        return true;
    }


    /**
     * Logs one DATA line with stream id, end flag, declared length and at most 64 bytes of hex
     * from preview.
     */
    public void logFrame(int direction, int streamId, Buffer buffer, int length, boolean endStream) {
        if (this.isLoggable()) {
            ((Logger) this.secondary).log((Level) this.primary,
                    new StringBuilder()
                            .append(com.google.android.gms.internal.gtm.a.C(direction))
                            .append(" DATA: streamId=")
                            .append(streamId)
                            .append(" endStream=")
                            .append(endStream)
                            .append(" length=")
                            .append(length)
                            .append(" bytes=")
                            .append(preview(buffer))
                            .toString()
            );
        }
    }


    /**
     * Copies debugData into a fresh Buffer only to reuse preview, so long debug data is cut at 64
     * bytes while length still reports the full size.
     */
    public void logGoAway(int direction, int lastStreamId, ErrorCode errorCode, ByteString debugData) {
        if (isLoggable()) {
            StringBuilder sb = new StringBuilder();
            sb.append(com.google.android.gms.internal.gtm.a.C(direction))
                    .append(" GO_AWAY: lastStreamId=")
                    .append(lastStreamId)
                    .append(" errorCode=")
                    .append(errorCode)
                    .append(" length=")
                    .append(debugData.size());
            Buffer buffer = new Buffer();
            buffer.write(debugData);
            sb.append(" bytes=")
                    .append(preview(buffer));
            ((Logger) this.secondary).log((Level) this.primary, sb.toString());
        }
    }

    public void logPing(int direction, long data) {
        // The ping payload is printed as a decimal long, and ack is always written as false.
        if (isLoggable()) {
            ((Logger) this.secondary).log((Level) this.primary,  new StringBuilder()
            .append(com.google.android.gms.internal.gtm.a.C(direction))
                    .append(" PING: ack=false bytes=")
                    .append(data)
                    .toString());
        }
    }
    public void logRstStream(int direction, int streamId, ErrorCode errorCode) {
        if (isLoggable()) {
            ((Logger) this.secondary).log((Level) this.primary, // Level
                    new StringBuilder()
                            .append(com.google.android.gms.internal.gtm.a.C(direction))
                            .append(" RST_STREAM: streamId=")
                            .append(streamId)
                            .append(" errorCode=")
                            .append(errorCode)
                            .toString()
            );
        }
    }
    public void logSettings(int direction, BitmapCache settings) {
        if (isLoggable()) {
            StringBuilder sb = new StringBuilder();
            sb.append(com.google.android.gms.internal.gtm.a.C(direction))
                    .append(" SETTINGS: ack=")
                    .append(false)
                    .append(" settings=");

            // EnumMap prints entries in SettingParams declaration order, whatever order they were
            // set in.
            EnumMap map = new EnumMap(SettingParams.class);
            SettingParams[] arr = SettingParams.values();
            int arrlen = arr.length;

            int confcount;
            SettingParams current;
            for (confcount = 0; confcount < arrlen; ++confcount) {
                current = arr[confcount];
                // Only flagged settings are read from the int[] storage at their index, so unset
                // entries never appear in the log.
                if (settings.isSet(current.index)) {
                    map.put(current, ((int[]) settings.storage)[current.index]);
                }
            }

            sb.append(map.toString());

            ((Logger) this.secondary).log((Level) this.primary, sb.toString());
        }
    }
    public void logWindowUpdate(int direction, int streamId, long windowSizeIncrement) {
        if (isLoggable()) {
            ((Logger) this.secondary).log((Level) this.primary,
                    new StringBuilder()
                            .append(com.google.android.gms.internal.gtm.a.C(direction))
                            .append(" WINDOW_UPDATE: streamId=")
                            .append(streamId)
                            .append(" windowSizeIncrement=")
                            .append(windowSizeIncrement)
                            .toString()
            );
        }
    }

    public void putClasses(Class modelClass, Class resourceClass, Class transcodeClass, List resourceClasses) {
        // Locks the map itself because ArrayMap has no internal locking; the same class triple
        // replaces the list stored earlier.
        synchronized ((ArrayMap) this.primary) {
            ((ArrayMap) this.primary).put(new MultiClassKey(modelClass, resourceClass, transcodeClass), resourceClasses);
        }
    }

    @Override
    public void onComplete() {
        ((CompletableObserver) this.secondary).onComplete();
    }

    @Override
    public void onError(Throwable error) {
        // If primary is null, getClass throws; fatal errors are rethrown, otherwise the downstream
        // gets the original error and that failure as one CompositeException. With an Action
        // present, the downstream gets onComplete instead of the error.
        CompletableObserver observer = (CompletableObserver) this.secondary;
        try {
            ((Action) this.primary).getClass();
        } catch (Throwable failure) {
            Exceptions.throwIfFatal(failure);
            observer.onError(new CompositeException(error, failure));
            return;
        }
        observer.onComplete();
    }

    @Override
    public void onSubscribe(Disposable handle) {
        ((CompletableObserver) this.secondary).onSubscribe(handle);
    }

    @Override
    public String toString() {
        // Role 11 prints just the URL; role 12 prints the 4x4 lists from secondary and the 8x8
        // lists from primary, each as "null" when absent; other roles use Object's form.
        switch (this.type) {
            case 11:
                return "Request{url=" + ((HttpUrl) this.secondary) + '}';
            case 12:
                StringBuilder sb2 = new StringBuilder("ScalingMatrix{ScalingList4x4=");
                Object obj = this.secondary;
                sb2.append(obj == null ? null : Arrays.asList((ScalingList[]) obj));
                sb2.append("\n, ScalingList8x8=");
                Object obj2 = this.primary;
                sb2.append(obj2 != null ? Arrays.asList((ScalingList[]) obj2) : null);
                sb2.append("\n}");
                return sb2.toString();
            default:
                return super.toString();
        }
    }

    public CurrencyItemBinding(int type, boolean flag) {
        // Both slots stay null.
        this.type = type;
    }
    public CurrencyItemBinding(Level level) {
        this.type = 10;
        // Role 10 writes through the Logger named after ClientTransport; a null level fails at
        // once with the message "level".
        Logger logger = Logger.getLogger(ClientTransport.class.getName());
        this.primary = (Level) Preconditions.checkNotNull(level, "level");
        this.secondary = (Logger) Preconditions.checkNotNull(logger, "logger");
    }

    public CurrencyItemBinding(int type, Object secondary, boolean flag, Object primary) {
        // Sets the same fields as the three-argument constructor, taking secondary before primary;
        // flag is not stored.
        this.type = type;
        this.secondary = secondary;
        this.primary = primary;
    }

    public CurrencyItemBinding(MultiHolder holder)
    {
        // Role 11 takes the URL from holder.f1 into secondary and wraps the header builder from
        // holder.f2 in a ScanRequest.
        this.type = 11;
        this.secondary = (HttpUrl) holder.f1;
        Headers.Builder headersBuilder = (Headers.Builder) holder.f2;
        // Fails with NullPointerException on a missing header builder before any ScanRequest is built.
        headersBuilder.getClass();
        this.primary = new ScanRequest(headersBuilder);
    }

    public CurrencyItemBinding(Status status, Object body) {
        this.type = 9;
        // A null status fails at once with the message "status"; the body in primary may be null.
        this.secondary = (Status) Preconditions.checkNotNull(status, "status");
        this.primary = body;
    }

    @Override
    public void onComplete(Task remote) {
        ServerErrorActivity context = (ServerErrorActivity) this.primary;
        // The progress bar is hidden first, whatever the fetch outcome.
        context.progressBar.setVisibility(View.GONE);
        if (remote.isSuccessful()) {
            String data = ((FirebaseRemoteConfig) this.secondary).getString("app_status");
            try {
                JSONObject statusJson = new JSONObject(data);
                int appStatus = CategoryJsonParser.parseVersionAndSecurityKeys(statusJson);
                // A result of 0 keeps the user here with a toast; any other value opens the splash
                // screen and finishes this activity so Back does not return to it.
                if (appStatus == 0) {
                    Toast.makeText(context, context.getString(R.string.invalid_app), Toast.LENGTH_SHORT).show();
                } else {
                    context.startActivity(new Intent(context, SplashScreenActivity.class));
                    (context).finish();
                }
            } catch (JSONException e) {
                // Malformed JSON is only printed, leaving the screen as it is with the bar hidden.
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "Fetch failed", Toast.LENGTH_SHORT).show();
        }
    }
}
