/*
 * Resizes the list dialog's container to a square whose side is the shorter screen dimension. It
 * runs once as a posted task after initView.
 */
package com.ss.union.game.sdk.core.base.debug.behaviour_check.ui;

import android.view.ViewGroup;

import com.ss.union.game.sdk.common.util.DensityUtil;

class ContainerResizer implements Runnable {

  final BCListFragment fragment;

  ContainerResizer(BCListFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void run() {
    // For example, a 1080×1920 screen gives a 1080×1080 container, and rotating the device gives
    // the same size.
    int edge = Math.min(DensityUtil.getScreenWidth(), DensityUtil.getScreenHeight());
    ViewGroup.LayoutParams params = fragment.containerView.getLayoutParams();
    params.height = edge;
    params.width = edge;
    fragment.containerView.setLayoutParams(params);
  }
}
