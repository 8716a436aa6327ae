/*
 * Robolectric tests for posting an ad through the three-step wizard, and for the two map place
 * pickers. openWizard caches currencies and categories, launches the wizard through
 * AppUtility.startAddAdvertise from a bare activity and waits for its categories. goToForm then
 * taps a category on step 1, waits for /add-adv-filters, optionally picks a place with
 * pickPlaceOnTheMap, and presses the filters' Next to reach the form on page 2. The posting tests
 * fill the form, press submit and compare the server's product ids before and after. The map tests
 * build MapChooser or MapsActivity directly; namedNetworks gives the networks type names, and
 * NamingGeocoder replaces the platform Geocoder in the one test configured with it.
 */
package com.ralvodex.mzadyemen.activities;

import static com.ralvodex.mzadyemen.StandInTesting.label;
import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static com.ralvodex.mzadyemen.StandInTesting.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetro.pro.uikit.SharedPreferencesHelper;
import com.beldetro.pro.uikit.UserHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvodex.custom.CustomCardButton;
import com.ralvodex.custom.CustomCardIconifiedTextView;
import com.ralvodex.filters.MapChooser;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.StandInTesting;
import com.ralvodex.mzadyemen.fragments.AdFilterFragment;
import com.ralvodex.mzadyemen.fragments.AddAdvertiseStep1Fragment;
import com.ralvodex.mzadyemen.fragments.AddEditAdvertiseFragment;
import com.ralvodex.utils.AppUtility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import stubs.server.StandInServer;

/**
 * J11, posting a new ad: the wizard opened through AppUtility.startAddAdvertise takes a category
 * (step 1), its filters (step 2, with the ad's place picked on MapChooser from the location row)
 * and the form (step 3); ProductUploader sends /add-advertisement and then the image, the
 * stand-in stores and lists the ad, and the success screen opens. Also the "ad posting" area test
 * of the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PostNewAdTest {
    private StandInServer server;
    /**
     * Set by pickPlaceOnTheMap from the chooser's result and compared with the stored ad's
     * latitude; it stays null in tests that pick no place.
     */
    private String pickedLatitude;

    @Before
    public void startServer() throws Exception {
        server = StandInTesting.startServer();
        StandInTesting.signIn(server, "771000001");
        // Registration is marked so the wizard's entry point treats the account as registered.
        UserHelper.setRegistered(true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void postedAdIsStoredListedAndTheSuccessScreenOpens() throws Exception {
        AddEditAdvertiseActivityNew wizard = openWizard();
        // Real Estate asks for the ad's place on the map (a location row)
        AddEditAdvertiseFragment form = goToForm(wizard, 2, true);
        // The image path is added straight to the form's attachment list, so posting does not go
        // through the photo picker.
        form.categoryData.attachmentPaths.add(imageFile().getPath());
        assertEquals("Ad title in English", form.nameEnglishInput.editText.getHint().toString());
        form.nameEnglishInput.setText("Flat near the port");
        shown(form.nameEnglishInput.editText, "the title");
        form.descEnglishInput.setText("Two rooms, sea view");
        form.priceInput.setText("300");
        // The ids are taken before submitting, so the ad this test adds can be told apart from the
        // seeded ones.
        List<Long> before = server.productIds();
        assertEquals("Add ad", shown(form.submitButton.titleText, "the post button").getText().toString());
        form.submitButton.performClick();

        pump(wizard::isFinishing, "the wizard to close");
        List<Long> after = server.productIds();
        // Removing the earlier ids leaves only new ones: with [5, 6] before and [5, 6, 7] after,
        // the list is [7], and exactly one new ad is required.
        after.removeAll(before);
        assertEquals(1, after.size());
        Intent success = shadowOf(wizard).getNextStartedActivity();
        assertEquals(AddEditAdvertiseSuccessActivity.class.getName(), success.getComponent().getClassName());
        // The success screen gets the new product's id as a string extra.
        assertEquals(String.valueOf(after.get(0)), success.getStringExtra("PRODUCT_ID"));
        JsonObject ad = JsonParser.parseString(server.productJson(after.get(0))).getAsJsonObject();
        assertEquals("Flat near the port", ad.get("productNameEnglish").getAsString());
        assertEquals("2", ad.get("categoryId").getAsString());
        assertEquals(pickedLatitude, ad.get("latitude").getAsString());
        // One attached image, plus the /add-image-to-product call below, shows the image was
        // uploaded after the ad was created.
        assertEquals(1, ad.getAsJsonArray("productImages").size());
        assertTrue(server.wasCalled("/add-image-to-product"));
        // the stand-in lists it among the user's ads
        JsonObject ads = StandInTesting.post(server, "/get-user", "userId=" + UserHelper.getUserId() + "&page=1");
        assertTrue(ads.toString().contains("Flat near the port"));
    }

    @Test
    public void formWithoutTitleIsNotSent() throws Exception {
        AddEditAdvertiseActivityNew wizard = openWizard();
        // Category 3 with no place; the English title is left empty on purpose.
        AddEditAdvertiseFragment form = goToForm(wizard, 3, false);
        form.categoryData.attachmentPaths.add(imageFile().getPath());
        form.descEnglishInput.setText("No title given");
        form.submitButton.performClick();
        pump(() -> false, null);
        // The refusal shows as a toast with the validation_valid_arabic message, and
        // /add-advertisement is never requested.
        assertEquals(wizard.getString(R.string.validation_valid_arabic), ShadowToast.getTextOfLatestToast());
        assertFalse(server.wasCalled("/add-advertisement"));
    }

    @Test
    public void overTheCategoryLimitTheServerMessageShowsAndNoAdIsAdded() throws Exception {
        // fill the user's free ads of the category at the stand-in first
        while (JsonParser.parseString(StandInTesting.postAsUser(server, "/add-advertisement", "categoryId=3&productName=Filler")).getAsJsonObject().get("status").getAsInt() == 0) {
        }
        AddEditAdvertiseActivityNew wizard = openWizard();
        AddEditAdvertiseFragment form = goToForm(wizard, 3, false);
        form.categoryData.attachmentPaths.add(imageFile().getPath());
        form.nameEnglishInput.setText("One too many");
        form.descEnglishInput.setText("Over the limit");
        int count = server.productIds().size();
        form.submitButton.performClick();

        // The server's refusal opens as an activity, so the test waits for that start.
        pump(() -> shadowOf(wizard).peekNextStartedActivity() != null, "the server's message");
        Intent dialog = shadowOf(wizard).getNextStartedActivity();
        assertEquals("com.ralvodex.mzadyemen.dialogs.OpenWhatsAppDialog", dialog.getComponent().getClassName());
        assertTrue(dialog.getStringExtra("msg_dialog").contains("limit"));
        // The product count, the missing image upload and the open wizard together show that
        // nothing was added.
        assertEquals(count, server.productIds().size());
        assertFalse(server.wasCalled("/add-image-to-product"));
        assertFalse(wizard.isFinishing());
    }

    @Test
    public void aFilterClearedAndChosenAgainHoldsTheNewChoice() throws Exception {
        AddEditAdvertiseActivityNew wizard = openWizard();
        goToForm(wizard, 3, false);
        AdFilterFragment filters = (AdFilterFragment) wizard.getFragmentAt(1);
        String adType = "categoryAdvertiseTypeId";
        // Sets a choice, clears it with a null id and empty name, then sets another; both the
        // shown value and the id have to match the last choice.
        filters.putFilter(adType, "1", "For sale");
        filters.putFilter(adType, null, "");
        filters.putFilter(adType, "2", "Wanted");
        assertEquals("Wanted", filters.getFilterValue(adType));
        assertEquals("2", filters.getSelectedIdValue(adType));
    }

    /**
     * A photo picked through the form's add tile (the sheet's Camera entry opens the album) shows
     * in the strip; tapping it opens the preview pager, whose page shows the picture.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tappingAPickedPhotoPreviewsIt() throws Exception {
        AddEditAdvertiseActivityNew wizard = openWizard();
        AddEditAdvertiseFragment form = goToForm(wizard, 3, false);
        // The image permission is granted before the add tile is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Child 0 of the strip is the add tile; picked photos come after it.
        shown(form.attachmentsList.getChildAt(0), "the add tile").performClick();
        label(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Camera").performClick();
        Intent album = shadowOf(wizard).getNextStartedActivity();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // A 64x48 image is written so the preview's bitmap width can be matched against it.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", photo);
        ArrayList<Uri> picked = new ArrayList<>(List.of(Uri.fromFile(photo)));
        // The album's answer is sent as the result of the intent it was started with, listing the
        // picked URIs under "intent_path".
        shadowOf(wizard).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("intent_path", picked));
        // Two children means the add tile plus the one picked photo.
        pump(() -> form.attachmentsList.getChildCount() == 2, "the photo in the strip");
        pump(() -> false, null);
        shown(form.attachmentsList.getChildAt(1), "the picked photo").performClick();

        Intent preview = shadowOf(wizard).getNextStartedActivity();
        assertEquals(AddAdvertiseImagePagerActivity.class.getName(), preview.getComponent().getClassName());
        // The pager is built from the intent the tap started, so it opens with the data the form
        // passed to it.
        AddAdvertiseImagePagerActivity pager = Robolectric.buildActivity(AddAdvertiseImagePagerActivity.class, preview).setup().get();
        pump(() -> false, null);
        ImageView picture = shown(pager, R.id.imagePreview);
        // A width of 64 shows the preview holds the picture written above.
        assertEquals(64, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
    }

    private AddEditAdvertiseActivityNew openWizard() throws Exception {
        // the splash has cached the currencies and the home screen the categories before any
        // post-ad tap (SplashResponseHandler, CategoriesHomeFragment)
        StandInTesting.keepCurrencies(server);
        // The JSON of /get-categories-all-projects goes under the "Categories" key, where the
        // wizard reads its category list.
        SharedPreferencesHelper.getInstance().setString("Categories",
                StandInTesting.post(server, "/get-categories-all-projects", "").toString());
        // A bare activity is enough to launch from; only the intent it starts is used.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtility.startAddAdvertise(home);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(AddEditAdvertiseActivityNew.class.getName(), intent.getComponent().getClassName());
        AddEditAdvertiseActivityNew wizard = Robolectric.buildActivity(AddEditAdvertiseActivityNew.class, intent).setup().get();
        // The wizard's categories arrive asynchronously, and step 1 is driven only after they are
        // there.
        pump(() -> wizard.adCategories != null && !wizard.adCategories.isEmpty(), "the categories");
        return wizard;
    }

    /**
     * Picks the category on step 1 by tapping its row, then Next, then (with place) the place on
     * the map through the location row, then the filters' Next.
     */
    private AddEditAdvertiseFragment goToForm(AddEditAdvertiseActivityNew wizard, int categoryId, boolean place) throws Exception {
        pump(() -> wizard.getFragmentAt(0) != null, null);
        AddAdvertiseStep1Fragment step1 = (AddAdvertiseStep1Fragment) wizard.getFragmentAt(0);
        pump(() -> step1.categoryAdapter != null && step1.categoryList.getChildCount() > 0, "the category list");
        RecyclerView list = step1.categoryList;
        // Finds the list position of the category with the given id; the last match wins, and it
        // stays -1 if no category has that id.
        int position = -1;
        for (int i = 0; i < wizard.adCategories.size(); i++) {
            if (wizard.adCategories.get(i).getCatId() == categoryId) position = i;
        }
        // findViewByPosition returns only rows that are laid out, so the list is scrolled there
        // first.
        list.scrollToPosition(position);
        pump(() -> false, null);
        shown(list.getLayoutManager().findViewByPosition(position), "the category's row").performClick();
        assertEquals("Next", shown(step1.nextButton.titleText, "Next").getText().toString());
        step1.nextButton.performClick();
        // Waits for both the filters page and its /add-adv-filters request; the filters are parsed
        // from that answer.
        pump(() -> wizard.getFragmentAt(1) != null && server.wasCalled("/add-adv-filters"), "the filters");
        AdFilterFragment filters = (AdFilterFragment) wizard.getFragmentAt(1);
        pump(() -> filters.getFilterItems() != null, "the filters parsed");
        if (place) pickPlaceOnTheMap(wizard);
        shown(filters.getSubmitButton().titleText, "the filters' Next");
        filters.getSubmitButton().performClick();
        // Page index 2 is the form; its fragment must exist before it is cast and returned.
        pump(() -> wizard.viewPager.getCurrentItem() == 2 && wizard.getFragmentAt(2) != null, "the form page");
        pump(() -> false, null);
        return (AddEditAdvertiseFragment) wizard.getFragmentAt(2);
    }

    /** The map-type row opens MapChooser; its locate button names the place, Use this place sends it back. */
    private void pickPlaceOnTheMap(AddEditAdvertiseActivityNew wizard) throws Exception {
        ViewGroup rows = wizard.findViewById(R.id.fragment_holder);
        CustomCardIconifiedTextView row = null;
        // Scans the filter rows for a chooserButton that is a CustomCardIconifiedTextView, taken
        // here as the location row; the last such row wins.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View button = rows.getChildAt(i).findViewById(R.id.chooserButton);
            if (button instanceof CustomCardIconifiedTextView) row = (CustomCardIconifiedTextView) button;
        }
        shown(row, "the location row").performClick();
        Intent pick = shadowOf(wizard).getNextStartedActivity();
        assertEquals(MapChooser.class.getName(), pick.getComponent().getClassName());
        MapChooser map = Robolectric.buildActivity(MapChooser.class, pick).setup().get();
        // Done before the locate tap, so the backend address request can be made.
        namedNetworks();
        shown(map, R.id.current_location).performClick();
        TextView address = map.findViewById(R.id.tv_title);
        pump(() -> address.getText().length() > 0, "the place's address");
        CustomCardButton use = shown(map, R.id.btn_select);
        assertEquals("Use this place", shown(use.titleText, "Use this place").getText().toString());
        use.performClick();
        // The latitude is read before the result is handed back; the first posting test compares
        // it with the stored ad.
        pickedLatitude = shadowOf(map).getResultIntent().getStringExtra("latitude");
        // Passes the chooser's result code and intent to the wizard as the answer to the pick
        // intent, as a finished chooser would.
        shadowOf(wizard).receiveResult(pick, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        pump(() -> false, null);
        // The location row now shows the same address the map displayed.
        assertEquals(address.getText().toString(), shown(row.textView, "the picked place").getText().toString());
    }

    /** Moved to a point the device geocoder cannot name, the chooser takes the backend's address, not the earlier place's. */
    @Test
    public void movedPointWithoutAGeocoderMatchTakesTheBackendsAddress() throws Exception {
        // The chooser opens on a named place with coordinates, so the test can see the name change
        // after the locate tap.
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), MapChooser.class)
                .putExtra("filter_id_value", "Crater, Aden")
                .putExtra("filter_id_latitude_value", "12.78")
                .putExtra("filter_id_longitude_value", "45.03");
        MapChooser map = Robolectric.buildActivity(MapChooser.class, pick).setup().get();
        namedNetworks();
        shown(map, R.id.current_location).performClick();
        TextView address = map.findViewById(R.id.tv_title);
        // Waits until the shown address is no longer the initial name, i.e. the new point's
        // address has arrived.
        pump(() -> !address.getText().toString().equals("Crater, Aden"), "the new point's address");
        map.confirmButton.performClick();
        // The returned location must be the address now shown, not the place the chooser opened
        // with.
        assertEquals(address.getText().toString(), shadowOf(map).getResultIntent().getStringExtra("location"));
    }

    /** The profile's map, moved from a named place to a point the device geocoder cannot name, takes the backend's address for the new point. */
    @Test
    public void profileMapMovedWithoutAGeocoderMatchTakesTheBackendsAddress() throws Exception {
        MapsActivity map = Robolectric.buildActivity(MapsActivity.class).setup().get();
        namedNetworks();
        // Two points are located one after the other; the second address must differ from the
        // first.
        map.locationDetectedSuccess(15.3694, 44.1910);
        map.myLocationButton.performClick();
        pump(() -> map.addressText.getText().length() > 0, "the first place's address");
        String first = map.addressText.getText().toString();
        map.locationDetectedSuccess(12.8290, 45.0290);
        map.myLocationButton.performClick();
        pump(() -> map.addressText.getText().length() > 0 && !map.addressText.getText().toString().equals(first), "the new point's address");
        map.confirmButton.performClick();
        assertEquals(map.addressText.getText().toString(), shadowOf(map).getResultIntent().getStringExtra("location"));
    }

    /** Back from the location settings with GPS still off, the chooser closes instead of opening the settings again. */
    @Test
    public void chooserClosesWhenGpsIsStillOffAfterTheSettings() throws Exception {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With location off and empty coordinate extras, setup makes the chooser start the
        // location settings.
        shadowOf(locations).setLocationEnabled(false);
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), MapChooser.class)
                .putExtra("filter_id_latitude_value", "").putExtra("filter_id_longitude_value", "");
        ActivityController<MapChooser> controller = Robolectric.buildActivity(MapChooser.class, pick).setup();
        Intent settings = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        // as on a device: the chooser restarts, gets the settings' result, then resumes
        controller.pause().stop().restart();
        shadowOf(controller.get()).receiveResult(settings, Activity.RESULT_CANCELED, null);
        controller.resume();
        // Finishing, with no further start, shows the settings were not opened a second time.
        assertTrue(controller.get().isFinishing());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    /** The device geocoder's lookup (a network call on devices) runs off the main thread on both map pickers; its address shows. */
    @Test
    @Config(shadows = NamingGeocoder.class)
    public void geocoderLookupRunsOffTheMainThread() throws Exception {
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), MapChooser.class)
                .putExtra("filter_id_latitude_value", "12.78").putExtra("filter_id_longitude_value", "45.03");
        MapChooser chooser = Robolectric.buildActivity(MapChooser.class, pick).setup().get();
        shown(chooser, R.id.current_location).performClick();
        // The address line "Unnamed Road, Main St" shows as " Main St", the part after the comma
        // with its leading space.
        pump(() -> chooser.addressText.getText().toString().equals(" Main St"), "the chooser's address");
        assertNotEquals(Looper.getMainLooper().getThread(), NamingGeocoder.lookupThread);
        // Cleared so the second check sees only the profile map's lookup.
        NamingGeocoder.lookupThread = null;
        MapsActivity profile = Robolectric.buildActivity(MapsActivity.class).setup().get();
        profile.myLocationButton.performClick();
        pump(() -> profile.addressText.getText().toString().equals(" Main St"), "the profile map's address");
        assertNotEquals(Looper.getMainLooper().getThread(), NamingGeocoder.lookupThread);
    }

    /** A device geocoder that names every point and notes the thread that asked. */
    @Implements(Geocoder.class)
    public static class NamingGeocoder {
        /**
         * volatile because it is written on the lookup thread and read on the test thread.
         */
        static volatile Thread lookupThread;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            lookupThread = Thread.currentThread();
            Address place = new Address(Locale.US);
            place.setAddressLine(0, "Unnamed Road, Main St");
            return List.of(place);
        }
    }

    /**
     * Names the networks as a device does (Robolectric leaves their type names empty): MapChooser
     * asks the backend for the place's name only over a network named WIFI or MOBILE.
     */
    private static void namedNetworks() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo network : cm.getAllNetworkInfo()) {
            // The type name is set by reflection: WIFI for TYPE_WIFI networks and MOBILE for all
            // others.
            ReflectionHelpers.setField(network, "mTypeName", network.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
    }

    private static File imageFile() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ad-photo.jpg");
        // Writes the same fixed eight bytes on every call, overwriting any earlier file of that
        // name in the cache directory.
        Files.write(f.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        return f;
    }
}
