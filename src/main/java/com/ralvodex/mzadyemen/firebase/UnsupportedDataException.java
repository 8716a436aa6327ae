/*
 * Checked exception signalling a push payload the notification handler cannot process.
 */
package com.ralvodex.mzadyemen.firebase;

public class UnsupportedDataException extends Exception {
}
