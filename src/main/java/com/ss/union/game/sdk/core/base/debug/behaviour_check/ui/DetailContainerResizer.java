/*
 * Resizes the detail dialog's container to a square using the shorter screen dimension, mirroring
 * the list dialog so the two dialogs match.
 */
package com.ss.union.game.sdk.core.base.debug.behaviour_check.ui;

import android.view.ViewGroup;

import com.ss.union.game.sdk.common.util.DensityUtil;

class DetailContainerResizer implements Runnable {

  final BCLogDetailFragment fragment;

  DetailContainerResizer(BCLogDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void run() {
    // For example, a 720×1280 screen gives edge 720 for both the width and the height.
    int edge = Math.min(DensityUtil.getScreenWidth(), DensityUtil.getScreenHeight());
    ViewGroup.LayoutParams params = fragment.containerView.getLayoutParams();
    params.height = edge;
    params.width = edge;
    fragment.containerView.setLayoutParams(params);
  }
}
