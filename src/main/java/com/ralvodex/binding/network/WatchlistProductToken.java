package com.ralvodex.binding.network;

import com.google.gson.reflect.TypeToken;
import com.ralvodex.binding.model.WatchlistProductResponse;

/**
 * The subclass records WatchlistProductResponse in its superclass signature, so getType() gives
 * Gson the target type.
 */
class WatchlistProductToken extends TypeToken<WatchlistProductResponse> {
}
