package com.galnovex.ebroker.util;

import android.content.Context;

import com.galnovex.ebroker.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * File sizes and file-type icons for the uploaded files of a viewing plan.
 */
public class MyFileUtil {

    private static final long KB = 1024;
    private static final long MB = KB * 1024;
    private static final long GB = MB * 1024;

    /**
     * Bytes as text with two decimals in the largest fitting unit: 500 gives "500.00B", 2048
     * gives "2.00KB", 1572864 gives "1.50MB".
     */
    public static String FormetFileSize(long size) {
        DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        if (size < KB) {
            return format.format(size) + "B";
        }
        if (size < MB) {
            return format.format((double) size / KB) + "KB";
        }
        if (size < GB) {
            return format.format((double) size / MB) + "MB";
        }
        return format.format((double) size / GB) + "GB";
    }

    /**
     * Same as FormetFileSize, for sizes held in an int.
     */
    public static String getFileSzie(int size) {
        return FormetFileSize(size);
    }

    /**
     * The icon for a file, by the extension of its path, ignoring case: Word (doc, docx),
     * slides and PDF (ppt, pptx, pdf), Excel (xls, xlsx), anything else the generic icon.
     */
    public static int getFileTypeImageId(Context context, String path) {
        String extension = "";
        if (path != null) {
            int dot = path.lastIndexOf('.');
            if (dot >= 0) {
                extension = path.substring(dot + 1).toLowerCase(Locale.ROOT);
            }
        }
        switch (extension) {
            case "doc":
            case "docx":
                return R.drawable.file_w;
            case "ppt":
            case "pptx":
            case "pdf":
                return R.drawable.file_p;
            case "xls":
            case "xlsx":
                return R.drawable.file_x;
            default:
                return R.drawable.file_other;
        }
    }
}
