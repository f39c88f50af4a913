/*
 * A mutable pair of public ints, count and width, set by the constructor.
 */
package tv.mobile.football.model;

public class Span {

    public int count;
    public int width;

    public Span(int count, int width) {
        this.count = count;
        this.width = width;
    }
}
