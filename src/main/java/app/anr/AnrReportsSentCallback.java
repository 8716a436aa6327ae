package app.anr;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.InstrumentData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * R8-merged request callback of the ANR report upload. Kind 0: once the server answers
 * {"success": true}, the uploaded reports are deleted from disk.
 */
public final class AnrReportsSentCallback implements GraphRequest.Callback {
    public final List<InstrumentData> reports;
    public final int kind;

    public AnrReportsSentCallback(List<InstrumentData> reports, int kind) {
        this.reports = reports;
        this.kind = kind;
    }

    @Override // com.facebook.GraphRequest.Callback
    public final void onCompleted(GraphResponse response) {
        try {
            JSONObject body = response.getJSONObject();
            // A failed request or any answer other than success keeps the files for the next try.
            if (response.getError() == null && body != null && body.getBoolean("success")) {
                for (InstrumentData report : reports) {
                    report.clear();
                }
            }
        } catch (JSONException ignored) {
            // A malformed answer is treated as a failure.
        }
    }
}
