/*
 * Keeps one kind tag and five untyped slots so a single class can serve several roles: camera
 * open, close and ready callbacks, an image loader builder, a screen view binding, an LZMA length
 * decoder, a chart coordinate transformer, an image component registry builder and Lottie font and
 * asset state. Each constructor sets the kind and fills the slots. Each method casts the slots to
 * the types that kind stores there. The slots are public and can change: build writes defaults
 * back into them. Some calls need an order: initProbabilities must run before decodeSymbol, and
 * updateMatrix and resetMatrix must run before mapPoints or mapPoint.
 */
package app.components;

import com.squareup.picasso.LruCache;

import com.airbnb.lottie.model.MutablePair;

import imaging.ImageLoaderStats;
import imaging.SharedKeyBuilder;
import com.squareup.picasso.OkHttp3Downloader;
import dispatch.Dispatcher;
import app.imageloader.ImageLoader;
import imaging.LoaderThreadFactory;
import imaging.ImageLoaderExecutor;
import com.squareup.picasso.Picasso.RequestTransformer;

import com.desmond.sandriosCamera.internal.manager.BaseCameraManager;
import com.desmond.sandriosCamera.internal.manager.Camera1Manager;
import com.desmond.sandriosCamera.internal.manager.Camera2Manager;
import com.desmond.sandriosCamera.internal.manager.Camera2Manager.ListUpdateTask;

import listeners.CameraReadyListener;
import listeners.CameraRecordListener;
import listeners.CameraStateListener;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.StatFs;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.binding2.ToolbarContentBinding;

import com.ralvodex.mzadyemen.R;
import androidx.viewbinding.ViewBinding;

import chart.ChartPoint;
import chart.ChartViewport;

import config.CameraSize;

import com.desmond.sandriosCamera.ui.SandriosCameraActivity;

import coil.fetch.Fetcher;

import com.airbnb.lottie.utils.Logger;

import lzma.LzmaDecoder;

import coil.map.Mapper;

import preview.PreviewSurfaceView;
import preview.PreviewTextureView;

import rangecoder.RangeDecoder;

import coil.ComponentRegistry;

import session.CameraSession;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

/**
 * Shared holder whose behaviour and the meaning of its five slots depend on {@link #kind}.
 */
public final class ComponentHolder implements CameraStateListener, CameraReadyListener, CameraRecordListener, ViewBinding {
	/**
	 * Chooses both the slot layout and the switch branch. The camera switches handle 4 and 5
	 * directly, and any other value takes the default branch's layout.
	 */
	public final int kind;
	public Object first;
	public Object second;
	public Object fourth;
	public Object fifth;
	public Object third;

	/**
	 * Leaves all five slots null; a caller must fill them before any method that casts them.
	 */
	public ComponentHolder(int kind) {
		this.kind = kind;
	}

	/**
	 * The slots under the names the screens' view-binding code reads them by: primary is first,
	 * secondary second, tertiary third, quaternary fourth and quinary fifth.
	 */
	public Object getPrimary() {
		return first;
	}

	public Object getSecondary() {
		return second;
	}

	public Object getTertiary() {
		return third;
	}

	public Object getQuaternary() {
		return fourth;
	}

	public Object getQuinary() {
		return fifth;
	}

	/**
	 * Kind 8: inflates the banner upload steps with no parent. first is the root, second the step
	 * progress bar, third the ViewPager2 of steps, fourth the step title and fifth the toolbar's
	 * ToolbarContentBinding. Every child lookup is required.
	 */
	public static ComponentHolder inflate(LayoutInflater inflater) {
		// With a null parent and attachToRoot false, the root is returned detached and gets no
		// layout params from a parent, so the caller must attach it.
		View root = inflater.inflate(R.layout.activity_banner_plan_upload_main, null, false);
		// The order of this array fixes the slot order: views[0] becomes second, views[1] third,
		// views[2] fourth, and views[3] is wrapped for fifth.
		int[] ids = {R.id.progressBar, R.id.banner_upload_pager, R.id.banner_upload_step_title, R.id.banner_upload_toolbar};
		View[] views = new View[ids.length];
		for (int i = 0; i < ids.length; i++) {
			views[i] = ViewBindings.findChildViewById(root, ids[i]);
			if (views[i] == null) {
				// The loop stops at the first missing id, and the message gives that id's resource
				// name rather than its number.
				throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
			}
		}
		// Kind 8 makes getRoot cast first to ConstraintLayout.
		return new ComponentHolder(root, views[0], views[1], views[2], ToolbarContentBinding.bind(views[3]), 8);
	}

	@Override
	public void onCameraClosed(Object obj) {
		// Each branch clears the activity's a_3 children, then reopens the camera with the stored
		// id and this holder as listener, so onCameraOpened or onCameraOpenError follows. Kind 4
		// keeps the activity in fourth, a Camera1Manager in third and an Integer id in first; kind
		// 5 keeps the activity in third, a Camera2Manager in second and a String id in fifth;
		// other kinds keep the activity in third, a Camera1Manager in second and a String id in
		// fifth.
		switch (this.kind) {
			case 4:
				SandriosCameraActivity sandriosCameraActivity = (SandriosCameraActivity) this.fourth;
				ViewGroup viewGroup = sandriosCameraActivity.a_3;
				if (viewGroup != null) {
					viewGroup.removeAllViews();
				}
				((Camera1Manager) this.third).openCamera((Integer) this.first, this);
				break;
			case 5:
				SandriosCameraActivity sandriosCameraActivity2 = (SandriosCameraActivity) this.third;
				ViewGroup viewGroup2 = sandriosCameraActivity2.a_3;
				if (viewGroup2 != null) {
					viewGroup2.removeAllViews();
				}
				Camera2Manager camera2Manager = (Camera2Manager) this.second;
				String cameraId = (String) this.fifth;
				// The id and listener go straight onto the manager, and the open work is posted to
				// the manager's handler, so it runs on that handler's looper and not in this call.
				camera2Manager.cameraId = cameraId;
				camera2Manager.openListener = this;
				camera2Manager.handler.post(new ListUpdateTask(camera2Manager, this, 0));
				break;
			default:
				SandriosCameraActivity sandriosCameraActivity3 = (SandriosCameraActivity) this.third;
				ViewGroup viewGroup3 = sandriosCameraActivity3.a_3;
				if (viewGroup3 != null) {
					viewGroup3.removeAllViews();
				}
				((Camera1Manager) this.second).openCamera(Integer.valueOf((String) this.fifth), this);
				break;
		}
	}

	@Override
	public void onCameraOpenError() {
		switch (this.kind) {
			case 4:
				Log.e("Camera1Controller", "onCameraOpenError");
				return;
			case 5:
				Log.e("Camera2Controller", "onCameraOpenError");
				return;
			default:
				Log.e("Camera2Controller", "onCameraOpenError");
				return;
		}
	}

	@Override
	public void onCameraReady() {
		// The activity lookup matches onCameraClosed: fourth for kind 4, third for every other
		// kind.
		switch (this.kind) {
			case 4:
				((SandriosCameraActivity) this.fourth).H();
				return;
			case 5:
				((SandriosCameraActivity) this.third).H();
				return;
			default:
				((SandriosCameraActivity) this.third).H();
				return;
		}
	}

	@Override
	public void onCameraOpened(Object obj, CameraSize previewSize, BaseCameraManager manager) {
		// The manager argument is cast to the preview interface its path needs, and the cast
		// throws if it does not implement it. Kind 4 and the default branch use a
		// SurfaceHolder.Callback inside a PreviewSurfaceView, and kind 5 uses a TextureView
		// listener. The camera count passed to J comes from the stored manager slot, not from the
		// manager argument.
		switch (this.kind) {
			case 4:
				SurfaceHolder.Callback callback = (SurfaceHolder.Callback) manager;
				SandriosCameraActivity sandriosCameraActivity = (SandriosCameraActivity) this.fourth;
				sandriosCameraActivity.I(previewSize, new PreviewSurfaceView(sandriosCameraActivity, callback));
				sandriosCameraActivity.J(((Camera1Manager) this.third).cameraCount);
				return;
			case 5:
				TextureView.SurfaceTextureListener surfaceTextureListener = (TextureView.SurfaceTextureListener) manager;
				SandriosCameraActivity sandriosCameraActivity2 = (SandriosCameraActivity) this.third;
				TextureView textureView = new PreviewTextureView(sandriosCameraActivity2, null);
				textureView.setSurfaceTextureListener(surfaceTextureListener);
				sandriosCameraActivity2.I(previewSize, textureView);
				sandriosCameraActivity2.J(((Camera2Manager) this.second).cameraCount);
				return;
			default:
				SurfaceHolder.Callback callback2 = (SurfaceHolder.Callback) manager;
				SandriosCameraActivity sandriosCameraActivity3 = (SandriosCameraActivity) this.third;
				sandriosCameraActivity3.I(previewSize, new PreviewSurfaceView(sandriosCameraActivity3, callback2));
				sandriosCameraActivity3.J(((Camera1Manager) this.second).cameraCount);
				return;
		}
	}

	/**
	 * Appends to the mutable copy of the fetcher factories that the kind 12 constructor stores in
	 * fourth, so the registry the copy came from is left alone. Calls keep their order in the
	 * list.
	 */
	public void addFetcher(Fetcher.Factory fetcher, Class type) {
		Pair pair = new Pair<>(fetcher, type);
		((ArrayList) this.fourth).add(pair);
	}

	/**
	 * Appends to the mapper copy in second, in call order.
	 */
	public void addMapper(Mapper mapper, Class type) {
		Pair pair = new Pair<>(mapper, type);
		((ArrayList) this.second).add(pair);
	}

	/**
	 * Fills each null slot with a default and writes it back, so a second call reuses the same
	 * downloader, cache, executor and transformer. first must hold a Context, as the Context
	 * constructor sets it.
	 */
	public ImageLoader build() {
		OkHttp3Downloader downloader = (OkHttp3Downloader) this.second;
		Context context = (Context) this.first;
		if (downloader == null) {
			StringBuilder sharedBuilder = SharedKeyBuilder.SHARED_BUILDER;
			File cacheDir = context.getApplicationContext().getCacheDir();
			File file = new File(cacheDir, "picasso-cache");
			if (!file.exists()) {
				// The result of mkdirs is ignored; if the folder is missing, StatFs throws
				// IllegalArgumentException, and the catch below keeps the 5 MB default.
				file.mkdirs();
			}
			// disk cache takes 2% of the volume, clamped to 5..50 MB
			long size = 5242880L;
			try {
				StatFs statFs = new StatFs(file.getAbsolutePath());
				// The total bytes are block count times block size. Example: a 16 GiB volume gives
				// 17179869184 / 50 = 343597383, which is cut down to 52428800; a 100 MiB volume
				// gives 2097152, which is raised to 5242880.
				size = statFs.getBlockCountLong() * statFs.getBlockSizeLong() / 50L;
			} catch (IllegalArgumentException ignored) {
				// keep the default size
			}
			// min and then max keep the size within 5242880..52428800 whatever StatFs reports.
			long max = Math.max(Math.min(size, 52428800L), 5242880L);
			this.second = new OkHttp3Downloader(file, max);
		}
		if ((LruCache) this.fourth == null) {
			this.fourth = new LruCache(context);
		}
		if ((ImageLoaderExecutor) this.third == null) {
			// Three core and three maximum threads with no keep-alive; the PriorityBlockingQueue
			// runs waiting jobs in priority order rather than arrival order.
			this.third = new ImageLoaderExecutor(3, 3, 0L, TimeUnit.MILLISECONDS, new PriorityBlockingQueue<>(), new LoaderThreadFactory());
		}
		if ((RequestTransformer) this.fifth == null) {
			// IDENTITY passes each request through unchanged.
			this.fifth = RequestTransformer.IDENTITY;
		}
		// The same cache instance goes to stats, the dispatcher and the loader, so the hits and
		// misses are counted against the cache the dispatcher fills.
		ImageLoaderStats stats = new ImageLoaderStats((LruCache) this.fourth);
		Dispatcher dispatcher = new Dispatcher(context, (ImageLoaderExecutor) this.third, ImageLoader.HANDLER, (OkHttp3Downloader) this.second, (LruCache) this.fourth, stats);
		return new ImageLoader(context, dispatcher, (LruCache) this.fourth, (RequestTransformer) this.fifth, stats);
	}

	@Override
	public View getRoot() {
		// The cast throws ClassCastException if first holds some other view type; kind 8 roots
		// come from inflate.
		switch (this.kind) {
			case 8:
				return (ConstraintLayout) this.first;
			case 9:
				return (RelativeLayout) this.first;
			default:
				return (RelativeLayout) this.first;
		}
	}

	/**
	 * Kind 11 only, after initProbabilities; posState picks one of 16 rows, so it must be 0..15.
	 * With LZMA's bit trees the three paths give 2..9, 10..17 and 18..273: an 8-entry tree yields
	 * 0..7 and the 256-entry tree 0..255, each plus its offset.
	 */
	public int decodeSymbol(int posState) throws IOException {
		LzmaDecoder decoder = (LzmaDecoder) this.fifth;
		short[] choice = (short[]) this.first;
		// the choice bits select the low, mid or high length coder
		if (decoder.rangeDecoder.decodeBit(choice, 0) == 0) {
			return decoder.rangeDecoder.decodeBitTree(((short[][]) this.second)[posState]) + 2;
		}
		if (decoder.rangeDecoder.decodeBit(choice, 1) == 0) {
			return decoder.rangeDecoder.decodeBitTree(((short[][]) this.third)[posState]) + 10;
		}
		return decoder.rangeDecoder.decodeBitTree((short[]) this.fourth) + 18;
	}

	/**
	 * Returns the same slot that onCameraClosed opens the camera with for each kind.
	 */
	public CameraSession getCameraManager() {
		switch (this.kind) {
			case 4:
				return (Camera1Manager) this.third;
			case 5:
				return (Camera2Manager) this.second;
			default:
				return (Camera1Manager) this.second;
		}
	}

	/**
	 * An Integer for kind 4 and a String otherwise, so callers must not assume one type.
	 */
	public Object getCurrentCameraId() {
		switch (this.kind) {
			case 4:
				return (Integer) this.first;
			case 5:
				return (String) this.fifth;
			default:
				return (String) this.fifth;
		}
	}

	public File getOutputFile() {
		switch (this.kind) {
			case 4:
				return (File) this.fifth;
			case 5:
				return (File) this.fourth;
			default:
				return (File) this.fourth;
		}
	}

	/**
	 * Writes through the shared two-float buffer in fifth, so overlapping calls would overwrite
	 * each other's values; the result is the point mapped back from pixels to chart values.
	 */
	public void mapPoint(float f, float f2, ChartPoint point) {
		float[] fArr = (float[]) this.fifth;
		fArr[0] = f;
		fArr[1] = f2;
		invertPoints(fArr);
		point.x = fArr[0];
		point.y = fArr[1];
	}

	/**
	 * previewSize must not be null, because its width is read before G() is called.
	 */
	public void onCameraDisconnected(CameraSize previewSize) {
		switch (this.kind) {
			case 4:
				int width = previewSize.width;
				((SandriosCameraActivity) this.fourth).G();
				return;
			case 5:
				int width2 = previewSize.width;
				((SandriosCameraActivity) this.third).G();
				return;
			default:
				int width3 = previewSize.width;
				((SandriosCameraActivity) this.third).G();
				return;
		}
	}

	public void reset() {
		switch (this.kind) {
			case 4:
				SandriosCameraActivity sandriosCameraActivity = (SandriosCameraActivity) this.fourth;
				sandriosCameraActivity.x.d.setEnabled(false);
				sandriosCameraActivity.x.a();
				sandriosCameraActivity.H();
				return;
			case 5:
				SandriosCameraActivity sandriosCameraActivity2 = (SandriosCameraActivity) this.third;
				sandriosCameraActivity2.x.d.setEnabled(false);
				sandriosCameraActivity2.x.a();
				sandriosCameraActivity2.H();
				return;
			default:
				SandriosCameraActivity sandriosCameraActivity3 = (SandriosCameraActivity) this.third;
				sandriosCameraActivity3.x.d.setEnabled(false);
				sandriosCameraActivity3.x.a();
				sandriosCameraActivity3.H();
				return;
		}
	}

	/**
	 * Undoes mapPoints in reverse order: first the inverse of second, then of the viewport's touch
	 * matrix, then of first. fourth is a scratch matrix that each inversion overwrites.
	 */
	public void invertPoints(float[] fArr) {
		Matrix matrix = (Matrix) this.fourth;
		matrix.reset();
		((Matrix) this.second).invert(matrix);
		matrix.mapPoints(fArr);
		((ChartViewport) this.third).touchMatrix.invert(matrix);
		matrix.mapPoints(fArr);
		((Matrix) this.first).invert(matrix);
		matrix.mapPoints(fArr);
	}

	/**
	 * Matrix products do not commute, so this order (value scale, then touch pan and zoom, then
	 * content offset) must match the reverse order in invertPoints.
	 */
	public void mapPoints(float[] fArr) {
		((Matrix) this.first).mapPoints(fArr);
		((ChartViewport) this.third).touchMatrix.mapPoints(fArr);
		((Matrix) this.second).mapPoints(fArr);
	}

	public void resetMatrix() {
		Matrix matrix = (Matrix) this.second;
		matrix.reset();
		ChartViewport viewport = (ChartViewport) this.third;
		RectF rectF = viewport.contentRect;
		float f = rectF.left;
		float f2 = viewport.chartHeight;
		// chartHeight cancels out, so the offset is (contentRect.left, contentRect.bottom). With
		// left 40 and bottom 600, the value origin lands at pixel (40, 600), the bottom-left of
		// the content.
		matrix.postTranslate(f, f2 - (f2 - rectF.bottom));
	}

	/**
	 * f and f4 are subtracted as the x and y origin, and f2 and f3 divide the content width and
	 * height. Example: an 800x400 content area with f2 200 and f3 100 gives scale (4, -4), so a
	 * point 50 and 25 units past the origin maps to (200, -100) before resetMatrix's offset. The
	 * negative y puts larger values higher on screen.
	 */
	public void updateMatrix(float f, float f2, float f3, float f4) {
		ChartViewport viewport = (ChartViewport) this.third;
		float width = viewport.contentRect.width() / f2;
		float height = viewport.contentRect.height() / f3;
		// A zero f2 or f3 turns a nonzero size into infinity; it is replaced with 0 so the matrix
		// holds no infinite scale.
		if (Float.isInfinite(width)) {
			width = 0.0f;
		}
		if (Float.isInfinite(height)) {
			height = 0.0f;
		}
		Matrix matrix = (Matrix) this.first;
		matrix.reset();
		matrix.postTranslate(-f, -f4);
		matrix.postScale(width, -height);
	}

	/**
	 * Resets the choice bits, each low and mid row and the high tree. The mid loop reuses
	 * low.length, since the kind 11 constructor gives both arrays 16 rows.
	 */
	public void initProbabilities() {
		RangeDecoder.initBitModels((short[]) this.first);
		short[][] low = (short[][]) this.second;
		for (int i = 0; i < low.length; i++) {
			RangeDecoder.initBitModels(low[i]);
		}
		for (int i = 0; i < low.length; i++) {
			RangeDecoder.initBitModels(((short[][]) this.third)[i]);
		}
		RangeDecoder.initBitModels((short[]) this.fourth);
	}

	/**
	 * The value goes unchanged to the setFlashMode of the manager slot for this kind.
	 */
	public void setProgress(int i) {
		switch (this.kind) {
			case 4:
				((Camera1Manager) this.third).setFlashMode(i);
				return;
			case 5:
				((Camera2Manager) this.second).setFlashMode(i);
				return;
			default:
				((Camera1Manager) this.second).setFlashMode(i);
				return;
		}
	}

	/**
	 * Kind 11 layout: first holds two choice probabilities, second 16 low trees of 8, third 16 mid
	 * trees of 8, fourth one high tree of 256, and fifth the decoder whose rangeDecoder
	 * decodeSymbol reads.
	 */
	public ComponentHolder(LzmaDecoder decoder) {
		this.kind = 11;
		this.fifth = decoder;
		this.first = new short[2];
		this.second = new short[16][8];
		this.third = new short[16][8];
		this.fourth = new short[256];
	}

	/**
	 * Does no checks; values must sit in the slots that the given kind's methods cast.
	 */
	public ComponentHolder(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
		this.kind = kind;
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
		this.fifth = fifth;
	}

	/**
	 * Kind 0: first holds a MutablePair, second and third start as empty maps, and fifth holds the
	 * ".ttf" suffix. fourth holds the view's AssetManager, or null with a warning when the
	 * callback is not a View.
	 */
	public ComponentHolder(Drawable.Callback callback) {
		this.kind = 0;
		this.first = new MutablePair();
		this.second = new HashMap<>();
		this.third = new HashMap<>();
		this.fifth = ".ttf";
		if (!(callback instanceof View)) {
			Logger.warning("LottieDrawable must be inside of a view for images to work.");
			this.fourth = null;
		} else {
			this.fourth = ((View) callback).getContext().getAssets();
		}
	}

	/**
	 * Kind 7: first holds the value matrix, second the offset matrix, fourth the scratch matrix
	 * for invertPoints, fifth the point buffer for mapPoint, and third the viewport whose
	 * contentRect and touchMatrix are read.
	 */
	public ComponentHolder(ChartViewport viewport) {
		this.kind = 7;
		this.first = new Matrix();
		this.second = new Matrix();
		this.fourth = new Matrix();
		this.fifth = new float[2];
		new Matrix();
		new Matrix();
		this.third = viewport;
	}

	/**
	 * Each registry list is copied into a new mutable list, so addMapper and addFetcher change
	 * only this builder's copies.
	 */
	public ComponentHolder(ComponentRegistry components) {
		this.kind = 12;
		this.first = CollectionsKt.toMutableList(components.getInterceptors());
		this.second = CollectionsKt.toMutableList(components.getMappers());
		this.third = CollectionsKt.toMutableList(components.getKeyers());
		this.fourth = CollectionsKt.toMutableList(components.getFetcherFactories());
		this.fifth = CollectionsKt.toMutableList(components.getDecoderFactories());
	}

	/**
	 * The null check comes first, so a null context raises IllegalArgumentException rather than
	 * failing inside getApplicationContext.
	 */
	public ComponentHolder(Context context) {
		this.kind = 2;
		if (context == null) {
			throw new IllegalArgumentException("Context must not be null.");
		}
		this.first = context.getApplicationContext();
	}
}
