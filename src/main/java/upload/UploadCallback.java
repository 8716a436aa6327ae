package upload;

/**
 * Progress of one video compression and upload: started, percent done, finished with the size and
 * the resulting path, or failed with a message.
 */
public interface UploadCallback {
    void onStart();

    void onProgress(float percent);

    void onSuccess(long size, String path);

    void onFailure(String message);
}
