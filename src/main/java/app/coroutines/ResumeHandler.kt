package app.coroutines

/**
 * The resume callback a merged PrefFetchHandler keeps for its coroutine branch (a
 * kotlinx-coroutines internal). No member of it is called, so it declares none.
 */
interface ResumeHandler
