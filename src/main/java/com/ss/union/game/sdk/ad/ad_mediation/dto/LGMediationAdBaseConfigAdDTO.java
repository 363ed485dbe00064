/*
 * Plain public fields shared by every ad type's request config; the subclasses add per-type
 * fields, and nothing here checks or copies the values.
 */
package com.ss.union.game.sdk.ad.ad_mediation.dto;

import android.content.Context;

/**
 * 广告位配置，各类型广告共用的部分
 */
public class LGMediationAdBaseConfigAdDTO {
    public String codeID;
    public Context context;
    public String userID;
    public boolean isPopDownLoadWindow;
    /**
     * 2 为横屏，其余为竖屏
     */
    public int videoPlayOrientation;
    /**
     * 期望的广告尺寸，单位 px
     */
    public ExpectedImageSize expectedImageSize;

    /**
     * Width and height are stored as given, with no range check.
     */
    public static class ExpectedImageSize {
        public int width;
        public int height;

        public ExpectedImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
