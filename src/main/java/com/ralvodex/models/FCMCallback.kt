/*
 * Callback that receives a token string through getFCMToken.
 */
package com.ralvodex.models

interface FCMCallback {

    fun getFCMToken(token: String)
}
