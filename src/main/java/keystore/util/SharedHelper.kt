package keystore.util

/**
 * The helper type AttestationUtils.sharedHelper holds (an R8-merged singleton slot). No member of
 * it is called, so it declares none.
 */
interface SharedHelper
