/*
 * Gson type token that keeps the ArrayList<BankAccountsModel> element type for
 * ResponseParser.parseDataList.
 */
package com.ralvodex.binding.network;

import com.google.gson.reflect.TypeToken;
import com.ralvodex.binding.model.payment.BankAccountsModel;

import java.util.ArrayList;

class BankAccountListToken extends TypeToken<ArrayList<BankAccountsModel>> {
}
