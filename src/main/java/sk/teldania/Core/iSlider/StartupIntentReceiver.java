/*
 * On every broadcast it receives, starts both Service_SwipeUp and Service_SwipeDown, bringing up
 * the strip and preparing the drawer window it opens.
 */
package sk.teldania.Core.iSlider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StartupIntentReceiver extends BroadcastReceiver {
    Intent touchIntent;
    Intent slideIntent;

    @Override
    public void onReceive(Context context, Intent intent) {

        touchIntent = new Intent(context, Service_SwipeUp.class);
        slideIntent = new Intent(context, Service_SwipeDown.class);

        context.startService(touchIntent);
        context.startService(slideIntent);
    }
}
