/*
 * Forwards response calls to the ResponseApi held in the delegate field. Status, error, redirect
 * and commit calls are final and pass straight through, while subclasses may override the header
 * and buffer methods. The delegate must be assigned before any method runs, because every call
 * reads it directly.
 */
package app.http.wrapper;

import response.EpgTypeSelector;

import java.io.IOException;

public abstract class AbstractResponseWrapper implements ResponseApi, EpgTypeSelector {

    /**
     * Public and mutable; the wrapper never assigns it itself, so whoever creates the wrapper must
     * set it.
     */
    public ResponseApi delegate;

    @Override
    public final void setTimeHeader(String name, long time) {
        delegate.setTimeHeader(name, time);
    }

    // The given type is ignored; the wrapped response always gets "message/http".
    @Override
    public final void setMessageContentType(String contentType) {
        delegate.setMessageContentType("message/http");
    }

    @Override
    public final void sendErrorResponse(int statusCode, String message) throws IOException {
        delegate.sendErrorResponse(statusCode, message);
    }

    /**
     * Not final, like setBufferSize, so a subclass can filter or rewrite headers before forwarding
     * them.
     */
    @Override
    public void putHeader(String name, String value) {
        delegate.putHeader(name, value);
    }

    @Override
    public final void sendStatus(int statusCode) throws IOException {
        delegate.sendStatus(statusCode);
    }

    @Override
    public final boolean isResponseCommitted() {
        return delegate.isResponseCommitted();
    }

    @Override
    public void setBufferSize(int size) {
        delegate.setBufferSize(size);
    }

    @Override
    public final void setStatusCode(int statusCode) {
        delegate.setStatusCode(statusCode);
    }

    @Override
    public final void redirectTo(String url) throws org.eclipse.jetty.http.O000000o0ooOOOOoO0OO0000OOOoo0oo0OOOOoo0_2 {
        delegate.redirectTo(url);
    }

    @Override
    public final boolean isCommitted() {
        return delegate.isCommitted();
    }
}
