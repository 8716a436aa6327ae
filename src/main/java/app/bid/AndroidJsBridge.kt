package app.bid

/**
 * The object BidWebViewActivity exposes to the bid page's scripts as window.Android. The page
 * calls no native method, so it offers none; its presence tells the page it runs inside the app.
 */
class AndroidJsBridge
