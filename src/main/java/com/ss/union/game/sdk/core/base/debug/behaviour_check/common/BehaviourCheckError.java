/*
 * Resolves a check's type, module and code against the loaded error config into a record of
 * description, guide, doc and block flag, caching each result. loadConfig must run before any
 * lookup; until then every lookup returns null. The of method is the shorthand without overrides,
 * and lookup walks the type section, then the module section, then the code entry or the module's
 * default entry. Instances also render a highlighted call-path label and a category label for
 * display.
 */
package com.ss.union.game.sdk.core.base.debug.behaviour_check.common;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 行为检测错误控制
 * <pre>{@code
 *  {
 *    "<type>": {
 *      "<module>": {
 *        "<code>": {
 *          "error": "%s",                  // 问题描述
 *          "guide": "%s",                  // 解决方法
 *          "block": "%s",                  // 是否拦截操作
 *          "doc": "%s"
 *        },
 *        "default": {
 *          "guide": "%s",
 *          "doc": "%s"
 *        }
 *      }
 *    }
 *  }
 * }</pre>
 */
public class BehaviourCheckError implements BehaviourCheckConstants {

    /**
     * True when the code had no entry and the module's default entry supplied guide and doc;
     * reporters use it to signal that no specific entry exists.
     */
    public final boolean usesDefault;
    /**
     * Keyed by type, module, code and detail concatenated, shared by all lookups and guarded by
     * the synchronized static methods.
     */
    private static Map<String, BehaviourCheckError> cache = new HashMap<>();
    private static JSONObject errorConfig;
    public final String type;
    public final String code;
    public final String module;
    public String detail;
    public String solution;
    public final boolean block;
    public String doc;

    private BehaviourCheckError(String type, String module, String code, String detail, String solution, boolean block, String doc, boolean usesDefault) {
        this.code = code;
        this.module = module;
        this.type = type;
        this.detail = detail;
        this.solution = solution;
        this.block = block;
        this.doc = doc;
        this.usesDefault = usesDefault;
    }

    /**
     * Must be called before of or lookup can return anything; calling it again replaces the config
     * but keeps errors that are already cached.
     */
    public static void loadConfig() {
        errorConfig = BehaviourCheckConfig.getConfig();
    }

    /**
     * 获取字符串
     */
    @Nullable
    public SpannableStringBuilder buildHighlightedText() {
        SpannableStringBuilder spannableString = null;
        // Only behaviour errors in the EMPTY_DETAIL module get a call-path label; every other
        // combination returns null.
        if (TYPE_BEHAVIOR.equals(type) && EMPTY_DETAIL.equals(module)) {
            spannableString = new SpannableStringBuilder("函数调用路径：");
            if ("1".equals(code)) {
                spannableString.append("");
            }
            if ("2".equals(code)) {
                spannableString.append("");
            }

            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
            // Colours the final two characters of the builder red; the start index needs the text
            // to be at least two characters long, which the seven-character prefix guarantees.
            int start = spannableString.length() - 2;
            int end = spannableString.length();
            spannableString.setSpan(redSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Maps the type to its category label; a type outside the five constants falls through to
     * EMPTY_VALUE.
     */
    public String getCategoryLabel() {
        switch (type) {
            case TYPE_BEHAVIOR:
                return "";
            case TYPE_PARAM:
                return "";
            case TYPE_API:
                return "";
            case TYPE_STATIC:
                return "";
            case TYPE_PERMISSION:
                return "";
        }
        return EMPTY_VALUE;
    }

    @Override
    public String toString() {
        return "BehaviourCheckError{" +
                "type='" + type + '\'' +
                ", module='" + module + '\'' +
                ", code='" + code + '\'' +
                ", detail='" + detail + '\'' +
                ", solution='" + solution + '\'' +
                ", block=" + block +
                ", doc='" + doc + '\'' +
                '}';
    }

    public synchronized static BehaviourCheckError of(String type, String module, String code, String detail) {
        return lookup(type, module, code, detail, EMPTY_VALUE, EMPTY_VALUE);
    }

    @Nullable
    public synchronized static BehaviourCheckError lookup(String type, String module, String code, String detail, String overrideSolution, String overrideDoc) {
        // No config has been loaded yet, so nothing can be resolved and nothing is cached.
        if (errorConfig == null) {
            return null;
        }

        // The override arguments are not part of the key, so a later call with the same four
        // values returns the first object, with its original solution and doc.
        String sum = type + module + code + detail;
        BehaviourCheckError cache2 = cache.get(sum);
        if (cache2 != null) {
            return cache2;
        }

        // A missing type or module section yields null. Null results are not cached, so they are
        // recomputed on every call.
        JSONObject typeJson = errorConfig.optJSONObject(type);
        if (typeJson == null) {
            return null;
        }

        JSONObject moduleJson = typeJson.optJSONObject(module);
        if (moduleJson == null) {
            return null;
        }

        boolean usesDefault = false;
        String finalDescription = detail;
        String finalSolution = "";
        boolean finalBlock = false;
        String finalDoc = "";
        JSONObject codeJson = moduleJson.optJSONObject(code);
        // With no entry for this code, the default entry supplies guide and doc, the caller's
        // detail is kept as the description, and block stays false.
        if (codeJson == null) {
            usesDefault = true;
            JSONObject defaultJson = moduleJson.optJSONObject(KEY_DEFAULT);
            if (defaultJson == null) {
                return null;
            }
            finalSolution = defaultJson.optString(KEY_GUIDE);
            finalDoc = defaultJson.optString(KEY_DOC);
        } else {
            // A specific entry replaces the caller's detail with its own error text, and an empty
            // doc falls back to the default entry's doc.
            finalDescription = codeJson.optString(KEY_ERROR);
            finalSolution = codeJson.optString(KEY_GUIDE);
            finalDoc = codeJson.optString(KEY_DOC);
            if (TextUtils.isEmpty(finalDoc)) {
                JSONObject defaultJson = moduleJson.optJSONObject(KEY_DEFAULT);
                if (defaultJson != null) {
                    finalDoc = defaultJson.optString(KEY_DOC);
                }
            }
            // 未配置 block 或不为 "0" 时拦截
            finalBlock = !(codeJson.has(KEY_BLOCK) && ("0".equals(codeJson.optString(KEY_BLOCK))));
        }


        // Non-empty overrides from the caller win over whatever the config supplied; empty ones
        // leave the config values in place.
        if (!TextUtils.isEmpty(overrideSolution)) {
            finalSolution = overrideSolution;
        }

        if (!TextUtils.isEmpty(overrideDoc)) {
            finalDoc = overrideDoc;
        }

        BehaviourCheckError error = new BehaviourCheckError(type, module, code, finalDescription, finalSolution, finalBlock, finalDoc, usesDefault);
        cache.put(sum, error);
        return error;
    }
}
