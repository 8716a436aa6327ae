package app.tsms.auth

/**
 * Something of the bundled Huawei location-lite code that is started and stopped (a scan task,
 * an activity-recognition model).
 */
interface Subscriber {
    fun start()

    fun stop()
}
