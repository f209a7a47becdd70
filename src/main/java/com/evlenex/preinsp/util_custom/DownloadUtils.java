/*
 * Downloads an APK into an iPin folder under the app's files directory while a cancellable spinner
 * shows a percentage, then opens the system installer on the saved file. start() posts
 * DOWNLOAD_START to eventHandler, which builds the dialog and launches the worker in
 * startDownload. The worker posts DOWNLOAD_UPDATE for each chunk and DOWNLOAD_COMPLETED on
 * success, or DOWNLOAD_CANCEL if it throws. bCancelled is set by the Cancel button and ends the
 * read loop. downloadedFilePath carries the chosen path from the worker to the completion handler.
 */
package com.evlenex.preinsp.util_custom;

import app.util.text.StringHelper2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.evlenex.preinsp.IPinApplication;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadUtils {

	/**
	 * DOWNLOAD_CANCEL is sent only when the worker throws, and handling it shows a failure toast
	 * rather than reacting to the Cancel button.
	 */
	private final static int DOWNLOAD_START = 1;
	private static final int DOWNLOAD_CANCEL = 2;
	private final static int DOWNLOAD_UPDATE = 3;
	private final static int DOWNLOAD_COMPLETED = 4;

	final String url;
	boolean bCancelled = false;
	ProgressDialog dialog;
	Activity currentActivity;
	/**
	 * The first file name tried; the -N.apk fallback names are also built from it.
	 */
	String apkName = "iPin";
	String downloadedFilePath = null;

	/** Simple Constructor*/
	public DownloadUtils (String url, Activity activity) {
		this.url = url;
		this.currentActivity = activity;
	}

	/** Constructor with specified APK name*/
	public DownloadUtils (String apkName, String url, Activity activity) {
		this.apkName = apkName;
		this.url = url;
		this.currentActivity = activity;
	}

	/**
	 * The no-argument constructor binds it to the looper of the thread that creates this object.
	 * The dialog, the installer launch and the toast all run there.
	 */
	public Handler eventHandler =  new Handler () {

		public void handleMessage (Message msg) {

			switch (msg.what)  {

				case DOWNLOAD_START:
					try {
						Thread.sleep (1000);
					}
					catch (Exception e) {
						IPinApplication.fabricLog (e);
					}

					dialog = new ProgressDialog (currentActivity);
					dialog.setProgressStyle (ProgressDialog.STYLE_SPINNER);
					dialog.setMax (100);
					dialog.setCanceledOnTouchOutside (false);
					dialog.setTitle ("Downloading");
					dialog.setMessage ("Downloading iPin Application.\n Please wait...");

					// Cancel only sets the flag and closes the dialog. The worker stops after its
					// current chunk and sends no completion message, so no installer is launched
					// and the partial file stays on disk.
					dialog.setButton (DialogInterface.BUTTON_POSITIVE, "Cancel", new DialogInterface.OnClickListener () {

						@Override
						public void onClick (DialogInterface dialog, int which) {

							try {
								bCancelled = true;
								DownloadUtils.this.dialog.dismiss ();
							}
							catch(Exception e) {
								IPinApplication.fabricLog (e);
							}
						}
					});

					dialog.show ();
					// Called after the dialog is created, so update messages always find a
					// non-null dialog.
					startDownload ();
					break;

				case DOWNLOAD_COMPLETED:

					DownloadUtils.this.dialog.dismiss ();
					try {
						if (downloadedFilePath!=null && !downloadedFilePath.equals ("")) {

							String filePathForInstallation = downloadedFilePath;
							File deleteTarget = new File (downloadedFilePath);

							// From API 24 a file URI cannot be handed to another app, so a content
							// URI is built through FileProvider. The manifest must declare a
							// provider whose authority is the package name plus ".provider" and
							// which covers this folder; otherwise getUriForFile throws and the
							// error is only logged.
							if (Build.VERSION.SDK_INT >= 24) {

								Uri apkUri = FileProvider.getUriForFile (currentActivity, currentActivity.getApplicationContext ().getPackageName () + ".provider", deleteTarget);
								Intent intent = new Intent (Intent.ACTION_INSTALL_PACKAGE);
								intent.setData (apkUri);
								// setFlags replaces all other flags, leaving only the read grant
								// the installer needs to open the content URI.
								intent.setFlags (Intent.FLAG_GRANT_READ_URI_PERMISSION);
								currentActivity.startActivity (intent);
							}
							else {

								// The installer reads the package from this app's own folder.
								deleteTarget.setReadable (true, false);
								// The file is made world-readable and its parent directory
								// world-searchable, so the installer process can open it through a
								// plain file URI.
								deleteTarget.getParentFile ().setExecutable (true, false);
								Uri path = Uri.fromFile (new File (filePathForInstallation));
								Intent intent = new Intent(Intent.ACTION_VIEW);
								intent.setDataAndType (path, "application/vnd.android.package-archive");
								currentActivity.startActivity (intent);
							}

							// Once the activity is cleared, a later DOWNLOAD_CANCEL message shows
							// no toast.
							currentActivity = null;
						}

					} catch (Exception e) {
						IPinApplication.fabricLog (e);
					}
					break;

				case DOWNLOAD_UPDATE:
					dialog.setMessage (StringHelper2.model ("").append (msg.obj).toString ());
					break;

				case DOWNLOAD_CANCEL:
					if (dialog != null) {
						dialog.dismiss ();
					}
					if (currentActivity != null) {
						Toast.makeText (currentActivity, "Download failed", Toast.LENGTH_LONG).show ();
					}
					break;
			}
		}
	};

	public void start() {

		Message msg = eventHandler.obtainMessage ();
		msg.what = DOWNLOAD_START;
		eventHandler.sendMessage (msg);
	}

	private void startDownload () {

		new Thread () {

			public void run () {

				int count;
				int total;
				InputStream input = null;
				OutputStream output = null;
				// Read on the worker thread, so currentActivity must still be set when the
				// download begins.
				String externalStoragePath = currentActivity.getFilesDir () + "/iPin/";
				try {
					URL downloadUrl = new URL (url);
					URLConnection conexion = downloadUrl.openConnection();
					conexion.setUseCaches (false);
					total = conexion.getContentLength();
					input = conexion.getInputStream();
					String fileName = apkName;
					File file = new File (externalStoragePath);
					file.mkdirs();
					// If apkName is already taken, the loop tries apkName-1.apk, apkName-2.apk and
					// so on. For example, with iPin and iPin-1.apk both present, the file is saved
					// as iPin-2.apk.
					String saveFileName = externalStoragePath + fileName;

					File fileOutputStr = new File (saveFileName);
					int cnt = 0;
					if (fileOutputStr.exists ()) {
						do {
							cnt++;
							saveFileName = externalStoragePath + apkName + "-" + cnt + ".apk";
							fileOutputStr = new File (saveFileName);
						} while(fileOutputStr.exists ());
					}

					// Written on the worker before any bytes are saved, and read on the handler
					// thread only after the completion message arrives.
					downloadedFilePath = saveFileName;
					output = new BufferedOutputStream (new FileOutputStream (saveFileName));

					byte data[] = new byte[1024];
					long accumulatedTotal = 0;
					while (((count = input.read (data)) != -1) && (!bCancelled)) {
						output.write (data, 0, count);
						accumulatedTotal += count;
						Message msg = eventHandler.obtainMessage ();
						msg.what = DOWNLOAD_UPDATE;
						// The percentage uses long arithmetic, for example 512000 of 2048000 bytes
						// gives 25. When the server sends no length, getContentLength returns -1
						// and the text shows 0.
						msg.obj = (new StringBuilder().append("Downloading Application.\n Please wait...").append((accumulatedTotal > 0 && total > 0) ? (accumulatedTotal * 100 / total) : 0).append("/ 100 %").toString());
						eventHandler.sendMessage (msg);
					}
					input.close();
					output.flush();
					output.close();

					Thread.sleep (200);
					if (!bCancelled) {
						Message msg = eventHandler.obtainMessage ();
						msg.what = DOWNLOAD_COMPLETED;
						msg.obj = ("Downloading completed");
						eventHandler.sendMessage (msg);
					}
				}
				catch (Exception e) {
					IPinApplication.fabricLog (e);
					eventHandler.sendEmptyMessage (DOWNLOAD_CANCEL);
				}
				finally {
					try {
						if (input != null) input.close ();
					}
					catch (Exception e) {
						IPinApplication.fabricLog (e);
					}
					try {
						if (output != null) output.close ();
					}
					catch (Exception e) {
						IPinApplication.fabricLog (e);
					}
				}
			}
		}.start ();
	}

	/**
	 * Follows the same flow as startDownload, but the progress text shows bytes received over the
	 * larger of the stated length and the bytes received. For example, 1200 bytes against a stated
	 * length of 1000 shows (1200/1200). An exception here is only logged, and nothing is sent to
	 * eventHandler.
	 */
	private void startVideoDownload () {

		new Thread () {

			public void run () {

				int count;
				int total;
				String externalStoragePath = currentActivity.getFilesDir () + "/iPin/";
				try {
					URL downloadUrl = new URL (url);
					URLConnection conexion = downloadUrl.openConnection();
					conexion.setUseCaches (false);
					total = conexion.getContentLength();
					InputStream input = conexion.getInputStream();
					String fileName = apkName;
					File file = new File (externalStoragePath);
					file.mkdirs();
					String saveFileName = externalStoragePath + fileName;

					File fileOutputStr = new File (saveFileName);
					int cnt = 0;
					if (fileOutputStr.exists ()) {
						do {
							cnt++;
							saveFileName = externalStoragePath + apkName + "-" + cnt + ".apk";
							fileOutputStr = new File (saveFileName);
						} while (fileOutputStr.exists());
					}

					downloadedFilePath = saveFileName;
					OutputStream output = new BufferedOutputStream (new FileOutputStream (saveFileName));

					byte data[] = new byte[1024];
					long accumulatedTotal = 0;
					while (((count = input.read (data)) != -1) && (!bCancelled)) {
						output.write (data, 0, count);
						accumulatedTotal += count;
						Message msg = eventHandler.obtainMessage ();
						msg.what = DOWNLOAD_UPDATE;
						msg.obj = (new StringBuilder().append ("Downloading Application.\n Please wait...").append ("(").append(accumulatedTotal).append("/").append (total>accumulatedTotal? total:accumulatedTotal).append(")").toString ());
						eventHandler.sendMessage (msg);
					}
					input.close();
					output.flush();
					output.close();

					Thread.sleep (200);
					if (!bCancelled) {
						Message msg = eventHandler.obtainMessage ();
						msg.what = DOWNLOAD_COMPLETED;
						msg.obj = ("Downloading completed");
						eventHandler.sendMessage (msg);
					}
				}
				catch (Exception e) {
					IPinApplication.fabricLog (e);
				}
			}
		}.start ();
	}
	
}
