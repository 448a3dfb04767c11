package evdenor;

import app.http.FilterClickListener;

/**
 * Outcome of a request sent through RequestHandler. For failures, the response's position field
 * carries the status code.
 */
public interface ResponseCallback {
    void onSuccess(FilterClickListener response);
    void onFailure(FilterClickListener response);
}
