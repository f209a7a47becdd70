/*
 * A lazily created singleton that shows a plain Toast with a duration chosen by the caller.
 */
package com.evlenex.preinsp.ui_custom;

import android.content.Context;
import android.widget.Toast;

public class CustomToastMessage {


    private static CustomToastMessage single_instance = null;
    private CustomToastMessage(){

    }

    public static CustomToastMessage getInstance(){

        // Created on the first getInstance call and reused after that.
        if (single_instance == null){

            single_instance = new CustomToastMessage();
        }

        return single_instance;
    }

    public void showToastMessage(Context context, String msg, int duration) {
        Toast toast = Toast.makeText(context, msg, duration);
        toast.show();
    }
}
