/*
 * Holds one account's login data as public fields and converts it between three forms: a JSON
 * object (parseUser reads it and toJson writes it, both using the KEY_ constants), an Android
 * Parcel (writeToParcel and the Parcel constructor, which must use the same field order), and a
 * debug string. parseUser has one side effect. For a LOGIN_TYPE_DY login with a non-empty
 * third_party_scope array, it stores that array through SpUtils instead of on the User, so toJson
 * never writes the scope back.
 */
package com.ss.union.game.sdk.core.base.account.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.ss.union.game.sdk.core.base.constants.SdkConstants;

import com.ss.union.game.sdk.common.util.SpUtils;
import com.ss.union.game.sdk.common.util.log.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class User implements Parcelable{
    public String token;
    public String open_id;
    public String galaxy_open_id;
    public String third_party_open_id;
    public String login_type;
    public String nick_name;
    public String avatar;
    public String mobile;

    //用户登录后才是true
    public boolean mIsLogin;

    public boolean is_identify_validated;

    public boolean is_adult;

    public boolean isFirstLogin;

    /**
     * Boxed so that null can mean no uid key was present; toJson and the Parcel methods both keep
     * that null apart from 0.
     */
    public Long uid;


    /**
     * Several JSON keys differ from the field names: token uses "auto_login_token", nick_name uses
     * "nickname", is_identify_validated uses "has_identify_validated" and isFirstLogin uses
     * "first_login". parseUser and toJson must use the same constant for each field, or saved
     * records will not load back.
     */
    public static final String KEY_LOGIN_TOKEN = "auto_login_token";
    public static final String KEY_OPEN_ID = "open_id";
    public static final String KEY_GALAXY_OPEN_ID = "galaxy_open_id";
    public static final String KEY_THIRD_PARTY_OPEN_ID = "third_party_open_id";
    public static final String KEY_LOGIN_TYPE = "login_type";
    public static final String KEY_NICK_NAME = "nickname";
    public static final String KEY_AVATAR = "avatar";
    public static final String KEY_IS_LOGIN = "is_login";
    public static final String KEY_MOBILE = "mobile";
    public static final String KEY_IS_ADULT = "is_adult";
    public static final String KEY_IS_IDENTIFY_VALIDATED = "has_identify_validated";
    public static final String KEY_IS_FIRST_LOGIN = "first_login";
    public static final String KEY_UID = "uid";
    /**
     * No field holds this value; it is only used by parseUser to copy the scope array into
     * SpUtils.
     */
    public static final String KEY_THIRD_PARTY_SCOPE = "third_party_scope"; // 第三方授权的 scope

    public User() {
    }

    public static User parseUser(JSONObject object) {
        User user = new User();
        // Missing string keys become "" rather than null, so TextUtils.isEmpty checks treat absent
        // and empty alike; open_id's optString without a default also yields "" on Android's
        // org.json.
        user.token = object.optString(KEY_LOGIN_TOKEN, "");
        user.open_id = object.optString(KEY_OPEN_ID);
        user.third_party_open_id = object.optString(KEY_THIRD_PARTY_OPEN_ID, "");
        user.login_type = object.optString(KEY_LOGIN_TYPE, "");
        user.mIsLogin = object.optBoolean(KEY_IS_LOGIN, false);
        user.nick_name = object.optString(KEY_NICK_NAME, "");
        user.avatar = object.optString(KEY_AVATAR, "");
        user.mobile = object.optString(KEY_MOBILE, "");
        user.is_adult = object.optBoolean(KEY_IS_ADULT, false);
        user.is_identify_validated = object.optBoolean(KEY_IS_IDENTIFY_VALIDATED, false);
        user.isFirstLogin = object.optBoolean(KEY_IS_FIRST_LOGIN, false);
        user.galaxy_open_id = object.optString(KEY_GALAXY_OPEN_ID, "");

        // The has check keeps uid null when the key is absent; a present but non-numeric value
        // becomes 0 through optLong's default.
        if (object.has(KEY_UID)) {
            user.uid = object.optLong(KEY_UID, 0);
        }

        // 获取第三方授权的 scope
        JSONArray array = object.optJSONArray(KEY_THIRD_PARTY_SCOPE);
        // The scope is written only for this login type with a non-empty array; in every other
        // case any scope stored earlier stays untouched.
        if (SdkConstants.LoginType.LOGIN_TYPE_DY.getValue().equals(user.login_type) && array != null && array.length() > 0) {
            SpUtils.getInstance().putString(KEY_THIRD_PARTY_SCOPE, array.toString());
        }
        return user;
    }

    public JSONObject toJson(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(KEY_IS_LOGIN, mIsLogin);
            jsonObject.put(KEY_OPEN_ID, open_id);
            jsonObject.put(KEY_THIRD_PARTY_OPEN_ID, third_party_open_id);
            jsonObject.put(KEY_LOGIN_TOKEN, token);
            jsonObject.put(KEY_LOGIN_TYPE, login_type);
            jsonObject.put(KEY_NICK_NAME, nick_name);
            jsonObject.put(KEY_AVATAR, avatar);
            jsonObject.put(KEY_MOBILE, mobile);
            jsonObject.put(KEY_IS_ADULT, is_adult);
            jsonObject.put(KEY_IS_IDENTIFY_VALIDATED, is_identify_validated);
            jsonObject.put(KEY_IS_FIRST_LOGIN, isFirstLogin);
            jsonObject.put(KEY_GALAXY_OPEN_ID, galaxy_open_id);
            // With Android's org.json, putting a null value removes the key. A null uid or string
            // is therefore absent from the output, and parseUser reads it back as a null uid or
            // "".
            jsonObject.put(KEY_UID, uid);
        } catch (JSONException e) {
            // A failure is only logged, and the partly filled object is still returned.
            LogUtil.log("Account \u5e10\u53f7","toJson JSONException:" + Log.getStackTraceString(e));
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        return "User{" +
                "token='" + token + '\'' +
                ", open_id='" + open_id + '\'' +
                ", galaxy_open_id='" + galaxy_open_id + '\'' +
                ", third_party_open_id='" + third_party_open_id + '\'' +
                ", login_type='" + login_type + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", mIsLogin=" + mIsLogin +
                ", mobile='" + mobile + '\'' +
                ", is_identify_validated=" + is_identify_validated +
                ", is_adult=" + is_adult +
                ", isFirstLogin=" + isFirstLogin +
                ", uid=" + uid +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the format that User(Parcel) reads back. galaxy_open_id comes after
        // the four flags, not in declaration order, so adding or reordering a field means changing
        // both methods.
        dest.writeString(this.token);
        dest.writeString(this.open_id);
        dest.writeString(this.third_party_open_id);
        dest.writeString(this.login_type);
        dest.writeString(this.nick_name);
        dest.writeString(this.avatar);
        dest.writeByte(this.mIsLogin ? (byte) 1 : (byte) 0);
        dest.writeString(this.mobile);
        dest.writeByte(this.is_identify_validated ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_adult ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFirstLogin ? (byte) 1 : (byte) 0);
        dest.writeString(this.galaxy_open_id);
        // A marker byte encodes the nullable uid: 0 means null with nothing after it, and 1 is
        // followed by the long value.
        if (this.uid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.uid);
        }
    }

    /**
     * Reads the fields in exactly writeToParcel's order; each flag byte decodes to true when it is
     * non-zero.
     */
    protected User(Parcel in) {
        this.token = in.readString();
        this.open_id = in.readString();
        this.third_party_open_id = in.readString();
        this.login_type = in.readString();
        this.nick_name = in.readString();
        this.avatar = in.readString();
        this.mIsLogin = in.readByte() != 0;
        this.mobile = in.readString();
        this.is_identify_validated = in.readByte() != 0;
        this.is_adult = in.readByte() != 0;
        this.isFirstLogin = in.readByte() != 0;
        this.galaxy_open_id = in.readString();
        if (in.readByte() == 0) {
            this.uid = null;
        } else {
            this.uid = in.readLong();
        }
    }

    /**
     * Parcelable requires this public static CREATOR field for rebuilding User instances from a
     * Parcel.
     */
    public static final Creator<User> CREATOR = new UserCreator();
}
