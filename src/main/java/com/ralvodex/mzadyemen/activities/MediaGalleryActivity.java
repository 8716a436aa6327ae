/*
 * Shows ProductGalleryFragment as the whole content of the activity, with no layout of its own.
 */
package com.ralvodex.mzadyemen.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvodex.mzadyemen.fragments.ProductGalleryFragment;

/**
 * Hosts ProductGalleryFragment, the in-app media picker opened by GalleryHelper.getCallingIntent.
 */
public class MediaGalleryActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new ProductGalleryFragment())
                    .commit();
        }
    }
}
