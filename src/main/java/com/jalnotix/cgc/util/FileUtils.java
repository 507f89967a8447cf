package com.jalnotix.cgc.util;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * Files for camera pictures, kept under /hangxun/ on external storage like the other camera
 * screens.
 */
public class FileUtils {
    private static final String ORIGINAL_DIR = "/hangxun/";
    private static FileUtils fileUtils;

    private FileUtils() {}

    public static FileUtils getInstance() {
        if (fileUtils == null) {
            synchronized (FileUtils.class) {
                if (fileUtils == null) {
                    fileUtils = new FileUtils();
                }
            }
        }
        return fileUtils;
    }

    /**
     * Creates the directory and an empty file if they do not exist yet.
     */
    public File createOriginalFile(String name) {
        File file = getOriginalFile(name);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    public File getOriginalFile(String name) {
        return new File(Environment.getExternalStorageDirectory().getPath() + ORIGINAL_DIR, name);
    }
}
