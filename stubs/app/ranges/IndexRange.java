// Stand-in for kotlin.ranges.IntRange: start..endInclusive by step.
package app.ranges;

public class IndexRange extends IndexProgression {
    public IndexRange(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }
}
