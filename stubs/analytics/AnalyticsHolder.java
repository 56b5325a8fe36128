// Stand-in for the analytics SDK handle: holds the measurement engine that events go to.
package analytics;

public class AnalyticsHolder {
    public final Object target;

    public AnalyticsHolder(Object target) {
        this.target = target;
    }
}
