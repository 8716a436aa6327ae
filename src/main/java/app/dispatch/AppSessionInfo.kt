package app.dispatch

/** Session settings handed to MultiCallbackAdapter.initSdk: [enabled] allows event tracking. */
class AppSessionInfo(@JvmField val enabled: Boolean)
