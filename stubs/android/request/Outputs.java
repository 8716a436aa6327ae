// Stand-in for an unidentified R8-renamed library type (not found in the served jars): the type of
// the value image.decode.DecodeThunk (kind 25) reads from results.LazyOutputsHolder.
package request;

public interface Outputs {
}
