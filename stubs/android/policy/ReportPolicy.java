// Stand-in for the report policy of the Huawei HiAnalytics reporter (not served by the registry; R8
// renamed its package).
package policy;

public enum ReportPolicy {
    REPORT_ALWAYS,
    REPORT_WHEN_AGREED
}
