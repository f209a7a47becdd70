/*
 * Keeps one shared progress dialog and the context it was last shown in. showProgressDialog
 * creates a new dialog and records it, and dismissProgressDialog closes only that most recent one.
 */
package com.evlenex.preinsp.ui_custom;

import android.app.ProgressDialog;
import android.content.Context;

public class AlertProgress {

    private Context context;
    private ProgressDialog progressDialog;
    private static AlertProgress instance = new AlertProgress();

    private AlertProgress() {
    }


    public static AlertProgress getInstance() {
        return instance;
    }


    //dismiss progressdialog
    public void dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initializeContext(Context context) {
        this.context = context;
    }


    //show progresss dialog
    public ProgressDialog showProgressDialog(Context context, String msg) {

        this.context = context;
        if (msg == null) {
            msg = "Please Wait ..";
        }
        try {
            // A null message has already been replaced with the default above. If show throws,
            // null is returned and the field still holds the earlier dialog.
            progressDialog = ProgressDialog.show(context, "iPin", msg);
            return progressDialog;
        } catch (Exception e) {
            return null;
        }
    }

    public ProgressDialog showProgressDialog(String msg) {
        // Needs initializeContext or an earlier show call to have set the context.
        return showProgressDialog(context, msg);
    }




}
