/*
 * Shows a square camera screen by hosting a CameraFragment in this activity's container, tagged
 * "d". onCreate applies the camera theme before super so it takes effect, then hides any action
 * bar. onCancel pops the fragment back stack.
 */
package com.desmond.squarecamera;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.desmond.squarecamera.CameraFragment;

public class CameraActivity2 extends AppCompatActivity {

  public void onCancel(View view) {
    getSupportFragmentManager().popBackStack();
  }

  @Override public final void onCreate(Bundle savedInstanceState) {
    setTheme(R.style.square_camera_theme);
    super.onCreate(savedInstanceState);
    if (getSupportActionBar() != null) {
      getSupportActionBar().hide();
    }
    setContentView(R.layout.square_camera_activity);
    // Only on first creation: after recreation the fragment manager restores the existing
    // fragment, and replacing again would build a second one.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.container, new CameraFragment(), "d")
          .commitAllowingStateLoss();
    }
  }
}
