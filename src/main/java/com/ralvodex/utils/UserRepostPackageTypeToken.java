/*
 * Gson type token for the nested ServerResultProduct.UserRepostPackage model class.
 */
package com.ralvodex.utils;

import com.google.gson.reflect.TypeToken;
import com.ralvodex.models.ServerResultProduct;

class UserRepostPackageTypeToken extends TypeToken<ServerResultProduct.UserRepostPackage> {
}
