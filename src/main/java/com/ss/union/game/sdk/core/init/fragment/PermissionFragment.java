/*
 * Runs a dialog that asks the user for runtime permissions and reports the granted and denied ones
 * to a LGRequestPermissionCallback. startRequestPermission sorts the given permissions into
 * granted, denied and to-request lists; it answers at once when nothing needs asking and otherwise
 * shows this fragment in a FragmentDialog. initView must find the content view before initData,
 * which then posts PermissionStartTask; that task calls tryLazyLoad to stamp request times and
 * pass the permissions to PermissionManager. PermissionDelayPoster and PermissionResultTask then
 * call releasePresenter, which either shows a deny panel wired to the listener classes or calls
 * updateStatusBar to report and close. A return from the settings page with REQUEST_CODE_SETTING
 * re-enters releasePresenter.
 */
package com.ss.union.game.sdk.core.init.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.permission.PermissionMaster;
import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.common.dialog.FragmentDialog;
import com.ss.union.game.sdk.core.base.event.PageStater;
import com.ss.union.game.sdk.core.base.init.callback.LGRequestPermissionCallback;
import com.ss.union.game.sdk.core.log.Logger;

import app.permission.PermissionManager;
import app.permission.model.PermissionItem;
import presenter.base.BasePresenter;
import com.ss.union.game.sdk.common.util.ActivityHelper;
import com.ss.union.game.sdk.common.util.ResUtils;
import com.ss.union.game.sdk.common.util.SpUtils;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;

/**
 * 动态权限申请页面
 */
public class PermissionFragment extends BaseFragment<LGRequestPermissionCallback, BasePresenter> {

    private static final String TAG = "PermissionRequest";

    /**
     * Bundle keys written by newInstance and read back by initArgument.
     */
    public static final String KEY_SKIP_TIME_SPACE = "key_skip_time_space";
    public static final String KEY_TARGET_PERMISSION = "key_target_permission";
    /**
     * Minimum gap between two requests for the same permission: 48 * 60 * 60 * 1000 = 172,800,000
     * ms, which still fits in an int.
     */
    public static final int SKIP_INTERVAL_MILLIS = 48 * 60 * 60 * 1000;
    /**
     * Request code that SettingClickListener passes to the settings page and that onActivityResult
     * matches when the user returns.
     */
    public static final int REQUEST_CODE_SETTING = 10010;

    /**
     * Both fields are set from the arguments in initArgument. targetPermissions holds only the
     * permissions that still needed asking, not the caller's full list.
     */
    private boolean skipTimeSpace = false;
    private String[] targetPermissions;
    /**
     * Results of the last updateStatusBar run, which are handed to the callback.
     */
    private List<String> grantedPermissions;
    private List<String> deniedPermissions;
    private View contentView;
    private TextView titleView;
    private TextView warningView;
    private TextView allowButton;
    private TextView denyButton;

    /**
     * Last applied orientation. The value -1 matches no Configuration orientation value, so the
     * first configuration change always resizes the container.
     */
    private int orientation = -1;

    @Override
    protected String getLayoutId() {
        return "lg_fragment_permission";
    }

    @Override
    protected boolean initArgument(Bundle bundle) {
        // Returns false when there are no arguments. A missing permission array leaves
        // targetPermissions null, and showLoadingDialog treats that as nothing to request.
        if (bundle != null){
            skipTimeSpace = bundle.getBoolean(KEY_SKIP_TIME_SPACE, false);
            targetPermissions = bundle.getStringArray(KEY_TARGET_PERMISSION);
            Logger.log("PermissionFragment argument isSkipTime =" + skipTimeSpace);
            Logger.log("PermissionFragment argument permissions =" + Arrays.toString(targetPermissions));
            return true;
        }
        return false;
    }

    @Override
    protected void initData() {
        // Schedules the first request only if initView has already found the content view;
        // PermissionStartTask runs on the view's queue 100 ms later.
        if (contentView != null) {
            contentView.postDelayed(new PermissionStartTask(this), 100L);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected boolean onBackPressed() {
        return true;
    }

    @Override
    protected void initView() {
        // View ids are resolved by name from the lg_fragment_permission layout. The deny-panel
        // methods and onConfigurationChanged depend on these fields.
        contentView = findViewById("lg_request_permission_content");
        titleView = (TextView) findViewById("lg_request_permission_title");
        warningView = (TextView) findViewById("lg_request_permission_waring");
        allowButton = (TextView) findViewById("lg_request_permission_allow");
        denyButton = (TextView) findViewById("lg_request_permission_deny");
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the settings page re-evaluates the permissions through releasePresenter,
        // so if the deciding permission was granted there the flow ends in updateStatusBar.
        if (requestCode == REQUEST_CODE_SETTING){
            // 设置页面返回处理
            releasePresenter();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (orientation == newConfig.orientation) {
            return;
        }
        orientation = newConfig.orientation;
        // Re-reads the container width so that a width defined per orientation in the resources is
        // applied.
        ViewGroup.LayoutParams pv = contentView.getLayoutParams();
        pv.width = ResUtils.getDimensionPixelSize("lg_request_permission_container_width");
        contentView.setLayoutParams(pv);
    }

    /**
     * 调用入口
     *
     * @param isSkipTimeSpace 是否忽略时间间隔
     * @param permissions 请求的权限
     * @param callback 回调
     */
    public static void startRequestPermission(final boolean isSkipTimeSpace,
                                              final String[] permissions,
                                              final LGRequestPermissionCallback callback) {

        Activity activity = ActivityHelper.getTopActivity();
        // With no top activity or an empty list, the callback gets an empty granted list and all
        // the given permissions as denied (none when the array is null), and no dialog is shown.
        if (activity == null || permissions == null || permissions.length <= 0){
            Logger.log("startRequestPermission error IllegalArgumentException");
            if (callback != null){
                callback.onRequestPermissionResult(
                        new ArrayList<String>(),
                        permissions == null ? new ArrayList<String>() : Arrays.asList(permissions));
            }
            return;
        }
        PermissionCheckResult checkResult;

        // Skip mode asks for every ungranted permission; otherwise the 48-hour rule in
        // classifyPermissions filters them.
        if (isSkipTimeSpace){
            checkResult = collectPermissions(activity, permissions);
        } else {
            ///< 按申请间隔判定，加入到待申请列表
            checkResult = classifyPermissions(activity, permissions);
        }

        // Only the permissions still to be requested are passed to the fragment. The granted and
        // denied lists computed here are used only when nothing needs asking.
        if (checkResult.requestList.size() > 0) {
            Logger.log("startRequestPermission: " + checkResult.requestList);

            PermissionFragment permissionFragment = newInstance(
                    isSkipTimeSpace,
                    checkResult.requestList.toArray(new String[checkResult.requestList.size()]),
                    callback);

            new FragmentDialog(permissionFragment)
                    .setAnimationType(FragmentDialog.DialogAnimationType.NONE)
                    .show();

        } else {
            Logger.log("startRequestPermission There is no permission to request");
            if (callback != null){
                // Nothing needs asking, so the current split is reported at once. For example, if
                // location is granted and phone state was denied less than 48 hours ago, granted
                // is [location] and denied is [phone state].
                callback.onRequestPermissionResult(checkResult.grantedList, checkResult.deniedList);
            }
        }
    }

    private static PermissionFragment newInstance(boolean isSkipTimeSpace,
                                                  String[] permission,
                                                  LGRequestPermissionCallback callback) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_SKIP_TIME_SPACE, isSkipTimeSpace);
        args.putStringArray(KEY_TARGET_PERMISSION, permission);
        PermissionFragment fragment = new PermissionFragment();
        fragment.setArguments(args);
        // The callback is held on the instance rather than in the Bundle.
        fragment.setCallback(callback);
        return fragment;
    }

    /**
     * Every ungranted permission goes into both deniedList and requestList, so here the two lists
     * end up equal.
     */
    private static PermissionCheckResult collectPermissions(Activity activity, String[] permissions) {
        PermissionCheckResult result = new PermissionCheckResult();
        for (String permission : permissions) {
            if (!PermissionMaster.createDynamicPermissionMaster().isGranted(activity, permission)){
                ///<---------------- 未授权权限
                result.deniedList.add(permission);
                result.requestList.add(permission);
            } else {
                ///<--------------- 已授权的权限
                result.grantedList.add(permission);
            }
        }
        return result;
    }

    /**
     * Like collectPermissions, but an ungranted permission is requested only if it was never
     * requested before, or if it was requested at least SKIP_INTERVAL_MILLIS ago and the user has
     * not chosen never to be prompted again.
     */
    private static PermissionCheckResult classifyPermissions(Activity activity, String[] permissions) {
        PermissionCheckResult result = new PermissionCheckResult();
        for (String permission : permissions) {
            if (!PermissionMaster.createDynamicPermissionMaster().isGranted(activity, permission)){
                ///<-------------------未授权权限------------------------->
                result.deniedList.add(permission);
                // A value of -1 means no time was stored or the read failed.
                long requestTime = getRequestTime(permission);
                boolean isPermissionRequested = requestTime != -1L;
                // Example: a last request 47 hours ago gives 169,200,000 < 172,800,000, so the
                // permission is left out; at 48 hours it qualifies. For a permission never
                // requested, this value is computed but not used.
                boolean isSuitForRequest = System.currentTimeMillis() - requestTime >= SKIP_INTERVAL_MILLIS;
                if (isPermissionRequested) {
                    if (isSuitForRequest && shouldShowRationale(activity, permission)) {
                        //----------------距上次申请已超过48小时且未选择不再提示----------
                        result.requestList.add(permission);
                    }
                } else {
                    //----------------从未申请过，直接添加------------------------------
                    result.requestList.add(permission);
                }
            } else {
                ///<--------------- 通过当前权限校验------------>
                result.grantedList.add(permission);
            }
        }
        return result;
    }

    /**
     * Sends one analytics event each for location, storage and phone state. The code is 1 when
     * granted, 2 when denied but still promptable, and 3 when the user chose never to be prompted.
     */
    private void dismissLoadingDialog() {
        Activity activity = getActivity();
        if (activity == null){
            return;
        }
        // 统计授权
        if (PermissionMaster.createDynamicPermissionMaster().isGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION)){
            Logger.log("PermissionFragment permission result TimeLimit Location GET");
            PageStater.V1.onEvent("system_authority", "location_authorize", "1");
        } else if (shouldShowRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)){
            Logger.log("PermissionFragment permission result TimeLimit Location DENY");
            PageStater.V1.onEvent("system_authority", "location_authorize", "2");
        } else {
            Logger.log("PermissionFragment permission result TimeLimit Location FOREVER DENY");
            PageStater.V1.onEvent("system_authority", "location_authorize", "3");
        }
        // Storage counts as 1 only when both read and write are granted, and as 2 only when both
        // can still be prompted; any mixed case is reported as 3.
        if (PermissionMaster.createDynamicPermissionMaster().isGranted(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
            && PermissionMaster.createDynamicPermissionMaster().isGranted(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            Logger.log("PermissionFragment permission result TimeLimit SD GET");
            PageStater.V1.onEvent("system_authority", "file_authorize", "1");
        } else if (shouldShowRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                && shouldShowRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            Logger.log("PermissionFragment permission result TimeLimit SD DENY");
            PageStater.V1.onEvent("system_authority", "file_authorize", "2");
        } else {
            Logger.log("PermissionFragment permission result TimeLimit SD FOREVER DENY");
            PageStater.V1.onEvent("system_authority", "file_authorize", "3");
        }
        if (PermissionMaster.createDynamicPermissionMaster().isGranted(activity, Manifest.permission.READ_PHONE_STATE)){
            Logger.log("PermissionFragment permission result TimeLimit phone GET");
            PageStater.V1.onEvent("system_authority", "device_authorize", "1");
        } else if (shouldShowRationale(activity, Manifest.permission.READ_PHONE_STATE)){
            Logger.log("PermissionFragment permission result TimeLimit phone DENY");
            PageStater.V1.onEvent("system_authority", "device_authorize", "2");
        } else {
            Logger.log("PermissionFragment permission result TimeLimit phone FOREVER DENY");
            PageStater.V1.onEvent("system_authority", "device_authorize", "3");
        }
    }

    /**
     * Decides what happens after a permission round. It shows a deny panel when the deciding
     * permission is still ungranted; otherwise it ends the flow in updateStatusBar, and it does so
     * straight away when targetPermissions is empty.
     */
    final void releasePresenter() {
        if(showLoadingDialog()){
            // In skip mode the first ungranted permission, in targetPermissions order, decides.
            // For example, with [location, phone state], location granted and phone state denied
            // with no further prompt, the forever-deny panel is shown.
            if (skipTimeSpace) {
                // 入参指定忽略间隔逻辑的前提下，根据第一个未授权权限的结果继续操作
                boolean isDenied = false;
                boolean isForeverDenied = false;
                for (String permission : targetPermissions) {
                    if (!PermissionMaster.createDynamicPermissionMaster().isGranted(getActivity(), permission)){
                        if (shouldShowRationale(getActivity(), permission)){
                            isDenied = true;
                        } else {
                            isForeverDenied = true;
                        }
                        break;
                    }
                }
                // 判定逻辑
                if (isDenied){
                    Logger.log("PermissionFragment permission result show deny dialog");
                    showDenyDialog();
                } else if (isForeverDenied){
                    Logger.log("PermissionFragment permission result show forever deny dialog");
                    showForeverDenyDialog();
                } else {
                    Logger.log("PermissionFragment permission result get permission");
                    updateStatusBar();
                }
                return;
            }
            // In interval mode analytics are sent first, and then only READ_PHONE_STATE decides
            // whether a panel appears; other denied permissions go straight on to updateStatusBar.
            dismissLoadingDialog();
            if (!PermissionMaster.createDynamicPermissionMaster().isGranted(getActivity(), Manifest.permission.READ_PHONE_STATE)){
                if (!shouldShowRationale(getActivity(), Manifest.permission.READ_PHONE_STATE)) {
                    Logger.log("PermissionFragment permission result TimeLimit show forever deny dialog");
                    showForeverDenyDialog();
                } else {
                    Logger.log("PermissionFragment permission result TimeLimit show deny dialog");
                    showDenyDialog();
                }
                return;
            }
        }

        updateStatusBar();
    }

    /**
     * Finishes the flow. It re-checks every target permission against the live grant state, stores
     * the split, reports it to the callback and closes the fragment with back(); with no targets,
     * both lists are empty.
     */
    final void updateStatusBar() {
        Logger.log("PermissionFragment permission end");
        List<String> grantedPermission = new ArrayList<>();
        List<String> deniedPermission = new ArrayList<>();
        if (showLoadingDialog()){
            for (String permission : targetPermissions) {
                if(PermissionMaster.createDynamicPermissionMaster().isGranted(getActivity(), permission)){
                    grantedPermission.add(permission);
                } else {
                    deniedPermission.add(permission);
                }
            }
        }
        grantedPermissions = grantedPermission;
        deniedPermissions = deniedPermission;

        if (getCallback() != null){
            getCallback().onRequestPermissionResult(grantedPermissions, deniedPermissions);
        }

        back();
    }

    /**
     * Shows the panel for a denial that can still be prompted. Allow runs tryLazyLoad to prompt
     * again and the deny button ends the flow; the listeners are replaced on every call.
     */
    private void showDenyDialog() {
        if (contentView == null){
            return;
        }
        PageStater.V1.onEvent("device_authority", "forbid_show");
        contentView.setVisibility(View.VISIBLE);
        warningView.setText(ResUtils.getString("lg_request_permission_waring1"));
        allowButton.setText(ResUtils.getString("lg_request_permission_allow"));
        allowButton.setOnClickListener(new AllowClickListener(this));
        denyButton.setOnClickListener(new ForbidOneClickListener(this));
    }

    /**
     * Shows the panel for a permission the user chose never to be prompted for. Allow opens the
     * settings page through SettingClickListener, and the return from that page comes back into
     * releasePresenter via onActivityResult.
     */
    private void showForeverDenyDialog() {
        if (contentView == null){
            return;
        }
        PageStater.V1.onEvent("device_authority", "forbid_never_show");
        contentView.setVisibility(View.VISIBLE);
        warningView.setText(ResUtils.getString("lg_request_permission_waring2"));
        allowButton.setText(ResUtils.getString("lg_request_permission_go_setting"));
        allowButton.setOnClickListener(new SettingClickListener(this));
        denyButton.setOnClickListener(new ForbidTwoClickListener(this));
    }

    private void hideContent() {
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
    }

    /**
     * True when there is at least one target permission. Several paths use it as the guard before
     * iterating targetPermissions.
     */
    private boolean showLoadingDialog() {
        return targetPermissions != null && targetPermissions.length > 0;
    }

    /**
     * Maps a permission to its tip string; any other permission gets null as its tip.
     */
    private static String getPermissionTip(String permission) {
        String name = null;
        switch (permission) {
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
            case Manifest.permission_group.LOCATION:
                name = ResUtils.getString("lg_permission_location_tip");
                break;
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                name = ResUtils.getString("lg_permission_external_storage_tip");
                break;
            case Manifest.permission.READ_PHONE_STATE:
                name = ResUtils.getString("lg_permission_phone_state_tip");
                break;
        }
        return name;
    }

    /**
     * True unless the user chose never to be prompted again for the permission; callers treat
     * false as a permanent denial.
     */
    private static boolean shouldShowRationale(Activity activity, String forbidPermission) {
        return !PermissionMaster.createDynamicPermissionMaster().isSelectedNoPrompt(activity, forbidPermission);
    }

    /**
     * Hides the panel before prompting. It is reached from PermissionStartTask and from the deny
     * panel's Allow button.
     */
    final void tryLazyLoad() {
        hideContent();
        if (showLoadingDialog()) {
            requestPermissions(targetPermissions);
        } else {
            updateStatusBar();
        }
    }

    private void requestPermissions(final String[] permissions) {
        // Stamps every permission with the same time before asking, so the 48-hour window counts
        // from the request whatever the answer is.
        long now = System.currentTimeMillis();
        for (String permission : permissions) {
            saveRequestTime(permission, now);
        }
        Queue<PermissionItem> waitingRequestList = new ArrayDeque<>();
        for (String permission : permissions) {
            PermissionItem request = new PermissionItem();
            request.permissionName = permission;
            request.tips = getPermissionTip(permission);
            waitingRequestList.add(request);
        }
        // The poster is handed to PermissionManager; when the poster runs, it schedules
        // releasePresenter 100 ms later.
        PermissionManager.getInstance().request(getActivity(), waitingRequestList, new PermissionDelayPoster(this));
    }

    public void saveRequestTime(String permission, long time) {
        try {
            // Stored as the permission name plus "_time" in the lg_init_config store and read back
            // by getRequestTime. A failed write is ignored and leaves any earlier value in place.
            SpUtils.getInstance("lg_init_config").put(permission + "_time", time);
        } catch (Throwable ignored) {
        }
    }

    private static long getRequestTime(String permission) {
        long time = -1L;
        try {
            time = SpUtils.getInstance("lg_init_config").getLong(permission + "_time", -1L);
        } catch (Throwable ignored) {
        }
        return time;
    }


    /**
     * Sorts the requested permissions for one call. deniedList also holds the ungranted
     * permissions that are not asked for again.
     */
    private static class PermissionCheckResult {
        List<String> requestList = new ArrayList<>();
        List<String> grantedList = new ArrayList<>();
        List<String> deniedList = new ArrayList<>();
    }
}
