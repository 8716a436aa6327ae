package H8;

/**
 * A media playlist, as passed with a rendition's name and content type.
 */
public final class MediaPlaylist {
}
