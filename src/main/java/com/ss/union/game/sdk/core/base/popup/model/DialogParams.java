/*
 * Serializable settings of the standard dialog: a title, content, two button texts, and flags for
 * showing the back, close and second text button.
 */
package com.ss.union.game.sdk.core.base.popup.model;

import java.io.Serializable;

/**
 * 标准弹框的文案与按钮显示配置
 */
public class DialogParams implements Serializable {
    private String title;
    private String content;
    private String enhanceText;
    private String weaknessText;
    private boolean showBack;
    private boolean showClose;
    private boolean showWeakness;

    /**
     * Fields are assigned only here and have getters but no setters, so changing any text or flag
     * needs a new object.
     */
    public DialogParams(String title, String content, String enhanceText, String weaknessText,
                        boolean showBack, boolean showClose, boolean showWeakness) {
        this.title = title;
        this.content = content;
        this.enhanceText = enhanceText;
        this.weaknessText = weaknessText;
        this.showBack = showBack;
        this.showClose = showClose;
        this.showWeakness = showWeakness;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getEnhanceText() {
        return enhanceText;
    }

    public String getWeaknessText() {
        return weaknessText;
    }

    public boolean isShowBack() {
        return showBack;
    }

    public boolean isShowClose() {
        return showClose;
    }

    public boolean isShowWeakness() {
        return showWeakness;
    }
}
