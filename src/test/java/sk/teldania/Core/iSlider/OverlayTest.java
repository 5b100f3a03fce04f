/*
 * Exercises the two overlay services together: a thin strip window at the screen's edge and a
 * drawer window with quick settings, shortcuts, brightness and torch. An upward fling on the strip
 * swaps the strip's window for the open drawer, and the drawer refreshes its icons from the system
 * state. Closing it by handle, long press, shortcut or rotation puts the strip back. Much of the
 * state under test lives in the services' static fields, which the tests read and reset directly,
 * and windows are checked through the shadow of the shared window manager. Many steps idle the
 * main looper so posted work finishes before the checks.
 */
package sk.teldania.Core.iSlider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.AlarmClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class OverlayTest {

    private Application app;
    /**
     * This instance supplies the fields that are not static: handle, content, display, metrics and
     * the camera.
     */
    private Service_SwipeDown down;

    @Before
    public void startServices() {
        app = RuntimeEnvironment.getApplication();
        // The state flags are static and outlive a test, so they are cleared before each one to
        // keep earlier values out.
        Service_SwipeDown.dataState = Service_SwipeDown.wifiState = Service_SwipeDown.bluetoothState = false;
        Service_SwipeDown.syncState = Service_SwipeDown.lockState = false;
        // As the system creates them after startService; the strip's fling needs the drawer's statics.
        down = Robolectric.buildService(Service_SwipeDown.class).create().get();
        Robolectric.buildService(Service_SwipeUp.class).create();
    }

    private List<View> windows() {
        // These are the views currently added through the static window manager, so a window swap
        // shows up as a view entering or leaving this list.
        return ((ShadowWindowManagerImpl) Shadow.extract(Service_SwipeUp.windowManager)).getViews();
    }

    /** A finger moving on the strip from fromY to toY in 50 ms. */
    private void fling(float fromY, float toY) {
        // All three events share the down time t, and the finger moves from fromY to toY over 50
        // ms; the final idle lets any posted animation or window change finish.
        long t = SystemClock.uptimeMillis();
        View strip = Service_SwipeUp.view;
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 25, MotionEvent.ACTION_MOVE, 10, (fromY + toY) / 2, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, toY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void openDrawer() {
        // A 300-pixel upward move opens the drawer, while the 150-pixel move in
        // shortOrDownwardFlingChangesNothing does not.
        fling(400, 100);
        assertTrue(Service_SwipeDown.drawer.isOpened());
    }

    private void assertStripBack() {
        // Idling first lets the closing animation and the swap back to the strip complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(Service_SwipeDown.drawer.isOpened());
        assertTrue(windows().contains(Service_SwipeUp.view));
        assertFalse(windows().contains(Service_SwipeDown.view));
    }

    private static int icon(View button) {
        // Icons are told apart by the drawable resource each background was created from.
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    @Test
    public void upwardFlingSwapsStripForOpenDrawerWithCurrentIcons() {
        assertTrue(windows().contains(Service_SwipeUp.view));
        // The strip's height is 2 per hundredth of the display's height, using integer division
        // first: a height of 470 gives 470 / 100 = 4, then 8 pixels.
        assertEquals(Service_SwipeUp.windowManager.getDefaultDisplay().getHeight() / 100 * 2,
                Service_SwipeUp.params.height);
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);

        // Wifi was switched on before the drawer opened, so opening must copy that into the flag
        // and the icon.
        openDrawer();
        assertFalse(windows().contains(Service_SwipeUp.view));
        assertTrue(windows().contains(Service_SwipeDown.view));
        assertTrue(Service_SwipeDown.wifiState);
        assertEquals(R.drawable.wifi_actived, icon(Service_SwipeDown.wifiButton));
    }

    @Test
    public void withoutBluetoothTheDrawerStillOpensAndItsButtonDoesNothing() {
        // With Bluetooth unsupported there is no default adapter, so neither opening nor tapping
        // may depend on one.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        openDrawer();
        Service_SwipeDown.bluetoothButton.performClick();
        assertFalse(Service_SwipeDown.bluetoothState);
    }

    @Test
    public void handleClosesDrawerAndPutsStripBack() {
        openDrawer();
        View handle = down.slideButton;
        int[] at = new int[2];
        handle.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        // The tap lands in the handle's centre in window coordinates and is sent through the
        // drawer, as a real touch would be.
        float x = at[0] + handle.getWidth() / 2f, y = at[1] + handle.getHeight() / 2f;
        Service_SwipeDown.drawer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        Service_SwipeDown.drawer.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        assertStripBack();
    }

    @Test
    public void shortOrDownwardFlingChangesNothing() {
        fling(400, 250);
        fling(100, 400);
        assertTrue(windows().contains(Service_SwipeUp.view));
        assertFalse(windows().contains(Service_SwipeDown.view));
        assertFalse(Service_SwipeDown.drawer.isOpened());
    }

    @Test
    public void iconCheckerChangesOnlyWhatDiffersFromTheSystem() {
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        Service_SwipeDown.wifiButton.setBackgroundResource(R.drawable.wifi_actived);
        ContentResolver.setMasterSyncAutomatically(true);
        Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        Service_SwipeDown.lockState = true;

        openDrawer();
        // The wifi flag already agreed with the system, so its icon was left alone.
        assertEquals(R.drawable.wifi_actived, icon(Service_SwipeDown.wifiButton));
        assertTrue(Service_SwipeDown.syncState);
        assertEquals(R.drawable.sync_actived, icon(Service_SwipeDown.syncButton));
        // The lock flag mirrors the rotation setting, so rotation 0 makes it false and the icon
        // plain.
        assertFalse(Service_SwipeDown.lockState);
        assertEquals(R.drawable.lock, icon(Service_SwipeDown.lockButton));
    }

    /** Two taps on a quick setting: on, then off again, in the system, the flag and the icon. */
    private void assertFlips(View button, BooleanSupplier system, BooleanSupplier flag, int on, int off) {
        // The first tap must turn the setting on and the second off, so each caller first sets the
        // system to off.
        boolean[] expected = {true, false};
        for (boolean state : expected) {
            button.performClick();
            assertEquals(state, system.getAsBoolean());
            assertEquals(state, flag.getAsBoolean());
            assertEquals(state ? on : off, icon(button));
        }
    }

    @Test
    public void quickSettingTapsFlipSettingIconAndFlag() {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);
        assertFlips(Service_SwipeDown.wifiButton, wifi::isWifiEnabled, () -> Service_SwipeDown.wifiState,
                R.drawable.wifi_actived, R.drawable.wifi);
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        bluetooth.disable();
        assertFlips(Service_SwipeDown.bluetoothButton, bluetooth::isEnabled, () -> Service_SwipeDown.bluetoothState,
                R.drawable.bluetooth_actived, R.drawable.bluetooth);
        ContentResolver.setMasterSyncAutomatically(false);
        assertFlips(Service_SwipeDown.syncButton, ContentResolver::getMasterSyncAutomatically,
                () -> Service_SwipeDown.syncState, R.drawable.sync_actived, R.drawable.sync);
        assertFlips(Service_SwipeDown.lockButton,
                () -> Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1,
                () -> Service_SwipeDown.lockState, R.drawable.lock_actived, R.drawable.lock);

        // This host's connectivity service has no setMobileDataEnabled: the tap changes nothing.
        Service_SwipeDown.dataButton.performClick();
        // The flag stays false and the icon stays plain.
        assertFalse(Service_SwipeDown.dataState);
        assertEquals(R.drawable.data, icon(Service_SwipeDown.dataButton));
    }

    @Test
    public void longPressesOpenSettingsScreensAndCloseDrawer() {
        // buttons and screens are parallel arrays; a long press on each button must open the
        // settings action at the same index.
        View[] buttons = {Service_SwipeDown.dataButton, Service_SwipeDown.wifiButton,
                Service_SwipeDown.bluetoothButton, Service_SwipeDown.syncButton, Service_SwipeDown.lockButton};
        String[] screens = {Settings.ACTION_DATA_ROAMING_SETTINGS, Settings.ACTION_WIFI_SETTINGS,
                Settings.ACTION_BLUETOOTH_SETTINGS, Settings.ACTION_SYNC_SETTINGS, Settings.ACTION_DISPLAY_SETTINGS};
        for (int i = 0; i < buttons.length; i++) {
            // Each long press closes the drawer, so it is opened again on every pass.
            openDrawer();
            // true means the long press was handled.
            assertTrue(buttons[i].performLongClick());
            assertEquals(screens[i], shadowOf(app).getNextStartedActivity().getAction());
            assertStripBack();
        }
    }

    @Test
    public void brightnessBarWritesWithFloorOf20AndKeepsAutomaticMode() {
        // Progress below 20 is stored as 20, and a write while in automatic mode switches the mode
        // to manual.
        Service_SwipeDown.brightnessBar.setProgress(10);
        assertEquals(20, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL,
                Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
        // Above the floor the progress is written as it is.
        Service_SwipeDown.brightnessBar.setProgress(21);
        assertEquals(21, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));

        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        // The service is built again after automatic mode is set; a write of 30 then keeps the
        // mode automatic.
        down = Robolectric.buildService(Service_SwipeDown.class).create().get();
        Service_SwipeDown.brightnessBar.setProgress(30);
        assertEquals(30, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC,
                Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
    }

    @Test
    public void torchTurnsFlashOnThenOff() {
        View torch = Service_SwipeDown.view.findViewById(R.id.torchAppButton);
        torch.performClick();
        // camera is private and read by reflection; it stays null until the torch opens it.
        Camera camera = ReflectionHelpers.getField(down, "camera");
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        // The torch stays lit only while a preview runs, so both the flash mode and the preview
        // are checked.
        assertTrue(shadowOf(camera).isPreviewing());
        assertEquals(R.drawable.flashlight_actived, icon(torch));

        torch.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
        // The second tap releases the camera as well as turning the flash off.
        assertTrue(shadowOf(camera).isReleased());
        assertEquals(R.drawable.flashlight, icon(torch));
    }

    /** Another app holds the camera, so opening it fails as it does on a device. */
    @Implements(Camera.class)
    public static class ShadowHeldCamera extends ShadowCamera {
        @Implementation
        protected static Camera open() {
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    @Test
    @Config(shadows = ShadowHeldCamera.class)
    public void torchStaysOffWhileAnotherAppHoldsTheCamera() {
        View torch = Service_SwipeDown.view.findViewById(R.id.torchAppButton);
        torch.performClick();
        // The failed open leaves the field null, the icon stays off, and no exception escapes the
        // click.
        assertNull(ReflectionHelpers.getField(down, "camera"));
        assertEquals(R.drawable.flashlight, icon(torch));
    }

    @Test
    public void stoppingTheDrawerServiceReleasesTorchAndWindow() {
        openDrawer();
        Service_SwipeDown.view.findViewById(R.id.torchAppButton).performClick();
        Camera camera = ReflectionHelpers.getField(down, "camera");
        // onDestroy is called directly; it must release a camera still in use and remove the
        // drawer's window.
        down.onDestroy();
        assertTrue(shadowOf(camera).isReleased());
        assertFalse(windows().contains(Service_SwipeDown.view));
    }

    @Test
    public void appShortcutsStartTheirScreensAndCloseDrawer() {
        int[] buttons = {R.id.alarmAppButton, R.id.calculatorAppButton, R.id.cameraAppButton};
        // The calculator shortcut names its class explicitly, while alarm and camera use actions;
        // the ternary on the next line checks whichever the intent carries.
        String[] screens = {AlarmClock.ACTION_SET_ALARM, Calculator.class.getName(), MediaStore.ACTION_IMAGE_CAPTURE};
        for (int i = 0; i < buttons.length; i++) {
            openDrawer();
            Service_SwipeDown.view.findViewById(buttons[i]).performClick();
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[i], started.getComponent() != null ? started.getComponent().getClassName() : started.getAction());
            assertStripBack();
        }
    }

    private void assertHeights(int buttonPercent, int contentPercent) {
        // Both heights are whole percentages of the display's height with integer division first:
        // a height of 800 gives 8 × 40 = 320 for the handle and 8 × 60 = 480 for the content.
        int height = down.display.getHeight();
        assertEquals(height / 100 * buttonPercent, down.slideButton.getLayoutParams().height);
        assertEquals(height / 100 * contentPercent, down.slideContain.getLayoutParams().height);
    }

    private void rotate(int orientation) {
        // The current configuration is copied so that only the orientation changes.
        Configuration config = new Configuration(app.getResources().getConfiguration());
        config.orientation = orientation;
        down.onConfigurationChanged(config);
    }

    @Test
    public void rotationClosesDrawerAndResizesHandleAndContent() {
        openDrawer();
        rotate(Configuration.ORIENTATION_LANDSCAPE);
        assertStripBack();
        // At the default density landscape gives 5/95 and portrait gives 40/60; the next test
        // shows that other densities give other splits.
        assertHeights(5, 95);
        rotate(Configuration.ORIENTATION_PORTRAIT);
        assertHeights(40, 60);
    }

    @Test
    public void xdpiBandsMeetAt200And300() {
        // Each row is {xdpi, handle percent, content percent}: 200 dpi gives 45/55 and 300 dpi
        // gives 50/50, while landscape gives 10/90 at both.
        int[][] bands = {{200, 45, 55}, {300, 50, 50}};
        for (int[] band : bands) {
            RuntimeEnvironment.setQualifiers("+" + band[0] + "dpi");
            // The qualifier is appended to the current configuration, and the service is built
            // again so it reads the new metrics.
            down = Robolectric.buildService(Service_SwipeDown.class).create().get();
            // This confirms that xdpi really followed the qualifier before the split is checked.
            assertEquals(band[0], down.metrics.xdpi, 0);
            assertHeights(band[1], band[2]);
            rotate(Configuration.ORIENTATION_LANDSCAPE);
            assertHeights(10, 90);
        }
    }

    @Test
    public void bootBroadcastStartsBothServices() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The broadcast is delivered only once the main looper runs; the receiver then starts
        // swipe-up before swipe-down.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Service_SwipeUp.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(Service_SwipeDown.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
