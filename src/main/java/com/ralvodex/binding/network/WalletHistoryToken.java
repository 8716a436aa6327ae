package com.ralvodex.binding.network;

import com.google.gson.reflect.TypeToken;
import com.ralvodex.binding.model.WalletHistoryResponse;

/**
 * The subclass records WalletHistoryResponse in its superclass signature, so getType() gives Gson
 * the target type.
 */
class WalletHistoryToken extends TypeToken<WalletHistoryResponse> {
}
