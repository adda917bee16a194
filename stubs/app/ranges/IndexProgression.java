// Stand-in for kotlin.ranges.IntProgression: last is the last value a positive step actually reaches
// (callers step by 1).
package app.ranges;

public class IndexProgression {
    public final int last;

    public IndexProgression(int first, int end, int step) {
        this.last = first < end ? end - Math.floorMod(end - first, step) : end;
    }
}
