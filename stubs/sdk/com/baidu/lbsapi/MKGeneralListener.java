// Stand-in for the Baidu panorama SDK (not served by any registry here): lets the app's code run; it shows no panorama.
package com.baidu.lbsapi;

public interface MKGeneralListener {
    void onGetPermissionState(int error);
}
