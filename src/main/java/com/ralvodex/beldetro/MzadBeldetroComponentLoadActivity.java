/*
 * Hosts a chat screen picked by the integer "screen" extra of the launching intent. When that
 * extra equals R.id.conversation, a ConversationsFragment replaces whatever is in
 * R.id.fragmentContainer; any other value leaves the container as the layout defines it. Before
 * that, it wraps the context through LocaleHelper, enables edge-to-edge drawing, applies the theme
 * color and sets the system-bar insets. On every creation it registers ConversationClickListener
 * instances with the user list and the conversation list. startMessageActivity forwards one User's
 * fields as extras to the message list screen.
 */
package com.ralvodex.beldetro;

import app.chat.ConversationClickListener;
import app.chat.ConversationsFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import com.beldetro.pro.models.User;
import com.beldetro.pro.uikit.LocaleHelper;
import com.beldetro.pro.uikit.ui_components.chats.BeldeTroConversationList;
import com.beldetro.pro.uikit.ui_components.messages.message_list.MzadBeldeTroMessageListActivity;
import com.beldetro.pro.uikit.ui_components.users.user_list.BeldeTroUserList;
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants;
import com.ralvodex.R;
import com.ralvodex.utils.AppUtility;

public class MzadBeldetroComponentLoadActivity extends AppCompatActivity {

    // Screen identifier constants
    public static final int DEFAULT_SCREEN = 0;

    @Override
    public final void attachBaseContext(final Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        UIKitConstants.setAppThemeColor(this);
        setContentView(R.layout.mzad_beldetro_activity_component_loader);

        // Night theme gives gray_1 for the system bars and any other theme gives teal_200. The
        // resource id, not a resolved color, is passed on.
        int systemBarsColor = UIKitConstants.isNightTheme(this) ? R.color.gray_1 : R.color.teal_200;
        AppUtility.applyWindowInsets(this, systemBarsColor);

        final Intent intent = getIntent();
        // Without the extra, the value is DEFAULT_SCREEN (0). Generated resource ids are never 0,
        // so that case matches no branch below and no fragment is added.
        final int screen = intent.getIntExtra("screen", DEFAULT_SCREEN);

        if (screen == R.id.conversation) {
            final ConversationsFragment fragment = new ConversationsFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragmentContainer, fragment)
                    .commit();
        }

        // Both listeners are registered on every onCreate, whichever screen was chosen. Each holds
        // this activity and gets a different second argument.
        BeldeTroUserList.setItemClickListener(new ConversationClickListener(this, 0));
        BeldeTroConversationList.setItemClickListener(new ConversationClickListener(this, 1));
    }

    /**
     * The user must be non-null, because each getter is called on it directly. The "type" extra is
     * always the literal "user".
     */
    public final void startMessageActivity(User user) {
        Intent intent = new Intent(this, MzadBeldeTroMessageListActivity.class);
        intent.putExtra("uid", user.getUid());
        intent.putExtra("avatar", user.getAvatar());
        intent.putExtra("status", user.getStatus());
        intent.putExtra("name", user.getName());
        intent.putExtra("link", user.getLink());
        intent.putExtra("type", "user");
        startActivity(intent);
    }
}
