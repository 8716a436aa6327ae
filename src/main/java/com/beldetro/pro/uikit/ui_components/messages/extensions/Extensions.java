package com.beldetro.pro.uikit.ui_components.messages.extensions;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Reads what the chat's extensions add to a message.
 */
public final class Extensions {
    private Extensions() {
    }

    /**
     * The reactions of a message: each reaction with the names of the users who gave it. The JSON
     * holds an object per reaction, keyed by user id, each with the user's "name". A null object
     * gives an empty map; entries without a name are skipped.
     */
    public static HashMap<String, List<String>> getReactionsInfo(JSONObject reactions) {
        HashMap<String, List<String>> result = new HashMap<>();
        if (reactions == null) {
            return result;
        }
        Iterator<String> keys = reactions.keys();
        while (keys.hasNext()) {
            String reaction = keys.next();
            JSONObject users = reactions.optJSONObject(reaction);
            List<String> names = new ArrayList<>();
            if (users != null) {
                Iterator<String> uids = users.keys();
                while (uids.hasNext()) {
                    JSONObject user = users.optJSONObject(uids.next());
                    String name = user != null ? user.optString("name", null) : null;
                    if (name != null) {
                        names.add(name);
                    }
                }
            }
            result.put(reaction, names);
        }
        return result;
    }
}
