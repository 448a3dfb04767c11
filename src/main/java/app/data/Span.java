/*
 * Holds two final long bounds, from and to, fixed at construction.
 */
package app.data;

public final class Span {

    public final long from;
    public final long to;

    public Span(long from, long to) {
        this.from = from;
        this.to = to;
    }

}
