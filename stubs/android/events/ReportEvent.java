// Stand-in for an event of the Huawei HiAnalytics reporter (not served by the registry; R8 renamed
// its package): one analytics event. Its users only pass it on.
package events;

public class ReportEvent {
}
