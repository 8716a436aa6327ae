package com.beldetro.pro.uikit.ui_components.messages.forward_message;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.beldetro.pro.core.BeldeTro;
import com.beldetro.pro.exceptions.BeldeTroException;
import com.beldetro.pro.models.TextMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards one text message to the users and groups picked on a forward screen. ForwardActionRunnable
 * runs its steps: the first sends it to the picked users, the second to the picked groups, the
 * third tells how many sends have succeeded, and the default one closes the screen.
 */
public class ForwardMessageHandler {
    private static final String TAG = "ForwardMessageHandler";

    public final Activity activity;
    public final String text;
    public final List<String> userIds = new ArrayList<>();
    public final List<String> groupIds = new ArrayList<>();
    /** Sends answered with success so far. */
    public int sentCount;

    public ForwardMessageHandler(Activity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    public static void runFirstAction(ForwardMessageHandler handler) {
        for (String uid : handler.userIds) {
            send(handler, uid, "user");
        }
    }

    public static void runSecondAction(ForwardMessageHandler handler) {
        for (String guid : handler.groupIds) {
            send(handler, guid, "group");
        }
    }

    public static void runThirdAction(ForwardMessageHandler handler) {
        Toast.makeText(handler.activity, "Forwarded: " + handler.sentCount, Toast.LENGTH_SHORT).show();
    }

    public static void runDefaultAction(ForwardMessageHandler handler) {
        handler.activity.finish();
    }

    private static void send(ForwardMessageHandler handler, String receiverId, String receiverType) {
        BeldeTro.sendMessage(new TextMessage(receiverId, handler.text, receiverType), new BeldeTro.CallbackListener<TextMessage>() {
            @Override
            public void onSuccess(TextMessage message) {
                handler.sentCount++;
            }

            @Override
            public void onError(BeldeTroException e) {
                Log.e(TAG, "forward to " + receiverId + " failed: " + e.getMessage());
            }
        });
    }
}
