package model

/**
 * Where the Facebook SDK refreshes an access token (AccessTokenManager's RefreshTokenInfo): the
 * graph path and the grant type of the request.
 */
interface RefreshTokenInfo {
    fun refreshAccessTokenKey(): String

    fun refreshTokenKey(): String
}
