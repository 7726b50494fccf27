/* Stand-in for the ads SDK (not available): downloads the ad art and keeps it on external storage. */
package com.syberel.ads.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public final class FileHelper {
    public static final String FOLDER = "ads";

    public static byte[] downloadImage(String url, boolean useCaches) throws IOException {
        URLConnection connection = new URL(url).openConnection();
        connection.setUseCaches(useCaches);
        try (InputStream in = connection.getInputStream()) {
            return in.readAllBytes();
        }
    }

    public static void saveFile(byte[] data, String name) throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), FOLDER);
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            out.write(data);
        }
    }
}
