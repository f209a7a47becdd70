/*
 * Downloads one URL into the app directory while a spinner dialog shows the bytes received, then
 * reports the outcome through OnDownloadCompleteListener. start() queues a message on
 * progressHandler. Handling that message builds the dialog and starts a worker thread that streams
 * the body to the path chosen by getfilePath. The worker sends progress and completion messages
 * back to the handler, and posts the failure callback there too. The abort flag is shared: the
 * Cancel button sets it, and the read loop checks it before each chunk.
 */
package com.evlenex.preinsp.util_custom;

import app.util.text.StringHelper2;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.evlenex.preinsp.IPinApplication;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadUtil {

	/**
	 * Codes 1 and 2 are internal handler messages. Code 3 also drives the handler, and codes 3, 4
	 * and 5 are the status values passed to the listener.
	 */
	private static final int DOWNLOAD_START = 1;
	private static final int DOWNLOAD_UPDATE = 2;

	public static final int DOWNLOAD_COMPLETED = 3;
	public static final int DOWNLOAD_CANCELLED = 4;
	public static final int DOWNLOAD_FAIL = 5;

	/**
	 * Written on the dialog's thread and read by the worker loop. Once it is true, no further
	 * chunks are written and no completion message is sent.
	 */
	private boolean abort = false;
	/**
	 * Assigned before the worker runs, so the listener receives it for every status, including a
	 * cancelled download whose file may be incomplete.
	 */
	private String downloadedFilePath = null;
	private ProgressDialog dialog;

	private boolean isCancellable = false;
	private boolean deleteAfterDownload = false;

	private OnDownloadCompleteListener listener;
	private Context context;
	private String fileName;
	private final String url;

	public interface OnDownloadCompleteListener {

		public void downloadCompleted(int status, String fileName, String savedPath);
	}

	public DownloadUtil (String fileName, String url, Context context, OnDownloadCompleteListener listener) {

		this.fileName = fileName;
		this.url = url;
		this.context = context;
		this.listener = listener;
	}

	public void setCancellable (boolean isCancellable) {

		this.isCancellable = isCancellable;
	}

	public void setDeleteAfterDownload (boolean deleteAfterDownload) {

		this.deleteAfterDownload = deleteAfterDownload;
	}

	/**
	 * Only queues the start; the dialog and the download begin when progressHandler reaches this
	 * message on its looper.
	 */
	public void start () {

		Message msg = progressHandler.obtainMessage ();
		msg.what = DOWNLOAD_START;
		progressHandler.sendMessage (msg);
	}

	/**
	 * The no-argument constructor binds it to the looper of the thread that constructs this
	 * object. That thread must have a looper, and it is where the dialog is built and every update
	 * is applied.
	 */
	private Handler progressHandler = new Handler () {

		public void handleMessage (Message msg) {

			switch (msg.what) {
				case DOWNLOAD_START:
					try {
						Thread.sleep (1000);
					}
					catch (Exception ex) {
						IPinApplication.fabricLog (ex);
					}

					startupDialogUI ();
					// The dialog must exist before the worker starts, because update messages call
					// dialog.setMessage without a null check.
					startDownloadProcess ();
					break;

				case DOWNLOAD_UPDATE:
					dialog.setMessage (StringHelper2.model ("").append (msg.obj).toString ());
					break;

				case DOWNLOAD_COMPLETED:
					downloadCompleteProcess ();
					break;
			}
		}
	};

	private void downloadCompleteProcess () {

		Functionalities.getInstance ().dismissProgressDialog (dialog);
		try {

			if (listener != null) listener.downloadCompleted (DOWNLOAD_COMPLETED, fileName, downloadedFilePath);

			// Deletion runs after the callback returns, so the listener must read or copy the file
			// inside downloadCompleted.
			if (deleteAfterDownload) {

				try {

					File deleteTarget = new File (downloadedFilePath);
					deleteTarget.delete ();
				}
				catch (Exception ex) {
					IPinApplication.fabricLog (ex);
				}
			}
		}
		catch (final Exception ex) {
			IPinApplication.fabricLog (ex);
		}
	}

	private void startupDialogUI () {

		dialog = new ProgressDialog (context);
		dialog.setProgressStyle (ProgressDialog.STYLE_SPINNER);
		dialog.setCancelable (isCancellable);
		dialog.setCanceledOnTouchOutside (false);
		dialog.setTitle ("iPin");
		dialog.setMessage (StringHelper2.model ("Downloading ").append (fileName).toString ());

		if (isCancellable) {

			// Clicking notifies the listener at once. The worker then finishes its current read,
			// closes the streams and skips the completion message, and the partial file is not
			// deleted.
			dialog.setButton (DialogInterface.BUTTON_POSITIVE, "Cancel", new DialogInterface.OnClickListener () {

				@Override
				public void onClick (DialogInterface dialog, int which) {

					try {
						abort = true;
						if (listener != null) listener.downloadCompleted (DOWNLOAD_CANCELLED, fileName, downloadedFilePath);
						Functionalities.getInstance ().dismissProgressDialog (DownloadUtil.this.dialog);
					}
					catch (Exception ex) {
						IPinApplication.fabricLog (ex);
					}
				}
			});
		}

		dialog.show ();
	}

	private void startDownloadProcess () {

		downloadedFilePath = getfilePath ();

		new Thread () {

			public void run () {

				try {
					int count;
					int total;

					// Copies in 1 KB chunks and sends one update message per chunk showing the
					// running byte count, for example 3072 after three full reads.
					byte data[] = new byte[1024];
					URL downloadUrl = new URL (url);

					URLConnection conexion = downloadUrl.openConnection ();
					conexion.setUseCaches (false);

					total = conexion.getContentLength ();
					InputStream input = conexion.getInputStream ();
					OutputStream output = new BufferedOutputStream (new FileOutputStream (downloadedFilePath));

					long accumulatedTotal = 0;

					while (((count = input.read (data)) != -1) && (!abort)) {
						output.write (data, 0, count);
						accumulatedTotal += count;

						Message msg = progressHandler.obtainMessage ();
						msg.what = DOWNLOAD_UPDATE;
						msg.obj = (new StringBuilder ().append ("Downloading File: ").append (fileName).append (" \n( ").append (accumulatedTotal).append (" )").toString ());
						progressHandler.sendMessage (msg);
						total = accumulatedTotal > total ? (int) accumulatedTotal : total;
					}

					input.close ();
					output.flush ();
					output.close ();

					Thread.sleep (200);

					if (!abort) {

						Message msg = progressHandler.obtainMessage ();
						msg.what = DOWNLOAD_COMPLETED;
						msg.obj = DOWNLOAD_COMPLETED;
						progressHandler.sendMessage (msg);
					}

				}
				catch (Exception e) {

					// Any exception, such as a malformed URL or an I/O error, dismisses the dialog
					// and posts the FAIL callback so that it runs on the handler's thread.
					try {
						Functionalities.getInstance ().dismissProgressDialog (dialog);
					}
					catch (final Exception ex) {
						IPinApplication.fabricLog (e);
					}

					if (listener != null) progressHandler.post (new Runnable () {

						public void run () {
							listener.downloadCompleted (DOWNLOAD_FAIL, fileName, downloadedFilePath);
						}
					});
				}
			}
		}.start ();
	}

	/**
	 * Returns the app directory plus fileName, creating the directory if it is missing. If that
	 * file exists, the name is rebuilt from fileName's dot-separated parts with a space and a
	 * counter before the last part, and the counter rises until a free name is found. If the parts
	 * are [report, pdf], the tries are report.pdf, report 1.pdf, report 2.pdf and so on.
	 */
	private String getfilePath () {

		String filePath = Functionalities.getInstance ().getAppDirectoryPath (context);
		// This first form is what gets returned if anything in the try block throws.
		String fileOutputStr = StringHelper2.newBuilderPair (filePath, "/").append (fileName).toString ();

		try {

			boolean exist = true;

			File file = new File (filePath);
			if (!file.exists ()) file.mkdirs ();

			fileOutputStr = filePath + "/" + fileName;
			file = new File (fileOutputStr);

			int cnt = 0;

			while (exist) {

				// Because cnt rises on every pass, each retry builds its name from the original
				// fileName, not from the previous attempt.
				++cnt;

				if (file.exists ()) {

					String tempFileName = "";
					String[] fileElementsArr = Functionalities.getInstance ().distinguishElements (fileName, ".");

					for (int i = 0; i < fileElementsArr.length; i++) {

						if (i == (fileElementsArr.length - 1)) tempFileName = new StringBuilder ().append (tempFileName).append (" ").append (cnt).append (".").append (fileElementsArr[i]).toString ();
						else if (i == 0) tempFileName = fileElementsArr[i];
						else tempFileName = new StringBuilder ().append (tempFileName).append (".").append (fileElementsArr[i]).toString ();
					}
					fileOutputStr = filePath + "/" + tempFileName;
					exist = true;
					file = new File (fileOutputStr);
				}
				else exist = false;
			}
		}
		catch (Exception e) {
			System.out.println ("### DownloadUtil: Fail to create saveFileName.");
		}

		return fileOutputStr;
	}
	
}
