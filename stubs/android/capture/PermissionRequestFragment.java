// Stand-in for the photo preview fragment of the sandrios/square camera library (an R8-renamed
// internal, not served by the registry): the fragment inside CameraActivity2 that shows the taken
// photo (ImageView preview_image) and asks for storage permission before saving it. Its save click
// (ClickHandler kind 14) starts RuntimePermissionActivity through permissionLauncher, and the
// merged CallbackDispatcher (kind 17) handles the permission answer with the fragment's own view
// and activity.
package capture;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.internal.common.CallbackDispatcher;

public class PermissionRequestFragment extends Fragment {
    public final ActivityResultLauncher<Intent> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new CallbackDispatcher(this, 17)::onActivityResult);
}
