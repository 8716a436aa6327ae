package app.adapters

/** Shared click counter; read by ClickDispatcher's mode 0, nothing changes it. */
object ClickState {
    @JvmField
    var counter: Int = 0
}
