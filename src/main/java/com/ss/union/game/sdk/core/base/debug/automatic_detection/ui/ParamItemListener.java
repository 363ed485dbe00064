/*
 * Turns a tap on a parameter row into a detail page. The row's key becomes the title and
 * getValue() the body, and the new fragment is handed to the list fragment's navigation.
 */
package com.ss.union.game.sdk.core.base.debug.automatic_detection.ui;

import com.ss.union.game.sdk.core.base.debug.automatic_detection.adapter.SdkParamsAdapter;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.model.DetectionParam;

class ParamItemListener implements SdkParamsAdapter.OnItemClickListener {
    final LGAutomaticDetectionSdkParamsListFragment fragment;

    ParamItemListener(LGAutomaticDetectionSdkParamsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(DetectionParam item) {

        LGAutomaticDetectionSdkParamsDetailFragment detailFragment = LGAutomaticDetectionSdkParamsDetailFragment.newInstance(item.key, item.getValue());
        //打开二级页面
        fragment.navigation(detailFragment);
    }
}
