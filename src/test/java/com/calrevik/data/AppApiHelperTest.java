/*
 * Checks how the DataManager turns each kind of HTTP result of the wallet request into one of the
 * three CallBack branches. Before each test an HttpServer starts on a free loopback port and the
 * base_domain system property is set to its URL. Each test sets status and body, the handler
 * answers every path with them, and getWallet records which branch ran as a string and blocks
 * until it has.
 */
package com.calrevik.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.calrevik.OwayApplication;
import com.calrevik.data.network.data.response.WalletResponse;
import com.calrevik.tools.Wait;
import com.calrevik.utils.CallBack;
import com.calrevik.utils.ErrorUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.ResponseBody;

/** AppApiHelper against a server on loopback that answers, refuses, or drops the connection. */
@RunWith(RobolectricTestRunner.class)
public class AppApiHelperTest {

    private HttpServer server;
    /**
     * HTTP status the handler answers with; 0 means close the exchange without any response, which
     * the client sees as a connection failure.
     */
    private int status;
    private String body;
    /**
     * A one-element array so the anonymous callback can write the result; JUnit makes a new
     * instance per test, so it starts out null each time.
     */
    private final String[] outcome = new String[1];

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the OS choose a free port, which is read back through getAddress for the
        // base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            if (status == 0) {
                exchange.close();
                return;
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The content length is the UTF-8 byte count, not the string length.
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.setProperty("calrevik.base_domain", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("calrevik.base_domain");
    }

    private String getWallet() {
        DataManager dataManager = ((OwayApplication) RuntimeEnvironment.getApplication()).getComponent().getDataManager();
        dataManager.getWallet(new CallBack<WalletResponse>() {
            @Override
            public void success(WalletResponse res) {
                assertNotNull(res);
                // For example, a body with unread_count 3 gives "success 3".
                outcome[0] = "success " + res.getUnreadCount();
            }

            @Override
            public void responseFailure(int code, ResponseBody errorBody) {
                // The 401 test expects "401 Session expired", so the outcome holds the code
                // followed by what parseError makes of the error body.
                outcome[0] = code + " " + ErrorUtils.parseError(errorBody);
            }

            @Override
            public void connectionFailure(Throwable t) {
                outcome[0] = "connection";
            }
        });
        // Blocks until one of the callbacks has run, on whichever thread delivers it.
        Wait.until(() -> outcome[0] != null);
        return outcome[0];
    }

    @Test
    public void successfulReplyReachesSuccess() {
        status = 200;
        body = "{\"unread_count\":3,\"wallets\":[]}";
        assertEquals("success 3", getWallet());
    }

    @Test
    public void errorStatusReachesResponseFailureWithTheServersMessage() {
        status = 401;
        body = "{\"error\":\"Session expired\"}";
        assertEquals("401 Session expired", getWallet());
    }

    @Test
    public void droppedConnectionReachesConnectionFailure() {
        status = 0;
        assertEquals("connection", getWallet());
    }
}
