package notice

/**
 * A marker type of the R8-merged SdkHelper; no member of it is called, so it declares none.
 */
interface Notifier
