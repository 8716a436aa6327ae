/*
 * Gson model whose private type field, written under the key "type", starts as "AGNSS".
 */
package model.gnss;

import com.google.gson.annotations.SerializedName;

public class AgnssRequest {

    @SerializedName("type")
    private String type = "AGNSS";
}
