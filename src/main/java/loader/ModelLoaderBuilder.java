package loader;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * Makes a model loader, possibly out of the loaders the shared factory already knows.
 */
public interface ModelLoaderBuilder {
    ModelLoader build(MultiModelLoaderFactory multiFactory);
}
