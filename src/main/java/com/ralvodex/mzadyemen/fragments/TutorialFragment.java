/*
 * Shows one tutorial page. newInstance stores the TutorialModel in the fragment's arguments, and
 * onCreateView reads it back to fill the title and image. A tap anywhere on the page goes to
 * ClickDispatcher with this fragment and 22. Keeping the model in arguments lets the framework
 * restore it when the fragment is recreated.
 */
package com.ralvodex.mzadyemen.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.beldetro.pro.uikit.LocaleHelper;
import com.ralvodex.models.TutorialModel;
import com.ralvodex.mzadyemen.R;
import app.dispatch.ClickDispatcher;

public class TutorialFragment extends Fragment {
    public TutorialModel tutorial;
    public MarkerInterface listener;

    public static TutorialFragment newInstance(TutorialModel myTutorialModel) {

        TutorialFragment f = new TutorialFragment();
        Bundle b = new Bundle();
        b.putSerializable("myTutorialModel", myTutorialModel);

        f.setArguments(b);
        return f;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // The host context must implement MarkerInterface, or this cast throws ClassCastException
        // on attach.
        this.listener = (MarkerInterface) context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tutorial_layout, container, false);
        // Arguments exist only when the fragment came from newInstance; otherwise getArguments
        // returns null and this line throws.
        tutorial = (TutorialModel) getArguments().getSerializable("myTutorialModel");
        TextView titleTextView = view.findViewById(R.id.title_text_view);
        titleTextView.setText(tutorial.getTitle());
        ImageView tutorialImageView = view.findViewById(R.id.tutorial_image_view);
        tutorialImageView.setImageResource(tutorial.getImage());
        // In night mode the exit icon is dimmed to 10% opacity.
        if (LocaleHelper.isNightMode(getActivity())) {
            view.findViewById(R.id.exit_image_view).setAlpha(0.1f);
        }
        view.setOnClickListener(new ClickDispatcher(this, 22));
        return view;
    }
}
