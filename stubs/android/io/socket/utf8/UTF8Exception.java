// Stand-in for io.socket.utf8.UTF8Exception of engine.io-client 1.x (the registry serves only
// engine.io-client 2.x, which no longer has the utf8 package): thrown when text is not valid
// UTF-8.
package io.socket.utf8;

import java.io.IOException;

public class UTF8Exception extends IOException {
    public UTF8Exception(String message) {
        super(message);
    }
}
