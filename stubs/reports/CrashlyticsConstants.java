// Stand-in for the crash reporter's analytics exclusions: origins, events and parameters whose
// events are not forwarded to analytics. None of origin or event is excluded here; "_r" is the
// mark a forwarded event gets, so an event that already carries it is not forwarded again.
package reports;

import java.util.Set;

import lists.BreadcrumbList;

public final class CrashlyticsConstants {
    public static final Set<String> excludedOrigins = Set.of();
    public static final Set<String> excludedEvents = Set.of();
    public static final BreadcrumbList excludedParams = new BreadcrumbList("_r");

    private CrashlyticsConstants() {
    }
}
