/*
 * Receives the Custom Tabs client on connect, and a bare notice on disconnect.
 */
package tv.mobile.football.helper.customTab;

import android.support.customtabs.CustomTabsClient;

public interface ServiceConnectionCallback {
    void onServiceConnected(CustomTabsClient client);

    void onServiceDisconnected();
}
