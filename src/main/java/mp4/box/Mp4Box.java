/*
 * MP4 box contract: report its size, write its bytes to a channel.
 */
package mp4.box;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

public interface Mp4Box {

    void getBox(WritableByteChannel writableByteChannel) throws IOException;

    long getSize();
}
