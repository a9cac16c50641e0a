// Stand-in for Facebook's sign-in service, which is not rebuilt here: the app signs nobody in
// through it, so logOut() has no session to end.
package com.facebook.login;

public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
    }
}
