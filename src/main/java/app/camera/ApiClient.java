package app.camera;

/**
 * An object of the panorama scene; each can be copied with clone().
 */
public interface ApiClient extends Cloneable {
}
