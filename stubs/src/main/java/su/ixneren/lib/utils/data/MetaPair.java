package su.ixneren.lib.utils.data;

/**
 * Stand-in for metalib's MetaPair (not the real class): a pair of values.
 */
public class MetaPair<A, B> {

    public A first;
    public B second;

    public MetaPair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }
}
