package cn.com.taldador.www.common.util;

import static org.junit.Assert.assertEquals;

import cn.com.taldador.www.TTtuangouApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationPrefsTest {

    /** getValue reads the loose values of server answers for the order parsers. */
    @Test
    public void readsNumbersAndNumericTextAndFallsBackWhenAbsentOrNotANumber() {
        assertEquals(12.5, LocationPrefs.getValue("12.5", 0.0), 0);
        assertEquals(3, LocationPrefs.getValue(3.0, 0));
        assertEquals(7, LocationPrefs.getValue(" 7 ", 0));
        assertEquals(86400000000L, LocationPrefs.getValue(86400000000L, 0L));
        assertEquals(-1, LocationPrefs.getValue("num", -1));
        assertEquals(0.0, LocationPrefs.getValue(null, 0.0), 0);
        assertEquals("42", LocationPrefs.getValue(42, ""));
        assertEquals("0", LocationPrefs.getValue(null, "0"));
    }

    /** The reported position reaches the application, where the share dialog reads it. */
    @Test
    public void positionReachesTheApplication() {
        TTtuangouApplication app = (TTtuangouApplication) RuntimeEnvironment.getApplication();
        LocationPrefs.getInstance(app).setLatitude(31.23);
        LocationPrefs.getInstance(app).setLongitude(121.47);
        assertEquals(31.23, app.getLatitude(), 0);
        assertEquals(121.47, app.getLongitude(), 0);
    }
}
