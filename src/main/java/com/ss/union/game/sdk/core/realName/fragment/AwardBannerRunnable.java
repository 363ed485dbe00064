/*
 * Sizes the award banner image from its measured width, then loads the award image URL into it
 * when one is set. It reads getMeasuredWidth(), so the derived height is only nonzero once the
 * image view has been measured.
 */
package com.ss.union.game.sdk.core.realName.fragment;

import android.text.TextUtils;

import com.ss.union.game.sdk.core.glide.Glide;

class AwardBannerRunnable implements Runnable {
    final AwardRealNameFragment.BannerStyle owner;
    
    AwardBannerRunnable(AwardRealNameFragment.BannerStyle owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        // Height keeps a 288:80 width-to-height ratio. For example, a measured width of 576 px
        // gives 576 / 288 * 80 = 160 px.
        int imageH = (int) (owner.fragment.rewardImageView.getMeasuredWidth() / 288.0f * 80);
        owner.fragment.rewardImageView.getLayoutParams().height = imageH;
        if (!TextUtils.isEmpty(owner.fragment.awardImageUrl)) {
            Glide.with(owner.fragment.getContext()).load(owner.fragment.awardImageUrl).into(owner.fragment.rewardImageView);
        }
    }
}
