/*
 * Defines the app's activity with an empty body, so all behaviour comes from Capacitor's
 * BridgeActivity.
 */
package in.obromex.creditbook;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
