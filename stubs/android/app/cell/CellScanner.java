// Stand-in for an internal of Huawei location-lite (not served by the registry; R8 renamed its
// package): the cell scanner. Without HMS no scan is started, so the listener is not called.
package app.cell;

import app.scanner.ScanListener;

public class CellScanner {
    public void scanCell(ScanListener listener) {
    }
}
