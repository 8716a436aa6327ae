package app.dispatch

/** The dialog actions served by the gaming domain (fb.gg) instead of the dialog authority. */
enum class GamingAction(val action: String) {
    ContextChoose("context_choose"),
    JoinTournament("join_tournament"),
}
