package com.ralvodex.mzadyemen.fragments;

/**
 * Empty marker interface; it declares no members.
 */
public interface FragmentMarker {
}
