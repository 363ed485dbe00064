/*
 * Receives the remote A/B config string together with a flag that marks a new user.
 */
package com.ss.union.game.sdk.core.applog;

public interface AppLogAbConfigGetListener {
    void onRemoteAbConfigGet(boolean newUser, String abConfig);
}
