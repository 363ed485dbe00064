/*
 * Handles taps on the age badge. The caller's listener stored on the view runs first, then a click
 * event is tracked. Config and scene are captured when showAgeTips runs, so a later config change
 * only applies after that is called again.
 */
package com.ss.union.game.sdk.core.age_tips;

import android.view.View;

class AgeTipsClickListener implements View.OnClickListener {
    final AgeTipsImageView tipsView;
    final int showType;
    final AgeConfig ageConfig;

    AgeTipsClickListener(AgeTipsImageView tipsView, int showType, AgeConfig ageConfig) {
        this.tipsView = tipsView;
        this.showType = showType;
        this.ageConfig = ageConfig;
    }

    @Override
    public void onClick(View v) {
        if (tipsView.clickListener != null) {
            tipsView.clickListener.onClick(v);
        }
        // Taps in the video scene, and levels other than 8, 12 or 16, report no click event.
        if (showType == AgeTipsImageView.ShowType.SCENE_PLAIN) {
            switch (ageConfig.ageLevel) {
                case 8:
                    AgeTipsTracker.reportClick(AgeTipsTracker.EVENT_EIGHT_CLICK);
                    break;
                case 12:
                    AgeTipsTracker.reportClick(AgeTipsTracker.EVENT_TWELVE_CLICK);
                    break;
                case 16:
                    AgeTipsTracker.reportClick(AgeTipsTracker.EVENT_SIXTEEN_CLICK);
                    break;
            }
        }

    }
}
