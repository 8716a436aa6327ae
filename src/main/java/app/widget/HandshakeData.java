/*
 * Holds the values of a handshake: a session id, the upgrade names, a ping interval and a ping
 * timeout, either parsed from JSON text or given directly.
 */
package app.widget;

import android.view.animation.Interpolator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handshake data
 */

public final class HandshakeData {

    public final String sid;

    public final Object upgrades;

    public final long pingInterval;

    public final long pingTimeout;

    public HandshakeData(String data) throws JSONException {

        // Throws JSONException when data is not a JSON object or a required key is missing.
        var obj = new JSONObject(data);

        var upgradesJson = obj.getJSONArray("upgrades");
        int decimalDigits = upgradesJson.length();
        // Built from JSON, upgrades holds a String array in the JSON order, e.g. ["websocket"]
        // gives one element; an empty array gives zero.
        var upgradeFromJson = new String[decimalDigits];
        for (int decimalDigit = 0; decimalDigit < decimalDigits; decimalDigit++) {
            upgradeFromJson[decimalDigit] = upgradesJson.getString(decimalDigit);
        }

        this.sid = obj.getString("sid");
        this.upgrades = upgradeFromJson;
        this.pingInterval = obj.getLong("pingInterval");
        this.pingTimeout = obj.getLong("pingTimeout");
    }

    public HandshakeData(String sid, long pingInterval, long pingTimeout, Interpolator upgrades) {
        this.sid = sid;
        this.pingInterval = pingInterval;
        this.pingTimeout = pingTimeout;
        this.upgrades = upgrades;
    }


}
