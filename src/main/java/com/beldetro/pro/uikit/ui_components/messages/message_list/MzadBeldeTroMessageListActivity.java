/*
 * onCreate sets up edge-to-edge layout, theme and inset colours. It then builds the message list
 * at once if the SDK is initialised, or initialises the SDK first and builds the list in the
 * success callback. performNextOpt copies user or group details from the intent into the
 * fragment's arguments and shows the fragment. Back press returns the original extras, and dialog
 * closes are passed to the fragment.
 */
package com.beldetro.pro.uikit.ui_components.messages.message_list;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.appcompat.app.AppCompatActivity;
import androidx.emoji.bundled.BundledEmojiCompatConfig;
import androidx.emoji.text.EmojiCompat;
import androidx.fragment.app.Fragment;

import com.beldetro.pro.core.AppSettings;
import com.beldetro.pro.core.BeldeTro;
import com.beldetro.pro.exceptions.BeldeTroException;
import com.beldetro.pro.uikit.LocaleHelper;
import com.beldetro.pro.uikit.ResourceIds;
import com.beldetro.pro.uikit.ui_components.messages.message_actions.listener.MessageActionCloseListener;
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants;
import com.beldetro.pro.uikit.ui_settings.UIKitSettings;

/**
 * Hosts one MzadBeldeTroMessageList fragment, built from the launching intent's extras once
 * BeldeTro is ready.
 */
public class MzadBeldeTroMessageListActivity extends AppCompatActivity {

  private static final String TAG="BeldeTroMessageListAct";
 Fragment fragment;

  /**
   * Most recently created instance, assigned in onCreate and read through the test accessor below.
   */
  private static AppCompatActivity activity;

  @VisibleForTesting
  public static AppCompatActivity getBeldeTroMessageListActivity(){
    return activity;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EdgeToEdge.enable(this);
    UIKitConstants.setAppThemeColor(this);
    setContentView(ResourceIds.layout.mzad_beldetro_activity_message_list);
    // Night theme gets a near-black inset colour, otherwise a light grey; parseColor accepts these
    // #RRGGBB strings.
    String color=UIKitConstants.isNightTheme(this) ? "#0E0E0E" : "#F0F0F0";
    UIKitConstants.changeInsetColor(this,Color.parseColor(color));
    activity=this;
    AppSettings appSettings=new AppSettings.AppSettingsBuilder().subscribePresenceForAllUsers().setRegion("us").build();
    try {
      // Both branches end in performNextOpt, but on the init path it runs later in onSuccess, so
      // the fragment container stays empty until then.
      if (BeldeTro.isInitialized()) {
        performNextOpt();
      } else {
        BeldeTro.init(this,"YOUR_APP_ID",appSettings, new BeldeTro.CallbackListener<String>() {
          @Override
          public void onSuccess(String s) {
            Log.d("onSuccess", "beldetro-init");
            // These are set before invokePerformNextOpt, so they are in place by the time the
            // fragment is created.
            UIKitSettings.setAppID("YOUR_APP_ID");
            UIKitSettings.setAuthKey("YOUR_AUTH_KEY");
            BeldeTro.setSource("ui-kit", "android", "java");
            invokePerformNextOpt(MzadBeldeTroMessageListActivity.this);

          }

          @Override
          public void onError(BeldeTroException e) {
            // On failure no fragment is added, and the activity stays open with only the toast
            // shown.
            Log.e(TAG, "beldetro-init failed: " + e.getMessage(), e);
            Toast.makeText(MzadBeldeTroMessageListActivity.this,
                com.ralvodex.mzadyemen.R.string.something_went_wrong, Toast.LENGTH_LONG).show();
          }

        });

      }

    } catch (Exception e) {
    }

  }

  private void performNextOpt(){
    BundledEmojiCompatConfig config = new BundledEmojiCompatConfig(this);
    EmojiCompat.init(config);
    if(getIntent() != null){
      Bundle bundle = new Bundle();
      bundle.putString("avatar",getIntent().getStringExtra("avatar"));
      bundle.putString("name",getIntent().getStringExtra("name"));
      bundle.putString("type",getIntent().getStringExtra("type"));
      // Only an exact "user" type takes the user branch. A missing or any other type falls to the
      // group branch, so type "group" copies guid, owner, member count and the other group keys.
      // hasExtra keeps equals from running on an absent extra.
      if(getIntent().hasExtra("type") && getIntent().getStringExtra("type").equals("user")){
        bundle.putString("link",getIntent().getStringExtra("link"));
        bundle.putString("uid",getIntent().getStringExtra("uid"));
        bundle.putString("status",getIntent().getStringExtra("status"));
      }else {
        bundle.putString("guid",getIntent().getStringExtra("guid"));
        bundle.putString("group_owner",getIntent().getStringExtra("group_owner"));
        // Defaults to 0 when the intent has no member_count extra.
        bundle.putInt("member_count",getIntent().getIntExtra("member_count",0));
        bundle.putString("group_type",getIntent().getStringExtra("group_type"));
        bundle.putString("group_description",getIntent().getStringExtra("group_description"));
        bundle.putString("group_password",getIntent().getStringExtra("group_password"));
      }
      // Copied only when present; otherwise the key is absent from the arguments.
      if (getIntent().hasExtra("message")){
        bundle.putString("message",getIntent().getStringExtra("message"));
      }
      fragment = new MzadBeldeTroMessageList();
      fragment.setArguments(bundle);
      // replace swaps out any fragment already in chat_fragment, so a second call shows only the
      // newest list.
      getSupportFragmentManager().beginTransaction().replace(ResourceIds.id.chat_fragment,fragment).commit();
    }
  }
  /**
   * Static entry point used from the init callback to reach the private performNextOpt.
   */
  public static void invokePerformNextOpt(MzadBeldeTroMessageListActivity activity){
    activity.performNextOpt();
  }

  @Override
  public void attachBaseContext(Context base) {
    super.attachBaseContext(LocaleHelper.onAttach(base));
  }

  @Override
  public void onBackPressed() {

    // The launching extras are echoed back with RESULT_OK so the caller receives the same
    // conversation details. With no extras the result intent is empty.
    Intent intent = new Intent();
    if (getIntent() != null && getIntent().getExtras() != null){
      intent.putExtras(getIntent().getExtras());
    }
    setResult(RESULT_OK,intent);
    finish();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                         @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    Log.d(TAG, "onRequestPermissionsResult: ");

  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(@NonNull MenuItem item) {
    return super.onOptionsItemSelected(item);
  }

  public void handleDialogClose(DialogInterface dialog) {
    // The field is null until performNextOpt has run, for example while SDK initialisation is
    // pending or after it failed, and then the dialog is left undismissed. Otherwise the fragment
    // must implement MessageActionCloseListener, or the cast throws.
    Fragment fragment = this.fragment;
    if (fragment != null) {
      MessageActionCloseListener messageActionCloseListener = (MessageActionCloseListener) fragment;
      messageActionCloseListener.handleDialogClose(dialog);
      dialog.dismiss();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Log.d(TAG, "onActivityResult: ");
  }

}
