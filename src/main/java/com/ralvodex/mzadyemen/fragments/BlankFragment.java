/*
 * Inflates the fragment_blank layout into rootView and returns it. Nothing in this class registers
 * it as a click listener, so its empty onClick is not wired to any view here.
 */
package com.ralvodex.mzadyemen.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvodex.mzadyemen.R;

public class BlankFragment extends BaseFragment implements View.OnClickListener {
    public View rootView;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_blank, container, false);
        return rootView;
    }

    @Override
    public final void onClick(View v) {

    }
}
