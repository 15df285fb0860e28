/*
 * Checks how the advice translates faults. Known fault texts throw an Xeption with a localization
 * key. The context-change fault throws an end-user Xeption with no key. Other texts and non-SOAP
 * exceptions return false. The Host TA limit is logged with the account's PCC. Standard error is
 * swapped for a buffer around each test, so the sessions log can be searched as text.
 */
package com.evtavan.xtrip.server.gds.sabre.core;

import static org.junit.Assert.*;

import com.evtavan.bof.midoffice.ibus.IBusMidofficeContextKeys;
import com.evtavan.xtrip.common.gds.sabre.core.model.ISabreGdsAccount;
import com.evtavan.xtrip.common.model.EntityContainer;
import com.evtavan.xtrip.common.model.Xeption;
import com.evtavan.xtrip.server.gds.sabre.core.log.SabreSessionsLog;
import com.evtavan.xtrip.server.ibus.components.MessageContext;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.jibx.ws.soap.SoapFault;
import org.jibx.ws.soap.SoapFaultException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs fault texts through the advice as the bus does, and reads the sessions log from System.err.
 */
public class SoapFaultTranslatorAdviceTest {

    private final SoapFaultTranslatorAdvice advice = new SoapFaultTranslatorAdvice();
    /**
     * JUnit 4 makes a new instance per test method, so each test reads only its own output.
     */
    private final ByteArrayOutputStream err = new ByteArrayOutputStream();
    /**
     * Keeps the real stream so restoreErr can put it back; otherwise later tests would keep
     * writing into a stale buffer.
     */
    private final PrintStream systemErr = System.err;

    @Before
    public void captureErr() {
        System.setErr(new PrintStream(err, true));
    }

    @After
    public void restoreErr() {
        System.setErr(systemErr);
    }

    private static SoapFaultException fault(String text) throws Exception {
        return new SoapFaultException(new SoapFault(SoapFault.FAULT_CODE_SERVER, text, null));
    }

    /**
     * Returns the Xeption thrown for the text with an empty context. A normal return fails the
     * test, and other exceptions propagate.
     */
    private Xeption translate(String text) throws Exception {
        try {
            advice.handleException(fault(text), new MessageContext());
        } catch (Xeption x) {
            return x;
        }
        throw new AssertionError("no Xeption");
    }

    @Test
    public void knownFaultTextsBecomeXeptionsWithTheirKeys() throws Exception {
        Xeption x = translate("Authentication failed");
        assertEquals("WRONG_LOGIN_PASSWORD", x.getL10nMessage().getKey());
        assertEquals("Authentication failed", x.getMessage());
        assertTrue(x.getCause() instanceof SoapFaultException);
        x = translate("Service provider invocation timed out");
        assertEquals("DISCONNECTING_THE_BOOKING_SYSTEM", x.getL10nMessage().getKey());
        x = translate("Unable to connect to ICE security system at node 3");
        assertEquals("AIRLINE_DISCONNECT_NEED_NEW_BOOKING_REQUEST", x.getL10nMessage().getKey());
        // Unlike the authentication case, the message here is the fixed text without the trailing
        // node detail.
        assertEquals("Unable to connect to ICE security system", x.getMessage());
    }

    @Test
    public void contextChangeBecomesEndUserXeption() throws Exception {
        Xeption x = translate("Unable to perform context change now");
        assertNull(x.getL10nMessage());
        assertTrue(x.getMessage().startsWith("Разрыв соединения с системой бронирования."));
    }

    @Test
    public void otherFailuresGoToTheBaseAdvice() throws Exception {
        // An added suffix, an empty text, and a known text in a non-SOAP exception all return
        // false. So the authentication text must match whole and arrive as a SoapFaultException.
        assertFalse(advice.handleException(fault("Authentication failed, try later"), new MessageContext()));
        assertFalse(advice.handleException(fault(""), new MessageContext()));
        assertFalse(advice.handleException(new IllegalStateException("Authentication failed"), new MessageContext()));
    }

    @Test
    public void hostTaLimitIsLoggedWithThePcc() throws Exception {
        String limit = "You have reached the limit of Host TAs allocated to you";
        MessageContext ctx = new MessageContext();
        ctx.put(IBusMidofficeContextKeys.GDS_ACCOUNT, new EntityContainer<ISabreGdsAccount>(() -> "7TZA"));
        // The limit still returns false and reaches the caller, but is logged at ERROR level. The
        // PCC comes from the context's account, or is shown as undefined when there is none.
        assertFalse(advice.handleException(fault(limit), ctx));
        assertFalse(advice.handleException(fault(limit), new MessageContext()));
        assertTrue(err.toString().contains("ERROR"));
        assertTrue(err.toString().contains(limit + " | ipcc = 7TZA"));
        assertTrue(err.toString().contains(limit + " | ipcc = undefined"));
    }

    @Test
    public void sessionsLogWritesOpenAndClose() {
        // Calls the log directly to check the format of the opened and closed lines.
        SabreSessionsLog.reportCreate("s1", "agent", "AirBook", "7TZA");
        SabreSessionsLog.reportClose("s1");
        assertTrue(err.toString().contains(
                "opened: sessionId = s1 | userLogin = agent | operationRoute = AirBook | ipcc = 7TZA"));
        assertTrue(err.toString().contains("closed: sessionId = s1"));
    }
}
