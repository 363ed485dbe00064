/*
 * Handles the confirm tap on the minor dialog. It reports the click, asks the real-name manager
 * singleton to trigger anti-addiction handling, and then closes only the owning fragment.
 */
package com.ss.union.game.sdk.core.antiAddiction.fragment;

import android.view.View;

import com.ss.union.game.sdk.core.antiaddiction.event.AntiAddictionEvents;
import com.ss.union.game.sdk.core.realName.RealNameManagerImpl;

class ConfirmClickListener implements View.OnClickListener{

    final AntiAddictionFragment fragment;

    ConfirmClickListener(AntiAddictionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AntiAddictionEvents.reportConfirmClick();
        RealNameManagerImpl.getInstance().triggerAntiAddiction();
        //只关闭本身界面
        this.fragment.back();
    }
}
