/*
 * Keeps a thin, non-focusable strip along the bottom of the screen as an overlay window and
 * watches it for an upward fling. On a long enough fling it removes the strip and attaches
 * Service_SwipeDown's drawer window through that service's static window manager, view and params.
 * It then refreshes the drawer's toggle icons and brightness bar from the current system state and
 * animates the drawer open. The drawer's close listener in Service_SwipeDown puts the strip back,
 * so both services must have finished onCreate before a fling can work.
 */
package sk.teldania.Core.iSlider;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class Service_SwipeUp extends Service implements GestureDetector.OnGestureListener {

    /**
     * Static so that Service_SwipeDown's close listener can attach this strip again with the same
     * params.
     */
    public static WindowManager.LayoutParams params;
    public static WindowManager windowManager;
    private LayoutInflater li;
    public static View view;
    public Display display;

    /**
     * Every touch on the strip goes through this detector; of the gesture callbacks, only onFling
     * acts.
     */
    private GestureDetector gDetector;


    ///////////////////////////////////////////////////////////// SERVICE SETTINGS /////////////////////////////////////////////////////////////

    @Override
    public int onStartCommand(Intent intent, int flags, int startId){
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent arg) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The service itself is the gesture listener.
        gDetector = new GestureDetector(this);

        //LayoutInflaters
        li = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        view = li.inflate(R.layout.service_static, null);

        //Touch Slide Params
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();

        // Integer division truncates before scaling: a 1280 px display gives 12 * 2 = 24 px. Any
        // display shorter than 100 px gives a height of 0.
        int Height = (display.getHeight() / 100) * 2;

        params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                Height,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        // FLAG_NOT_FOCUSABLE keeps key focus with the app beneath; the strip is pinned to the
        // bottom edge.
        params.gravity = Gravity.BOTTOM | Gravity.CENTER;

        // Unlike the drawer, the strip is shown as soon as the service is created.
        windowManager.addView(view, params);

        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return gDetector.onTouchEvent(motionEvent);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // While the drawer is open the strip is not attached, and there is nothing to remove.
        if(view.getParent() != null) windowManager.removeView(view);
    }


    /**
     * Brings each toggle's flag and icon in Service_SwipeDown into line with the system, then
     * reloads brightness into the bar. It needs Service_SwipeDown's static buttons and bar to
     * exist, and runs after the drawer window is attached but before it opens.
     */
    private void iconChecker(){

        ConnectivityManager conman = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conman.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        boolean dataConnectedChecker = activeNetwork != null && activeNetwork.isConnected();
        // Tracks whether mobile data is connected, not merely switched on. Connected with
        // dataState false takes the first branch and shows the active icon. Disconnected with
        // dataState true takes the second branch and shows the plain one. A flag that already
        // matches leaves the icon as it is.
        if(dataConnectedChecker && !dataConnectedChecker == Service_SwipeDown.dataState){
            Service_SwipeDown.dataButton.setBackgroundResource(R.drawable.data_actived);
            Service_SwipeDown.dataState = true;
        } else if(!dataConnectedChecker == Service_SwipeDown.dataState){
            Service_SwipeDown.dataButton.setBackgroundResource(R.drawable.data);
            Service_SwipeDown.dataState = false;
        }


        WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        // The same pattern as data: the icon and flag change only when the live state differs from
        // the stored flag.
        if(wifi.isWifiEnabled() && wifi.isWifiEnabled() != Service_SwipeDown.wifiState){
            Service_SwipeDown.wifiButton.setBackgroundResource(R.drawable.wifi_actived);
            Service_SwipeDown.wifiState = true;

        } else if(wifi.isWifiEnabled() != Service_SwipeDown.wifiState){
            Service_SwipeDown.wifiButton.setBackgroundResource(R.drawable.wifi);
            Service_SwipeDown.wifiState = false;
        }


        // A device without Bluetooth has no adapter, and its icon is left as it is.
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        if(bluetooth != null && bluetooth.isEnabled() && bluetooth.isEnabled() != Service_SwipeDown.bluetoothState){
            Service_SwipeDown.bluetoothButton.setBackgroundResource(R.drawable.bluetooth_actived);
            Service_SwipeDown.bluetoothState = true;

        } else if(bluetooth != null && bluetooth.isEnabled() != Service_SwipeDown.bluetoothState){
            Service_SwipeDown.bluetoothButton.setBackgroundResource(R.drawable.bluetooth);
            Service_SwipeDown.bluetoothState = false;
        }


        if(ContentResolver.getMasterSyncAutomatically() && ContentResolver.getMasterSyncAutomatically() != Service_SwipeDown.syncState){
            Service_SwipeDown.syncButton.setBackgroundResource(R.drawable.sync_actived);
            Service_SwipeDown.syncState = true;

        } else if(ContentResolver.getMasterSyncAutomatically() != Service_SwipeDown.syncState){
            Service_SwipeDown.syncButton.setBackgroundResource(R.drawable.sync);
            Service_SwipeDown.syncState = false;
        }

        // lockState follows auto-rotate, with true meaning ACCELEROMETER_ROTATION is 1.
        if(Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1 &&
                (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) != Service_SwipeDown.lockState){
            Service_SwipeDown.lockButton.setBackgroundResource(R.drawable.lock_actived);
            Service_SwipeDown.lockState = true;

        } else if((Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) != Service_SwipeDown.lockState){
            Service_SwipeDown.lockButton.setBackgroundResource(R.drawable.lock);
            Service_SwipeDown.lockState = false;
        }

        try {
            // A missing setting keeps the previous value.
            Service_SwipeDown.curBrightnessValue = android.provider.Settings.System.getInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        // This fires Service_SwipeDown's bar listener, which writes the value straight back to the
        // system.
        Service_SwipeDown.brightnessBar.setProgress(Service_SwipeDown.curBrightnessValue);
    }

    /**
     * Only onFling acts; the other gesture callbacks do nothing.
     */
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    public void onShowPress(MotionEvent motionEvent) {

    }

    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    public void onLongPress(MotionEvent motionEvent) {

    }

    public boolean onFling(MotionEvent initialEvent, MotionEvent finalEvent, float velocityX, float velocityY){

        // Raw screen coordinates, start minus end, so an upward fling is positive. From y 900 to y
        // 700 gives 200, which is over 150 and opens the drawer; a 100 px fling is ignored.
        float Height = initialEvent.getRawY() - finalEvent.getRawY();

        if(initialEvent.getRawY() > finalEvent.getRawY() && Height > 150){
            // Any failure, such as Service_SwipeDown not yet created or a view already attached,
            // is logged, and the strip is swapped back so that it still answers flings.
            try{

                // Order matters: the strip comes off before the drawer window goes on, and the
                // icons are refreshed before the drawer animates into view.
                windowManager.removeView(view);
                Service_SwipeDown.windowManager.addView(Service_SwipeDown.view, Service_SwipeDown.params);
                iconChecker();
                Service_SwipeDown.drawer.animateOpen();

            } catch (Exception e){
                Log.d("Service_Up", "Slide error");
                // Removes a drawer window that did get attached, and attaches the strip again if
                // it is off.
                if(Service_SwipeDown.view != null && Service_SwipeDown.view.getParent() != null) Service_SwipeDown.windowManager.removeView(Service_SwipeDown.view);
                if(view.getParent() == null) windowManager.addView(view, params);
            }
        }
        // The fling is reported as handled whether or not the drawer opened.
        return true;
    }
}
