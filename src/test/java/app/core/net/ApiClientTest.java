/*
 * Sends real requests through ApiClient's service and RxSchedulers to the stub backend and records
 * which ApiObserver callback fired, covering success with data, a server refusal, a refused
 * connection and the saved token. Each call clears outcome first and then waits in await until a
 * callback sets it, so a stale value from an earlier call can't pass an assertion. A login needs
 * sendCode for the same phone first, because the backend hands out the code that login then sends.
 */
package app.core.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.app.huataolife.TestSupport;
import com.app.huataolife.pojo.ht.UserInfo;
import com.app.huataolife.pojo.ht.request.user.CodeRequest;
import com.app.huataolife.pojo.ht.request.user.LoginPhoneRequest;
import com.app.huataolife.pojo.old.request.RequestBaseBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import app.core.UserSession;
import app.core.net.observer.ApiObserver;
import stubserver.BackendServer;

/** The network rules every job rests on, through the app's ApiClient and ApiObserver. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private BackendServer backend;

    /** What reached the observer: "ok", "fail:<code>:<message>" or "net". */
    private String outcome;
    /**
     * Set only when onSuccess gets a UserInfo, as login and getUserInfo return.
     */
    private UserInfo user;

    @Before
    public void setUp() {
        // Clears the app's static session state, so no token from an earlier test reaches this
        // one, and returns the shared backend.
        backend = TestSupport.reset();
    }

    private <T> ApiObserver<T> observer() {
        return new ApiObserver<T>(false) {
            @Override
            public void onSuccess(T data) {
                outcome = "ok";
                if (data instanceof UserInfo) {
                    user = (UserInfo) data;
                }
            }

            @Override
            public void onFailure(String message, String code) {
                outcome = "fail:" + code + ":" + message;
            }

            @Override
            public void onNetError() {
                outcome = "net";
            }
        };
    }

    /**
     * waitUntil idles the main looper between polls so that callbacks queued there can run, and it
     * fails the test after about ten seconds.
     */
    private void await() {
        TestSupport.waitUntil("an answer", () -> outcome != null);
    }

    private void sendCode(String phone) {
        CodeRequest request = new CodeRequest();
        request.setPhone(phone);
        outcome = null;
        ApiClient.getInstance().getApiService().sendSmsCode(request)
                .compose(RxSchedulers.applySchedulers()).subscribe(observer());
        await();
    }

    private void login(String phone, String code) {
        LoginPhoneRequest request = new LoginPhoneRequest();
        request.setPhone(phone);
        request.setVerificationCode(code);
        outcome = null;
        ApiClient.getInstance().getApiService().loginByPhone(request)
                .compose(RxSchedulers.applySchedulers()).subscribe(observer());
        await();
    }

    @Test
    public void successReachesOnSuccessWithItsData() {
        String phone = TestSupport.newPhone();
        sendCode(phone);
        assertEquals("ok", outcome);
        login(phone, backend.lastCode(phone));
        assertEquals("ok", outcome);
        assertEquals(phone, user.getPhone());
        assertFalse(user.getToken().isEmpty());
    }

    @Test
    public void otherCodeReachesOnFailureWithTheServersMessageAndCode() {
        String phone = TestSupport.newPhone();
        sendCode(phone);
        // wrongCode picks 000000, or 111111 if 000000 is the real code.
        String wrong = TestSupport.wrongCode(phone);
        login(phone, wrong);
        assertTrue(outcome, outcome.startsWith("fail:" + BackendServer.REFUSED + ":"));
        // Being longer than the prefix shows that the server's message reached onFailure, not just
        // its code.
        assertTrue(outcome, outcome.length() > ("fail:" + BackendServer.REFUSED + ":").length());
    }

    @Test
    public void refusedConnectionReachesTheNetworkErrorPath() throws Exception {
        int closed;
        // Port 0 lets the system pick a free port, and closing the socket at once leaves an
        // address where nothing listens, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + closed);
        try {
            sendCode(TestSupport.newPhone());
            assertEquals("net", outcome);
        } finally {
            // Points the address property back at the stub backend for the tests that follow.
            TestSupport.backend();
        }
    }

    @Test
    public void savedTokenGoesOutWithTheNextCall() {
        outcome = null;
        ApiClient.getInstance().getApiService().getUserInfo(new RequestBaseBean())
                .compose(RxSchedulers.applySchedulers()).subscribe(observer());
        await();
        // Before any token is saved, the server answers with its need-login code.
        assertTrue(outcome, outcome.startsWith("fail:" + BackendServer.NEED_LOGIN));

        String phone = TestSupport.newPhone();
        sendCode(phone);
        login(phone, backend.lastCode(phone));
        UserSession.setToken(user.getToken());
        // Cleared so that the assertNotNull below proves this second call delivered its own
        // UserInfo.
        user = null;
        outcome = null;
        ApiClient.getInstance().getApiService().getUserInfo(new RequestBaseBean())
                .compose(RxSchedulers.applySchedulers()).subscribe(observer());
        await();
        assertEquals("ok", outcome);
        assertNotNull(user);
        assertEquals(phone, user.getPhone());
    }
}
