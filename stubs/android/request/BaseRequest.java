// Stand-in for an internal of Huawei location-lite (not served by the registry; R8 renamed its
// package): a request of the SDK's HTTP client. Its users only hand it to a new call.
package request;

public class BaseRequest {
}
