/*
 * Loads the device's media through a GalleryHelper and shows it in a three-column grid, with a
 * spinner until the helper reports back. onCreateView reads the launching intent's flags and
 * builds the views, the adapter and the helper, and onViewCreated then starts the load, so that
 * order must hold. A finished load refills the adapter's list, and a failure hides the spinner and
 * shows the error as a toast. Picks are copied into the shared Selection, and its intent becomes
 * the activity result.
 */
package com.ralvodex.mzadyemen.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.GalleryMediaAdapter;

import com.ralvodex.models.GalleryHelper;
import com.ralvodex.models.GalleryMedia;
import com.ralvodex.mzadyemen.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the device's images (and videos when asked) to pick from. In single-select mode a tap
 * returns that item at once; in multi-select mode taps toggle items and the done button returns
 * them. The pick goes back to the caller as the activity result, in the
 * "result_gallery_media_list" extra.
 */
public class ProductGalleryFragment extends Fragment implements GalleryHelper.LoadListener {
    private static final int COLUMNS = 3;

    /** The picked media and the result intent built from them. */
    public static final class Selection {
        public final ArrayList<GalleryMedia> items = new ArrayList<>();

        public Intent buildIntent() {
            Intent intent = new Intent();
            // The list is copied, so later changes to items do not alter the list already put in
            // the intent.
            intent.putParcelableArrayListExtra("result_gallery_media_list", new ArrayList<>(items));
            return intent;
        }
    }

    public GalleryHelper galleryLoader;
    /** Bucket to list, or null for all media. */
    public String galleryKey;
    public View loadingView;
    public boolean isMultiSelect;
    public final Selection selection = new Selection();

    public GalleryMediaAdapter adapter;
    public Button doneButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intent intent = requireActivity().getIntent();
        // A missing extra means single-select. This one flag sets the adapter's mode and decides
        // whether a done button exists.
        isMultiSelect = intent.getBooleanExtra(GalleryHelper.EXTRA_MULTISELECTION, false);
        galleryLoader = new GalleryHelper(requireContext(), this)
                .setMultiselection(isMultiSelect)
                .setShowVideos(intent.getBooleanExtra(GalleryHelper.EXTRA_SHOW_VIDEOS, false));

        FrameLayout root = new FrameLayout(requireContext());

        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new GridLayoutManager(requireContext(), COLUMNS));
        adapter = new GalleryMediaAdapter(requireContext(), COLUMNS);
        adapter.selectionMode = isMultiSelect;
        // The adapter reaches the fragment only through a weak reference, so it does not keep a
        // destroyed fragment from being collected.
        adapter.activityRef = new WeakReference(this);
        list.setAdapter(adapter);
        root.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ProgressBar progress = new ProgressBar(requireContext());
        root.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadingView = progress;

        // In single-select mode no button is built and doneButton stays null.
        if (isMultiSelect) {
            doneButton = new Button(requireContext());
            doneButton.setText(R.string.done);
            doneButton.setOnClickListener(new GalleryActionClickListener(this, 4));
            root.addView(doneButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        }
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The spinner shown next is hidden again by either onGalleryLoaded or onGalleryFailed.
        galleryLoader.getGalleryAsync(galleryKey);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGalleryLoaded(List<GalleryMedia> media) {
        loadingView.setVisibility(View.GONE);
        // Clearing first means a repeated load replaces the grid instead of appending duplicates.
        adapter.mediaList.clear();
        adapter.mediaList.addAll(media);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGalleryFailed(Throwable error) {
        loadingView.setVisibility(View.GONE);
        // A detached fragment has no activity, so the toast is skipped. String.valueOf turns a
        // null message into the text "null" instead of throwing.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), String.valueOf(error.getMessage()), Toast.LENGTH_SHORT).show();
        }
    }

    /** Copies the adapter's selected items into the selection. */
    public void updateSelection() {
        // Clearing and then refilling keeps the selection an exact copy of the adapter's current
        // picks, with no stale or duplicate items.
        selection.items.clear();
        selection.items.addAll(adapter.getSelectedMedia());
    }

    /** Single-select pick: returns the given media at once. */
    public void onMediaPicked(List<GalleryMedia> media) {
        selection.items.clear();
        selection.items.addAll(media);
        launch(selection.buildIntent());
    }

    /** Hands the result intent back to the caller and closes the gallery. */
    public void launch(Intent result) {
        Activity activity = getActivity();
        // Without an activity there is nowhere to deliver the result, so the pick is dropped.
        if (activity == null) {
            return;
        }
        // The result is set before finish so that the caller receives it with RESULT_OK.
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }
}
