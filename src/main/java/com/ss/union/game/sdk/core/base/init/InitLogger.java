/*
 * Prints each line from the shared LLog logger through LogUtil under one fixed init-module tag.
 */
package com.ss.union.game.sdk.core.base.init;

import com.ss.union.game.sdk.common.util.log.LogUtil;
import com.ss.union.game.sdk.common.util.log.LogPrinter;

final class InitLogger implements LogPrinter {

    @Override
    public void log(String s) {
        LogUtil.log("LG_Init（初始化模块）", s);
    }

}
