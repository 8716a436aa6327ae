/*
 * Holds video settings where only videoNames comes from the constructor, and every other property
 * is a fixed default. toString, equals and hashCode cover all eight properties in the same order.
 */
package app.video

import app.media.UploadPriority

/**
 * All properties except videoNames have constant initializers, so two instances compare equal
 * exactly when their videoNames strings are equal.
 */
class VideoConfiguration(val videoNames: String) {
    val quality: UploadPriority = UploadPriority.MEDIUM
    val minBitrateCheckEnabled: Boolean = true
    val videoBitrateInMbps: Int? = null
    val disableAudio: Boolean = false
    val keepOriginalResolution: Boolean = false
    val videoHeight: Double? = null
    val videoWidth: Double? = null

    /**
     * The label "Configuration" and the key "isMinBitrateCheckEnabled" differ from the class and
     * property names. Any code that parses this text depends on that spelling.
     */
    override fun toString() =
            "Configuration(quality=$quality, isMinBitrateCheckEnabled=$minBitrateCheckEnabled, "+
            "videoBitrateInMbps=$videoBitrateInMbps, disableAudio=$disableAudio, "+
            "keepOriginalResolution=$keepOriginalResolution, videoHeight=$videoHeight, "+
            "videoWidth=$videoWidth, videoNames=$videoNames)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoConfiguration) return false

        if (quality != other.quality) return false
        if (minBitrateCheckEnabled != other.minBitrateCheckEnabled) return false
        if (videoBitrateInMbps != other.videoBitrateInMbps) return false
        if (disableAudio != other.disableAudio) return false
        if (keepOriginalResolution != other.keepOriginalResolution) return false
        if (videoHeight != other.videoHeight) return false
        if (videoWidth != other.videoWidth) return false
        if (videoNames != other.videoNames) return false

        return true
    }

    /**
     * Combines the fields with a factor of 31, and each null nullable field contributes 0. It uses
     * the same fields as equals, so equal instances get equal hashes.
     */
    override fun hashCode(): Int {
        var result = quality.hashCode()
        result = 31 * result + minBitrateCheckEnabled.hashCode()
        result = 31 * result + (videoBitrateInMbps?.hashCode() ?: 0)
        result = 31 * result + disableAudio.hashCode()
        result = 31 * result + keepOriginalResolution.hashCode()
        result = 31 * result + (videoHeight?.hashCode() ?: 0)
        result = 31 * result + (videoWidth?.hashCode() ?: 0)
        result = 31 * result + videoNames.hashCode()
        return result
    }
}
