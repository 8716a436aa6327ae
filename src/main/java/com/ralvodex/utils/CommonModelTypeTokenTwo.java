/*
 * Second Gson type token for CommonModel, with the same captured type as CommonModelTypeToken.
 */
package com.ralvodex.utils;

import com.google.gson.reflect.TypeToken;
import com.ralvodex.models.CommonModel;

class CommonModelTypeTokenTwo extends TypeToken<CommonModel> {
}
