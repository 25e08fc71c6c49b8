/*
 * Reports whether Wi-Fi or mobile data is connected. When neither is, it shows a short toast
 * asking the user to check the connection and returns false. Only those two network types are
 * checked, so any other transport counts as offline.
 */
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.widget.Toast;

public class NetworkUtil {
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo wifiInfo;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager leaves both infos null, which falls through to the toast
        // and false.
        if (connectivityManager != null) {
            wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        } else {
            wifiInfo = null;
        }
        NetworkInfo mobileInfo = connectivityManager != null ? connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) : null;
        if ((wifiInfo != null && wifiInfo.isConnected()) || (mobileInfo != null && mobileInfo.isConnected())) {
            return true;
        }
        // Showing the toast means this method must run on a thread with a Looper, normally the
        // main thread, even when the caller only wants the boolean.
        Toast toast = Toast.makeText(context, "Check your internet connection!", Toast.LENGTH_SHORT);
        // Centred at the bottom, raised 200 pixels.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 200);
        toast.show();
        return false;
    }
}
