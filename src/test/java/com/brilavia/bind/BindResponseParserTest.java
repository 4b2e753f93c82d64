package com.brilavia.bind;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.brilavia.net.BrokerException;

@RunWith(RobolectricTestRunner.class)
public class BindResponseParserTest {

    @Test
    public void code96GetsTheSystemFailureMessage() throws Exception {
        // Code 96 maps to the system failure text. A null first argument is enough for this path.
        BindResponse r = BindResponseParser.parse(null, "<message><responseCode>96</responseCode></message>");
        assertEquals("对不起，系统故障请重试！", r.getValue());
    }

    @Test(expected = BrokerException.class)
    public void brokenXmlIsRefused() throws Exception {
        // A responseCode element closed by responseMsg is not well-formed XML and must throw
        // BrokerException.
        BindResponseParser.parse(null, "<message><responseCode>00</responseMsg></message>");
    }
}
