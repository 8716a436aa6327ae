package app.anr;

import com.facebook.internal.instrument.InstrumentData;

import java.util.Comparator;

/**
 * R8-merged comparator of the ANR report upload. Kind 0 orders instrument reports by their own
 * compareTo, which puts the newest report first.
 */
public final class AnrReportComparator implements Comparator<InstrumentData> {
    public final int kind;

    public AnrReportComparator(int kind) {
        this.kind = kind;
    }

    @Override // java.util.Comparator
    public final int compare(InstrumentData first, InstrumentData second) {
        return first.compareTo(second);
    }
}
