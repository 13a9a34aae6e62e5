/*
 * Declares the response operations a wrapper forwards: sending statuses, errors and redirects,
 * setting headers, and checking whether the response is committed.
 */
package app.http.wrapper;

import response.EpgTypeSelector;

import java.io.IOException;

public interface ResponseApi extends EpgTypeSelector {
    void setTimeHeader(String name, long time);

    void sendErrorResponse(int code, String message) throws IOException;

    void putHeader(String name, String value);

    void sendStatus(int code) throws IOException;

    boolean isResponseCommitted();

    void addHeader(String name, String value);

    void setStatusCode(int code);

    /**
     * Callers must handle the Jetty http exception declared here, which the abstract wrapper
     * passes through unchanged.
     */
    void redirectTo(String url)
            throws org.eclipse.jetty.http.O000000o0ooOOOOoO0OO0000OOOoo0oo0OOOOoo0_2;
}
