/*
 * Handles every click on the language-choice dialog through one listener class, where the action
 * number fixed at construction picks the behaviour; each view gets its own instance. Actions 2 to
 * 4 store a product-listing language in selectedLanguage, set an OK result carrying it under
 * "lang_show_adver", and update the three language buttons. Actions 5 and 6 only change
 * currentLanguage and the two option views. The default action commits the choice and finishes
 * with a result that depends on whether the language changed.
 */
package com.ralvodex.mzadyemen.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.beldetro.pro.uikit.UserHelper;
import com.ralvodex.mzadyemen.notification.NotificationActivity;

public final class ChooseLangClickListener implements View.OnClickListener {
    /**
     * Read and written on each click, and also used as the Context for intents and shared
     * preferences.
     */
    public final ChooseLangDialog dialog;
    /**
     * Selects the branch in onClick: values 0 to 6 have their own cases, and any other value runs
     * the confirm path.
     */
    public final int action;

    public ChooseLangClickListener(ChooseLangDialog dailog, int action) {
        this.action = action;
        this.dialog = dailog;
    }

    @Override
    public final void onClick(View v) {
        ChooseLangDialog dialog = this.dialog;
        switch (action) {
            case 0:
                dialog.startActivity(new Intent(dialog, NotificationActivity.class));
                break;
            case 1:
                UserHelper.saveUserProductsLanguage(dialog.selectedLanguage);
                dialog.finish();
                dialog.onBackPressed();
                break;
            case 2:
                dialog.selectedLanguage = "aren";
                UserHelper.saveUserProductsLanguage("aren");
                Intent intent2 = new Intent();
                intent2.putExtra("lang_show_adver", dialog.selectedLanguage);
                dialog.setResult(Activity.RESULT_OK, intent2);
                // The first argument is the button for the chosen language and the other two are
                // the remaining buttons, so the argument order changes from case to case.
                ChooseLangDialog.selectOnly(dialog.arenButton, dialog.enButton, dialog.arButton);
                break;
            case 3:
                dialog.selectedLanguage = "en";
                UserHelper.saveUserProductsLanguage("en");
                Intent intent1 = new Intent();
                intent1.putExtra("lang_show_adver", dialog.selectedLanguage);
                dialog.setResult(Activity.RESULT_OK, intent1);
                ChooseLangDialog.selectOnly(dialog.enButton, dialog.arenButton, dialog.arButton);
                break;
            case 4:
                dialog.selectedLanguage = "ar";
                Intent intent = new Intent();
                intent.putExtra("lang_show_adver", dialog.selectedLanguage);
                dialog.setResult(Activity.RESULT_OK, intent);
                ChooseLangDialog.selectOnly(dialog.arButton, dialog.arenButton, dialog.enButton);
                break;
            case 5:
                ChooseLangDialog.selectOnly(dialog.englishOption, dialog.arabicOption, dialog.arabicOption);
                dialog.currentLanguage = "en";
                break;
            case 6:
                ChooseLangDialog.selectOnly(dialog.arabicOption, dialog.englishOption, dialog.englishOption);
                dialog.currentLanguage = "ar";
                break;
            default:
                UserHelper.saveUserProductsLanguage(dialog.selectedLanguage);
                // Stores IS_OPEN_LANG_DIALOG in the same "com.jalnerio.www" preferences file that
                // the onboarding screen writes to.
                dialog.getSharedPreferences("com.jalnerio.www", Context.MODE_PRIVATE)
                        .edit().putBoolean("IS_OPEN_LANG_DIALOG", true).apply();

                Intent resultIntent = new Intent();
                // The comparison ignores case, so "AR" against "ar" counts as unchanged and
                // returns RESULT_FIRST_USER with only FROM_MORE, while any real change returns
                // RESULT_OK with DEFAULT_LANG added.
                if (dialog.currentLanguage.equalsIgnoreCase(dialog.initialLanguage)) {
                    resultIntent.putExtra("FROM_MORE", dialog.showBackButton);
                    dialog.setResult(Activity.RESULT_FIRST_USER, resultIntent);
                } else {
                    resultIntent.putExtra("DEFAULT_LANG", dialog.currentLanguage);
                    resultIntent.putExtra("FROM_MORE", dialog.showBackButton);
                    dialog.setResult(Activity.RESULT_OK, resultIntent);
                }
                dialog.finish();
                break;
        }
    }
}
