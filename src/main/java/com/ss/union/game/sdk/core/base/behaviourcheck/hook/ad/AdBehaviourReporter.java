/*
 * Tracks ad calls per request and posts behaviour check errors for misuse. Each AdRequestKey
 * carries one ad code id and a set of flag bits. The full-screen, reward video and splash
 * reporters share the same rules, each with its own ad type and last load time. They flag a load
 * within 500 ms of the previous accepted one, and a second checkRepeatedShow on the same key. All
 * four reporters forward load and show failures to BehaviourCheckReporter with their ad type.
 */
package com.ss.union.game.sdk.core.base.behaviourcheck.hook.ad;

import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckError;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckManager;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckRecord;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckReporter;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckType;

class AdBehaviourReporter {

    /**
     * 广告请求数据的 key，用于标识哪些广告调用是同一个
     */
    static class AdRequestKey extends BehaviourCheckRecord {

        final String codeId; // 广告 code

        /**
         * Flag storage, addFlag and hasFlag are inherited from BehaviourCheckRecord.
         */
        public AdRequestKey(String codeId) {
            this.codeId = codeId;
        }


        /**
         * Same as the constructor. A new key is made per call, so two loads with the same code id
         * still get separate flag sets.
         */
        static AdRequestKey create(String codeId) {
            return new AdRequestKey(codeId);
        }


    }


    /**
     * 全屏广告
     */
    static class FullScreenAdReporter {

        /**
         * Static and shared by every full-screen request, as is lastLoadTime, so the 500 ms rule
         * applies across different code ids.
         */
        static BehaviourCheckType adType = BehaviourCheckType.FULL_SCREEN_AD;

        /**
         * Starts at 0, so the first load always passes: the current time minus 0 is far above 500.
         */
        static long lastLoadTime = 0;

        /**
         * 校验是否短时间内重复 load 广告
         */
        static void checkRepeatedLoad(AdRequestKey requestKey) {
            // FLAG_LOAD (0x01) is set before the timing test, so a load that is flagged as a
            // repeat is still marked on its key.
            requestKey.addFlag(AdBehaviourFlags.FLAG_LOAD);

            long current = System.currentTimeMillis();
            // Example: loads at t, t+300 and t+700 ms. The load at t is accepted and stored. At
            // t+300, 300 < 500, so error "1" is posted. At t+700 the gap from the stored t is 700,
            // so the load is accepted.
            if (current - lastLoadTime < 500) {
                // 500ms 内重复 load
                BehaviourCheckError error = BehaviourCheckError.of(
                        "behavior",
                        "广告",
                        "1",
                        "");
                BehaviourCheckManager.getInstance().postError(adType, error);

            } else {
                // Only accepted loads move the timestamp. Calls 100 ms apart keep comparing
                // against the first one: t+100 to t+400 post errors, and t+500 is accepted because
                // 500 is not below 500.
                lastLoadTime = current;
            }
        }


        /**
         * 同一广告请求重复触发时上报错误
         */
        static void checkRepeatedShow(AdRequestKey requestKey) {
            // The test and the marker both use the FLAG_CLICK bit (0x04). The first call on a key
            // sets it and returns; every later call on the same key posts error "2".
            if (requestKey.hasFlag(AdBehaviourFlags.FLAG_CLICK)) {
                BehaviourCheckError error = BehaviourCheckError.of(
                        "behavior",
                        "广告",
                        "2",
                        "");
                BehaviourCheckManager.getInstance().postError(adType, error);

            } else {
                requestKey.addFlag(AdBehaviourFlags.FLAG_CLICK);
            }
        }


        /**
         * 设置 FLAG_SHOW 标记
         */
        static void markLoaded(AdRequestKey requestKey) {
            requestKey.addFlag(AdBehaviourFlags.FLAG_SHOW);
        }


        /**
         * 设置 FLAG_CLOSE 标记
         */
        static void markClicked(AdRequestKey requestKey) {
            requestKey.addFlag(AdBehaviourFlags.FLAG_CLOSE);
        }


        /**
         * 上报广告展示失败的错误
         */
        static void reportShowError(AdRequestKey requestKey, int code, String message) {
            // The request key is not used; only the ad type, the code and the message reach the
            // reporter.
            BehaviourCheckReporter.handleAdApiError(adType, code, message);
        }


        /**
         * 上报广告加载失败的错误
         */
        static void reportLoadError(AdRequestKey requestKey, int code, String message) {
            BehaviourCheckReporter.handleAdApiError(adType, code, message);
        }
    }


    /**
     * 激励视频广告
     */
    static class RewardVideoAdReporter {

        /**
         * Its static state is separate from the full-screen reporter, so a reward load right after
         * a full-screen load is not flagged. The rules are the same as in FullScreenAdReporter.
         */
        static BehaviourCheckType adType = BehaviourCheckType.REWARD_VIDEO_AD;

        static long lastLoadTime = 0;

        /**
         * 校验是否短时间内重复 load 广告
         */
        static void checkRepeatedLoad(AdRequestKey requestKey) {
            requestKey.addFlag(AdBehaviourFlags.FLAG_LOAD);

            long current = System.currentTimeMillis();
            if (current - lastLoadTime < 500) {
                // 500ms 内重复 load
                BehaviourCheckError error = BehaviourCheckError.of(
                        "behavior",
                        "广告",
                        "1",
                        "");
                BehaviourCheckManager.getInstance().postError(adType, error);

            } else {
                lastLoadTime = current;
            }
        }


        /**
         * 同一广告请求重复触发时上报错误
         */
        static void checkRepeatedShow(AdRequestKey requestKey) {
            if (requestKey.hasFlag(AdBehaviourFlags.FLAG_CLICK)) {
                BehaviourCheckError error = BehaviourCheckError.of(
                        "behavior",
                        "广告",
                        "2",
                        "");
                BehaviourCheckManager.getInstance().postError(adType, error);

            } else {
                requestKey.addFlag(AdBehaviourFlags.FLAG_CLICK);
            }
        }


        /**
         * 设置 FLAG_SHOW 标记
         */
        static void markLoaded(AdRequestKey requestKey) {
            requestKey.addFlag(AdBehaviourFlags.FLAG_SHOW);
        }


        /**
         * 设置 FLAG_CLOSE 标记
         */
        static void markClicked(AdRequestKey requestKey) {
            requestKey.addFlag(AdBehaviourFlags.FLAG_CLOSE);
        }


        /**
         * 上报广告展示失败的错误
         */
        static void reportShowError(AdRequestKey requestKey, int code, String message) {
            BehaviourCheckReporter.handleAdApiError(adType, code, message);
        }


        /**
         * 上报广告加载失败的错误
         */
        static void reportLoadError(AdRequestKey requestKey, int code, String message) {
            BehaviourCheckReporter.handleAdApiError(adType, code, message);
        }
    }


    /**
     * 开屏广告
     */
    static class SplashAdReporter {

        /**
         * Splash loads have their own ad type and timestamp and follow the same 500 ms rule and
         * repeat-show rule.
         */
        static BehaviourCheckType adType = BehaviourCheckType.SPLASH_AD;

        static long lastLoadTime = 0;

        /**
         * 校验是否短时间内重复 load 广告
         */
        static void checkRepeatedLoad(AdRequestKey requestKey) {
            requestKey.addFlag(AdBehaviourFlags.FLAG_LOAD);

            long current = System.currentTimeMillis();
            if (current - lastLoadTime < 500) {
                // 500ms 内重复 load
                BehaviourCheckError error = BehaviourCheckError.of(
                        "behavior",
                        "广告",
                        "1",
                        "");
                BehaviourCheckManager.getInstance().postError(adType, error);

            } else {
                lastLoadTime = current;
            }
        }


        /**
         * 同一广告请求重复触发时上报错误
         */
        static void checkRepeatedShow(AdRequestKey requestKey) {
            if (requestKey.hasFlag(AdBehaviourFlags.FLAG_CLICK)) {
                BehaviourCheckError error = BehaviourCheckError.of(
                        "behavior",
                        "广告",
                        "2",
                        "");
                BehaviourCheckManager.getInstance().postError(adType, error);

            } else {
                requestKey.addFlag(AdBehaviourFlags.FLAG_CLICK);
            }
        }


        /**
         * 设置 FLAG_SHOW 标记
         */
        static void markLoaded(AdRequestKey requestKey) {
            requestKey.addFlag(AdBehaviourFlags.FLAG_SHOW);
        }


        /**
         * 设置 FLAG_CLOSE 标记
         */
        static void markClicked(AdRequestKey requestKey) {
            requestKey.addFlag(AdBehaviourFlags.FLAG_CLOSE);
        }


        /**
         * 上报广告展示失败的错误
         */
        static void reportShowError(AdRequestKey requestKey, int code, String message) {
            BehaviourCheckReporter.handleAdApiError(adType, code, message);
        }


        /**
         * 上报广告加载失败的错误
         */
        static void reportLoadError(AdRequestKey requestKey, int code, String message) {
            BehaviourCheckReporter.handleAdApiError(adType, code, message);
        }
    }


    /**
     * banner 广告
     */
    static class BannerAdReporter {

        /**
         * Banner keeps no load timestamp and has no repeated-load check.
         */
        static BehaviourCheckType adType = BehaviourCheckType.BANNER_AD;

        /**
         * 上报广告展示失败的错误
         */
        static void reportShowError(AdRequestKey requestKey, int code, String message) {
            BehaviourCheckReporter.handleAdApiError(adType, code, message);
        }


        /**
         * 上报广告加载失败的错误
         */
        static void reportLoadError(AdRequestKey requestKey, int code, String message) {
            BehaviourCheckReporter.handleAdApiError(adType, code, message);
        }


        static void markLoaded(AdRequestKey requestKey) {

        }

        static void checkRepeatedShow(AdRequestKey requestKey) {
        }


        static void markClicked(AdRequestKey requestKey) {

        }


        static void markClosed(AdRequestKey requestKey) {

        }

    }

}
