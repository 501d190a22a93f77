package common;

import java.io.IOException;

/**
 * Answer of an {@link AdReporter#post} request, called on {@link AdConfig#executor}.
 */
public interface HttpCallback {
    void onFailure(IOException e);

    void onResponse(String response);
}
