/*
 * Holds one public string constant, APP_ID, with a fixed value.
 */
package app.net.tnc;

public class TncConfig {
    public static final String APP_ID = "YOUR_TNC_APP_ID";
}
