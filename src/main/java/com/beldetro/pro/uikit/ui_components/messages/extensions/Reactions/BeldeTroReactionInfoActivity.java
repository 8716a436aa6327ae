/*
 * Shows who reacted with what on a message. The reaction data arrives as a JSON string in the
 * launching Intent, and Extensions.getReactionsInfo turns it into a map from each reaction to the
 * names that used it. onCreate then adds one inflated row per map entry to a vertical list, and
 * the close button just goes back.
 */
package com.beldetro.pro.uikit.ui_components.messages.extensions.Reactions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.beldetro.pro.uikit.ResourceIds;
import com.beldetro.pro.uikit.ui_components.messages.extensions.Extensions;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BeldeTroReactionInfoActivity extends AppCompatActivity {

    /**
     * Container that the per-reaction rows are appended to, in the key order of the returned
     * HashMap, which is not sorted.
     */
    private LinearLayout reactionInfoLayout;
    private JSONObject jsonObject;
    private ImageView closeBtn;

    private void handleCloseClick(View v) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.activity_beldetro_reaction_info);

        reactionInfoLayout = findViewById(ResourceIds.id.reaction_info_layout);
        closeBtn = findViewById(ResourceIds.id.close_btn);
        closeBtn.setOnClickListener(v -> handleCloseClick(v));

        // When the extra is missing or is not valid JSON, jsonObject stays null and is still
        // passed on below.
        if (getIntent().hasExtra("reaction_info"))
        {
            try {
                jsonObject = new JSONObject(getIntent().getStringExtra("reaction_info"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        HashMap<String, List<String>> reactionsList = Extensions.getReactionsInfo(jsonObject);

        for (String key : reactionsList.keySet()) {
            View reactInfoRow = LayoutInflater.from(this).inflate(ResourceIds.layout.reaction_info_row,null);
            TextView reactTv = reactInfoRow.findViewById(ResourceIds.id.react_tv);
            TextView usersTv = reactInfoRow.findViewById(ResourceIds.id.users_tv);

            reactTv.setText(key);

            List<String> nameList = reactionsList.get(key);

            // Joins the names with a bare comma, so ["Ann", "Bo"] shows as "Ann,Bo"; the
            // trimmed-empty check keeps the first name from getting a leading comma.
            for (String name : nameList) {
                if (usersTv.getText().toString().trim().isEmpty()) {
                    usersTv.setText(name);
                } else {
                    usersTv.setText(usersTv.getText().toString() + "," + name);
                }
            }

            reactionInfoLayout.addView(reactInfoRow);
        }
    }
}
