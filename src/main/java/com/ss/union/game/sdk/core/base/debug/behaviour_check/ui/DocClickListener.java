/*
 * Opens the reference doc of the shown error and reports the click. It is only attached when the
 * error has a non-empty doc.
 */
package com.ss.union.game.sdk.core.base.debug.behaviour_check.ui;

import android.view.View;

import com.ss.union.game.sdk.core.base.detection.tracking.DetectionEventTracker;

import com.ss.union.game.sdk.common.util.AppUtils;

class DocClickListener implements View.OnClickListener {

  final BCLogDetailFragment fragment;

  DocClickListener(BCLogDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View v) {
    // The doc string is passed to openUrl as it is, so whatever the detail page displays as the
    // doc is what gets opened.
    AppUtils.openUrl(fragment.errorInfo.doc);
    if (null != fragment.errorInfo) {
      DetectionEventTracker.reportGuideClicked(
          fragment.errorInfo.type,
          fragment.errorInfo.module,
          fragment.errorInfo.code
      );
    }
  }
}
