package A1;

/**
 * A value shown by its text.
 */
public final class TaskAdapter {
    public final String text;

    public TaskAdapter(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
