package app.dispatch

/**
 * Stages a batch of photos: each PhotoStagingCallback fills one slot, with the staged uri in its
 * results array or, when staging failed, the exception in [errors] at the same index.
 */
class PhotoStager(count: Int) {

    @JvmField
    val errors: Array<Exception?> = arrayOfNulls(count)
}
