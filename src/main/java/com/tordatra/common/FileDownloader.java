package com.tordatra.common;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.apache.http.util.ByteArrayBuffer;

public final class FileDownloader {

  private static void downloadFile(String fileURL, String fileName) {
    try {
      File root = new File(Environment.getExternalStorageDirectory()
              .getAbsolutePath()
              + "/mnt/sdcard");
      if (!root.exists()) {
        root.mkdirs();
      }
      URL u = new URL(fileURL);
      File file = new File(root, fileName);
      long startTime = System.currentTimeMillis();
      InputStream is = u.openConnection().getInputStream();
      BufferedInputStream inStream = new BufferedInputStream(is);
      ByteArrayBuffer byteBuffer = new ByteArrayBuffer(5000);
      int current = 0;
      while ((current = inStream.read()) != -1) {
        byteBuffer.append((byte)current);
      }
      FileOutputStream fos = new FileOutputStream(file);
      fos.write(byteBuffer.toByteArray());
      fos.flush();
      fos.close();
      Log.d("DownloadManager", "download ready in"
              + ((System.currentTimeMillis() - startTime) / 1000)
              + " sec");
    } catch (IOException e) {
      Log.d("DownloadManager", "Error: " + e);
    }
  }
}
