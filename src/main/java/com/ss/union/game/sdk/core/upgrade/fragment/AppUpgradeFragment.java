/*
 * Shows an upgrade dialog configured from an argument bundle built by newInstance: the overridden
 * setup methods read the arguments, find the views, show either a single force-update button or
 * update plus cancel, and attach click listeners that call back into this fragment. startUpgrade
 * either downloads an APK through GameDownloadManager after a storage permission request or opens
 * the URL in a browser. A forced upgrade keeps the dialog open and swaps its content for a
 * progress or a failure-with-retry view as DownloadStatusListener reports; otherwise the dialog
 * closes at once.
 */
package com.ss.union.game.sdk.core.upgrade.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.common.dialog.FragmentDialog;
import com.ss.union.game.sdk.common.download.GameDownloadManager;
import com.ss.union.game.sdk.common.download.GameDownloadStatusChangeListener;
import com.ss.union.game.sdk.core.appupgrade.callback.UpgradeCallback;
import com.ss.union.game.sdk.core.appupgrade.event.UpgradeTracker;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.init.fragment.PermissionFragment;
import com.ss.union.game.sdk.core.log.Logger;

import presenter.base.BasePresenter;
import com.ss.union.game.sdk.common.util.ToastUtils;

public class AppUpgradeFragment extends BaseFragment<UpgradeCallback, BasePresenter> {
    public static final String TAG = "AppUpgradeFragment";

    public static final String KEY_CONTENT = "key_content";
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_IS_FORCE = "key_is_force";
    public static final String KEY_URL = "key_url";
    public static final String KEY_NEW_VERSION = "key_new_version";

    private String content;
    private String type;
    private String url;
    private String newVersion;
    private boolean isForce;

    private View container;
    private TextView contentText;
    private View cancelButton;
    private View updateButton;
    private View forceUpdateButton;
    private View progressContainer;
    ProgressBar progressBar;
    TextView progressSizeText;
    private View failureContainer;
    private View retryButton;
    /**
     * Download key derived from the URL hash; PermissionCallback reads it when it starts the
     * download.
     */
    long downloadId;

    @Override
    protected boolean initArgument(Bundle bundle) {
        if (bundle!=null){
            isForce = bundle.getBoolean(KEY_IS_FORCE,false);
            content = bundle.getString(KEY_CONTENT,"");
            type = bundle.getString(KEY_TYPE);
            url = bundle.getString(KEY_URL);
            newVersion = bundle.getString(KEY_NEW_VERSION);
        }
        return !TextUtils.isEmpty(url);
    }


    @Override
    protected void initData() {
        UpgradeTracker.trackShow(isForce);
        downloadId = Math.abs(url.hashCode());
        if (isForce){
            forceUpdateButton.setVisibility(View.VISIBLE);
            updateButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        }else {
            forceUpdateButton.setVisibility(View.GONE);
            updateButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
        }
        contentText.setText(content);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        // Cancel and update are visible only in the non-forced layout and force update only in the
        // forced one; retry sits in the failure container shown after a failed forced download.
        cancelButton.setOnClickListener(new CancelClickListener(this));
        updateButton.setOnClickListener(new UpdateClickListener(this));
        forceUpdateButton.setOnClickListener(new ForceUpdateClickListener(this));
        retryButton.setOnClickListener(new RetryClickListener(this));
    }


    @Override
    protected void initView() {
        container = findViewById("id_lg_app_upgrade_container");
        contentText = findViewById("id_lg_app_upgrade_content");
        contentText.setMovementMethod(new LinkMovementMethod());
        cancelButton = findViewById("id_lg_app_upgrade_cancel");
        updateButton = findViewById("id_lg_app_upgrade_update");
        forceUpdateButton = findViewById("id_lg_app_upgrade_update_force");

        progressContainer = findViewById("id_lg_app_upgrade_progress_container");
        progressBar = findViewById("id_lg_app_upgrade_progress_bar");
        progressSizeText = findViewById("id_lg_app_upgrade_progress_download_size");

        failureContainer = findViewById("id_lg_app_upgrade_failure_container");
        retryButton = findViewById("id_lg_app_upgrade_retry");;
    }

    /**
     * Stores every value in the argument bundle, which initArgument reads back, and attaches the
     * callback used on cancel and close.
     */
    private static AppUpgradeFragment newInstance(String type, String content, String url, String newVersion, boolean isForce, UpgradeCallback callback) {
        AppUpgradeFragment fragment = new AppUpgradeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CONTENT,content);
        bundle.putString(KEY_TYPE, type);
        bundle.putString(KEY_URL,url);
        bundle.putBoolean(KEY_IS_FORCE,isForce);
        bundle.putString(KEY_NEW_VERSION,newVersion);
        fragment.setArguments(bundle);
        fragment.setCallback(callback);
        return fragment;
    }


    public static void show(String type, String content, String url, String newVersion, boolean isForce, UpgradeCallback callback) {
        new FragmentDialog(newInstance(type, content, url, newVersion, isForce, callback))
                .setAnimationType(FragmentDialog.DialogAnimationType.NONE)
                .show();
    }


    void startUpgrade(boolean isForce) {
        // The in-app download path needs both a download component and type ApkUrl; every other
        // case opens the URL in a browser instead.
        if (GameDownloadManager.hasDownloadComponent()) {
            if ("ApkUrl".equals(type)) {
                Logger.log("start download apk");
                String pName = getContext().getPackageName();
                long packageId = Math.abs(pName.hashCode());

                GameDownloadStatusChangeListener listener = null;
                // Only forced upgrades get a status listener, since only they keep the dialog open
                // to show progress or failure.
                if(isForce) {
                    listener = new DownloadStatusListener(AppUpgradeFragment.this);
                }
                GameDownloadManager.bind(getActivity(),downloadId, url, "", ConfigManager.AppConfig.appName(), newVersion, listener);
                GameDownloadManager.setAutoInstall(getActivity(),true);

                // The download itself begins only in PermissionCallback, after the write-storage
                // request returns with no denials.
                PermissionFragment.startRequestPermission(true,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},new PermissionCallback(this,packageId,pName));
            } else {
                openBrowser(getContext(), url);
            }
        } else {
            Logger.log("start go to browser");
            openBrowser(getContext(), url);
        }
        // A non-forced upgrade closes the dialog right after starting, whichever path was taken; a
        // forced one stays so the retry button can call this again.
        if(!isForce) {
            Logger.log("close upgrade dialog , isForce = false");
            back();
            if(getCallback()!=null)
                getCallback().onClose();
        }else{
            Logger.log("keep show upgrade dialog , isForce = true");
        }
    }

    /**
     * Hides the content and progress views and shows the failure container holding the retry
     * button; DownloadStatusListener calls it when a download fails.
     */
    final void showLoadingDialog() {
        container.setVisibility(View.GONE);
        failureContainer.setVisibility(View.VISIBLE);
        progressContainer.setVisibility(View.GONE);
    }

    /**
     * Hides the content and failure views and shows the progress container; called on each active
     * download update.
     */
    final void tryLazyLoad(){
        container.setVisibility(View.GONE);
        failureContainer.setVisibility(View.GONE);
        progressContainer.setVisibility(View.VISIBLE);
    }

    private void openBrowser(Context context, final String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));

        // resolveActivity returns null when no installed app handles the URL, in which case a
        // toast is shown instead of a chooser.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            ToastUtils.getInstance().show("启动浏览器失败");
        }
    }
    @Override
    protected String getLayoutId() {
        return "lg_fragment_app_upgrade";
    }



}
