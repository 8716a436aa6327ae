// Stand-in for an obfuscated library internal (R8 name), with only what the merged
// app.dispatch.ApiClient uses: the options of a task, by kind.
package tasks;

public class TaskOptions {
    public final int kind;

    public TaskOptions(int kind) {
        this.kind = kind;
    }
}
