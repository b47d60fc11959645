/*
 * Signs a user in for a test in two stages. A ZbPassport call hands an auth code to the Code
 * listener, then with() trades that code for an account by sending the app's login request through
 * CreateTaskFactory and waiting on the ServerRule. The account and session are set on
 * XSBCoreApplication and stay there for the rest of the test, so screens opened later see a
 * logged-in user.
 */
package com.pribevan.xsb.loginregister;

import com.pribevan.xsb.loginregister.application.LoginRegisterApplication;
import com.pribevan.xsb.loginregister.request.LoginRequest;
import com.pribevan.xsb.loginregister.response.LoginResponse;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.zjrb.passport.Entity.AuthInfo;
import com.zjrb.passport.ZbPassport;
import com.zjrb.passport.listener.ZbAuthListener;

import stubserver.ServerRule;

/** Test set-up: a signed-in user, through the passport stand-in and the app's own login call. */
public class SignIn {

    public static Account withPhone(ServerRule server, String phone) {
        // The captcha is sent before lastCode(phone) is read on the next line, and the listener
        // for this send is thrown away.
        ZbPassport.sendCaptcha(phone, "", new Code());
        Code code = new Code();
        ZbPassport.loginCaptcha(phone, ZbPassport.lastCode(phone), code);
        // code.value is read as soon as loginCaptcha returns; if onFailure ran or no callback
        // came, it is null and null goes out as the login code.
        return with(server, code.value);
    }

    public static Account withWeChat(ServerRule server, String uid) {
        Code code = new Code();
        ZbPassport.loginThird(uid, 1, "token", code);
        return with(server, code.value);
    }

    private static Account with(ServerRule server, String authCode) {
        // The session is set up before the login request is built, so the call carries one.
        server.initSession();
        LoginRequest request = new LoginRequest();
        request.code = authCode;
        // A one-element array because the anonymous receiver may only capture effectively final
        // locals, yet it must flip the flag that the wait below reads.
        boolean[] done = {false};
        // The receiver's @MvpNetResult method stores the returned account and session on the
        // application once the login answer arrives.
        CreateTaskFactory.createTask(new Object() {
            @MvpNetResult
            public void onLogin(LoginResponse response) {
                XSBCoreApplication.getInstance().setAccount(response.account);
                XSBCoreApplication.getInstance().setSessionId(response.session);
                done[0] = true;
            }
        }, LoginRegisterApplication.getApi().login(request), 0);
        // Blocks until onLogin has run, so the account read next is the one it stored.
        server.await(() -> done[0]);
        return XSBCoreApplication.getInstance().getAccount();
    }

    private static class Code implements ZbAuthListener {
        String value;

        @Override
        public void onSuccess(AuthInfo result) {
            // Kept for the caller, which reads value right after the passport call returns.
            value = result.getCode();
        }

        @Override
        public void onFailure(int code, String msg) {
        }
    }
}
