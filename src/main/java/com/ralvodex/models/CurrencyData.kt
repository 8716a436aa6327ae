/*
 * Pairs a status, -1 by default, with a currency list that starts empty.
 */
package com.ralvodex.models

class CurrencyData {
    val status: Int = -1

    val data: MutableList<Currency> = mutableListOf()
}
