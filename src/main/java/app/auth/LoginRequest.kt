package app.auth

/**
 * A Facebook login request handed to the login handlers (stands in for facebook-login's
 * LoginClient.Request, which the registry does not serve). The handlers only pass it along.
 */
open class LoginRequest
