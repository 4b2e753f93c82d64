package cn.com.taldador.www.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cn.com.taldador.www.common.cache.DataCache;
import cn.com.taldador.www.service.model.UserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountHelperTest {

    @Test
    public void savedProfileIsKeptOnDiskUntilLogout() {
        Context context = RuntimeEnvironment.getApplication();
        AccountHelper.clearAccount();
        assertFalse(AccountHelper.isLoggedIn(context));
        UserProfile profile = new UserProfile();
        profile.userName = "buyer";
        AccountHelper.saveAccount(profile);
        assertTrue(AccountHelper.isLoggedIn(context));
        // What the next start of the app reads back.
        assertEquals("buyer", ((UserProfile) DataCache.getInstance(context).get("account")).userName);
        AccountHelper.clearAccount();
        assertFalse(AccountHelper.isLoggedIn(context));
        assertNull(DataCache.getInstance(context).get("account"));
    }
}
