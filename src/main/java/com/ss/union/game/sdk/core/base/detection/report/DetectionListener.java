package com.ss.union.game.sdk.core.base.detection.report;

/**
 * 自动化检测回调
 */
interface DetectionListener {
}
