package cn.brimetec.chat.app.login.model;

/**
 * The app server's answer to an SMS login: the IM user id and token.
 */
public class LoginResult {
    private String userId;
    private String token;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
