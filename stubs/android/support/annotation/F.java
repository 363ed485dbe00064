// Stand-in: one-letter annotation that the code imports from android.support.annotation; not in the served support-annotations jar.
package android.support.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface F {
}
