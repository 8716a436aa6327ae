// Stand-in for an obfuscated library internal (R8 name), with only what the merged
// app.runtime.DispatchTask uses: receives a due entry.
package s9;

public interface b {
    void e(c entry);
}
