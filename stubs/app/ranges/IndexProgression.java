// Stand-in for kotlin.ranges.IntProgression: first, the last value actually reached, and step.
package app.ranges;

public class IndexProgression {
    public final int first, last, step;

    public IndexProgression(int first, int end, int step) {
        this.first = first;
        this.step = step;
        if (step > 0 && first < end) {
            this.last = end - Math.floorMod(end - first, step);
        } else if (step < 0 && first > end) {
            this.last = end + Math.floorMod(first - end, -step);
        } else {
            this.last = end;
        }
    }
}
