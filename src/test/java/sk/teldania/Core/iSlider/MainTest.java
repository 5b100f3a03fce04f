package sk.teldania.Core.iSlider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.widget.LinearLayout;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Test
    public void launchShowsUncheckedToggleAndEntries() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        ToggleButton toggle = main.findViewById(R.id.serviceToggleButton);
        assertFalse(toggle.isChecked());
        for (int id : new int[] {R.id.Main_Calculator, R.id.Main_Rate, R.id.Main_Exit}) {
            assertNotNull(main.findViewById(id));
        }
    }
}
