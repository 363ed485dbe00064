package com.ss.union.game.sdk.core.base.behaviourcheck.hook.ad;

import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckReporter;

import java.lang.reflect.Field;

/**
 * CodeId 读取器
 */
class CodeIdReader {

    /**
     * 从配置 DTO 对象读取 codeId 信息
     */
    static String getCodeId(Object configDto) {
        // An empty string is returned after reporting in several cases: the DTO class or field is
        // missing, the field is not accessible without setAccessible, or configDto is null or of
        // another class.
        try {
            Field field = Class.forName(AdNames.AD_DTO_CLASS).getDeclaredField(AdNames.CODE_ID_FIELD);
            return (String) field.get(configDto);
        } catch (Exception e) {
            BehaviourCheckReporter.handleReflectError("Get codeId from DTO failed.", e);
        }
        return "";
    }
}
