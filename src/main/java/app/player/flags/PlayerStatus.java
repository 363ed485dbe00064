/*
 * Source-retained annotation that holds three integer status constants.
 */
package app.player.flags;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PlayerStatus {
  int STATUS_ONE = 1;
  int STATUS_TWO = 2;
  int STATUS_THREE = 3;
}
