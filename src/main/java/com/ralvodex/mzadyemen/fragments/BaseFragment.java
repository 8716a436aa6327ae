/*
 * Base fragment that stores its host under several field names in onAttach and offers a lazily
 * built, non-cancelable loading dialog. A static banner list shared by all fragments can be
 * filtered by main type. setRepostInfo copies repost package data onto a user. On resume, the
 * saved theme is re-applied when the host's recorded mode no longer matches the current night
 * mode.
 */
package com.ralvodex.mzadyemen.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.dispatch.MessageHandler;
import drawable.DialogBackgroundDrawable;

import com.beldetro.pro.uikit.LocaleHelper;
import com.beldetro.pro.uikit.User;
import com.google.android.material.textview.MaterialTextView;
import com.ralvodex.models.ServerResultProduct;
import com.ralvodex.models.categoryProjects.Banners;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.activities.BaseActivity;
import com.ralvodex.utils.AppUtility;

import java.util.ArrayList;
import java.util.Objects;

public class BaseFragment extends Fragment {

    /**
     * Null until onAttach, so showLoadingDialog may only be called once the fragment is attached.
     */
    public Activity activity;
    // The same host under the names the Kotlin fragments read
    public Activity mActivity;
    public Context mContext;
    public Activity hostActivity;
    public Context hostContext;
    /**
     * Stays null when the host is not a BaseActivity.
     */
    public BaseActivity baseActivity;
    public boolean dialogEnabled = true;
    public Dialog loadingDialog = null;
    /**
     * Raw static list shared by every fragment; getBannersByType casts its elements to Banners.
     */
    public static ArrayList banners = new ArrayList<>();
    /**
     * Builds a new list of the banners whose main type equals type exactly, in list order; it is
     * empty when banners is null or empty. Example: types home, ads, home with type "home" give
     * two banners.
     */
    public static ArrayList<Banners> getBannersByType(String type){
        if(banners == null || banners.isEmpty()) return new ArrayList<>();
        ArrayList<Banners> result = new ArrayList<>();
        for(Banners b : (ArrayList<Banners>)banners)
         if(b.getMainType().equals(type)) result.add(b);
        return result;
    }

    /**
     * Copies the repost package's end date and name onto the user, or localized defaults when
     * there is no package, the end being "-" as the readers of repostEndAt take it. Any exception,
     * such as a null output, falls back to "Default" and "-".
     */
    public static void setRepostInfo(ServerResultProduct output, User user, Activity activity) {
        try {
            if (output.getRepostPackage() != null) {
                user.setRepostEndAt(output.getRepostPackage().getEndAt());
                user.setRepostName(output.getRepostPackage().getName());
            } else {
                user.setRepostName(activity.getString(R.string.default_cap));
                user.setRepostEndAt(activity.getString(R.string.minus));
            }
        }catch(Exception ex){
            user.setRepostName("Default");
            user.setRepostEndAt("-");
        }
    }

    public final MessageHandler uiHandler = new MessageHandler(this, Looper.getMainLooper(), 11);

    public final void showLoadingDialog(String msg) {
        // The dialog is built once and then reused; requestWindowFeature must run before any
        // content is set, so it runs only on creation.
        if(loadingDialog == null) {
           loadingDialog = new Dialog(activity,R.style.transparentBgTheme);
           loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        @SuppressLint("InflateParams")
        View view=LayoutInflater.from(activity).inflate(R.layout.loading_dialog,null);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(view);
        Objects.requireNonNull(loadingDialog.getWindow()).setBackgroundDrawable(new DialogBackgroundDrawable());
        MaterialTextView msgTv = loadingDialog.findViewById(R.id.msg_loading_text);
        msgTv.setText(msg);
        loadingDialog.show();
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.activity=(Activity) context;
        mActivity = activity;
        mContext = context;
        hostActivity = activity;
        hostContext = context;
        if (context instanceof BaseActivity) baseActivity = (BaseActivity) context;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){}

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires a BaseActivity host; getActivity returns null when the fragment is not
        // attached.
        BaseActivity base=(BaseActivity) getActivity();
        if(base != null && base.currentMode !=LocaleHelper.isNightMode(getActivity()) ){
            AppUtility.applySavedThemeMode(getActivity());
        }
    }
}
