/*
 * Gson fills these fields by name from the auth reply; Prefs.setAuth keeps only the profile's
 * email and login type.
 */
package com.belvelor.jeulkung.enty;

public class AuthEnty extends BaseEnty {
    public String token;
    public UserProfile userProfile;

    public static class UserProfile {
        public boolean isBlock;
        public String email;
        public int loginType;
    }
}
