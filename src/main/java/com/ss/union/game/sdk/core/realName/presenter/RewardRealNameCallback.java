/*
 * Handles the result of a reward verification started by
 * RealNamePresenterImpl.verifyRealNameAndShowReward and sends it to the view's reward methods.
 */
package com.ss.union.game.sdk.core.realName.presenter;

import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;
import com.ss.union.game.sdk.core.realName.entity.LGRealNameRewardInfo;

class RewardRealNameCallback implements LGRealNameCallback {
    final RealNamePresenterImpl presenter;

    RewardRealNameCallback(RealNamePresenterImpl realNamePresenterImpl) {
        this.presenter = realNamePresenterImpl;
    }

    @Override
    public void onFail(int err_no, String desc) {
        if (this.presenter.view != null) {
            this.presenter.hideLoading();
            ((RealNameContract.RealNameView) this.presenter.view).showRewardError(err_no, desc);
        }
    }

    @Override
    public void onSuccess(boolean hasDone, boolean isAdult, LGRealNameRewardInfo reward) {
        // Unlike the plain callback, this writes no device flags. When no view is attached, the
        // result is dropped and the loading state is left as it is.
        if (this.presenter.view != null) {
            this.presenter.hideLoading();
            ((RealNameContract.RealNameView) this.presenter.view).showRewardResult(hasDone, isAdult, reward);
        }
    }
}
