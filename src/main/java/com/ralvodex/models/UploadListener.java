/*
 * Callbacks for an upload run: start, per-position progress or failure, finish, overall failure
 * and three special outcomes.
 */
package com.ralvodex.models;

public interface UploadListener {
    void onUploadProgress(int position, String imageFilePath);
    void onUploadImageFailed(int position);
    void onUploadFailed();
    void onUploadFinish();
    void onUploadStart();
    void onUserBlocked();
    void onAlreadyAdded(String message);
    void onRegisterCompany();
}
