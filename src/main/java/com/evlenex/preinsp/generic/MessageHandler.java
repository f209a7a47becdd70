/*
 * Small message helpers: an instance holding a Context shows long toasts, and the static
 * displayLog builds a tagged message and walks it in slices of at most 1500 characters.
 */
package com.evlenex.preinsp.generic;

import android.content.Context;
import android.widget.Toast;

import com.evlenex.preinsp.IPinApplication;

public class MessageHandler
{

	Context cntx;

	public MessageHandler(Context cntx)
	{
		this.cntx = cntx;
	}

	public static void displayLog(String strClassName, String strFunctiionName, String strLog) {
		String strClass = "Class Name => " + strClassName + ";";
		String strFunction = "Function Name => " + strFunctiionName + ";";
		String strMsg = "MSG => " + strLog;
		// With length 3200 the loop takes 0–1500 and 1500–3000, then the last slice is 3000–3200;
		// 1500 or fewer characters skip the loop.
		int length = strMsg.length();
		int maxLogSize = 1500;
		int end = maxLogSize;
		try {
			// Splits the message into chunks of at most 1500 characters; the chunks are not output
			for (; end < length; end += maxLogSize) {
				strMsg.substring(end - maxLogSize, end);
			}
			strMsg.substring(end - maxLogSize, strMsg.length());
		} catch (Exception e) {
			// Slicing errors are reported through IPinApplication.fabricLog and not rethrown.
			IPinApplication.fabricLog(e);
		}
	}

	public void displayToast(String strToastDisplay)
	{
		Toast.makeText(cntx, strToastDisplay, Toast.LENGTH_LONG).show();
	}
}
