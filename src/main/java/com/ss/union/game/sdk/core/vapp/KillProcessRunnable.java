/*
 * When run, kills the current process by its own pid.
 */
package com.ss.union.game.sdk.core.vapp;

import android.os.Process;

class KillProcessRunnable implements Runnable {
  KillProcessRunnable(VBindAccountActivity activity) {
  }

  @Override
  public void run() {
    Process.killProcess(Process.myPid());
  }
}
