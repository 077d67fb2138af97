/*
 * Shows an alert dialog from the builder it was given when run, and reports any failure instead of
 * letting it escape.
 */
package com.qq.e.comm.plugin.download;

import android.app.AlertDialog;

import com.qq.e.comm.util.GDTLogger;

final class ConfirmDownloadRunnable implements Runnable {
  
  final AlertDialog.Builder builder;
  
  ConfirmDownloadRunnable(AlertDialog.Builder builder) {
    this.builder = builder;
  }
  
  @Override
  public void run() {
    try {
      builder.show();
    } catch (Throwable e) {
      GDTLogger.report("ExceptionIn DownClickRunnable.confirmDownload", e);
    }
  }
}
