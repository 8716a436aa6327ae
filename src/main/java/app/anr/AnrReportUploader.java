/*
 * Collects stored ANR report files from the instrument report directory and parses each with
 * Diagnostics.readReport. It keeps the valid ones, sorts them with AnrReportComparator and sends
 * up to five as a JSON array under "anr_reports". The send callback receives the whole sorted
 * list.
 */
package app.anr;

import app.dispatch.AnrReportFileFilter;
import com.facebook.internal.Utility;

import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.InstrumentUtility;

import app.crypto.Diagnostics;
import fensatix.FensaTix;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;

import org.json.JSONArray;

public abstract class AnrReportUploader {
    public static final AtomicBoolean uploading = new AtomicBoolean(false);

    public static final void uploadAnrReports() {
        // Returns at once while this class is shielded; any Throwable below goes to
        // FensaTix.shield, so this method never throws.
        if (FensaTix.isShielded(AnrReportUploader.class)) return;
        try {
            // Nothing is read or sent while Utility reports data processing as restricted.
            if (Utility.isDataProcessingRestricted()) return;

            File reportDir = InstrumentUtility.getInstrumentReportDir();
            // A missing directory and a listFiles failure that returns null both become an empty
            // array, so the loops below do nothing.
            File[] files = reportDir == null
                    ? new File[0]
                    : reportDir.listFiles(new AnrReportFileFilter(2));
            File[] reportFiles = files != null ? files : new File[0];

            ArrayList<InstrumentData> reports = new ArrayList<>(reportFiles.length);
            for (File file : reportFiles) {
                reports.add(Diagnostics.readReport(file));
            }

            ArrayList<InstrumentData> validReports = new ArrayList<>();
            for (InstrumentData report : reports) {
                if (report.isValid()) {
                    validReports.add(report);
                }
            }

            final List<InstrumentData> sortedReports = CollectionsKt.sortedWith(
                    validReports,
                    new AnrReportComparator(0)
            );

            // Send at most five of the sorted reports.
            final JSONArray reportPayload = new JSONArray();
            // For example, 8 sorted reports send indices 0 to 4 and 3 send 0 to 2. With none, the
            // payload stays empty and is still passed to sendReports.
            for (IntIterator iterator = RangesKt.until(0, Math.min(sortedReports.size(), 5)).iterator();
                 iterator.hasNext(); ) {
                reportPayload.put(sortedReports.get(iterator.nextInt()));
            }

            // The callback gets every sorted report, not only the ones put in the payload.
            InstrumentUtility.sendReports("anr_reports", reportPayload, new AnrReportsSentCallback(sortedReports, 0));

        } catch (Throwable t) {
            FensaTix.shield(AnrReportUploader.class, t);
        }
    }
}
