package cn.com.taldador.www.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationPrefsTest {

    /** getValue reads the loose values of server answers for the order parsers. */
    @Test
    public void readsNumbersAndNumericTextAndFallsBackWhenAbsentOrNotANumber() {
        assertEquals(12.5, LocationPrefs.getValue("12.5", 0.0), 0);
        // The default's type chooses the result's type: 3.0 with an int default gives 3, and 42
        // with a String default gives "42".
        assertEquals(3, LocationPrefs.getValue(3.0, 0));
        assertEquals(7, LocationPrefs.getValue(" 7 ", 0));
        // A long default keeps 86400000000, which is past the int range.
        assertEquals(86400000000L, LocationPrefs.getValue(86400000000L, 0L));
        assertEquals(-1, LocationPrefs.getValue("num", -1));
        assertEquals(0.0, LocationPrefs.getValue(null, 0.0), 0);
        assertEquals("42", LocationPrefs.getValue(42, ""));
        assertEquals("0", LocationPrefs.getValue(null, "0"));
    }
}
