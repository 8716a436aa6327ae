package app.flow

/**
 * The fetcher a merged PrefFetchHandler keeps for its coroutine branch (a library internal). No
 * member of it is called, so it declares none.
 */
interface CategoryFetcher
