/*
 * Holds a value tagged with an integer kind. For kind 0, both clear and finalize null the value;
 * any other kind leaves it untouched, though finalize always chains to super.
 */
package app.camera;

public final class ResettableHolder implements PanoramaReleasable {
    public final int kind;
    public Object value;

    public ResettableHolder(int kind) {
        this.kind = kind;
    }

    @Override
    public void clear() {
        switch (kind) {
            case 0:
                this.value = null;
                break;
            default:
                break;
        }
    }
    private void reset() {}

    @Override
    public void finalize() throws Throwable {
        switch (kind) {
            case 0:
                value = null;
                super.finalize();
                break;
            default:
                super.finalize();
                break;
        }
    }
}
