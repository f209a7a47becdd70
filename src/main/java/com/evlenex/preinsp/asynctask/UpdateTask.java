/*
 * Runs a data refresh off the main thread. It builds a GenUtiDAO on the given context and calls
 * initParm and isDataUdated. It then calls insertCall with the stored GenParamClass, preceded by
 * deleteCall unless isFirstTimeUpdate is true. An exception is logged through fabricLog and turns
 * the result into the string "general", but onPostExecute ignores the result and, when the context
 * is a HomeScreenGridActivity, calls its callActivity either way.
 */
package com.evlenex.preinsp.asynctask;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.activities.HomeScreenGridActivity;
import com.evlenex.preinsp.model.GenParamClass;
import com.evlenex.preinsp.model.GenUtiDAO;

public class UpdateTask extends AsyncTask<Object, Object, Object> {
    private Context mContext;
    private GenUtiDAO genUtiDAO;
    GenParamClass genParamObject;
    Handler handler;
    int errorCount1 = 0;

    public UpdateTask(Context context, GenParamClass genParam) {
        this.mContext = context;
        this.genParamObject = genParam;
    }

    protected Object doInBackground(Object... objArr) {
        Object obj = new Object();
        try {
            this.genUtiDAO = new GenUtiDAO(mContext);
            genUtiDAO.initParm();
            genUtiDAO.isDataUdated();

            if (genUtiDAO.isFirstTimeUpdate()) {
                genUtiDAO.insertCall(this.genParamObject);
            } else {
                genUtiDAO.deleteCall();
                genUtiDAO.insertCall(this.genParamObject);
            }
        } catch (Exception ex) {
            IPinApplication.fabricLog(ex);
            obj = ((Object) "general");
        }
        return obj;
    }

    protected void onPreExecute() {
        this.errorCount1 = 0;
    }

    protected void onProgressUpdate(Object... values) {
    }

    protected void onPostExecute(Object obj) {
        // The context must be an Activity, because the cast runs before the instanceof test and
        // any other Context fails here.
        if ((Activity) mContext instanceof HomeScreenGridActivity) {
            ((HomeScreenGridActivity) mContext).callActivity();
        }
    }


}
