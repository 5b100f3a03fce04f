/*
 * Screen that turns a pair of background services on and off and links to a calculator, a store
 * page and the home screen. The toggle's state is taken from whether Service_SwipeUp is running,
 * both when the screen is created and on each click; Service_SwipeDown is started and stopped
 * alongside it but is never checked itself.
 */
package sk.teldania.Core.iSlider;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

public class Main extends Activity {
	ToggleButton serviceToggleButton;
	LinearLayout calculatorOpen;
	LinearLayout rateOpen;
	LinearLayout exitOpen;
	Intent touchIntent;
	Intent slideIntent;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		serviceToggleButton = (ToggleButton) findViewById(R.id.serviceToggleButton);
		calculatorOpen = (LinearLayout) findViewById(R.id.Main_Calculator);
		rateOpen = (LinearLayout) findViewById(R.id.Main_Rate);
		exitOpen = (LinearLayout) findViewById(R.id.Main_Exit);
		
		touchIntent = new Intent(this, Service_SwipeUp.class);
		slideIntent = new Intent(this, Service_SwipeDown.class);
		
		// Reading the live service list means the toggle shows the right state after the activity
		// is recreated.
		if (isServiceRunning(Service_SwipeUp.class.getName())) serviceToggleButton.setChecked(true);
		else serviceToggleButton.setChecked(false);
		
		
		serviceToggleButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The decision rests on the running check, not the button's own checked flag, and
				// setChecked then overrides the flip the click already made, so the button follows
				// the service.
				if (isServiceRunning(Service_SwipeUp.class.getName())) {
					Log.d("islider", "Stop Service");
					serviceToggleButton.setChecked(false);
					stopService(touchIntent);
					stopService(slideIntent);
				} else {
					Log.d("islider", "Start Service");
					serviceToggleButton.setChecked(true);
					startService(touchIntent);
					startService(slideIntent);
				}
			}
		});

		calculatorOpen.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(Main.this, Calculator.class);
				startActivity(intent);
			}
		});

		rateOpen.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=sk.teldania.Core.iSlider"));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		});

		exitOpen.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Launching the home category intent shows the launcher; this activity is not
				// finished.
				Intent home = new Intent(Intent.ACTION_MAIN);
				home.addCategory(Intent.CATEGORY_HOME);
				home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(home);
			}
		});
	}

	private boolean isServiceRunning(String className) {

		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// Integer.MAX_VALUE asks for every running service, and any entry whose class name equals
		// the given fully qualified name counts as running.
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if (service.service.getClassName().equals(className)) {
				return true;
			}
		}
		return false;
	}
}
