// Stand-in for PanoramaGL's internal releasable type (a view/resource that frees what it holds),
// which no registry this project reaches serves. Only what the app calls: release().
package resources;

public interface Releasable {
    void release();
}
