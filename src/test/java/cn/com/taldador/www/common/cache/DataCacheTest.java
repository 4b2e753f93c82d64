package cn.com.taldador.www.common.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataCacheTest {

    @Test
    public void keepsAnObjectUnderItsKeyUntilRemoved() {
        DataCache cache = DataCache.getInstance(RuntimeEnvironment.getApplication());
        cache.remove("collection");
        assertNull(cache.get("collection"));
        cache.put("collection", new ArrayList<String>(Arrays.asList("12", "15")));
        assertEquals(Arrays.asList("12", "15"), cache.get("collection"));
        cache.remove("collection");
        assertNull(cache.get("collection"));
    }
}
