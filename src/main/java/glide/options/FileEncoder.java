package glide.options;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * Writes data to a file.
 *
 * @param <T> The type of the data that will be written.
 */
public interface FileEncoder <T>{
    /**
     * The boolean result is the encoder's own report on the write.
     */
    boolean encode(@NonNull T data, @NonNull File file, @NonNull Options options);
}
