/*
 * Takes a snapshot of the active network from the application context at construction and answers
 * connectivity and type queries from that snapshot, so noticing a later network change needs a new
 * instance.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.core.AppContext;

public class NetworkState {

    /**
     * Field initializers run before the constructor body, so the constructor can already use this
     * context.
     */
    public Context context = AppContext.getContext();

    public ConnectivityManager connectivityManager;

    public NetworkInfo networkInfo;


    public static boolean isNetworkAvailable(){
        NetworkState instance = new NetworkState();
        return instance.isConnected();
    }
    public NetworkState() {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = connectivityManager.getActiveNetworkInfo();
    }

    /**
     * Left at its default of 0, which keeps it distinct from the wifi and mobile values.
     */
    public static int NETWORK_NONE;
    public static int NETWORK_WIFI = 1;
    public static int NETWORK_MOBILE = 2;

    /**
     * get the network type.
     *
     * @return network
     */
    public int getNetworkType() {
        int netType = NETWORK_NONE;
        if (isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                netType = NETWORK_WIFI;
            } else {
                netType = NETWORK_MOBILE;
            }
        }
        return netType;
    }

    public boolean isConnected() {
        return networkInfo != null && networkInfo.isConnected();
    }
}
