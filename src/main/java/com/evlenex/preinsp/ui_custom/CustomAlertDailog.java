/*
 * Builds dialogs from the custom_alert_dialog layout, which has one-, two- and three-button rows;
 * the alert type picks the row and which buttons close the dialog. Each showMsg packs its
 * arguments into an Object array carried by a Message. The handler unpacks them on its looper,
 * inflates a fresh layout, wires the listeners and shows a non-cancelable Dialog. Buttons without
 * a caller listener close their own dialog through Functionalities. The fields showMsg writes also
 * supply the context for the context-free overload.
 */
package com.evlenex.preinsp.ui_custom;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evlenex.preinsp.home.R;
import com.evlenex.preinsp.util_custom.Functionalities;

import java.util.ArrayList;

/**
 * Singleton that builds its dialog from an inflated custom layout. showMsg passes the request to
 * the handler inside its message, so overlapping calls each show their own values.
 */
public class CustomAlertDailog {

    /**
     * Labels read by the handler each time it builds a dialog, so changing them affects dialogs
     * built afterwards but not ones already shown.
     */
    public String ok_String = "OK";
    public String cancel_String = "Cancel";

    /**
     * Types for the handler's switch. 1 is a single OK, 2 is OK and Cancel, 3 is up to three
     * caller-named buttons, 4 is OK and Cancel with the top cancel button hidden, and 5 is a
     * single OK with it hidden. Unknown values act as 1.
     */
    public static final int ALERT_OK = 1;
    public static final int ALERT_OK_CANCEL = 2;
    public static final int ALERT_CUSTOM = 3;
    public static final int ALERT_OK_NOT_CANCEL = 4;
    public static final int ALERT_NOT_CANCEL = 5;
    private Context context;
    private String text;
    private CustomAlertViewListener customAlertViewListener;
    private static CustomAlertDailog instance = new CustomAlertDailog();
    private int alertType;
    private String[] alertNames;
    private ArrayList<CustomAlertViewListener> listenerList;
    /**
     * Holds only the most recently built dialog. dismisDailog reads this field at click time, so it
     * closes the newest dialog.
     */
    Dialog dialog;

    private CustomAlertDailog() {
    }

    public static CustomAlertDailog getInstance() {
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

    public void showMsg(Context context, String text, CustomAlertViewListener customAlertViewListener,
                        int alertType) {
        this.context = context;
        this.text = text;
        this.customAlertViewListener = customAlertViewListener;
        this.alertType = alertType;
        // The array order is fixed: context, text, listener, type, names, listener list. The
        // handler casts by these indexes, so index 3 must hold an Integer.
        handler.obtainMessage(0, new Object[]{context, text, customAlertViewListener, alertType, null, null}).sendToTarget();
    }

    public void showMsg(Context context, String text, String[] alertName, ArrayList<CustomAlertViewListener> listener) {
        this.context = context;
        this.text = text;
        this.alertNames = alertName;
        this.listenerList = listener;
        this.alertType = ALERT_CUSTOM;
        // Slot 2 is null here; in the custom case the buttons take their listeners from slot 5
        // instead.
        handler.obtainMessage(0, new Object[]{context, text, null, ALERT_CUSTOM, alertName, listener}).sendToTarget();
    }

    // uses the context stored by an earlier call
    public void showMsg(String text, CustomAlertViewListener listener, int alertType) {
        // The context comes from initializeContext or from the last showMsg that received one.
        showMsg(context, text, listener, alertType);

    }


    /**
     * Passes null if no message has been handled yet.
     */
    public void dismisDailog() {

        Functionalities.getInstance().dismissProgressDialog(dialog);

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
            // The casts must match the array layout built in showMsg; a wrong type at any index
            // throws ClassCastException here, on the looper thread.
            Object[] args = (Object[]) msg.obj;
            Context context = (Context) args[0];
            String text = (String) args[1];
            CustomAlertViewListener customAlertViewListener = (CustomAlertViewListener) args[2];
            int alertType = (Integer) args[3];
            String[] alertNames = (String[]) args[4];
            @SuppressWarnings("unchecked")
            ArrayList<CustomAlertViewListener> listenerList = (ArrayList<CustomAlertViewListener>) args[5];


            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(context.LAYOUT_INFLATER_SERVICE);
            // A new layout is inflated per message, so every dialog owns its own views and
            // listeners.
            View alertLayout = inflater.inflate(R.layout.custom_alert_dialog, null);

            LinearLayout linear_two_buttons = (LinearLayout) alertLayout
                    .findViewById(R.id.linear_two_buttons);


            LinearLayout linear_Single_Buttons = (LinearLayout) alertLayout
                    .findViewById(R.id.linear_single_button);

            LinearLayout linear_ThreeButtons = (LinearLayout) alertLayout
                    .findViewById(R.id.linear_three_buttons);

            Button cancel_btn = (Button) alertLayout.findViewById(R.id.btn_custom_dailog_cancel);
            TextView heading = (TextView) alertLayout.findViewById(R.id.textview_custom_dailog_heading);
            heading.setText("iPin");


            TextView sub_heading = (TextView) alertLayout.findViewById(R.id.message_custom_dailog);

            TextView negativeTwoBtn = (TextView) alertLayout.findViewById(R.id.btn_two_negative_dailog);
            TextView positiveTwoBtn = (TextView) alertLayout.findViewById(R.id.btn_two_positive_dailog);

            TextView single_ok_btn = (TextView) alertLayout.findViewById(R.id.btn_single_ok_button);


            TextView neutralBtn = (TextView) alertLayout.findViewById(R.id.btn_neutral_dailog);
            TextView negativeBtn = (TextView) alertLayout.findViewById(R.id.btn_negative_dailog);
            TextView positiveBtn = (TextView) alertLayout.findViewById(R.id.btn_positive_dailog);
            // Declared final and local so each listener below captures this dialog. The field
            // assignment next only changes what dismisDailog targets.
            final Dialog dialog = new Dialog(context);
            CustomAlertDailog.this.dialog = dialog;
            // requestWindowFeature has to run before setContentView, which is why it comes first;
            // the layout supplies its own "iPin" heading instead of a title bar.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back presses and outside touches do not close it, so only a wired button can.
            dialog.setCancelable(false);
            dialog.setContentView(alertLayout);


            // default is placed first and falls through to ALERT_OK, so a type such as 9 gets the
            // single OK layout.
            switch (alertType) {
                default:
                case ALERT_OK: {
                    linear_Single_Buttons.setVisibility(View.VISIBLE);
                    linear_ThreeButtons.setVisibility(View.GONE);
                    linear_two_buttons.setVisibility(View.GONE);
                    sub_heading.setText(text);
                    // cancel_btn sits outside the three button rows; it is shown for types 1 to 3
                    // and hidden for 4 and 5.
                    cancel_btn.setVisibility(View.VISIBLE);
                    cancel_btn.setOnClickListener(new CustomAlertViewListener() {
                        @Override
                        public void onClick(View view) {
                            Functionalities.getInstance().dismissProgressDialog(dialog);

                        }
                    });
                    // Without a caller listener OK only dismisses. With one, the listener replaces
                    // the dismiss, so the caller must close the dialog itself, for instance with
                    // dismisDailog.
                    if (customAlertViewListener == null) {
                        sub_heading.setText(text);
                        single_ok_btn.setText(ok_String);
                        single_ok_btn.setOnClickListener(new CustomAlertViewListener() {
                            @Override
                            public void onClick(View view) {
                                Functionalities.getInstance().dismissProgressDialog(dialog);

                            }
                        });
                    } else {
                        sub_heading.setText(text);
                        single_ok_btn.setText(ok_String);
                        single_ok_btn.setOnClickListener(customAlertViewListener);
                    }
                }
                break;
                case ALERT_OK_CANCEL: {
                    linear_Single_Buttons.setVisibility(View.GONE);
                    linear_ThreeButtons.setVisibility(View.GONE);
                    linear_two_buttons.setVisibility(View.VISIBLE);
                    sub_heading.setText(text);
                    cancel_btn.setVisibility(View.VISIBLE);

                    cancel_btn.setOnClickListener(new CustomAlertViewListener() {
                        @Override
                        public void onClick(View view) {
                            Functionalities.getInstance().dismissProgressDialog(dialog);

                        }
                    });

                    if (customAlertViewListener == null) {
                        positiveTwoBtn.setText(ok_String);
                        positiveTwoBtn.setOnClickListener(new CustomAlertViewListener() {
                            @Override
                            public void onClick(View view) {
                                Functionalities.getInstance().dismissProgressDialog(dialog);

                            }
                        });
                    } else {
                        positiveTwoBtn.setText(ok_String);
                        positiveTwoBtn.setOnClickListener(customAlertViewListener);
                    }
                    // Cancel always dismisses and never reaches the caller's listener.
                    negativeTwoBtn.setText(cancel_String);
                    negativeTwoBtn.setOnClickListener(new CustomAlertViewListener() {
                        @Override
                        public void onClick(View view) {
                            Functionalities.getInstance().dismissProgressDialog(dialog);

                        }
                    });

                }
                break;

                case ALERT_CUSTOM: {
                    linear_Single_Buttons.setVisibility(View.GONE);
                    linear_ThreeButtons.setVisibility(View.VISIBLE);
                    linear_two_buttons.setVisibility(View.GONE);
                    cancel_btn.setVisibility(View.VISIBLE);
                    sub_heading.setText(text);
                    cancel_btn.setOnClickListener(new CustomAlertViewListener() {
                        @Override
                        public void onClick(View view) {
                            Functionalities.getInstance().dismissProgressDialog(dialog);

                        }
                    });
                    // Names map by index: 0 goes to positiveBtn with listenerList entry 0, and 1
                    // goes to neutralBtn with entry 1. Index 2 and beyond go to negativeBtn, which
                    // only dismisses, so the last of those names labels it. Buttons whose index
                    // has no name keep the layout's text and get no listener here.
                    for (int i = 0; i < alertNames.length; i++) {
                        switch (i) {
                            case 0:
                                positiveBtn.setText(alertNames[i]);
                                positiveBtn.setOnClickListener(listenerList.get(i));
                                break;
                            case 1:
                                neutralBtn.setText(alertNames[i]);
                                neutralBtn.setOnClickListener(listenerList.get(i));
                                break;
                            default:
                                negativeBtn.setText(alertNames[i]);
                                negativeBtn.setOnClickListener(new CustomAlertViewListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Functionalities.getInstance().dismissProgressDialog(dialog);

                                    }
                                });
                        }
                    }
                }
                break;
                case ALERT_NOT_CANCEL: {
                    linear_Single_Buttons.setVisibility(View.VISIBLE);
                    linear_ThreeButtons.setVisibility(View.GONE);
                    linear_two_buttons.setVisibility(View.GONE);
                    sub_heading.setText(text);
                    // Hidden here, and the dialog is not cancelable, so the OK button is the only
                    // control that can close it.
                    cancel_btn.setVisibility(View.GONE);

                    cancel_btn.setOnClickListener(new CustomAlertViewListener() {
                        @Override
                        public void onClick(View view) {
                            Functionalities.getInstance().dismissProgressDialog(dialog);

                        }
                    });
                    if (customAlertViewListener == null) {
                        sub_heading.setText(text);
                        single_ok_btn.setText(ok_String);
                        single_ok_btn.setOnClickListener(new CustomAlertViewListener() {
                            @Override
                            public void onClick(View view) {
                                Functionalities.getInstance().dismissProgressDialog(dialog);

                            }
                        });
                    } else {
                        sub_heading.setText(text);
                        single_ok_btn.setText(ok_String);
                        single_ok_btn.setOnClickListener(customAlertViewListener);
                    }

                }
                break;
                case ALERT_OK_NOT_CANCEL: {
                    linear_Single_Buttons.setVisibility(View.GONE);
                    linear_ThreeButtons.setVisibility(View.GONE);
                    linear_two_buttons.setVisibility(View.VISIBLE);
                    sub_heading.setText(text);
                    // With cancel_btn hidden, the OK and Cancel buttons are the only controls left
                    // to close this dialog.
                    cancel_btn.setVisibility(View.GONE);

                    cancel_btn.setOnClickListener(new CustomAlertViewListener() {
                        @Override
                        public void onClick(View view) {
                            Functionalities.getInstance().dismissProgressDialog(dialog);

                        }
                    });

                    if (customAlertViewListener == null) {
                        positiveTwoBtn.setText(ok_String);
                        positiveTwoBtn.setOnClickListener(new CustomAlertViewListener() {
                            @Override
                            public void onClick(View view) {
                                Functionalities.getInstance().dismissProgressDialog(dialog);

                            }
                        });
                    } else {
                        positiveTwoBtn.setText(ok_String);
                        positiveTwoBtn.setOnClickListener(customAlertViewListener);
                    }
                    negativeTwoBtn.setText(cancel_String);
                    negativeTwoBtn.setOnClickListener(new CustomAlertViewListener() {
                        @Override
                        public void onClick(View view) {
                            Functionalities.getInstance().dismissProgressDialog(dialog);

                        }
                    });

                }
            }

            try {
                // Any exception from show is caught and dropped; in that case nothing appears, yet
                // the dialog field already points at this dialog.
                dialog.show();
            } catch (Exception e) {
                e.getMessage();
            }
        }
    };

    /**
     * Extends View.OnClickListener so the same object can be passed straight to setOnClickListener
     * on the layout's buttons.
     */
    public interface CustomAlertViewListener extends View.OnClickListener {
        @Override
        void onClick(View v);
    }

}
