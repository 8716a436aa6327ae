/*
 * Holds a folder prefix and a map of Lottie image assets by name. A View callback supplies the
 * application context, and putBitmap sets a bitmap on an entry under one lock that all instances
 * share.
 */
package app.components;

import com.airbnb.lottie.LottieImageAsset;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.Map;

public final class ImageAssetStore {
	public static final Object lock = new Object();
	public final String imageFolder;
	public final Map entries;
	public final Context context;

	public ImageAssetStore(Drawable.Callback callback, String str, Map map) {
		// "images" becomes "images/"; a null or empty folder is kept as it is.
		if (!TextUtils.isEmpty(str) && str.charAt(str.length() - 1) != '/') {
			str = str.concat("/");
		}
		this.imageFolder = str;
		this.entries = map;
		if (!(callback instanceof View)) {
			this.context = null;
			return;
		}
		this.context = ((View) callback).getContext().getApplicationContext();
	}

	public final void putBitmap(String str, Bitmap bitmap) {
		// The name must already be a key in entries; otherwise get returns null and setBitmap
		// throws.
		synchronized (lock) {
			((LottieImageAsset) this.entries.get(str)).setBitmap(bitmap);
		}
	}
}
