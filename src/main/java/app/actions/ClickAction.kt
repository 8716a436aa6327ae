package app.actions

/**
 * An action run by a click (ClickDispatcher kind 5). The click performs it only while its
 * [state] is active.
 */
interface ClickAction {
    val state: State

    fun perform()

    interface State {
        val isActive: Boolean
    }
}
