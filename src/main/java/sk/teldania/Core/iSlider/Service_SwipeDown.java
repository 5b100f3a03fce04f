/*
 * Runs a full-screen overlay window that holds a sliding drawer with quick-setting toggles, a
 * brightness bar and app shortcuts. onCreate inflates the layout and sizes the drawer handle and
 * content from the display height and horizontal dpi. It then builds the window params and wires
 * every button, but it never attaches the window: Service_SwipeUp adds it after an upward fling.
 * Closing the drawer removes this window and adds Service_SwipeUp's strip again, so the two
 * windows take turns on screen. Service_SwipeUp reads and updates the static fields (window
 * manager, view, params, drawer, buttons, toggle flags, brightness bar), so they are only usable
 * after this onCreate has run.
 */
package sk.teldania.Core.iSlider;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.provider.AlarmClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SlidingDrawer;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Service_SwipeDown extends Service {

    /**
     * Service_SwipeUp passes these params, with the static window manager and view below, to
     * addView when it opens the drawer.
     */
    public static WindowManager.LayoutParams params;

    // windows
    public static WindowManager windowManager;
    public static LayoutInflater layoutInflater;

    // layouts
    public static View view;

    // metrics
    public Display display;
    /**
     * Kept so that onConfigurationChanged can reuse xdpi for the same size bands after a rotation.
     */
    public DisplayMetrics metrics;

    // sliding layouts
    public ImageView slideButton;
    public LinearLayout slideContain;
    /**
     * Static so that Service_SwipeUp can call animateOpen on it right after attaching the window.
     */
    public static SlidingDrawer drawer;

    // setting values
    public static boolean dataState;
    /**
     * Each of these flags, and dataState above, records whether its button shows the active icon.
     * The toggles here and Service_SwipeUp.iconChecker keep them in step with the system.
     */
    public static boolean wifiState;
    public static boolean bluetoothState;
    public static boolean syncState;
    public static boolean lockState;
    /**
     * Brightness on the 0 to 255 scale of SCREEN_BRIGHTNESS. The bar listener writes it, and
     * Service_SwipeUp.iconChecker reloads it from the system.
     */
    public static int curBrightnessValue = 0;
    /**
     * Raw SCREEN_BRIGHTNESS_MODE as read in onCreate; later mode changes are not seen here.
     */
    public int BrightnessAuto;

    // settings layouts
    public static SeekBar brightnessBar;
    /**
     * Static so that Service_SwipeUp.iconChecker can switch the icons without a reference to this
     * service.
     */
    public static ImageButton dataButton;
    public static ImageButton wifiButton;
    public static ImageButton bluetoothButton;
    public static ImageButton syncButton;
    public static ImageButton lockButton;

    /**
     * Pixel heights of the content area and the handle, worked out again on every orientation
     * change.
     */
    public int SLayoutHeight;
    public int SButtonHeight;

    // app layouts
    private ImageButton torchButton;
    private ImageButton alarmButton;
    private ImageButton calculatorButton;
    private ImageButton cameraButton;

    /**
     * Non-null only while the torch is lit; the open camera handle is what keeps the flash on.
     */
    private android.hardware.Camera camera = null;
    private boolean isLightOn = false;


///////////////////////////////////////////////////////////// SERVICE SETTINGS /////////////////////////////////////////////////////////////

@Override
    public int onStartCommand(Intent intent, int flags, int startId){
        // START_STICKY asks the system to recreate the service if it is killed. The intent is
        // unused here, so a null intent on restart does no harm.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent arg) {
        // Only started, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // initialize sliding view
        layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent. The view becomes a window only when Service_SwipeUp hands it to
        // addView.
        view = layoutInflater.inflate(R.layout.service_slider_portrait, null);

        // initialize and set up sliding views sizing
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // The default display's pixel height is the base for every size computed below and in
        // onConfigurationChanged.
        display = windowManager.getDefaultDisplay();
        metrics = getResources().getDisplayMetrics();
        slideButton = (ImageView) view.findViewById(R.id.slideButton);
        slideContain = (LinearLayout) view.findViewById(R.id.slideContain);

        // Bands by horizontal dpi: under 200, from 200 to under 300, and from 300 up.
        // The division truncates before scaling: a 1280 px display gives 12 * 40 = 480 and 12 * 60
        // = 720, so the pair can come out a few pixels short of the full height.
        if(metrics.xdpi < 200){
            //portrait mod
            SButtonHeight = (display.getHeight() / 100) * 40;
            SLayoutHeight = (display.getHeight() / 100) * 60;


        } else if(metrics.xdpi >= 200 && metrics.xdpi < 300){
            //portrait mod
            SButtonHeight = (display.getHeight() / 100) * 45;
            SLayoutHeight = (display.getHeight() / 100) * 55;


        } else if(metrics.xdpi >= 300){
            //portrait mod
            SButtonHeight = (display.getHeight() / 100) * 50;
            SLayoutHeight = (display.getHeight() / 100) * 50;


        }

        // Both parts take the full width; only their heights come from the bands above.
        slideButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, SButtonHeight));
        slideContain.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, SLayoutHeight));

        // Read once here. The brightness listener compares it to the automatic mode to decide
        // whether to force manual mode; a missing setting gives -1.
        BrightnessAuto = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, -1);

        // initialize and set up params of slider
        params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.FILL_PARENT,
                WindowManager.LayoutParams.FILL_PARENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
                PixelFormat.TRANSLUCENT);

        // Same gravity as the strip in Service_SwipeUp. These params differ from the strip's in
        // filling the screen, leaving the window focusable and showing it over the lock screen.
        params.gravity = Gravity.BOTTOM | Gravity.CENTER;

        drawer = (SlidingDrawer) view.findViewById(R.id.drawer);
        // This close listener is the only place that brings the strip back. Every launcher tap and
        // settings long-press ends in animateClose and so passes through here. The drawer window
        // is removed before the strip is added again.
        drawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
            public void onDrawerClosed() {
                windowManager.removeView(view);
                Service_SwipeUp.windowManager.addView(Service_SwipeUp.view, Service_SwipeUp.params);
            }
        });

////////////////////////////////////////////////////////////// QUICK SETTINGS /////////////////////////////////////////////////////////////

        //initialization of buttons
        dataButton = (ImageButton) view.findViewById(R.id.dataButton);
        // All five toggles live inside the drawer layout. A tap flips a setting; a long-press
        // opens the matching system settings screen and closes the drawer.
        wifiButton = (ImageButton) view.findViewById(R.id.wifiButton);
        bluetoothButton = (ImageButton) view.findViewById(R.id.bluetoothButton);
        syncButton = (ImageButton) view.findViewById(R.id.syncButton);
        lockButton = (ImageButton) view.findViewById(R.id.lockButton);


        // DATA SETTINGS
        dataButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    ConnectivityManager conman = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    conman.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

                    // Reflection reaches the private mService field of ConnectivityManager and, on
                    // the object it holds, a hidden setMobileDataEnabled(boolean) method. Any of
                    // the checked reflection failures caught below leaves the icon and dataState
                    // as they were.
                    Field iConnectivityManagerField = Class.forName(conman.getClass().getName()).getDeclaredField("mService");
                    iConnectivityManagerField.setAccessible(true);
                    Object iConnectivityManager = iConnectivityManagerField.get(conman);
                    Class iConnectivityManagerClass = Class.forName(iConnectivityManager.getClass().getName());

                    final Method setMobileDataEnabledMethod = iConnectivityManagerClass.getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);

                    setMobileDataEnabledMethod.setAccessible(true);

                    // turn off
                    if(dataState){
                        // The direction comes from dataState, not from a query of the system;
                        // Service_SwipeUp.iconChecker refreshes that flag each time the drawer
                        // opens.
                        setMobileDataEnabledMethod.invoke(iConnectivityManager, false);
                        dataButton.setBackgroundResource(R.drawable.data);
                        dataState = false;
                        // turn on
                    } else {
                        setMobileDataEnabledMethod.invoke(iConnectivityManager, true);
                        dataButton.setBackgroundResource(R.drawable.data_actived);
                        dataState = true;
                    }

                } catch (IllegalAccessException e) {
                    // Failures are only printed; nothing is shown to the user.
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                }
            }
        });

        dataButton.setOnLongClickListener(new View.OnLongClickListener(){
            public boolean onLongClick(View v) {

                boolean isSuccess = false;
                // If the settings screen fails to start, false is returned and the press is left
                // unconsumed, so the view then also delivers the ordinary click, which toggles
                // data.
                try {
                    Intent dataSettingsIntent = new Intent(android.provider.Settings.ACTION_DATA_ROAMING_SETTINGS);
                    // NEW_TASK is required because the activity is started from a Service context,
                    // not from an activity.
                    dataSettingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(dataSettingsIntent);
                    // Closing the drawer fires the close listener, which takes this overlay down
                    // so the opened screen is not covered.
                    drawer.animateClose();
                    isSuccess = true;
                } catch(Exception e){}
                return isSuccess;
            }
        });


        // WIFI SETTINGS
        wifiButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Unlike data, the direction comes from the live Wi-Fi state, so wifiState is only
                // written here, never read.
                WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);

                //turn off
                if(wifi.isWifiEnabled()){
                    wifi.setWifiEnabled(false);
                    wifiButton.setBackgroundResource(R.drawable.wifi);
                    wifiState = false;
                    //turn on
                } else {
                    wifi.setWifiEnabled(true);
                    wifiButton.setBackgroundResource(R.drawable.wifi_actived);
                    wifiState = true;
                }
            }
        });

        wifiButton.setOnLongClickListener(new View.OnLongClickListener(){
            public boolean onLongClick(View v) {

                Intent wifiSettingsIntent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                wifiSettingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(wifiSettingsIntent);
                drawer.animateClose();

                return true;
            }
        });


        // BLUETOOTH SETTINGS
        bluetoothButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The adapter's live state decides the direction.
                BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
                // A device without Bluetooth has no adapter, and the tap does nothing.
                if(bluetooth == null) return;

                //turn off
                if(bluetooth.isEnabled()){
                    // enable and disable return before the radio has changed state; the icon and
                    // flag are switched at once and do not wait.
                    bluetooth.disable();
                    bluetoothButton.setBackgroundResource(R.drawable.bluetooth);
                    bluetoothState = false;
                    //turn on
                } else {
                    bluetooth.enable();
                    bluetoothButton.setBackgroundResource(R.drawable.bluetooth_actived);
                    bluetoothState = true;
                }
            }
        });

        bluetoothButton.setOnLongClickListener(new View.OnLongClickListener(){
            public boolean onLongClick(View v) {

                Intent bluetoothSettingsIntent = new Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS);
                bluetoothSettingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(bluetoothSettingsIntent);
                drawer.animateClose();

                return true;
            }
        });


        // SYNC SETTINGS
        syncButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                //turn off
                if(ContentResolver.getMasterSyncAutomatically()){
                    ContentResolver.setMasterSyncAutomatically(false);
                    syncButton.setBackgroundResource(R.drawable.sync);
                    syncState = false;
                    //turn on
                } else {
                    ContentResolver.setMasterSyncAutomatically(true);
                    syncButton.setBackgroundResource(R.drawable.sync_actived);
                    syncState = true;
                }
            }
        });

        syncButton.setOnLongClickListener(new View.OnLongClickListener(){
            public boolean onLongClick(View v) {

                Intent syncSettingsIntent = new Intent(android.provider.Settings.ACTION_SYNC_SETTINGS);
                syncSettingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(syncSettingsIntent);
                drawer.animateClose();

                return true;
            }
        });

        // SCREEN ROTATION SETTINGS
        lockButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // A value of 1 means automatic rotation is on. lockState true and the active icon
                // therefore mean auto-rotate on, not a locked orientation; a missing setting
                // counts as 0.
                if(Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1){
                    Settings.System.putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
                    lockButton.setBackgroundResource(R.drawable.lock);
                    lockState = false;
                } else {
                    Settings.System.putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
                    lockButton.setBackgroundResource(R.drawable.lock_actived);
                    lockState = true;
                }
            }
        });

        lockButton.setOnLongClickListener(new View.OnLongClickListener(){
            public boolean onLongClick(View v) {

                Intent lockSettingsIntent = new Intent(android.provider.Settings.ACTION_DISPLAY_SETTINGS);
                lockSettingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(lockSettingsIntent);
                drawer.animateClose();

                return true;
            }
        });


        //Brightness Settings
        brightnessBarSettings();


///////////////////////////////////////////////////////////// APP LAUNCHER CELL /////////////////////////////////////////////////////////////

        torchButton = (ImageButton) view.findViewById(R.id.torchAppButton);
        // Launcher buttons: the torch works in place, and the other three start an activity and
        // close the drawer.
        alarmButton = (ImageButton) view.findViewById(R.id.alarmAppButton);
        calculatorButton = (ImageButton) view.findViewById(R.id.calculatorAppButton);
        cameraButton = (ImageButton) view.findViewById(R.id.cameraAppButton);

        torchButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //turn off
                if(isLightOn){
                    // isLightOn is set true only after Camera.open has succeeded, so camera is
                    // non-null in this branch.
                    Camera.Parameters p = camera.getParameters();
                    p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(p);
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                    torchButton.setBackgroundResource(R.drawable.flashlight);
                    isLightOn = false;
                    //turn on
                } else {
                    // The camera handle is kept until the torch is turned off, so no other app can
                    // use the camera meanwhile. If another app holds it, the torch stays off.
                    try {
                        // Camera.open returns null on a device with no back-facing camera.
                        // getParameters then throws a NullPointerException, which the
                        // RuntimeException catch below handles, and the torch stays off.
                        camera = Camera.open();
                        Camera.Parameters p = camera.getParameters();
                        p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        camera.setParameters(p);
                        camera.startPreview();
                        torchButton.setBackgroundResource(R.drawable.flashlight_actived);
                        isLightOn = true;
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        // Releases a camera that opened but failed later, such as in
                        // setParameters. Clearing the field lets the next tap try again from
                        // scratch.
                        if(camera != null) camera.release();
                        camera = null;
                    }
                }
            }
        });

        alarmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Asks the clock app for its set-alarm screen, with no alarm details filled in.
                Intent openClockIntent = new Intent(AlarmClock.ACTION_SET_ALARM);
                openClockIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(openClockIntent);
                drawer.animateClose();
            }
        });

        calculatorButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Explicit intent for the Calculator activity; the service itself is the context.
                Intent openCalculatorIntent = new Intent(Service_SwipeDown.this, Calculator.class);
                openCalculatorIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(openCalculatorIntent);
                drawer.animateClose();

            }
        });

        cameraButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Any camera app answering IMAGE_CAPTURE is opened. No output location is given,
                // and the result is not received because a service started it.
                Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                openCameraIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(openCameraIntent);
                drawer.animateClose();
            }
        });
    }

    @Override
    public void onDestroy() {
        // The camera is released without the flash being turned off first. The view check is
        // needed because the drawer window is attached only while the drawer is open.
        super.onDestroy();
        // Stopping the service turns the torch off and takes the drawer window away.
        if(isLightOn) camera.release();
        if(view.getParent() != null) windowManager.removeView(view);
    }

    /**
     * Rotation closes an open drawer, which also fires the close listener and swaps back to the
     * touch strip. It then resizes the handle and content for the new orientation, by the same
     * xdpi bands as onCreate.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        //orientation checker
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){

            // In landscape the handle becomes a thin band. With a height of 720 px and xdpi under
            // 200: 7 * 5 = 35 px of handle and 7 * 95 = 665 px of content. The 200-300 band and
            // the 300-and-up band give the same 10/90 split.
            if(drawer.isOpened()) drawer.animateClose();

            //layout params
            if(metrics.xdpi < 200){
                //landscape mod
                SButtonHeight = (display.getHeight() / 100) * 5;
                SLayoutHeight = (display.getHeight() / 100) * 95;
            } else if(metrics.xdpi >= 200 && metrics.xdpi < 300){
                //landscape mod
                SButtonHeight = (display.getHeight() / 100) * 10;
                SLayoutHeight = (display.getHeight() / 100) * 90;

            } else if(metrics.xdpi >= 300){
                //landscape mod
                SButtonHeight = (display.getHeight() / 100) * 10;
                SLayoutHeight = (display.getHeight() / 100) * 90;

            }

            // New layout params replace the old ones and take effect on the next layout pass.
            slideButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, SButtonHeight));
            slideContain.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, SLayoutHeight));


        } else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){

            // Portrait uses the same three bands and percentages as onCreate.
            if(drawer.isOpened()) drawer.animateClose();

            //layout params
            if(metrics.xdpi < 200){
                //portrait mod
                SButtonHeight = (display.getHeight() / 100) * 40;
                SLayoutHeight = (display.getHeight() / 100) * 60;


            } else if(metrics.xdpi >= 200 && metrics.xdpi < 300){
                //portrait mod
                SButtonHeight = (display.getHeight() / 100) * 45;
                SLayoutHeight = (display.getHeight() / 100) * 55;


            } else if(metrics.xdpi >= 300){
                //portrait mod
                SButtonHeight = (display.getHeight() / 100) * 50;
                SLayoutHeight = (display.getHeight() / 100) * 50;


            }

            slideButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, SButtonHeight));
            slideContain.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, SLayoutHeight));
        }
    }


    /**
     * Finds the bar in the drawer view, sets its range and starting position from the system
     * brightness, and attaches a listener that writes each change back to the system.
     */
    private void brightnessBarSettings(){

        brightnessBar = (SeekBar) view.findViewById(R.id.brightnessBar);
        // Max 255 matches the 0 to 255 range of SCREEN_BRIGHTNESS, so progress is written without
        // scaling.
        brightnessBar.setMax(255);
        brightnessBar.setKeyProgressIncrement(1);

        try {
            // If the setting is missing, curBrightnessValue keeps its earlier value, 0 on a first
            // start, and the bar starts at that value.
            curBrightnessValue = android.provider.Settings.System.getInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        brightnessBar.setProgress(curBrightnessValue);
        brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {

            // Only onProgressChanged does any work; both tracking callbacks are empty.
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // In automatic mode the mode is left as it is. Otherwise manual mode is
                // written on every move so the value takes effect.
                if(BrightnessAuto == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC){
                    //DO NOTHING
                } else {
                    // BrightnessAuto comes from onCreate, so a mode set to automatic later still
                    // gets overwritten with manual here.
                    Settings.System.putInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                }

                // Floor of 20 so the screen cannot be dragged fully dark. Progress 5 writes 20
                // while the thumb stays at 5; progress 21 writes 21.
                if(progress <= 20){
                    curBrightnessValue = 20;
                } else {
                    curBrightnessValue = progress;
                }
                // fromUser is ignored, so a programmatic setProgress from
                // Service_SwipeUp.iconChecker also passes through here. The value is written back,
                // floored at 20, and the mode may be forced to manual.
                android.provider.Settings.System.putInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS, curBrightnessValue);
            }
        });
    }

}
