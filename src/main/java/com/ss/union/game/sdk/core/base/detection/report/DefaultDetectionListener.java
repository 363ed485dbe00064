package com.ss.union.game.sdk.core.base.detection.report;

/**
 * 自动化检测切片-默认回调
 */
public class DefaultDetectionListener implements DetectionListener {
}
