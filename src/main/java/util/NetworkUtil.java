package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class NetworkUtil {
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo networkInfo;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        if (connectivityManager != null) {
            // Type 1 is Wi-Fi and type 0 is mobile in ConnectivityManager's legacy constants.
            networkInfo = connectivityManager.getNetworkInfo(1);
        } else {
            networkInfo = null;
        }
        NetworkInfo mobileInfo = connectivityManager != null ? connectivityManager.getNetworkInfo(0) : null;
        if ((networkInfo != null && networkInfo.isConnected()) || (mobileInfo != null && mobileInfo.isConnected())) {
            return true;
        }
        // Shows a toast as a side effect whenever returning false, so it must be called on a
        // thread with a Looper.
        Toast toast = Toast.makeText(context, "Check your internet connection!", 0);
        // Gravity 81 is bottom with horizontal centering, raised 200 pixels.
        toast.setGravity(81, 0, 200);
        toast.show();
        return false;
    }
}
