/*
 * Builds and launches Android share intents for products, profiles and text, either through the
 * system chooser or aimed at one installed app, and opens that app's store page when it is
 * missing. File paths become FileProvider content URIs on API 24 and later and plain file URIs
 * before that. Several share paths end by dismissing the static loading dialog on
 * ProductDetailsActivity when the caller is that activity, so that dialog must be non-null for
 * such calls. The class also holds small null and equality helpers and an RxJava fast path for
 * single-value sources.
 */
package app.share;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.beldetro.pro.uikit.User;
import com.ralvodex.models.Product;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.ProductDetailsActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Function;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import io.reactivex.rxjava3.internal.subscriptions.EmptySubscription;
import io.reactivex.rxjava3.internal.subscriptions.ScalarSubscription;
import video.player.RxPreconditions;

public abstract class ShareUtils {
    /**
     * Null-tolerant equality: the same reference, including both null, is equal; otherwise a null
     * first argument is unequal and anything else defers to first.equals(second).
     */
    public static boolean isEqual(Object first, Object second) {
        if (first != second) {
            return first != null && first.equals(second);
        }
        return true;
    }

    /**
     * Joins the product name, the category advertise-type name, the string resource named price
     * and the link with newlines, giving four lines; a null product yields the bare link.
     */
    public static String buildShareText(Product product, Activity activity, String link) {
        if (product != null) {
            return product.getProductName() + "\n" + product.getCategoryAdvertiseTypeName() + "\n" + activity.getResources().getString(R.string.price) + "\n" + link;
        }
        return link;
    }

    /**
     * Sends an image straight to one package via ACTION_SEND when that package has a launch
     * intent, otherwise opens its store page; a null path only shows the generic error toast.
     */
    public static void shareImageToInstagram(Activity activity, String imagePath) {
        if (imagePath != null) {
            if (activity.getPackageManager().getLaunchIntentForPackage("com.instagram.android") != null) {
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.setPackage("com.instagram.android");
                    try {
                        // insertImage copies the file into the MediaStore and returns its content
                        // URI as a string; if that fails the error is only printed and the intent
                        // still goes out without a stream.
                        intent.putExtra("android.intent.extra.STREAM", Uri.parse(MediaStore.Images.Media.insertImage(activity.getContentResolver(), imagePath, "I am Happy", "Share happy!")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    intent.setType("image/jpeg");
                    activity.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(activity, activity.getString(R.string.error_sharing_file), Toast.LENGTH_SHORT).show();
                }
            } else {
                // Instagram is not installed: open its store page
                try {
                    Intent marketIntent = new Intent("android.intent.action.VIEW");
                    marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    marketIntent.setData(Uri.parse("market://details?id=com.instagram.android"));
                    activity.startActivity(marketIntent);
                } catch (Exception e) {
                    Toast.makeText(activity, activity.getString(R.string.error_sharing_file), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(activity, R.string.err_unknow_error, Toast.LENGTH_LONG).show();
        }
        // Reached after each branch, so the loading dialog closes however the share ends.
        if (activity instanceof ProductDetailsActivity) {
            ProductDetailsActivity.loadingDialog.dismiss();
        }
    }

    /**
     * Unlike Objects.requireNonNull, a null value raises IllegalArgumentException carrying the
     * given message.
     */
    public static void requireNonNull(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Shares a user's profile: the image file (may be null) and the text, followed by the profile
     * link on its own line.
     */
    public static void shareProfile(String filePath, Activity activity, String text, String profileUrl) {
        // A null text is dropped, so only the profile link is shared; the null user skips the
        // product-from prefix.
        shareTextAndFile(filePath, activity, null, (text != null ? text + "\n" : "") + profileUrl);
    }

    /**
     * The chooser opens even when turning the file into a URI fails; a toast reports the failure
     * and the text alone is shared.
     */
    public static void shareTextAndFile(String filePath, Activity activity, User user, String text) {
        Uri fromFile;
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", "Share");
        // A non-null user prefixes the text with the msg_product_from string formatted with the
        // user name, then a newline.
        if (user == null) {
            intent.putExtra("android.intent.extra.TEXT", text);
        } else {
            intent.putExtra("android.intent.extra.TEXT", activity.getString(R.string.msg_product_from, new Object[]{user.getUserName()}) + "\n" + text);
        }
        if (filePath != null) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fromFile = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(filePath));
                } else {
                    fromFile = Uri.fromFile(new File(filePath));
                }
                intent.putExtra("android.intent.extra.STREAM", fromFile);
                // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the content URI.
                // setFlags replaces any flags already set.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (Exception e) {
                Toast.makeText(activity, activity.getString(R.string.error_sharing_file), Toast.LENGTH_SHORT).show();
            }
        }
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_to)));
    }

    /**
     * With useCustomText the given text is shared as is and the method returns without dismissing
     * the loading dialog; otherwise the text is built from the product and its URL.
     */
    public static void shareProduct(String filePath, Product product, Activity activity, boolean useCustomText, String text) {
        Uri uri;
        if (useCustomText) {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.SUBJECT", "Share");
            intent.putExtra("android.intent.extra.TEXT", text);
            if (filePath != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(filePath));
                } else {
                    uri = Uri.fromFile(new File(filePath));
                }
                intent.putExtra("android.intent.extra.STREAM", uri);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_to)));
            return;
        }
        // The product must be non-null here, since its URL is read before buildShareText's null
        // handling applies.
        String link = product.getproductUrl();
        Intent productIntent = new Intent("android.intent.action.SEND");
        productIntent.setType("text/plain");
        productIntent.putExtra("android.intent.extra.TEXT", buildShareText(product, activity, link));
        if (!useCustomText) {
            // fileUri stays null when there is no path or the lookup fails, and the STREAM extra
            // is then put with null; a lookup failure passes silently.
            Uri fileUri = null;
            if (filePath != null) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(filePath));
                    } else {
                        uri = Uri.fromFile(new File(filePath));
                    }
                    fileUri = uri;
                    productIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } catch (Exception e) {
                }
            }
            productIntent.putExtra("android.intent.extra.STREAM", fileUri);
        }
        activity.startActivity(Intent.createChooser(productIntent, activity.getString(R.string.share_to)));
        if (activity instanceof ProductDetailsActivity) {
            ProductDetailsActivity.loadingDialog.dismiss();
        }
    }

    /**
     * Shares to one app picked by a lowercase key: known keys are first checked for an installed
     * package, a missing app opens its store page, and an installed one, or any unknown key, gets
     * a chooser limited to targets whose package or activity name contains the key.
     */
    public static void shareToPlatform(String platform, String filePath, Activity activity, String link, boolean useCustomText, String text, Product product) {
        boolean installed;
        if (platform.equals("whatsapp")) {
            // This key accepts either of two packages, trying the second only when the first has
            // no launch intent.
            Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage("com.whatsapp");
            if (launchIntent == null) {
                launchIntent = activity.getPackageManager().getLaunchIntentForPackage("com.whatsapp.w4b");
            }
            installed = launchIntent != null;
        } else if (platform.equals("facebook")) {
            installed = activity.getPackageManager().getLaunchIntentForPackage("com.facebook.katana") != null;
        } else if (platform.equals("twitter")) {
            installed = activity.getPackageManager().getLaunchIntentForPackage("com.twitter.android") != null;
        } else if (platform.equals("instagram")) {
            installed = activity.getPackageManager().getLaunchIntentForPackage("com.instagram.android") != null;
        } else {
            // Any other platform goes straight to the filtered share sheet
            installed = true;
        }
        if (!installed) {
            // The app is missing: open its store page
            try {
                // The key is mapped to an index that selects the store URI; each of the four known
                // keys has its own.
                int platformIndex;
                switch (platform) {
                    case "twitter":
                        platformIndex = 2;
                        break;
                    case "instagram":
                        platformIndex = 3;
                        break;
                    case "facebook":
                        platformIndex = 1;
                        break;
                    case "whatsapp":
                        platformIndex = 0;
                        break;
                    default:
                        platformIndex = -1;
                        break;
                }
                if (platformIndex != 0) {
                    if (platformIndex == 1) {
                        Intent marketIntent = activity.getPackageManager().getLaunchIntentForPackage("com.facebook.katana");
                        marketIntent = new Intent("android.intent.action.VIEW");
                        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        marketIntent.setData(Uri.parse("market://details?id=com.facebook.katana"));
                        activity.startActivity(marketIntent);
                    } else if (platformIndex == 2) {
                        Intent marketIntent = activity.getPackageManager().getLaunchIntentForPackage("com.twitter.android");
                        marketIntent = new Intent("android.intent.action.VIEW");
                        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        marketIntent.setData(Uri.parse("market://details?id=com.twitter.android"));
                        activity.startActivity(marketIntent);
                    } else if (platformIndex == 3) {
                        Intent marketIntent = activity.getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                        marketIntent = new Intent("android.intent.action.VIEW");
                        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        marketIntent.setData(Uri.parse("market://details?id=com.instagram.android"));
                        activity.startActivity(marketIntent);
                    }
                } else {
                    Intent marketIntent = new Intent("android.intent.action.VIEW");
                    marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    marketIntent.setData(Uri.parse("market://details?id=com.whatsapp"));
                    activity.startActivity(marketIntent);
                }
            } catch (Exception e) {
                Toast.makeText(activity, activity.getString(R.string.error_sharing_file), Toast.LENGTH_SHORT).show();
            }
        } else {
            try {
                ArrayList arrayList = new ArrayList();
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                // Lists each activity accepting a plain-text SEND; the stream added later does not
                // narrow this query.
                List<ResolveInfo> resolveInfos = activity.getPackageManager().queryIntentActivities(intent, 0);
                if (!resolveInfos.isEmpty()) {
                    for (ResolveInfo resolveInfo : resolveInfos) {
                        Intent shareIntent = new Intent("android.intent.action.SEND");
                        shareIntent.setType("text/plain");
                        // Case-insensitive substring test on the package and activity class name,
                        // so the key must be lowercase; for key "abc", both com.abc.app and
                        // com.other.AbcShareActivity match.
                        if (!resolveInfo.activityInfo.packageName.toLowerCase().contains(platform)
                                && !resolveInfo.activityInfo.name.toLowerCase().contains(platform)) {
                            continue;
                        }
                        shareIntent.putExtra("android.intent.extra.SUBJECT", "Sample Photo");
                        if (useCustomText) {
                            shareIntent.putExtra("android.intent.extra.TEXT", text);
                        } else {
                            shareIntent.putExtra("android.intent.extra.TEXT", buildShareText(product, activity, link));
                        }
                        Uri uri = null;
                        if (filePath != null) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(filePath));
                            } else {
                                uri = Uri.fromFile(new File(filePath));
                            }
                        }
                        // The STREAM extra is put even when uri is null, and each targeted intent
                        // gets the read grant.
                        shareIntent.putExtra("android.intent.extra.STREAM", uri);
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareIntent.setPackage(resolveInfo.activityInfo.packageName);
                        arrayList.add(shareIntent);
                    }
                    // The first matching intent becomes the chooser's main target and the rest go
                    // into EXTRA_INITIAL_INTENTS, so only matching apps are offered; with no
                    // match, remove(0) throws IndexOutOfBoundsException, the empty catch takes it
                    // and no chooser appears.
                    Intent createChooser = Intent.createChooser((Intent) arrayList.remove(0), activity.getString(R.string.share_to));
                    createChooser.putExtra("android.intent.extra.INITIAL_INTENTS", (Parcelable[]) arrayList.toArray(new Parcelable[0]));
                    activity.startActivity(createChooser);
                }
            } catch (Exception e) {
            }
        }
        // Closed after both the store-page and chooser branches.
        if (activity instanceof ProductDetailsActivity) {
            ProductDetailsActivity.loadingDialog.dismiss();
        }
    }

    // Subscribes directly when the source is a callable holding a single value; returns false otherwise.
    public static boolean subscribeMapped(Publisher source, Subscriber subscriber, Function mapper) {
        // Fast path for a Callable source: true means the subscriber was fully handled here, false
        // means the caller must subscribe the normal way.
        if (!(source instanceof Callable)) {
            return false;
        }
        Object call;
        try {
            // Calling the source yields its single value; an error goes to the subscriber through
            // EmptySubscription after throwIfFatal rethrows fatal errors such as
            // VirtualMachineError.
            call = ((Callable) source).call();
        } catch (Throwable th) {
            Exceptions.throwIfFatal(th);
            EmptySubscription.error(th, subscriber);
            return true;
        }
        // A null result means the source is empty, so the subscriber just completes without an
        // item.
        if (call == null) {
            EmptySubscription.complete(subscriber);
            return true;
        }
        Publisher mapped;
        try {
            // The value is mapped to an inner Publisher and checked with
            // RxPreconditions.requireNonNull; anything thrown in this block reaches the subscriber
            // as onError.
            Object apply = mapper.apply(call);
            RxPreconditions.requireNonNull(apply, "The mapper returned a null Publisher");
            mapped = (Publisher) apply;
        } catch (Throwable th) {
            Exceptions.throwIfFatal(th);
            EmptySubscription.error(th, subscriber);
            return true;
        }
        // A Callable inner publisher is unwrapped too, so its value is emitted through a
        // ScalarSubscription with no extra subscription chain; a null inner value completes empty.
        if (mapped instanceof Callable) {
            Object value;
            try {
                value = ((Callable) mapped).call();
            } catch (Throwable th) {
                Exceptions.throwIfFatal(th);
                EmptySubscription.error(th, subscriber);
                return true;
            }
            if (value == null) {
                EmptySubscription.complete(subscriber);
                return true;
            }
            subscriber.onSubscribe(new ScalarSubscription(subscriber, value));
        } else {
            // Any other inner publisher receives the subscriber directly.
            mapped.subscribe(subscriber);
        }
        return true;
    }
}
