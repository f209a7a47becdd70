/*
 * Shows "iPin" message dialogs through a shared singleton. showMsg stores the text, listener, type
 * and context in fields and sends an empty message. The handler reads those fields when it
 * processes the message, not when it is sent, and builds an AlertDialog from them. A second
 * showMsg before the first message is handled therefore replaces the values the first one will
 * use. showDialog and showToast act at once, without the handler.
 */
package com.evlenex.preinsp.ui_custom;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;

public class AlertView {
    /**
     * Values for alertType tested in the handler's switch. Any other value falls into the
     * single-button OK case.
     */
    public static final int ALERT_OK = 1;
    public static final int ALERT_OK_CANCEL = 2;
    public static final int ALERT_CUSTOM = 3;
    private Context context;
    private String text;
    private DialogInterface.OnClickListener listener;
    private static AlertView instance = new AlertView();
    private int alertType;
    private String[] alertNames;
    private ArrayList<DialogInterface.OnClickListener> listenerList;

    private AlertView() {
    }


    public static AlertView getInstance() {
        return instance;
    }

    //intailize context
    public void initializeContext(Context context) {
        this.context = context;
    }


    //custom  Alert dailog
    public Dialog showDialog(Context context, View view, String title) {
        Dialog dialog = new Dialog(context);
        dialog.setTitle(title);
        dialog.addContentView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        dialog.show();
        return dialog;
    }

    public void showMsg(Context context, String text, DialogInterface.OnClickListener listener, int alertType) {
        this.context = context;
        this.text = text;
        this.listener = listener;
        this.alertType = alertType;
        // The message carries no data; the handler reads the fields set just above, so they must
        // be written before sending.
        handler.sendEmptyMessage(0);
    }

    /**
     * alertName and listener are paired by index. The handler needs alertName to be non-null, and
     * it needs a listener at each of the first two indexes that alertName uses.
     */
    public void showMsg(Context context, String text, String[] alertName, ArrayList<DialogInterface.OnClickListener> listener) {
        this.context = context;
        this.text = text;
        this.alertNames = alertName;
        this.listenerList = listener;
        this.alertType = ALERT_CUSTOM;
        handler.sendEmptyMessage(0);
    }

    // uses the context stored by an earlier call
    public void showMsg(String text, DialogInterface.OnClickListener listener, int alertType) {
        showMsg(context, text, listener, alertType);

    }

    //toast message
    public void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("iPin");
            switch (alertType) {
                // default sits before ALERT_OK, so an unknown type, for example 7, falls through
                // and gets the OK dialog.
                default:
                case ALERT_OK: {
                    // With no listener the OK button only dismisses. A supplied listener replaces
                    // that, and AlertDialog buttons still close the dialog after the listener
                    // runs.
                    if (listener == null) {
                        builder.setMessage(text)
                                .setCancelable(true)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, final int id) {
                                        dialog.dismiss();
                                    }
                                });
                    } else {
                        builder.setMessage(text)
                                .setCancelable(true)
                                .setPositiveButton("OK", listener);
                    }
                }
                break;
                case ALERT_OK_CANCEL: {
                    if (listener == null) {
                        builder.setMessage(text)
                                .setCancelable(true)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, final int id) {
                                        dialog.dismiss();
                                    }
                                });
                    } else {
                        builder.setMessage(text)
                                .setCancelable(true)
                                .setPositiveButton("OK", listener);
                    }
                    // Cancel only dismisses and never calls the caller's listener.
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            dialog.dismiss();
                        }
                    });
                }
                break;
                case ALERT_CUSTOM: {
                    builder.setMessage(text)
                            .setCancelable(true);
                    // Index 0 sets the positive button and index 1 the neutral one. Every later
                    // index sets the negative button with a plain dismiss, so with four names the
                    // fourth label wins, and listenerList entries past index 1 are never read.
                    for (int i = 0; i < alertNames.length; i++) {
                        switch (i) {
                            case 0:
                                builder.setPositiveButton(alertNames[i], listenerList.get(i));
                                break;
                            case 1:
                                builder.setNeutralButton(alertNames[i], listenerList.get(i));
                                break;
                            default:
                                builder.setNegativeButton(alertNames[i], new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, final int id) {
                                        dialog.dismiss();
                                    }
                                });
                        }
                    }
                }
            }
            // A new dialog is built and shown each time a message is handled, so each showMsg
            // produces a separate dialog.
            AlertDialog alert = builder.create();
            alert.show();
        }
    };

}
