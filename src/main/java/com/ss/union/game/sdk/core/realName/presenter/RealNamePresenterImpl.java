/*
 * Starts a verification request after showing the loading state. verifyDevice results go through
 * NormalRealNameCallback and validateIdentity results through RewardRealNameCallback; each
 * callback hides loading and reports to its own pair of view methods.
 */
package com.ss.union.game.sdk.core.realName.presenter;

import presenter.base.BasePresenter;
import com.ss.union.game.sdk.core.realName.net.RealNameApi;

public class RealNamePresenterImpl extends BasePresenter<RealNameContract.RealNameView> implements RealNameContract.RealNamePresenter {
    @Override
    public void verifyRealName(String realName, String idNumber) {
        showLoading();
        RealNameApi.verifyDevice(realName, idNumber, new NormalRealNameCallback(this));
    }

    @Override
    public void verifyRealNameAndShowReward(String realName, String idNumber) {
        showLoading();
        RealNameApi.validateIdentity(realName, idNumber, new RewardRealNameCallback(this));
    }
}
