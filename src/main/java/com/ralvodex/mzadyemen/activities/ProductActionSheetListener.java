/*
 * Runs one action on a comment when an item of the product screen's action sheet is clicked,
 * picked by the type fixed in the constructor, while the clicked position is never read. Types 0
 * and 4 and the default branch build a ConfirmationDialog intent that carries flags and comment
 * data, then launch it through one of the activity's result launchers. Type 1 copies a number to
 * the clipboard, type 2 opens an SMS app, and type 3 hands the comment to the activity's WhatsApp
 * share. Types 4 and default first check the network, and type 4 also needs a registered user.
 */
package com.ralvodex.mzadyemen.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.beldetro.pro.uikit.ActionSheetDialog;
import com.beldetro.pro.uikit.UserHelper;
import com.ralvodex.models.Comment;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.dialogs.ConfirmationDialog;
import com.ralvodex.utils.AppUtility;

/**
 * This class implements the ActionSheetDialog OnSheetItemClickListener Interface.
 * It is used on the ProductDetailsActivity to run one action on a comment, chosen by
 * the action type given to the constructor:
 * call the user, copy the number, send an SMS, share via WhatsApp,
 * block the user or delete the comment.
 */
public final class ProductActionSheetListener implements ActionSheetDialog.OnSheetItemClickListener {
    /**
     * Chooses the branch in onClick; 0 to 4 have their own cases, and every other value falls to
     * the delete branch.
     */
    public final int actionType;
    public final ProductDetailsActivity activity;
    public final Comment comment;

    public ProductActionSheetListener(ProductDetailsActivity detailsActivity, Comment currentComment, int type) {
        this.actionType = type;
        this.activity = detailsActivity;
        this.comment = currentComment;
    }

    /**
     * This method gets called when the user clicks on the item.
     * The action that runs depends on the action type given to the constructor.
     *
     * @param position the position of the clicked item
     */
    @Override
    public final void onClick(int position) {
        // Type 0 needs no network, unlike block (4) and delete (default), which show a
        // no-connection toast when offline.
        switch (actionType) {
            case 0: {
                // Ask for confirmation before calling the user
                Intent intent = new Intent(activity.selfActivity, ConfirmationDialog.class);
                intent.putExtra("title_dialog", activity.getString(2132083202));
                intent.putExtra("msg_dialog", activity.getString(2132083198) + " " + activity.getString(2132084793));
                // The raw number is the country code joined to the user number with no separator,
                // so code "1" and number "5550100" give "15550100".
                intent.putExtra("msg_second_dialog", comment.getUserCountryCode() + comment.getUserNum());
                intent.putExtra("is_do_call", true);
                intent.putExtra("USER_NUMBER", comment.getUserCountryCode() + comment.getUserNum());
                intent.putExtra("COUNTRY_CODE", comment.getUserCountryCode());
                intent.putExtra("BUTTON_TEXT", activity.getString(2132083039));
                intent.putExtra("COMMENT_ID", comment.getCommentId());
                intent.putExtra("COMMENT", comment.getText());
                // The call dialog goes through callLauncher, so its result reaches a different
                // handler than the block and delete dialogs.
                activity.callLauncher.launch(intent);
                break;
            }
            case 1: {
                // Only this branch uses the formatted number, which is both copied and shown in
                // the toast.
                String number = AppUtility.getFormattedNumber(activity, comment.getUserCountryCode(), comment.getUserNum());
                ((ClipboardManager) activity.getSystemService("clipboard"))
                        .setPrimaryClip(ClipData.newPlainText(activity.getString(2132083224), number));
                Toast.makeText(activity.selfActivity, activity.getString(2132083224) + " " + number, Toast.LENGTH_SHORT).show();
                break;
            }
            case 2:
                // On devices without telephony, no SMS intent is started; a message dialog shows
                // text with the raw number instead.
                if (!activity.getPackageManager().hasSystemFeature("android.hardware.telephony")) {
                    activity.showMessageDialog(activity.getString(2132084526) + comment.getUserCountryCode() + comment.getUserNum());
                } else {
                    try {
                        // The contact is logged before the intent is started, so it is logged even
                        // when startActivity throws and the catch shows an error dialog.
                        activity.logCommentContact(comment.getCommentId(), comment.getText(),
                                comment.getUserCountryCode() + comment.getUserNum(), "message");
                        Uri uri = Uri.parse("smsto:" + comment.getUserCountryCode() + comment.getUserNum());
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        intent.addCategory("android.intent.category.DEFAULT");
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        activity.showMessageDialog(activity.getString(2132085289));
                    }
                }
                break;
            case 3:
                // The comment is stored on the activity before the share, because shareWhatsapp
                // receives no comment argument.
                activity.selectedComment = this.comment;
                activity.shareWhatsapp(false);
                break;
            case 4:
                if (AppUtility.isNetworkConnected()) {
                    // Unregistered users are sent to registration instead of getting the block
                    // dialog.
                    if (UserHelper.isRegistered()) {
                        // Ask for confirmation before blocking the user
                        Intent intent = new Intent(activity.selfActivity, ConfirmationDialog.class);
                        intent.putExtra("title_dialog", activity.getString(2132083202));
                        intent.putExtra("msg_dialog",
                                activity.getString(2132083197) + " " + comment.getUserName() + " " + activity.getString(2132084793));
                        intent.putExtra("is_do_block", true);
                        intent.putExtra("COMMENT_ID", comment.getCommentId());
                        intent.putExtra("COUNTRY_CODE", comment.getUserCountryCode());
                        intent.putExtra("USER_NUMBER", comment.getUserCountryCode() + comment.getUserNum());
                        intent.putExtra("USER_ID", comment.getUserId());
                        // Block uses the report launcher, while delete uses the refresh launcher
                        // below.
                        activity.getReportLauncher().launch(intent);
                    } else {
                        activity.openRegistration();
                    }
                } else {
                    Toast.makeText(activity.selfActivity, R.string.no_connection, Toast.LENGTH_LONG).show();
                }
                break;
            // Covers every action type other than 0 to 4, so an unexpected type leads to the
            // delete dialog.
            default:
                if (AppUtility.isNetworkConnected()) {
                    // Ask for confirmation before deleting the comment
                    Intent intent = new Intent(activity.selfActivity, ConfirmationDialog.class);
                    intent.putExtra("title_dialog", activity.getString(2132083202));
                    intent.putExtra("msg_dialog",
                            activity.getString(2132083201) + " " + comment.getUserName() + " " + activity.getString(2132084793));
                    // Sets is_do_call to false explicitly, while the block intent sets no
                    // is_do_call extra.
                    intent.putExtra("is_do_call", false);
                    intent.putExtra("is_do_delete", true);
                    intent.putExtra("COMMENT_ID", comment.getCommentId());
                    intent.putExtra("COMMENT", comment.getText());
                    activity.getRefreshLauncher().launch(intent);
                } else {
                    Toast.makeText(activity.selfActivity, R.string.no_connection, Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
