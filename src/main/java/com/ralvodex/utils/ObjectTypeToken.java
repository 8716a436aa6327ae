package com.ralvodex.utils;

import com.google.gson.reflect.TypeToken;

/**
 * Subclass keeps a plain Object type, so Gson yields maps, lists or primitives.
 */
public class ObjectTypeToken extends TypeToken<Object> {
}
