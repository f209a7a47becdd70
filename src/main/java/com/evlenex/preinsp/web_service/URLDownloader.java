/*
 * Downloads a URL with an HTTP GET and writes the response body straight into the given File,
 * which is opened as the output file itself.
 */
package com.evlenex.preinsp.web_service;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class URLDownloader {
	public void DownloadFile(String fileURL, File directory) throws Exception {
		try {
			URL u = new URL(fileURL);
			HttpURLConnection c = (HttpURLConnection) u.openConnection();
			c.setRequestMethod("GET");
			c.setDoOutput(false);
			FileOutputStream f = null;
			InputStream in = null;
			try {
				c.connect();
				f = new FileOutputStream(directory);
				in = c.getInputStream();
				byte[] buffer = new byte[1024];
				int len1 = 0;
				// read returns -1 at end of stream; the loop also stops on a zero-length read.
				while ((len1 = in.read(buffer)) > 0) {
					f.write(buffer, 0, len1);
				}
			} finally {
				// Closes the file, then the stream, then disconnects, each step running even if
				// the one before throws.
				try {
					if (f != null) f.close();
				} finally {
					try {
						if (in != null) in.close();
					} finally {
						c.disconnect();
					}
				}
			}
		} catch (Exception e) {
			throw e;
		}
	}

}
