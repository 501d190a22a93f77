// Stand-in for the sig ad SDK (ad services are not rebuilt here): the error passed to the
// failure callbacks.
package com.sigmob.windad;

/** An error code with a message. */
public class WindAdError {

    private final int errorCode;
    private final String message;

    public WindAdError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
