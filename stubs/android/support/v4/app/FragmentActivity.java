// Stand-in for the support library's FragmentActivity (android.support.v4.app): a plain Activity.
package android.support.v4.app;

import android.app.Activity;

/**
 * There is no support fragment manager here, unlike the support library class.
 */
public class FragmentActivity extends Activity {
}
