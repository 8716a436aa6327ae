/*
 * Gson type token that keeps the ArrayList<CardModel> element type for ResponseParser.parseCards.
 */
package com.ralvodex.binding.network;

import com.google.gson.reflect.TypeToken;
import com.ralvodex.binding.model.payment.CardModel;

import java.util.ArrayList;

class CardListToken extends TypeToken<ArrayList<CardModel>> {
}
