/*
 * Drives the calculator screen the way a user would: press maps each character of a key string to
 * its button, clicks them in order, then reads the display. A fresh activity is built before every
 * test, but inside one test the state carries from one press call to the next, so later assertions
 * depend on the keys pressed earlier.
 */
package sk.teldania.Core.iSlider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    /**
     * KEYS and IDS are parallel: a character's index in KEYS picks the button at the same index in
     * IDS, so both must keep the same order and length (19); for example '÷' is index 3, the
     * divide button.
     */
    private static final String KEYS = "C±%÷789×456−123+0.=";
    private static final int[] IDS = {
        R.id.cancelButt, R.id.changeButt, R.id.moduloButt, R.id.dividedButt,
        R.id.sevenNumb, R.id.eightNumb, R.id.nineNumb, R.id.multiplyButt,
        R.id.fourNumb, R.id.fiveNumb, R.id.sixNumb, R.id.minusButt,
        R.id.oneNumb, R.id.twoNumb, R.id.threeNumb, R.id.plusButt,
        R.id.nullNumb, R.id.dotButt, R.id.equalButt};

    private Calculator calculator;

    @Before
    public void open() {
        calculator = Robolectric.buildActivity(Calculator.class).setup().get();
    }

    /** Taps each key on the screen in turn and returns what the display then shows. */
    private String press(String keys) {
        for (char key : keys.toCharArray()) {
            // A character missing from KEYS gives index -1 and throws
            // ArrayIndexOutOfBoundsException.
            calculator.findViewById(IDS[KEYS.indexOf(key)]).performClick();
        }
        return ((TextView) calculator.findViewById(R.id.countView)).getText().toString();
    }

    @Test
    public void keysCalculateInTheAssetFont() {
        assertEquals("19", press("12+7="));
        // The pending division is worked out when × is pressed: 9 ÷ 4 = 2.25, then 2.25 × 2 = 4.5.
        assertEquals("4.5", press("C9÷4×2="));
        // Left to right again: 7 − 2 = 5, then 5 % 3 = 2.
        assertEquals("2", press("C7−2%3="));
        TextView display = calculator.findViewById(R.id.countView);
        // The shadow keeps the asset path the typeface was loaded from, so only the path's end is
        // compared.
        assertTrue(shadowOf(display.getTypeface()).getFontDescription().getFamilyName()
                .endsWith("fonts/Helvetica Neue Light.otf"));
    }

    @Test
    public void typingRules() {
        assertEquals("0", press("00"));
        assertEquals("5", press("5"));
        assertEquals("0.", press("C."));
        assertEquals("0.5", press("5"));
        // After an operator the next key starts a new number.
        assertEquals("0.", press("+."));
        // ± on "0." adds a sign without dropping the dot, and a second ± removes it.
        assertEquals("-0.", press("±"));
        assertEquals("0.", press("±"));
        // A second dot in the same number is not added.
        assertEquals("1.5", press("C1..5"));
        assertEquals("3.5", press("+2="));
    }

    @Test
    public void equalsAndCancelClearThePendingOperator() {
        assertEquals("12", press("6×2="));
        // A repeated = does not apply the last operation again.
        assertEquals("12", press("="));
        assertEquals("5", press("5="));
        // Had C kept the pending ×, the next line's 5= would give 30.
        assertEquals("0", press("6×C"));
        assertEquals("5", press("5="));
    }

    @Test
    public void aRepeatedOrSwitchedOperatorWaitsForTheNextNumber() {
        // The second + does not fold 5 into itself; 5 + 3 still gives 8.
        assertEquals("8", press("5++3="));
        // The later operator replaces the earlier one: 5 − 3 = 2.
        assertEquals("2", press("C5+−3="));
    }

    @Test
    public void anInfiniteResultStaysThroughAnOperatorAndEquals() {
        assertEquals("∞", press("1÷0="));
        assertEquals("∞", press("×="));
    }

    @Test
    public void aRunningTotalOfZeroCountsAsNothingStored() {
        // Had the stored 0 with its pending − counted, 2−1= would give 0 − 2 − 1 = −3, not 1.
        assertEquals("0", press("3−3−"));
        assertEquals("1", press("2−1="));
    }
}
