package app.callbacks4;

import android.app.Service;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * One class stands for several small roles, chosen by kind. Kind 6 is the binding of the bid
 * details screen's header row (ShopLayoutBinding builds it): the row container and the action
 * text inside it. Kind 5 hears the end of a product video upload run by
 * MyVideoUploaderService (ProductVideoUpload) and ends that service with its progress notification.
 */
public final class MultiRoleCallback implements Callback {

    // Selects which role this instance plays
    public final int kind;
    public LinearLayout headerContainer;
    public TextView headerActionButton;

    /** Kind 6: the header row and its action text. */
    public MultiRoleCallback(int kind, LinearLayout headerContainer, TextView headerActionButton) {
        this.kind = kind;
        this.headerContainer = headerContainer;
        this.headerActionButton = headerActionButton;
    }

    /** Kind 5: the service running the upload and the product the video belongs to. */
    public Service uploader;
    public String productId;

    /** Kind 5: the answer to the video upload of productId, sent by uploader. */
    public MultiRoleCallback(int kind, Service uploader, String productId) {
        this.kind = kind;
        this.uploader = uploader;
        this.productId = productId;
    }

    /** Kind 5: the upload could not be sent; the service stops and its notification goes. */
    @Override
    public void onFailure(Call call, IOException e) {
        if (kind != 5) return;
        uploader.stopForeground(true);
        uploader.stopSelf();
    }

    /** Kind 5: the upload was answered; the service stops and its notification goes. */
    @Override
    public void onResponse(Call call, Response response) {
        if (kind != 5) return;
        response.close();
        uploader.stopForeground(true);
        uploader.stopSelf();
    }
}
