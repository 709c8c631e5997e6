// Stand-in for the Audience Network SDK's ad error (shrunk name c): a code and a message.
package com.facebook.ads;

public class c {

    static final int NO_FILL = 1001;

    public final int code;
    public final String message;

    c(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
