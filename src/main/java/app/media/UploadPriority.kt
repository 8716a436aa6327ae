package app.media

/**
 * Quality level a picked video is prepared at before upload.
 */
enum class UploadPriority {
    MEDIUM
}
