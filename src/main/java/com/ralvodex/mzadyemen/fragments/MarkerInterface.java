/*
 * Declares no methods, so implementing it adds no behaviour of its own.
 */
package com.ralvodex.mzadyemen.fragments;

public interface MarkerInterface {
}
