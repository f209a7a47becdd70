/*
 * On any broadcast it receives, tags the incoming intent with FLAG_ACTIVITY and enqueues
 * UploadDocBackgroundService with it directly, skipping the network check and the pending-image
 * count.
 */
package com.evlenex.preinsp.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evlenex.preinsp.auto_upload.InternetConnectionService;
import com.evlenex.preinsp.generic.UploadDocBackgroundService;

public class BootBroadcastReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        intent.putExtra(InternetConnectionService.FLAG,InternetConnectionService.FLAG_ACTIVITY);
        UploadDocBackgroundService.enqueueWork(context, intent);
    }
}
