/*
 * Holds static constants: a JSON config string, a login type enum pairing numeric codes with name
 * strings, and three agreement page addresses.
 */
package com.ss.union.game.sdk.core.base.constants;

public class SdkConstants {
    /**
     * The field is public and not final, so any code may replace it at runtime. Each of cm_config,
     * ct_config and cu_config sets is_enable to 1, timeout_sec to 3 and need_read_phone_permission
     * to 0. need_data_mobile is 0 only in cm_config.
     */
    public static String configJson = "{\n" +
            "    \"cm_config\":{\n" +
            "        \"is_enable\":1,\n" +
            "        \"need_data_mobile\":0,\n" +
            "        \"timeout_sec\":3,\n" +
            "        \"need_read_phone_permission\":0\n" +
            "    },\n" +
            "    \"ct_config\":{\n" +
            "        \"is_enable\":1,\n" +
            "        \"need_data_mobile\":1,\n" +
            "        \"timeout_sec\":3,\n" +
            "        \"need_read_phone_permission\":0\n" +
            "    },\n" +
            "    \"cu_config\":{\n" +
            "        \"is_enable\":1,\n" +
            "        \"need_data_mobile\":1,\n" +
            "        \"timeout_sec\":3,\n" +
            "        \"need_read_phone_permission\":0\n" +
            "    }\n" +
            "}";

    public enum LoginType {

        /**
         * Codes run from 0 to 4 in declaration order; for example, LOGIN_TYPE_DY has type 3 and
         * value DOUYIN_AUTH. The codes equal ordinal() but are stored as a separate field.
         */
        LOGIN_TYPE_PHONE(0, "MOBILE_PHONE"), LOGIN_TYPE_GUEST(1, "GUEST"), LOGIN_TYPE_TT(2, "TOUTIAO_AUTH"), LOGIN_TYPE_DY(3, "DOUYIN_AUTH"), LOGIN_TYPE_CLOUD_PHONE(4, "APP_CLOUD_MOBILE");
        final int type;
        final String value;

        LoginType(int type, String s) {
            this.type = type;
            value = s;
        }

        public String getValue() {
            return value;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Fixed agreement page addresses, kept as public final strings.
     */
    public static final String mobileContractUrl = "https://wap.cmpassport.com/resources/html/contract.html";
    public static final String telecomAgreementUrl = "https://e.189.cn/sdk/agreement/detail.do?hidetop=true";
    public static final String unicomDisclaimerUrl = "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true";
}
