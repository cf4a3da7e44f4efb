// Stand-in for Google Play services Plus sign-in (no Play services app here, and the service is gone).
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * The Plus sign-in API. Its client never connects, so no one is ever signed in.
 */
public class Plus {

    public static final Object API = new Object();
    public static final Object SCOPE_PLUS_LOGIN = new Object();

    public static class PlusOptions {

        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {
            public PlusOptions build() {
                return new PlusOptions();
            }
        }
    }

    public static class PeopleApi {

        /**
         * The signed-in person: always null, no one is signed in.
         */
        public static Object getCurrentPerson(GoogleApiClient client) {
            return null;
        }
    }

    public static class AccountApi {

        /**
         * The signed-in account's name: always "", no one is signed in.
         */
        public static String getAccountName(GoogleApiClient client) {
            return "";
        }
    }
}
