/*
 * Keeps the signed-in account as one cached static User, backed by the private SharedPreferences
 * file LG_USER_INFO. In that file each account's JSON is stored under its open_id, and
 * LAST_OPEN_ID names the latest one. getUser loads that record lazily, and the other getters read
 * through it with defaults when no user exists. saveUser merges the new record with the old one,
 * writes it, mirrors guest sessions to an encrypted file on external storage and informs game
 * protection, real-name reporting and the uid store. logout clears the cache, preferences, file
 * and uid, while readUserFromSdCard reads the file back without touching the cache.
 */
package com.ss.union.game.sdk.core.base.account.storage;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.ss.union.game.sdk.core.base.account.model.User;
import com.ss.union.game.sdk.core.base.account.model.UserSession;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.base.constants.SdkConstants;
import com.ss.union.game.sdk.core.base.uid.LGUidDataUtil;
import com.ss.union.game.sdk.core.gameprotect.GameProtectManager;
import com.ss.union.game.sdk.core.realName.report.RealNameReporter;

import com.ss.union.game.sdk.common.util.FileNameUtil;
import com.ss.union.game.sdk.common.util.CryptoUtil;
import com.ss.union.game.sdk.common.util.FileUtil;
import com.ss.union.game.sdk.common.util.AppContext;
import com.ss.union.game.sdk.common.util.PermissionUtils;
import com.ss.union.game.sdk.common.util.log.LogUtil;

import java.io.File;

import org.json.JSONObject;

public class AccountInfo {

    /**
     * Null until getUser loads a stored record or saveUser sets one; logout resets it to null.
     */
    private static User currentUser;

    private static final String EMPTY = "";
    private static final String PREF_NAME = "LG_USER_INFO";
    private static final String KEY_LAST_OPEN_ID = "LAST_OPEN_ID";
    private static final String KEY_LAST_MOBILE = "LAST_MOBILE";// 上次登陆的手机号码

    public static void logout() {
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            // clear() wipes the whole file: every stored user record, LAST_OPEN_ID, LAST_MOBILE
            // and any mobile-to-open_id entries, not just the current user.
            preferences.edit().clear().apply();
        }
        // Because LAST_OPEN_ID is already gone, the next getUser finds nothing to load and returns
        // null.
        currentUser = null;
        deleteUserFile(AppContext.getContext());

        LGUidDataUtil.clearUid();
    }

    public static User getUser() {
        // A failed load leaves the cache null, so the load is tried again on every call.
        if (currentUser == null) {
            String lastOpenId = getOpenId();
            if (!TextUtils.isEmpty(lastOpenId)) {
                try {
                    // A missing record yields "", and new JSONObject("") throws; the catch below
                    // then leaves currentUser null.
                    String userJsonStr = getPreferences().getString(lastOpenId, EMPTY);
                    currentUser = User.parseUser(new JSONObject(userJsonStr));
                    // An account only counts as logged in with both login_type and token; saveUser
                    // applies the same rule.
                    if (TextUtils.isEmpty(currentUser.login_type) || TextUtils.isEmpty(currentUser.token)) {
                        currentUser.mIsLogin = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return currentUser;
    }

    public static String getOpenId() {
        // Read from preferences rather than from the cached user, so it gives the last saved
        // open_id even before getUser has run.
        return getPreferences().getString(KEY_LAST_OPEN_ID, EMPTY);
    }

    public static String getToken() {
        User user = getUser();
        return user != null ? user.token : EMPTY;
    }

    public static String getUserId() {
        User user = getUser();
        // For example, a uid of 1024 gives "1024"; a missing user or a null uid gives "".
        return user != null && user.uid != null ? String.valueOf(user.uid) : EMPTY;
    }

    /**
     * Real-name goes through the account server when the game has accounts and one is logged in;
     * otherwise it is the device's own.
     */
    public static boolean isOnlineRealName() {
        return !ConfigManager.LoginConfig.isNoUserLogin() && isLogin();
    }

    public static String getLoginType() {
        User user = getUser();
        return user != null ? user.login_type : EMPTY;
    }

    public static SharedPreferences getPreferences() {
        return AppContext.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isAdult()
    {
        User user = getUser();
        if (user != null)
        {
            return user.is_adult;
        }
        return false;
    }

    public static boolean isDouyinLogin() {
        return SdkConstants.LoginType.LOGIN_TYPE_DY.getValue().equals(getLoginType());
    }

    public static boolean isFirstLogin() {
        User user = getUser();
        if (user == null) {
            // Unlike the other flag getters, having no user counts as a first login and returns
            // true.
            return true;
        }
        return user.isFirstLogin;
    }

    public static boolean isIdentifyValidated() {
        User user = getUser();
        if (user != null) {
            return user.is_identify_validated;
        }
        return false;
    }

    public static boolean isLogin() {
        User user = getUser();
        if (user != null) {
            return user.mIsLogin;
        }
        return false;
    }

    public static boolean isTourist() {
        return SdkConstants.LoginType.LOGIN_TYPE_GUEST.getValue().equals(getLoginType());
    }

    //删除 SD 卡上的游客账号文件
    private static void deleteUserFile(Context context) {
        try {
            // Uses the same path as saveUserToSdCard, so this removes the guest file; failures are
            // only logged.
            FileUtil.deleteFile(getSdCardFilePath(context));
        } catch (Exception e) {
            LogUtil.log("Account \u5e10\u53f7","Exception:" + e);
        }
    }

    public static void saveUser(User user) {
        if (user == null) {
            LogUtil.log("Account \u5e10\u53f7","saveUserData user is null...");
            return;
        }

        // Calling getUser here also loads the persisted user into currentUser, so the
        // galaxy_open_id check below still works after a restart.
        User oldUser = getUser();
        // The old mobile is carried over whenever the new one is empty, without comparing open_id.
        if (TextUtils.isEmpty(user.mobile) && oldUser != null && !TextUtils.isEmpty(oldUser.mobile)) {
            user.mobile = oldUser.mobile;
        }

        if (currentUser != null && user.open_id != null && user.open_id.equals(currentUser.open_id)
                && TextUtils.isEmpty(user.galaxy_open_id)) {
            // open_id 相同且新数据没有 galaxy_open_id 时，沿用内存中的值
            user.galaxy_open_id = currentUser.galaxy_open_id;
        }
        // Set true first, then downgraded below when login_type or token is empty, so the saved
        // is_login matches what getUser later derives.
        user.mIsLogin = true;

        currentUser = user;
        if (TextUtils.isEmpty(currentUser.login_type) || TextUtils.isEmpty(currentUser.token)) {
            currentUser.mIsLogin = false;
        }

        SharedPreferences.Editor editor = getPreferences().edit();
        // toJson runs after the mIsLogin adjustment, so the stored is_login reflects it;
        // LAST_OPEN_ID then points getUser at this record.
        editor.putString(user.open_id, user.toJson().toString());
        editor.putString(KEY_LAST_OPEN_ID, user.open_id);
        // LAST_MOBILE is only overwritten by a non-empty mobile, so an earlier number survives a
        // save without one.
        if (!TextUtils.isEmpty(user.mobile)) {
            editor.putString(KEY_LAST_MOBILE, user.mobile);
            if (SdkConstants.LoginType.LOGIN_TYPE_CLOUD_PHONE.getValue().equals(user.login_type)) {
                editor.putString(user.mobile, user.open_id); // mobile -> open_id 的映射
            }
        }
        // apply() writes asynchronously, but currentUser is already updated, so readers in this
        // process see the new user at once.
        editor.apply();

        UserSession session = new UserSession(user, true);
        // Only guest sessions with a token and open_id reach the file; other sessions are skipped
        // without error.
        saveUserToSdCard(AppContext.getContext(), session);

        // 设置用户ID
        GameProtectManager.setUserInfo(user.open_id);
        // These notifications run on every saveUser, including the calls made from
        // updateIdentifyInfo.
        RealNameReporter.reportUserLogin(user);

        // 保存 uid
        LGUidDataUtil.saveUid(user.uid);
    }

    private static String getSdCardFilePath(Context context) {
        // The name depends only on the package name, so save, read and delete all use one fixed
        // file per app in the hidden .light_game directory at the root of external storage.
        String fileName = FileNameUtil.getEncryptedName(context.getPackageName() + "_" + "visitor_account_info");
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".light_game"
                + File.separator + fileName;
    }

    /**
     * 保存游客账号到 SD 卡，目录为 sdcard/.light_game/
     */
    public static void saveUserToSdCard(Context context, UserSession session) {
        // Writing is skipped without error when the session lacks a token or open_id, storage is
        // not mounted, the write permission is missing or the login is not a guest login.
        if (!isValidUserSession(session)) {
            return;
        }

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) &&
                PermissionUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (SdkConstants.LoginType.LOGIN_TYPE_GUEST.getValue().equals(session.user.login_type)) {
                try {
                    String filePath = getSdCardFilePath(context);
                    // The whole session JSON is encrypted before being written, so the file never
                    // holds it in plain text.
                    String str = CryptoUtil.encrypt(session.toJson().toString(), "");
                    FileUtil.writeFile(str, filePath);
                    LogUtil.log("Account \u5e10\u53f7","saveUserData2SD():filePath" + new File(filePath).getName()
                            + ",user:" + session.user.nick_name);
                } catch (Exception e) {
                    // Errors are logged, not thrown, so saveUser carries on with its later steps.
                    LogUtil.log("Account \u5e10\u53f7","Exception:" + Log.getStackTraceString(e));
                }
            }
        }
    }

    private static boolean isValidUserSession(UserSession userSession) {
        // Both token and open_id must be non-empty; the same test guards writing and reading the
        // file.
        return userSession != null && userSession.user != null
                && !TextUtils.isEmpty(userSession.user.token)
                && !TextUtils.isEmpty(userSession.user.open_id);
    }

    public static UserSession readUserFromSdCard(Context context) {
        // Reading needs only the read permission, while saving checks the write permission.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) &&
                PermissionUtils.hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            LogUtil.log("Account \u5e10\u53f7","readUserDataFromSD()");

            try {
                String accountFilePath = getSdCardFilePath(context);
                String str = FileUtil.readFile(accountFilePath);
                // A missing or empty file gives null before any decryption is attempted.
                if (TextUtils.isEmpty(str)) {
                    return null;
                }
                String jsonDecryptStr = CryptoUtil.decrypt(str, "");
                if (TextUtils.isEmpty(jsonDecryptStr)) {
                    return null;
                }
                // Unlike saving, reading does not check that the stored login type is guest.
                UserSession userSession = UserSession.fromJson(new JSONObject(jsonDecryptStr));

                if (isValidUserSession(userSession)) {
                    return userSession;
                }
            } catch (Exception e) {
                LogUtil.log("Account \u5e10\u53f7","Exception:" + Log.getStackTraceString(e));
                // Any read, decrypt or parse failure yields null, the same result as having no
                // file.
                return null;
            }

        }
        return null;
    }

    /**
     * 更新实名认证状态并保存用户信息
     */
    public static void updateIdentifyInfo(boolean isIdentifyValidated, boolean isAdult) {
        // Reads the field directly instead of calling getUser, so if the stored user has not been
        // loaded yet the update is dropped.
        if (currentUser != null) {
            currentUser.is_identify_validated = isIdentifyValidated;
            currentUser.is_adult = isAdult;
            // Goes through saveUser, which sets mIsLogin again, rewrites the preferences and
            // repeats the file write and the notifications.
            saveUser(currentUser);
        }
    }

    public static String maskMobile(String mobile) {
        String str = "";
        try {
            str = mobile.replaceAll("", "$1****$2");
        } catch (Exception e) {
            // If replaceAll throws, including for a null mobile, the input is returned unchanged.
            str = mobile;
        }
        return str;
    }

}
