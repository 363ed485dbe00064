/*
 * Handles the result of a plain device verification started by
 * RealNamePresenterImpl.verifyRealName and passes it on to the presenter's view.
 */
package com.ss.union.game.sdk.core.realName.presenter;

import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;
import com.ss.union.game.sdk.core.realName.entity.LGRealNameRewardInfo;
import com.ss.union.game.sdk.core.realName.storage.RealNameStorage.DeviceRealNameFlags;

class NormalRealNameCallback implements LGRealNameCallback {
    final RealNamePresenterImpl presenter;

    NormalRealNameCallback(RealNamePresenterImpl realNamePresenterImpl) {
        this.presenter = realNamePresenterImpl;
    }

    @Override
    public void onFail(int err_no, String desc) {
        if (this.presenter.view != null) {
            this.presenter.hideLoading();
            ((RealNameContract.RealNameView) this.presenter.view).showError(err_no, desc);
        }
    }

    @Override
    public void onSuccess(boolean hasDone, boolean isAdult, LGRealNameRewardInfo reward) {
        // The adult and done flags are stored before the view check, so they are saved even when
        // no view is attached. Loading is hidden and the result shown only if a view is attached.
        DeviceRealNameFlags.setIsAdult(isAdult);
        DeviceRealNameFlags.setHasDone(hasDone);
        if (this.presenter.view != null) {
            this.presenter.hideLoading();
            ((RealNameContract.RealNameView) this.presenter.view).showResult(hasDone, isAdult, reward);
        }
    }
}
