/*
 * Holds fields for a suspended Fetcher.fetch call and, when resumed, stores the incoming value and
 * hands itself back to fetch.
 */
package app.ticket.sync;

import java.util.List;

import continuation.Continuation2;

public final class FetchContinuation extends Continuation2 {

    public Object state;

    public List items;

    public List results;

    public Object result;

    public int label;

    public final Fetcher fetcher;

    public FetchContinuation(Fetcher fetcher, Continuation2 completion) {
        super(completion);
        this.fetcher = fetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit and keeps the step number in the low bits, so label 1 becomes
        // -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.fetcher.fetch(this);
    }
}
