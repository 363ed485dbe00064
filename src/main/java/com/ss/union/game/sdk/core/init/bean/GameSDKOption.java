/*
 * Turns the init-config JSON from the server into typed option objects. parse accepts the root
 * only when "status" is 0 and a "data" object exists; otherwise it returns null. Each nested
 * config then reads its own key out of "data". A missing key leaves that config at its field
 * defaults. Every public config field starts out as a new instance, so callers reach a non-null
 * sub-config even when its key is absent. Values inside a sub-config can still be null or empty.
 */
package com.ss.union.game.sdk.core.init.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameSDKOption {

    /**
     * -1 stays unless the root carries a status; parse accepts only 0.
     */
    private int status = -1;
    public RecordScreenConfig recordScreenSwitch = new RecordScreenConfig();
    public MvSwitchConfig mvSwitch = new MvSwitchConfig();
    public VideoConfig videoConfig = new VideoConfig();
    public ShareVideosConfig shareVideos = new ShareVideosConfig();
    public SplashAdConfig splashAd = new SplashAdConfig();
    public AntiAddictionConfig antiAddictionConfig = new AntiAddictionConfig();
    public VappConfig vappConfig = new VappConfig();
    public UpgradeConfig upgradeConfig = new UpgradeConfig();
    public AgeTipsConfig ageTips = new AgeTipsConfig();
    public IdentifyAwardConfig identifyAward = new IdentifyAwardConfig();
    public AnnouncementConfig announcementConfig = new AnnouncementConfig();
    public PrivacyConfig privacyConfig = new PrivacyConfig();
    public OtherConfig otherConfig = new OtherConfig();
    /**
     * Set from "server_timestamp", or from the local clock at parse time when that key is absent.
     */
    private long serverTimestamp;

    /**
     * Instances are created only through parse.
     */
    private GameSDKOption() {
    }

    /**
     * Returns null on a non-zero status, on a missing "data" object, or on any Throwable. For
     * example, {"status":1} gives null, while {"status":0,"data":{}} gives an option with every
     * sub-config at its defaults.
     */
    public static GameSDKOption parse(JSONObject root) {
        try {
            GameSDKOption gameSDKOption = new GameSDKOption();
            gameSDKOption.status = root.optInt("status", -1);
            if (gameSDKOption.status != 0) {
                return null;
            }
            // The fallback is evaluated on every call, even when the key is present.
            gameSDKOption.serverTimestamp = root.optLong("server_timestamp", System.currentTimeMillis());
            JSONObject data = root.optJSONObject("data");
            if (data == null) {
                return null;
            }
            // Each sub-parse reads a distinct key of the same data object, so their order does not
            // change the result.
            gameSDKOption.recordScreenSwitch.parse(data);
            gameSDKOption.mvSwitch.parse(data);
            gameSDKOption.videoConfig.parse(data);
            gameSDKOption.shareVideos.parse(data);
            gameSDKOption.splashAd.parse(data);
            gameSDKOption.antiAddictionConfig.parse(data);
            gameSDKOption.vappConfig.parse(data);
            gameSDKOption.upgradeConfig.parse(data);
            gameSDKOption.ageTips.parse(data);
            gameSDKOption.identifyAward.parse(data);
            gameSDKOption.announcementConfig.parse(data);
            gameSDKOption.privacyConfig.parse(data);
            gameSDKOption.otherConfig.parse(data);
            return gameSDKOption;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Reads the "record_screen_switch" object. Its "status", "code" and "message" keys each
     * overwrite the current value only when present, so absent keys keep false, 0 and "".
     */
    public static class RecordScreenConfig {

        private static final String KEY_RECORD_SCREEN_SWITCH = "record_screen_switch";
        private boolean enabled = false;
        private int code = 0;
        private String message = "";

        void parse(JSONObject data) {
            if (data != null) {
                JSONObject recordScreenSwitch = data.optJSONObject(KEY_RECORD_SCREEN_SWITCH);
                if (recordScreenSwitch != null) {
                    // The JSON key "status" feeds enabled. optBoolean also accepts the strings
                    // "true" and "false".
                    this.enabled = recordScreenSwitch.optBoolean("status", this.enabled);
                    this.code = recordScreenSwitch.optInt("code", this.code);
                    this.message = recordScreenSwitch.optString("message", this.message);
                }
            }
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    /**
     * Same shape and fallback rules as RecordScreenConfig, read from "mv_switch".
     */
    public static class MvSwitchConfig {

        private static final String KEY_MV_SWITCH = "mv_switch";
        private boolean enabled = false;
        private int code = 0;
        private String message = "";

        void parse(JSONObject data) {
            if (data != null) {
                JSONObject mvSwitch = data.optJSONObject(KEY_MV_SWITCH);
                if (mvSwitch != null) {
                    this.enabled = mvSwitch.optBoolean("status", this.enabled);
                    this.code = mvSwitch.optInt("code", this.code);
                    this.message = mvSwitch.optString("message", this.message);
                }
            }
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    /**
     * Reads video_config, then its editing_config, then the effect and bgm objects inside that. A
     * level that is absent leaves the fields below it untouched.
     */
    public static class VideoConfig {

        private static final String KEY_VIDEO_CONFIG = "video_config";
        private static final String KEY_EDITING_CONFIG = "editing_config";
        private static final String KEY_EFFECT = "effect";
        private static final String KEY_BGM = "bgm";

        private static final String KEY_USE_HUAWEI_ENCODING = "use_huawei_encoding";
        private static final String KEY_SHARING_TOPIC = "sharing_topic";
        private static final String KEY_DOWNLOAD_URL = "download_url";
        private static final String KEY_CHECKSUM = "checksum";
        public String sharingTopic;
        /**
         * Stays true when editing_config is missing. When editing_config is present but lacks the
         * key, this is reset to true rather than kept.
         */
        public boolean useHuaweiEncoding = true;
        public String effectDownloadUrl;
        public String effectChecksum;
        public String bgmDownloadUrl;
        public String bgmChecksum;


        void parse(JSONObject data) {
            if (data != null) {
                JSONObject videoConfig = data.optJSONObject(KEY_VIDEO_CONFIG);
                if (videoConfig != null) {
                    // Without a fallback, optString yields "" for a missing key, so sharingTopic
                    // becomes "" instead of null once video_config exists.
                    this.sharingTopic = videoConfig.optString(KEY_SHARING_TOPIC);
                    JSONObject editingConfig = videoConfig.optJSONObject(KEY_EDITING_CONFIG);
                    if (editingConfig != null) {
                        this.useHuaweiEncoding = editingConfig.optBoolean(KEY_USE_HUAWEI_ENCODING, true);
                        JSONObject effect = editingConfig.optJSONObject(KEY_EFFECT);
                        if (effect != null) {
                            this.effectDownloadUrl = effect.optString(KEY_DOWNLOAD_URL);
                            this.effectChecksum = effect.optString(KEY_CHECKSUM);
                        }
                        JSONObject bgm = editingConfig.optJSONObject(KEY_BGM);
                        if (bgm != null) {
                            this.bgmDownloadUrl = bgm.optString(KEY_DOWNLOAD_URL);
                            this.bgmChecksum = bgm.optString(KEY_CHECKSUM);
                        }
                    }
                }
            }
        }


        /**
         * Writes the same nesting that parse reads below video_config, without the outer
         * video_config wrapper. A null string field is left out, because JSONObject.put with a
         * null value removes the key. A JSONException stops the writing and returns whatever was
         * added up to that point.
         */
        JSONObject toJson() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(KEY_SHARING_TOPIC, this.sharingTopic);
                JSONObject editingConfig = new JSONObject();
                editingConfig.put(KEY_USE_HUAWEI_ENCODING, this.useHuaweiEncoding);
                JSONObject effect = new JSONObject();
                effect.put(KEY_DOWNLOAD_URL, this.effectDownloadUrl);
                effect.put(KEY_CHECKSUM, this.effectChecksum);
                JSONObject bgm = new JSONObject();
                bgm.put(KEY_DOWNLOAD_URL, this.bgmDownloadUrl);
                bgm.put(KEY_CHECKSUM, this.bgmChecksum);
                editingConfig.put(KEY_EFFECT, effect);
                editingConfig.put(KEY_BGM, bgm);
                jsonObject.put(KEY_EDITING_CONFIG, editingConfig);
            } catch (JSONException ignored) {
            }
            return jsonObject;
        }
    }

    /**
     * One shareable video entry, built from JSON by parseList or read back from a Parcel.
     */
    public static class VideoShareConfig implements Parcelable {
        static final String KEY_VIDEO_ID = "video_id";
        static final String KEY_VIDEO_URL = "video_url";
        static final String KEY_COVER_IMAGE = "cover_image";

        public static final int TYPE_FIRST = 1;
        public static final int TYPE_SECOND = 2;

        public int videoId;
        public String videoUrl;
        public String coverImage;
        /**
         * 一类 or 二类
         */
        public int type;

        /**
         * A null array gives an immutable empty list. An element that is not a JSON object makes
         * getJSONObject throw, and that element is skipped. For example, [{..}, 5, {..}] yields
         * two entries.
         */
        static List<VideoShareConfig> parseList(JSONArray ary) {
            if (ary == null) {
                return Collections.emptyList();
            }

            List<VideoShareConfig> config = new ArrayList<>(ary.length());
            for (int i = 0; i < ary.length(); i++) {
                try {
                    VideoShareConfig configBean = new VideoShareConfig();
                    JSONObject obj = ary.getJSONObject(i);
                    configBean.videoId = obj.optInt(KEY_VIDEO_ID);
                    configBean.videoUrl = obj.optString(KEY_VIDEO_URL);
                    configBean.coverImage = obj.optString(KEY_COVER_IMAGE);
                    config.add(configBean);
                } catch (JSONException ignored) {
                }
            }
            return config;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order int, string, string, int must match the read order in the Parcel
            // constructor, or the fields shift.
            dest.writeInt(this.videoId);
            dest.writeString(this.videoUrl);
            dest.writeString(this.coverImage);
            dest.writeInt(this.type);
        }

        public VideoShareConfig() {
        }

        /**
         * Reads the fields in the exact order writeToParcel wrote them.
         */
        VideoShareConfig(Parcel in) {
            this.videoId = in.readInt();
            this.videoUrl = in.readString();
            this.coverImage = in.readString();
            this.type = in.readInt();
        }

        public static final Parcelable.Creator<VideoShareConfig> CREATOR = new Parcelable.Creator<VideoShareConfig>() {
            @Override
            public VideoShareConfig createFromParcel(Parcel source) {
                return new VideoShareConfig(source);
            }

            @Override
            public VideoShareConfig[] newArray(int size) {
                return new VideoShareConfig[size];
            }
        };

        /**
         * Compares only against TYPE_SECOND, so 0, 1 or any other value gives false.
         */
        public static boolean isSecondType(int type) {
            return type == TYPE_SECOND;
        }

    }

    /**
     * Reads "share_videos". videos stays null until that object is present; after that, it is
     * never null, because parseList returns an empty list for a missing "video_list". A missing
     * "share_count" gives 0.
     */
    public static class ShareVideosConfig {

        private static final String KEY_SHARE_VIDEOS = "share_videos";

        private int shareCount;
        private List<VideoShareConfig> videos;

        void parse(JSONObject jsonObject) {
            if (jsonObject != null) {
                JSONObject shareVideos = jsonObject.optJSONObject(KEY_SHARE_VIDEOS);
                if (shareVideos != null) {
                    this.shareCount = shareVideos.optInt("share_count");
                    this.videos = VideoShareConfig.parseList(shareVideos.optJSONArray("video_list"));
                }
            }
        }

        public List<VideoShareConfig> getVideos() {
            return videos;
        }

        public int getShareCount() {
            return shareCount;
        }
    }

    /**
     * Groups four anti-addiction sub-configs, all created in the constructor, so none is null.
     * parse hands each one its own child object, which may be null, and every sub-parse ignores
     * null.
     */
    public static class AntiAddictionConfig {

        private static final String KEY_ANTI_ADDICTION_CONFIG = "anti_addiction_config";
        public IdentifyValidatePopupConfig accountConfig;
        public IdentifyValidatePopupConfig deviceConfig;
        public AntiAddictionTradeConfig tradeConfig;
        public IdentifyStyleConfig identifyConfig;

        public AntiAddictionConfig() {
            accountConfig = new IdentifyValidatePopupConfig();
            deviceConfig = new IdentifyValidatePopupConfig();
            tradeConfig = new AntiAddictionTradeConfig();
            identifyConfig = new IdentifyStyleConfig();
        }

        public void parse(JSONObject options) {
            if (options != null) {
                JSONObject config = options.optJSONObject(KEY_ANTI_ADDICTION_CONFIG);
                if (config != null) {
                    accountConfig.parse(config.optJSONObject("account_config"));
                    deviceConfig.parse(config.optJSONObject("device_config"));
                    tradeConfig.parse(config.optJSONObject("trade_config"));
                    identifyConfig.parse(config.optJSONObject("identify_config"));
                }
            }
        }
    }

    public static class IdentifyStyleConfig {
        public String style = "default2";

        void parse(JSONObject jsonObject) {
            if (jsonObject != null) {
                // "default2" stays unless identify_style is present.
                style = jsonObject.optString("identify_style", style);
            }
        }
    }

    public static class AntiAddictionTradeConfig {
        public boolean enabled;

        public AntiAddictionTradeConfig() {
            this.enabled = false;
        }

        void parse(JSONObject jsonObject) {
            if (jsonObject != null) {
                // false stays unless anti_addiction_enable is present.
                enabled = jsonObject.optBoolean("anti_addiction_enable", enabled);
            }
        }
    }

    /**
     * show and closable come from a nested popup object. When that object exists, a missing show
     * resets to true and a missing closable resets to false. linkExpireTime is read from the outer
     * object, even when the popup object is absent.
     */
    public static class IdentifyValidatePopupConfig {
        public boolean show = true;
        public boolean closable = false;
        public int linkExpireTime;

        void parse(JSONObject jsonObject) {

            if (jsonObject != null) {
                JSONObject renTiPopup = jsonObject.optJSONObject("identify_validate_popup_config");
                if (renTiPopup != null) {
                    show = renTiPopup.optBoolean("show", true);
                    closable = renTiPopup.optBoolean("closable");
                }
                // 实名认证跳转链接过期时间
                linkExpireTime = jsonObject.optInt("device_identify_link_expire", linkExpireTime);
            }
        }
    }

    public static class VappConfig {
        private static final String KEY_VAPP_CONFIG = "vapp_config";
        public String icon; // 图标的url
        public String clickUrl; // 点击跳转的url
        public boolean show; // 是否显示

        /**
         * Once vapp_config exists, a missing "show" gives false and a missing string gives "".
         */
        void parse(JSONObject jsonObject) {
            if (jsonObject != null) {
                JSONObject vappConfig = jsonObject.optJSONObject(KEY_VAPP_CONFIG);
                if (vappConfig != null) {
                    show = vappConfig.optBoolean("show");
                    clickUrl = vappConfig.optString("click_url");
                    icon = vappConfig.optString("icon");
                }
            }
        }

    }

    /**
     * 版本升级配置
     */
    public static class UpgradeConfig {
        private static final String KEY_UPGRADE_CONFIG = "upgrade_config";
        public final static String KEY_APK_URL = "ApkUrl";
        public final static String KEY_LANDING_PAGE = "LandingPage";

        public String version; // 服务端版本号
        public String url; // 升级下载地址
        public String info; // 版本更新信息
        public String upgradeType;  // 升级内容下载方式LandingPage 表示在线H5升级 ApkUrl表示下载apk升级
        public boolean forced; // 是否强制升级

        /**
         * When upgrade_config exists, each missing string becomes "" and forced becomes false.
         * When it is absent, every field keeps its prior value: null for the strings, false for
         * forced.
         */
        void parse(JSONObject jsonObject) {
            if (jsonObject != null) {
                JSONObject upgradeConfig = jsonObject.optJSONObject(KEY_UPGRADE_CONFIG);
                if (upgradeConfig != null) {
                    info = upgradeConfig.optString("info", "");
                    version = upgradeConfig.optString("version", "");
                    upgradeType = upgradeConfig.optString("upgrade_type", "");
                    url = upgradeConfig.optString("url", "");
                    forced = upgradeConfig.optBoolean("is_forced", false);
                }
            }
        }
    }

    public static class AgeTipsConfig {
        public String ageTips;

        public AgeTipsConfig() {
        }

        /**
         * Reads age_tips from the data object itself, not from a nested one. Because
         * GameSDKOption.parse only calls this with non-null data, a successful parse leaves
         * ageTips non-null: "" when the key is missing.
         */
        void parse(JSONObject jsonObject) {
            if (jsonObject != null) {
                ageTips = jsonObject.optString("age_tips", "");
            }
        }

    }

    /**
     * 实名认证领奖配置
     */
    public static class IdentifyAwardConfig {
        public static final String KEY_AWARD_ENABLE = "award_enable";
        public static final String KEY_AWARD_NAME = "award_name";
        public static final String KEY_AWARD_ICON = "award_icon";
        public static final String KEY_AWARD_BANNER = "award_banner";
        public static final String KEY_AWARD_NAME_FOR_BANNER = "award_name_for_banner"; // banner上要显示的文案
        public static final String KEY_AWARD_CUSTOM_INFO = "award_custom_info";

        public boolean awardEnable;
        public String awardBanner;
        public String awardName;
        public String awardIcon;
        public String awardNameForBanner; // Banner要显示的文案
        public String awardCustomInfo; // 扩展字段

        /**
         * When identify_award_config exists, missing strings become "" and a missing award_enable
         * becomes false. When it is absent, all fields keep their defaults: null and false.
         */
        void parse(JSONObject jsonObject) {
            if (jsonObject != null) {
                JSONObject identifyAwardConfig = jsonObject.optJSONObject("identify_award_config");
                if (identifyAwardConfig != null) {
                    awardEnable = identifyAwardConfig.optBoolean(KEY_AWARD_ENABLE);
                    awardName = identifyAwardConfig.optString(KEY_AWARD_NAME, "");
                    awardIcon = identifyAwardConfig.optString(KEY_AWARD_ICON, "");
                    awardBanner = identifyAwardConfig.optString(KEY_AWARD_BANNER, "");
                    awardNameForBanner = identifyAwardConfig.optString(KEY_AWARD_NAME_FOR_BANNER, "");
                    awardCustomInfo = identifyAwardConfig.optString(KEY_AWARD_CUSTOM_INFO, "");
                }
            }
        }
    }

    public static class AnnouncementConfig {
        public static final String KEY_ANNOUNCEMENT_URL = "announcement_url";
        public String announcementUrl; // 公告url;

        /**
         * announcementUrl stays null without announcement_config, and becomes "" when that object
         * lacks the key.
         */
        void parse(JSONObject jsonObject) {
            if (jsonObject != null) {
                JSONObject config = jsonObject.optJSONObject("announcement_config");
                if (config != null) {
                    announcementUrl = config.optString(KEY_ANNOUNCEMENT_URL, "");
                }
            }
        }
    }

    public static class PrivacyConfig {
        public static final String KEY_PRIVACY_H5_URL = "privacy_h5_url";
        public String privacyH5Url; // 隐私保护url

        /**
         * privacyH5Url stays null without privacy_config, and becomes "" when that object lacks
         * the key.
         */
        void parse(JSONObject jsonObject) {
            if (jsonObject != null) {
                JSONObject config = jsonObject.optJSONObject("privacy_config");
                if (config != null) {
                    privacyH5Url = config.optString(KEY_PRIVACY_H5_URL, "");
                }
            }
        }
    }

    public static class OtherConfig {
        public boolean enableCatch = false;
        public boolean enableAdnDetect = true;//adn 检测，默认开

        /**
         * The key is the capitalized "OtherConfig". Each flag keeps its default, catch off and adn
         * detection on, when its key is missing.
         */
        void parse(JSONObject jsonObject) {
            if (jsonObject != null) {
                JSONObject config = jsonObject.optJSONObject("OtherConfig");
                if (config != null) {
                    enableCatch = config.optBoolean("enable_catch", enableCatch);
                    enableAdnDetect = config.optBoolean("enable_adn_detect", enableAdnDetect);
                }
            }
        }
    }

    /**
     * Reads "splash_ad", keeps that object for getRawJson, and marks the option as in an
     * experiment when the group is one of A, B1, B2 or B3.
     */
    public static class SplashAdConfig {

        private static final String KEY_SPLASH_AD = "splash_ad";
        private static final String KEY_GROUP = "group";
        private static final String KEY_ENABLE = "enable";
        private static final String KEY_FREQUENCY = "frequency";

        public String group;
        public int enable;
        public int frequency;
        private JSONObject rawConfig;
        private boolean inExperiment;

        void parse(JSONObject data) {
            if (data != null) {
                try {
                    JSONObject object = data.optJSONObject(KEY_SPLASH_AD);
                    if (object != null) {
                        rawConfig = object;
                        group = object.optString(KEY_GROUP);
                        enable = object.optInt(KEY_ENABLE);
                        frequency = object.optInt(KEY_FREQUENCY);
                        // inExperiment is only ever set to true here, so a later parse with
                        // another group would not clear it.
                        if ("A".equals(group) || "B1".equals(group) || "B2".equals(group) || "B3".equals(group)) {
                            inExperiment = true;
                        }
                    }
                } catch (Exception ignore) {
                }
            }
        }


        public boolean isEnabled() {
            // Only exactly 1 counts, so 0, 2 or a missing key all give false.
            return enable == 1;
        }

        public boolean isInExperiment() {
            return inExperiment;
        }

        public SplashGroup getGroup() {
            // This check keeps valueOf from throwing IllegalArgumentException. A group of "C", ""
            // or null falls back to A.
            if (!TextUtils.isEmpty(group)
                    && (group.equals("A") || group.equals("B1") || group.equals("B2") || group.equals("B3"))) {
                return SplashGroup.valueOf(group);
            }
            return SplashGroup.A;
        }

        String getRawJson() {
            // "" until a splash_ad object has been parsed.
            return rawConfig != null ? rawConfig.toString() : "";
        }

        public enum SplashGroup {
            A("A"),
            B1("B1"),
            B2("B2"),
            B3("B3");

            String code;

            SplashGroup(String code) {
                this.code = code;
            }

            public String getCode() {
                return code;
            }
        }
    }

}
