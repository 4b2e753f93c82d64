package com.brilavia.bind;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.brilavia.ResultPair;
import com.brilavia.bankquery.BankQueryParser;
import com.brilavia.net.BrokerException;
import com.brilavia.token.TokenResponseParser;
import com.brilavia.token2.TokenParser;
import com.brilavia.verify.VerifyParser;

@RunWith(RobolectricTestRunner.class)
public class BindResponseParserTest {

    @Test
    public void code96GetsTheSystemFailureMessage() throws Exception {
        // The reply has no responseMsg, so code 96 gets the parser's own message.
        BindResponse r = BindResponseParser.parse(null, "<message><responseCode>96</responseCode></message>");
        assertEquals("对不起，系统故障请重试！", r.getValue());
    }

    @Test(expected = BrokerException.class)
    public void brokenXmlIsRefused() throws Exception {
        // The closing tag does not match its opening tag. The parser reports this as a
        // BrokerException rather than returning a code.
        BindResponseParser.parse(null, "<message><responseCode>00</responseMsg></message>");
    }

    /** Every reply parser of the SDK reads an indented reply as its compact form. */
    @Test
    public void indentedRepliesKeepTheirCodeAndMessage() throws Exception {
        // Newlines and indentation sit between the elements. Each parser must skip them and still
        // read both values.
        String xml = "<message>\n  <responseCode>00</responseCode>\n  <responseMsg>成功</responseMsg>\n</message>\n";
        ResultPair[] replies = { BindResponseParser.parse(null, xml), BankQueryParser.parse(null, xml),
                com.brilavia.payment.full.ResponseParser.parse(null, xml),
                com.brilavia.payment.simple.ResponseParser.parse(null, xml), TokenResponseParser.parse(null, xml),
                TokenParser.parse(null, xml), VerifyParser.parse(null, xml) };
        for (ResultPair reply : replies) {
            // The class name is the failure message, so a failing run names the parser at fault.
            assertEquals(reply.getClass().getName(), "00", reply.getKey());
            assertEquals(reply.getClass().getName(), "成功", reply.getValue());
        }
    }
}
