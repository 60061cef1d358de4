/*
 * Keeps one UserInfoBean in memory for the process. It is null until setUserInfo is called and
 * again after logout, because nothing is persisted.
 */
package app.session;

import com.zalnetia.xinshangda.resultModel.UserInfoBean;

/**
 * The logged-in user's info, kept in memory for the running app.
 */
public class UserSession {

    private static final UserSession instance = new UserSession();

    private UserInfoBean userInfo;

    public static UserSession getInstance() {
        return instance;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Returns the same stored object as getUserInfo and getUser; nothing new is created.
     */
    public UserInfoBean newUserInfo() {
        return userInfo;
    }

    public UserInfoBean getUser() {
        return userInfo;
    }

    public void logout() {
        userInfo = null;
    }
}
