/*
 * Holds the arguments for one of two deferred calls so they can run later through Callable.call.
 * The three-string constructor sets kind 0, and call passes those strings to
 * BundleConverter.convert. The Processor constructor sets kind 1, and call hands the Processor
 * class, a member name, the processor, the list and the string to HiddenMember.call. All fields
 * are final and set once.
 */
package work.tasks;

import androidx.work.impl.Processor;

import app.reflect.HiddenMember;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ProcessorCallable implements Callable {
    public final int kind;
    public final Serializable second;
    public final String key;
    public final Object first;

    public ProcessorCallable(Processor processor, ArrayList arrayList, String stringValue) {
        // Any kind other than 0 takes the default branch in call, so this value only needs to
        // differ from 0.
        this.kind = 1;
        this.first = processor;
        this.second = arrayList;
        this.key = stringValue;
    }

    public ProcessorCallable(String str, String str2, String str3) {
        this.kind = 0;
        this.key = str;
        this.first = str2;
        this.second = str3;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                // For kind 0, key holds the first argument, first the second and second the third,
                // so convert receives the strings in constructor order.
                String str2 = (String) this.second;
                return BundleConverter.convert(this.key, (String) this.first, str2);
            default:
                // Processor's startWork lambda (private in WorkManager) builds the WorkSpec.
                return HiddenMember.call(Processor.class, "lambda$startWork$0", (Processor) this.first, (ArrayList) this.second, this.key);
        }
    }
}
