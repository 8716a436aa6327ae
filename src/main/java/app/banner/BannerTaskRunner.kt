/*
 * One Runnable that does one of six jobs selected by type, casting subject, argument, extra and
 * extra2 to that job's parameter types, so a mismatched set fails with ClassCastException when
 * run. Type 0 shows a banner in FullBannerPagerActivity and starts its image load. Types 1 to 4
 * invoke library methods by name through HiddenMember.call, and any other type runs an app-event
 * prediction for a clicked view. The file-level suppression lets the file refer to members not
 * normally visible from here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.banner

import android.media.AudioTrack
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.work.Configuration
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkGenerationalId
import app.adapters.ItemClickListener
import app.analytics.EventTracker
import app.reflect.HiddenMember
import com.facebook.internal.Utility
import com.facebook.FacebookSdk
import com.eltavik.ecomm.model.FullCategoryBanner
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.ralvodex.custom.CustomTextView
import com.ralvodex.mzadyemen.fsbanner.FullBannerPagerActivity
import fensatix.FensaTix
import com.squareup.picasso.Picasso
import java.util.Locale
import kotlin.jvm.internal.Ref
import com.facebook.appevents.ml.ModelManager
import com.facebook.appevents.ml.ModelManager.Task
import org.json.JSONObject
import com.facebook.appevents.suggestedevents.ViewOnClickListener
import com.facebook.appevents.suggestedevents.PredictionHistoryManager
import com.facebook.appevents.suggestedevents.FeatureExtractor

class BannerTaskRunner(val subject: Any?, val argument: Any?, val extra: Any?, val extra2: Any?, val type: Int) :
        Runnable {
    override fun run() {
        val activity = subject
        when (type) {
            0 -> {
                // Type 0: shows the loading bar and title, then loads the URL held in the
                // ObjectRef with a fitted, no-fade request and a fixed error drawable.
                val act = activity as FullBannerPagerActivity
                (act.binding.formLayout as ProgressBar).setVisibility(View.VISIBLE)
                (act.binding.titleText as CustomTextView).setText(argument as String)
                val imageUrl = extra as Ref.ObjectRef<*>
                // The URL is read once and handed to BannerImageLoader, so its retry uses this
                // value even if the ObjectRef changes later.
                val carImage = imageUrl.element as String?
                val load = Picasso.get().load(imageUrl.element as String?)
                load.error(2131231912)
                load.fit()
                load.noFade()
                val fullCategoryBanner = extra2 as FullCategoryBanner.Banner?
                val fallbackCallback = BannerImageLoader(act, fullCategoryBanner, carImage)
                load.into(act.binding.primaryInput as ImageView, fallbackCallback)
                // Taps on the banner area go to ItemClickListener with 4 as its first argument,
                // and a banner event is logged with the banner's ids, position and click type.
                val listener = ItemClickListener(4, fullCategoryBanner!!, act)
                (act.binding.itemList as RelativeLayout).setOnClickListener(listener)
                if (fullCategoryBanner != null) {
                    EventTracker.logBannerClick(act, fullCategoryBanner.categoryId, fullCategoryBanner.productId,
                            fullCategoryBanner.targetCatId, fullCategoryBanner.id, fullCategoryBanner.position,
                            fullCategoryBanner.clickType.toString(), 2)
                }
            }

            1 -> {
                // Types 1 to 4 forward the four fields in order as call arguments; types 1 and 4
                // use subject as the receiver, while types 2 and 3 pass null for a static call.
                HiddenMember.call(DefaultScheduler::class.java, "lambda\$schedule\$1", activity as DefaultScheduler, argument as TransportContext, extra as TransportScheduleCallback, extra2 as EventInternal)
            }

            2 -> {
                val handler = extra as Handler
                HiddenMember.call(DefaultAudioSink::class.java, "lambda\$releaseAudioTrackAsync\$1", null, activity as AudioTrack, argument as AudioSink.Listener, handler, extra2 as AudioSink.AudioTrackConfig)
            }

            3 -> {
                HiddenMember.call(Schedulers::class.java, "lambda\$registerRescheduling\$0", null, activity as List<*>, argument as WorkGenerationalId, extra as Configuration, extra2 as WorkDatabase)
            }

            4 -> {
                @Suppress("UNCHECKED_CAST")
                HiddenMember.call(UserMetadata::class.java, "lambda\$setNewSession\$0", activity as UserMetadata, argument as String, extra as Map<String?, String?>, extra2 as List<String?>)
            }

            else -> {
                // Any other type: subject is the view JSON, argument the button text, extra the
                // click listener whose activityName feeds the text features, and extra2 the key
                // for the prediction history.
                val viewData = activity as JSONObject
                val buttonText = argument as String
                val predictor = extra as ViewOnClickListener
                val pathId = extra2 as String
                // Prediction is skipped entirely while ViewOnClickListener is marked as crashing.
                if (!FensaTix.isCrashing(ViewOnClickListener::class.java)) {
                    try {
                        try {
                            // The lowercased application name computed here is the third input to
                            // both feature extractors.
                            val locale = (Utility.getAppName(FacebookSdk.getApplicationContext()) as String).lowercase(Locale.getDefault())
                            val denseFeatures = FeatureExtractor.getDenseFeatures(viewData, locale)
                            val textFeature = FeatureExtractor.getTextFeature(buttonText, HiddenMember.get(ViewOnClickListener::class.java, "activityName", predictor) as String, locale)
                            // Without dense features no prediction is made; otherwise the first
                            // predicted label is recorded for pathId, and only labels other than
                            // "other" reach processPredictedResult.
                            if (denseFeatures != null) {
                                val predictions = ModelManager.predict(Task.MTML_APP_EVENT_PREDICTION, arrayOf(denseFeatures), arrayOf(textFeature))
                                if (predictions != null) {
                                    val predictedEvent = predictions[0]
                                    PredictionHistoryManager.addPrediction(pathId, predictedEvent)
                                    if (predictedEvent != "other") {
                                        HiddenMember.call(ViewOnClickListener.Companion::class.java, "processPredictedResult", ViewOnClickListener.Companion, predictedEvent, buttonText, denseFeatures)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    } catch (th: Throwable) {
                        // The inner catch swallows every Exception, so only other Throwables, such
                        // as Errors, are reported here.
                        FensaTix.reportCrash(ViewOnClickListener::class.java, th)
                    }
                }
            }
        }
    }
}
