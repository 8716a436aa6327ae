// Stand-in for an obfuscated AspectJ runtime internal (R8 name), with only what the merged
// app.dispatch.ApiClient uses: the static part of a join point (a marker here).
package weaving;

public interface JoinPointPart {
}
