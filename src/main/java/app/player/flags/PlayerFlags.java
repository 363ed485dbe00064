/*
 * Source-retained annotation that holds two integer mode constants.
 */
package app.player.flags;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PlayerFlags {
  int MODE_ONE = 1;
  int MODE_TWO = 2;
}
