/*
 * Handles the result of initializing the chat SDK. On success it sets the UI kit's app ID and auth
 * key and the source labels, then starts the fragment's first conversation load. onError does
 * nothing, so no load follows a failed init.
 */
package app.chat;

import android.util.Log;

import com.beldetro.pro.core.BeldeTro;
import com.beldetro.pro.exceptions.BeldeTroException;
import com.beldetro.pro.uikit.ui_settings.UIKitSettings;

public final class InitCallback extends BeldeTro.CallbackListener<String> {
    public final ConversationsFragment fragment;

    public InitCallback(ConversationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(String s) {
        Log.d("onSuccess", "beldetro-init");
        UIKitSettings.setAppID("YOUR_APP_ID");
        UIKitSettings.setAuthKey("YOUR_AUTH_KEY");
        BeldeTro.setSource("ui-kit", "android", "java");
        fragment.loadConversations();
    }

    @Override
    public final void onError(BeldeTroException err) {

    }
}
