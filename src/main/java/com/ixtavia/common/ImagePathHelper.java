/*
 * Chooses the image folder. It uses AppGlobals.imagePath when external storage is mounted;
 * otherwise it appends SampleShop/image/ directly to AppUtils.getBaseDir(), which must end with a
 * separator.
 */
package com.ixtavia.common;

import com.ixtavia.app.AppGlobals;
import com.ixtavia.callback.AppUtils;

public class ImagePathHelper {

    public static String getImageDirectory(){
        String dir;
        if (AppUtils.isExternalStorageMounted()) {
            dir= AppGlobals.imagePath;
        } else {
            dir= AppUtils.getBaseDir()+"SampleShop/image/";
        }
        return dir;
    }
}
