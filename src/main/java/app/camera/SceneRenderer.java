package app.camera;

/**
 * The renderer a scene element is drawn by in the current frame.
 */
public interface SceneRenderer {
}
