/*
 * Reports whether the device has an active network, reaching the system service through the
 * application context held by BaseApplication.
 */
package com.mitetra.android.messenger.Utils;

import android.content.Context;
import android.net.ConnectivityManager;

import com.mitetra.android.messenger.BaseApplication;

public class NetworkReachability {
    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivity = (ConnectivityManager)BaseApplication.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
          // Only the presence of an active network is tested, not whether it is connected.
          if (connectivity.getActiveNetworkInfo()==null)
            return false;
          else
              return true;
    }


}
