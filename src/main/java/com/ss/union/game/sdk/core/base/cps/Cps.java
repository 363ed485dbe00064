/*
 * Loads the CPS channel setup once from the lg-cps-sdk-services.json asset and answers queries
 * about it for the rest of the SDK. The lazily created singleton reads the file and accepts plain
 * or encrypted JSON. It then ends in one of three states: a simple channel that keeps only a
 * channel name, a parameter-swapping channel with a parser built from the JSON and injection
 * enabled, or no CPS when loading fails. The query methods only read fields set during that one
 * construction.
 */
package com.ss.union.game.sdk.core.base.cps;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ss.union.game.sdk.common.util.AppContext;
import com.ss.union.game.sdk.common.util.CipherUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public class Cps implements ICpsInject {
    private static volatile Cps cps;
    private boolean mEnableInject = false;
    // 是否是简单的cps渠道（不换三方sdk参数）
    private boolean mIsSimpleCpsChannel = false;
    // 简单cps渠道是哪一个渠道
    private String mSimpleCpsChannel = "";
    /**
     * Starts from the no-argument parser so the query methods have something to read when no
     * config was loaded; it is replaced only for parameter-swapping channels.
     */
    private CpsParamsParser cpsParamsParser = new CpsParamsParser();


    Cps() {
        init();
    }

    public static Cps getInstance() {
        if (cps == null) {
            synchronized (Cps.class) {
                if (cps == null) {
                    cps = new Cps();
                }
            }
        }
        return cps;
    }


    private void init() {
        long T_before = System.currentTimeMillis();
        initFromAssets(AppContext.getContext());
        CpsLog.d("CPS初始化耗时：" + (System.currentTimeMillis() - T_before) + "ms");
    }

    /**
     * Returns true for either channel kind and false after any exception. Apps without a CPS
     * channel have no such asset, so the failure is only logged through the debug-gated logger.
     */
    private boolean initFromAssets(final Context context) {
        //1、读取lg-cps-sdk-services.json文件
        //2、解析读取到的json字符串，转成JSONObject
        //3、用JSONObject初始化CpsParamsParser
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open("lg-cps-sdk-services.json");
            String json = inputStream2Str(inputStream);
            JSONObject parseJson = decrypt(json);
            boolean simpleCpsInit = fastSimpleCpsInit(parseJson);
            boolean simpleCps = simpleCpsInit;
            // A simple channel returns before the parser is built, so mEnableInject stays false
            // and getAdCpsCodeId returns null for it.
            if (simpleCps) {
                CpsLog.d("初始化cps配置成功", "简单的CPS渠道");
                return true;
            }
            cpsParamsParser = new CpsParamsParser(parseJson);
            mEnableInject = true;
            CpsLog.d("初始化cps配置成功", "换参数的CPS渠道");
            return true;
        } catch (Exception e) {
            CpsLog.d("初始化cps配置失败，若未接入cps渠道可忽略此异常", Log.getStackTraceString(e), e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable to) {
                    //忽略
                }
            }
        }
        return false;
    }

    /**
     * 快速初始化简单cps
     */
    private boolean fastSimpleCpsInit(JSONObject parseJson) {
        String simpleCps = parseJson.optString("simpleCps");
        //是简单的cps渠道
        if (!TextUtils.isEmpty(simpleCps)) {
            mIsSimpleCpsChannel = true;
            mSimpleCpsChannel = simpleCps;
        }
        return mIsSimpleCpsChannel;
    }

    /**
     * Tries the text as plain JSON first and decrypts it only after that parse fails. If
     * decryption or the second parse fails, the exception goes up to initFromAssets.
     */
    private static JSONObject decrypt(String encryptOrNotStr) throws Exception {
        try {
            return new JSONObject(encryptOrNotStr);
        } catch (Exception e) {
            //加密的
            String decrypt = CipherUtils.decrypt(encryptOrNotStr);
            CpsLog.d("解析sdk参数成功： " + decrypt);
            return new JSONObject(decrypt);
        }
    }


    @Override
    public boolean isPushEnable() {
        return cpsParamsParser.hasPush;
    }

    @Override
    public String cpReplace(String replaceOrigin) {
        String s = cpsParamsParser.cpSelfParams.get(replaceOrigin);
        if (TextUtils.isEmpty(s)) {
            CpsLog.forceE("cp替换三方sdk参数失败:参数=" + replaceOrigin);
            throw new RuntimeException("cp替换三方sdk参数失败:参数=" + replaceOrigin);
        }
        CpsLog.d("cpReplace替换参数: " + "参数" + replaceOrigin + "====>" + s);
        return s;
    }


    @Override
    public boolean isSimpleCpsChannel() {
        return mIsSimpleCpsChannel;
    }

    @Override
    public boolean isEnable() {
        return mEnableInject;
    }


    @Override
    public String getAdCpsCodeId(String codeIdOrg) {
        if (!isEnable()) {
            return null;
        }
        return cpsParamsParser.adParams.get(codeIdOrg);
    }




    //Utils
    private static String inputStream2Str(InputStream in) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int len;
        while ((len = in.read(buf)) != -1) {
            outputStream.write(buf, 0, len);
        }
        return outputStream.toString("UTF-8");
    }

}
