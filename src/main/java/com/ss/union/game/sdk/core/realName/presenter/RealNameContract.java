/*
 * Pairs the presenter and the view of the real-name screen. Each of the two presenter requests has
 * its own success and error methods on the view: showResult and showError for the plain check,
 * showRewardResult and showRewardError for the reward check.
 */
package com.ss.union.game.sdk.core.realName.presenter;

import presenter.base.LoadingView;
import presenter.base.Presenter;
import com.ss.union.game.sdk.core.realName.entity.LGRealNameRewardInfo;

public interface RealNameContract {


    interface RealNamePresenter extends Presenter<RealNameView> {

        void verifyRealName(String realName, String idNumber);

        void verifyRealNameAndShowReward(String realName, String idNumber);
    }

    interface RealNameView extends LoadingView {

        void showError(int errCode, String msg);

        void showResult(boolean hasDone, boolean isAdult, LGRealNameRewardInfo realNameRewardInfo);

        void showRewardError(int errCode, String msg);

        void showRewardResult(boolean hasDone, boolean isAdult, LGRealNameRewardInfo realNameRewardInfo);
    }
}
