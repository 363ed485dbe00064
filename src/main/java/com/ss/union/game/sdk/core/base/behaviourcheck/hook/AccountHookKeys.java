/*
 * Holds the class, method and callback type names that AccountHook looks up by reflection; they
 * must match the account module's names exactly.
 */
package com.ss.union.game.sdk.core.base.behaviourcheck.hook;

interface AccountHookKeys {
    String ACCOUNT_MANAGER_CLASS = "com.ss.union.game.sdk.LGAccountManager";
    String GET_ACCOUNT_SERVICE_METHOD = "getAccountService";
    String GLOBAL_LOGIN_CALLBACK_CLASS = "com.ss.union.game.sdk.account.callback.LGGlobalLoginCallback";
    String LOGIN_BOX_POP_CALLBACK_CLASS = "com.ss.union.game.sdk.account.callback.ILoginBoxPopCallBack";
}
