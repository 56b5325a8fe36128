// Stand-in for the analytics connector: an analytics handle whose events go through its SDK
// handle (sdk) to the measurement engine.
package analytics;

public class AnalyticsEventHandler extends AnalyticsHolder {
    public final AnalyticsHolder sdk;

    public AnalyticsEventHandler(Object engine) {
        super(engine);
        this.sdk = new AnalyticsHolder(engine);
    }
}
