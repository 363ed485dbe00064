/*
 * Each run either subtracts 59 s and reposts itself 59 s later, or, once the budget is spent while
 * the app is visible, fires time-up and stops every pending tick.
 */
package com.ss.union.game.sdk.core.antiaddiction.countdown;

import com.ss.union.game.sdk.core.antiaddiction.event.AntiAddictionEvents;

class CountdownTask implements Runnable {

    final AntiAddictionCountdown owner;

    CountdownTask(AntiAddictionCountdown owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.visible && owner.remainingSeconds <= 0) {
            // 时间到
            owner.onTimeUp();
            AntiAddictionEvents.reportInformCp();
            owner.stopAllCountdown();
            return;
        }
        // While hidden, ticks keep subtracting past zero; for example a 120 s budget runs 120, 61,
        // 2, -57, so time-up fires on the fourth run, about 177 s in, if visible.
        owner.remainingSeconds -= 59;
        owner.handler.postDelayed(this, 59000L);
    }
}
