/*
 * Holds an int and an Object whose meaning is set by the constructor mode: a compress format and
 * quality for encoding bitmaps to bytes, a bit mask over ten int slots, or a put counter over a
 * map from cache keys to weakly held bitmaps. In the map mode, putBitmap files each bitmap under
 * its key in priority order and calls trim after enough puts, and trim drops entries whose bitmaps
 * were collected. Each method casts storage to the type its own mode placed there.
 */
package app.bitmap;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import app.cache.model.CacheKey;
import app.cache.model.WeakBitmapEntry;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import glide.options.Options;

import com.bumptech.glide.load.engine.Resource;

import target.TargetHandle;

public final class BitmapCache implements Transcoder {
    /**
     * JPEG quality in the default mode, a bit mask in modes 1 and 2, and a put counter in mode 5.
     */
    public int quality;
    /**
     * A CompressFormat, an int[10], a LinkedHashMap of key to entry lists, or null, depending on
     * mode.
     */
    public Object storage;

    // The mode decides what the two shared fields hold.
    public BitmapCache(int mode) {
        // Mode 1 sets the low eight mask bits (255), so isSet is true for bits 0 to 7; mode 2
        // starts with no bits set; mode 5 leaves the counter at 0.
        switch (mode) {
            case 1:
                this.quality = 255;
                this.storage = null;
                return;
            case 2:
                this.storage = new int[10];
                return;
            case 5:
                this.storage = new LinkedHashMap<>();
                return;
            default: {
                Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                this.storage = format;
                this.quality = 100;
                return;
            }
        }
    }

    @Override // app.bitmap.Transcoder
    public Resource transcode(Resource resource, Options options) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        ((Bitmap) resource.get()).compress((Bitmap.CompressFormat) this.storage, this.quality, stream);
        resource.recycle();
        return new BytesResource(stream.toByteArray());
    }

    public void trim() {
        this.quality = 0;
        // Keys are removed through the iterator so the map can shrink while it is walked.
        Iterator iterator = ((LinkedHashMap) this.storage).values().iterator();

        while (iterator.hasNext()) {
            ArrayList<WeakBitmapEntry> list = (ArrayList) iterator.next();
            if (list.size() <= 1) {
                WeakBitmapEntry first = CollectionsKt.firstOrNull(list);
                Reference reference;
                Bitmap bitmap;
                if (first != null && (reference = first.reference) != null) {
                    bitmap = (Bitmap) reference.get();
                } else {
                    bitmap = null;
                }
                if (bitmap == null) {
                    iterator.remove();
                }
            } else {
                int size = list.size();
                int index = 0;
                int removed = 0;
                while (index < size) {
                    // Index minus removed gives the current position after earlier removals: for
                    // [cleared, live, cleared], step 0 removes slot 0, step 1 reads slot 0, and
                    // step 2 removes slot 1, leaving [live].
                    if (list.get(index - removed).reference.get() == null) {
                        list.remove(index - removed);
                        removed++;
                    }

                    ++index;
                }

                if (list.isEmpty()) {
                    iterator.remove();
                }
            }
        }
    }

    public boolean hasTarget() {
        // The cast passes only when storage is null or a TargetHandle.
        return (TargetHandle) this.storage != null;
    }

    public boolean isSet(int bitIndex) {
        // Example: after setEntry(3, v), bit value 8 is set and isSet(3) returns true.
        return (1 << bitIndex & this.quality) != 0;
    }

    public void setEntry(int index, int value) {
        int[] items = (int[]) this.storage;
        // Indexes past the ten slots are ignored and leave the mask unchanged.
        if (index >= items.length) {
            return;
        }

        this.quality |= (1 << index);
        items[index] = value;
    }

    /**
     * Each key's list stays sorted by descending priority: the new entry goes before the first
     * entry whose order is not above its priority, so the newest comes first among equals, e.g.
     * orders [5,3,1] plus priority 3 gives [5,new 3,3,1].
     */
    public synchronized void putBitmap(CacheKey key, Bitmap bitmap, Map cubePaths, int priority) {
        LinkedHashMap map = (LinkedHashMap) this.storage;
        Object entries = map.get(key);
        if (entries == null) {
            entries = new ArrayList<WeakBitmapEntry>();
            map.put(key, entries);
        }

        ArrayList<WeakBitmapEntry> values = (ArrayList) entries;
        int identityHash = System.identityHashCode(bitmap);
        WeakBitmapEntry entry = new WeakBitmapEntry(identityHash, new WeakReference(bitmap), cubePaths, priority);
        int size = values.size();
        int index = 0;

        while (true) {
            if (index >= size) {
                values.add(entry);
                break;
            }

            WeakBitmapEntry existing = values.get(index);
            if (priority >= existing.order) {
                // The same bitmap object at that slot is replaced rather than duplicated.
                if (existing.hash != identityHash || existing.reference.get() != bitmap) {
                    values.add(index, entry);
                    break;
                }

                values.set(index, entry);
                break;
            }

            ++index;
        }

        // Count is the value before this put, so trim runs on the eleventh put since the last trim
        // and resets the counter to 0.
        int count = this.quality;
        this.quality = count + 1;
        if (count >= 10) {
            this.trim();
        }
    }

    public synchronized void trimTo(int size) {
        // For example, 5 and 20 return without trimming, while 10 and 15 trim.
        if (size < 10 || size == 20) {
            return;
        }

        this.trim();
    }

    public BitmapCache() {
    }
}
