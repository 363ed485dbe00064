/*
 * Shows an age-rating badge chosen from AgeConfig and reports request, show and click events
 * through AgeTipsTracker. Click listeners set by callers are held in clickListener rather than
 * installed. showAgeTips installs an AgeTipsClickListener that calls the held listener before
 * tracking. A listener set on this view therefore only fires once showAgeTips has run with a valid
 * config.
 */
package com.ss.union.game.sdk.core.age_tips;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.ss.union.game.sdk.core.base.config.ConfigManager;

import com.ss.union.game.sdk.common.util.ResUtils;

public class AgeTipsImageView extends ImageView {
    /**
     * Read by AgeTipsClickListener; null means no caller listener is called.
     */
    View.OnClickListener clickListener;

    public AgeTipsImageView(Context context) {
        this(context, null);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        this.clickListener = l;
    }

    public AgeTipsImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AgeTipsImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showAgeTips(Context context, int showType) {
        AgeConfig ac = AgeConfig.from(context);
        // An invalid config returns before any event or view change, keeping the previous
        // visibility, image and click handler.
        if (!ac.isValid()) {
            return;
        }
        AgeTipsTracker.reportRequest(ConfigManager.AppConfig.appName());
        // Levels 8, 12 and 16 make the view visible with the matching drawable. Any other level
        // hides it, though the click listener below is still installed.
        switch (ac.ageLevel) {
            case 8:
                setVisibility(VISIBLE);
                setImageResource(ResUtils.getDrawableId("lg_age_8_tips"));
                break;
            case 12:
                setVisibility(VISIBLE);
                setImageResource(ResUtils.getDrawableId("lg_age_12_tips"));
                break;
            case 16:
                setVisibility(VISIBLE);
                setImageResource(ResUtils.getDrawableId("lg_age_16_tips"));
                break;
            default:
                setVisibility(GONE);
                break;
        }
        // Show events go out only for the three known levels; a showType outside ShowType sends no
        // show event.
        if (showType == ShowType.SCENE_VIDEO) {
            switch (ac.ageLevel) {
                case 8:
                    AgeTipsTracker.reportShow(AgeTipsTracker.EVENT_VIDEO_8_SHOW);
                    break;
                case 12:
                    AgeTipsTracker.reportShow(AgeTipsTracker.EVENT_VIDEO_12_SHOW);
                    break;
                case 16:
                    AgeTipsTracker.reportShow(AgeTipsTracker.EVENT_VIDEO_16_SHOW);
                    break;
                default:
                    break;
            }
        } else if (showType == ShowType.SCENE_PLAIN) {
            switch (ac.ageLevel) {
                case 8:
                    AgeTipsTracker.reportShow(AgeTipsTracker.EVENT_EIGHT_SHOW);
                    break;
                case 12:
                    AgeTipsTracker.reportShow(AgeTipsTracker.EVENT_TWELVE_SHOW);
                    break;
                case 16:
                    AgeTipsTracker.reportShow(AgeTipsTracker.EVENT_SIXTEEN_SHOW);
                    break;
                default:
                    break;
            }
        }
        super.setOnClickListener(new AgeTipsClickListener(this, showType, ac));
    }

    /**
     * Scene codes passed as showType; SCENE_PLAIN is the only scene whose clicks are tracked.
     */
    public interface ShowType {
        int SCENE_VIDEO = 1;
        int SCENE_PLAIN = 2;
    }
}
