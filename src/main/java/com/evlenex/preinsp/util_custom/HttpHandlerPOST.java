/*
 * Declares one private static ProgressDialog field and no methods.
 */
package com.evlenex.preinsp.util_custom;

import android.app.ProgressDialog;

public class HttpHandlerPOST {

    private static ProgressDialog dialog;

}
