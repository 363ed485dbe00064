/*
 * Main-thread task that posts an INIT guide message once the proxy sees a permission checked. The
 * message names the permission, taken from the first checkPermission argument.
 */
package com.ss.union.game.sdk.core.base.permission.hook;

import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckManager;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckType;

class PermissionPassedNotifier implements Runnable {
    final PermissionHookManager.PermissionServiceProxy proxy;
    final Object[] args;

    PermissionPassedNotifier(PermissionHookManager.PermissionServiceProxy proxy, Object[] args) {

        this.proxy = proxy;
        this.args = args;
    }

    @Override
    public void run() {
        // args[0] is joined as it is, so the message reads as the permission name followed by the
        // passed text.
        BehaviourCheckManager.getInstance().postGuide(BehaviourCheckType.INIT, args[0] + "权限通过检测");
    }
}
