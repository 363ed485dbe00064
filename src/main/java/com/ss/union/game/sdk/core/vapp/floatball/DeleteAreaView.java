/*
 * Floating bottom-centre hint for the ball's delete target, with an active look (translucent red
 * background, open icon) and an inactive look (translucent black, closed icon). createView
 * inflates the layout, keeps its root and icon, and starts in the inactive look. Callers then
 * switch between the looks with setActive and setInactive. init turns sliding off so the hint
 * itself cannot be dragged.
 */
package com.ss.union.game.sdk.core.vapp.floatball;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ss.union.game.sdk.common.ui.floatview.BaseFloatView;
import com.ss.union.game.sdk.common.ui.floatview.FloatConfig;
import com.ss.union.game.sdk.common.ui.floatview.FloatPosition;
import com.ss.union.game.sdk.common.util.AppContext;
import com.ss.union.game.sdk.common.util.ResUtils;

/**
 * 悬浮球到达删除区域时，提示删除的View
 */
class DeleteAreaView extends BaseFloatView {
    private View tipsView;
    private ImageView iconView;

    public DeleteAreaView() {
    }

    @Override
    protected FloatPosition createPosition() {
        // Supplies no position store; placement is set in onPositioned instead.
        return null;
    }

    @Override
    protected void onPositioned() {
        super.onPositioned();
        // Pins the view to the bottom centre; zero x and y mean no offset from that gravity
        // anchor.
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        layoutParams.x = 0;
        layoutParams.y = 0;
    }

    @Override
    protected void createView() {
        View view = LayoutInflater.from(AppContext.getContext()).inflate(ResUtils.getLayoutId("lg_v_floatball_hide_tips"), container, false);
        tipsView = view;
        iconView = view.findViewById(ResUtils.getId("lg_float_ball_delete_iv"));
        container.addView(view);
        setInactive();
    }

    protected void setActive() {
        try {
            // A failure while building or setting the background is swallowed, and the icon below
            // is still updated.
            tipsView.setBackground(createBackground(Color.parseColor("#CCEF2F39"), dpToPx(8)));
        } catch (Exception e) {
        }
        int imageResource = ResUtils.getDrawableId("lg_v_float_ball_delete_open");
        // A zero id is treated as missing and leaves the current icon unchanged.
        if (imageResource == 0) {
            return;
        }
        iconView.setImageResource(imageResource);
    }


    protected void setInactive() {
        try {
            tipsView.setBackground(createBackground(Color.parseColor("#99000000"), dpToPx(8)));
        } catch (Exception e) {
        }
        int imageResource = ResUtils.getDrawableId("lg_v_float_ball_delete_close");
        // Same rule as setActive: a zero id keeps the icon already shown.
        if (imageResource == 0) {
            return;
        }
        iconView.setImageResource(imageResource);
    }

    @Override
    protected void init(FloatConfig config) {
        super.init(config);
        // Sliding is turned off after the base init, which may have set it from config.
        setSlideEnabled(false);
    }

    /**
     * 创建背景
     * @param color 背景色
     * @param radius 背景圆角半径
     * @return 生成的背景
     */
    public static GradientDrawable createBackground(int color, float radius) {
        // GradientDrawable defaults to a rectangle, so this gives a solid rounded rectangle;
        // callers pass dpToPx(8) as the corner radius in pixels.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
