/*
 * Groups fixed names for app storage: an id file, a default share icon, an images folder, and a
 * temporary directory with its file prefix.
 */
package com.galnovex.ebroker.data;

public interface DataConstants {
    interface Public {
        /**
         * app 的ID
         */
        String UUID_FILE = "uuid";
        String SHARE_DEF_ICON_FILE = "shareDefIcon";
    }

    interface Files {
        String IMAGES = "images";
    }

    interface Temp {
        String TMP_DIRECTORY_NAME = "tmp";
        String TMP_FILE_PREFIX = "pt-";
    }
}
