// Stand-in for SafeIntent of Huawei's secure SDK (com.huawei.secure.android.common.intent), which
// no package registry serves: an Intent copy whose getters swallow the exceptions a malformed
// ("intent bomb") extras bundle throws, answering the default instead.
package intents;

import android.content.Intent;
import android.os.Parcelable;

public class IntentBombGuard extends Intent {

    public IntentBombGuard(Intent intent) {
        super(intent == null ? new Intent() : intent);
    }

    @Override
    public String getAction() {
        try {
            return super.getAction();
        } catch (Throwable e) {
            return "";
        }
    }

    @Override
    public boolean getBooleanExtra(String name, boolean defaultValue) {
        try {
            return super.getBooleanExtra(name, defaultValue);
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    @Override
    public <T extends Parcelable> T getParcelableExtra(String name) {
        try {
            return super.getParcelableExtra(name);
        } catch (Throwable e) {
            return null;
        }
    }
}
