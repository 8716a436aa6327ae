package app.errors;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Turns a caught exception into a log text.
 */
public final class ErrorFormatter {

    private ErrorFormatter() {
    }

    /**
     * The exception's full stack trace, causes included, as printed by printStackTrace.
     */
    public static String format(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
