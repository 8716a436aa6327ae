// Stand-in for an obfuscated AspectJ runtime internal (R8 name), with only what the merged
// app.dispatch.ApiClient uses: a method signature that describes itself.
package joinpoints;

public interface MethodSignature {
    /** The signature as text, for example "void Foo.bar(int)". */
    String describe();
}
