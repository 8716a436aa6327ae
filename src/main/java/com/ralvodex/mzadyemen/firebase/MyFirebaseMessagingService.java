/*
 * Receives Firebase Cloud Messaging events. A refreshed device token is saved to preferences and
 * handed to Intercom, and it is also posted to the backend for registered users. An incoming
 * message goes to Intercom when Intercom recognises it, and otherwise to showNotification.
 * showNotification decides whether the message counts as chat and passes its payload on to
 * PushNotificationHandler.
 */
package com.ralvodex.mzadyemen.firebase;

import app.notification.CategoryResponseHandler;
import app.notification.PushNotificationHandler;

import android.util.Log;

import androidx.navigation.a;

import com.beldetro.pro.uikit.SharedPreferencesHelper;
import com.beldetro.pro.uikit.UserHelper;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ralvodex.utils.ApiClient;
import com.ralvodex.utils.AppUtility;

import io.intercom.android.sdk.push.IntercomPushClient;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public String token="";
    public final IntercomPushClient intercomPushClient = new IntercomPushClient();
    public final CategoryResponseHandler apiCallback=new CategoryResponseHandler(0);

    @Override
    public final void onNewToken(String s) {
        super.onNewToken(s);
        // The token is saved under "USER_TOKEN" whether or not the user is registered; only
        // registered users also have it posted to the server.
        token=s;
        SharedPreferencesHelper.getInstance().setString("USER_TOKEN",token);

        if(UserHelper.isRegistered()){
            sendRegistrationToServer(token);
        }
        Log.e("deviceToken::: ",""+token);

        // Pass the device token to Intercom
        try {
            // Any exception from Intercom is printed and swallowed, so a failure there does not
            // propagate out of onNewToken.
            intercomPushClient.sendTokenToIntercom(getApplication(), s);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {


        Map<String, String> data = remoteMessage.getData();
        Log.e("dataa" , remoteMessage.getNotification()+"  "+data);
        // Intercom pushes are handled entirely by Intercom and never reach showNotification.
        if(intercomPushClient.isIntercomPush(data)) {
            intercomPushClient.handlePush (getApplication(), remoteMessage.getData());
        } else {
           // A notificationType of "8" is always treated as non-chat. Any other message counts as
           // chat unless its data has an isEcomNotification key, whatever that key's value.
           // Example: {notificationType: "8"} is shown even to unregistered users, while {} is
           // chat and is dropped for them.
           if(remoteMessage.getData().containsKey("notificationType")
                    && Objects.equals(remoteMessage.getData().get("notificationType"), "8")){
               showNotification(remoteMessage, false);
           }else{
               showNotification(remoteMessage, !remoteMessage.getData().containsKey("isEcomNotification"));
           }
        }
    }
    /**
     * Chat notifications are dropped for unregistered users. handleMessage is tried first. If it
     * throws UnsupportedDataException, handleGoogleMessage is tried. If that throws too, the
     * message is dropped silently.
     */
    public static void showNotification(RemoteMessage remoteMessage, boolean isChatNotification) {
        if (!UserHelper.isRegistered() && isChatNotification) {
            return;
        }

            Map<String, String> data = new HashMap<>();
            try {
                data = remoteMessage.getData();
                RemoteMessage.Notification notification = remoteMessage.getNotification();
                String title = "";
                String body = "";
                String image = "";
                // A data-only message has no notification part, so title, body and image stay
                // empty strings; image also stays empty when there is no image URL.
                if (notification != null) {
                    body = remoteMessage.getNotification().getBody();
                    title = remoteMessage.getNotification().getTitle();
                    if (remoteMessage.getNotification().getImageUrl() != null) {
                        image = remoteMessage.getNotification().getImageUrl().toString();
                    }
                }
                PushNotificationHandler.getInstance().handleMessage(title, body, image, data);
                return;
            } catch (UnsupportedDataException e) {
                try {
                    data = remoteMessage.getData();
                    PushNotificationHandler.getInstance().handleGoogleMessage(data);
                    return;
                } catch (UnsupportedDataException su) { }
            }

    }


    private void sendRegistrationToServer(String dToken) {
        // When offline the token is not sent, and nothing here retries it; it remains in
        // preferences under USER_TOKEN.
        if(!AppUtility.isNetworkConnected()) return;
        JSONObject toSend = new JSONObject();
        String lang = a.y("ar")?"ar":"en";
        try {
            toSend.put("userToken",dToken);
            toSend.put("language",lang);
            toSend.put("deviceType","android");

        } catch (Exception ex){}
        // The request is posted even if building the JSON threw, carrying whatever fields were
        // added; the reply goes to the shared apiCallback.
        ApiClient.postContext(getApplicationContext(),"/add-device-token",toSend,apiCallback);
    }
}
