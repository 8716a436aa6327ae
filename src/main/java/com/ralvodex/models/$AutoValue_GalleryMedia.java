/*
 * Holds an immutable media record made of an id, a URI string, a MIME type, a duration and a date
 * taken. All five values are supplied once through the constructor and read through the
 * GalleryMedia accessor overrides. The constructor rejects a null URI or MIME type, so equals and
 * hashCode can use both strings without null checks. Equality and hashing cover all five values,
 * so two records match only when every field matches.
 */
package com.ralvodex.models;

abstract class $AutoValue_GalleryMedia extends GalleryMedia {

  private final long id;

  private final String mediaUri;

  private final String mimeType;

  private final long duration;

  private final long dateTaken;

  public $AutoValue_GalleryMedia(
      long id,
      String mediaUri,
      String mimeType,
      long duration,
      long dateTaken) {
    this.id = id;
    // Failing here, with a message naming the field, keeps a null from surfacing later inside
    // equals or hashCode.
    if (mediaUri == null) {
      throw new NullPointerException("Null mediaUri");
    }
    this.mediaUri = mediaUri;
    if (mimeType == null) {
      throw new NullPointerException("Null mimeType");
    }
    this.mimeType = mimeType;
    this.duration = duration;
    this.dateTaken = dateTaken;
  }

  @Override
  public long id() {
    return id;
  }

  @Override
  public String mediaUri() {
    return mediaUri;
  }

  @Override
  public String mimeType() {
    return mimeType;
  }

  @Override
  public long duration() {
    return duration;
  }

  @Override
  public long dateTaken() {
    return dateTaken;
  }

  @Override
  public String toString() {
    return "GalleryMedia{"
        + "id=" + id + ", "
        + "mediaUri=" + mediaUri + ", "
        + "mimeType=" + mimeType + ", "
        + "duration=" + duration + ", "
        + "dateTaken=" + dateTaken
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any GalleryMedia, not only this class, and reads the other object through its
    // accessors, so another implementation holding the same five values compares equal.
    if (o instanceof GalleryMedia) {
      GalleryMedia that = (GalleryMedia) o;
      return (this.id == that.id())
           && (this.mediaUri.equals(that.mediaUri()))
           && (this.mimeType.equals(that.mimeType()))
           && (this.duration == that.duration())
           && (this.dateTaken == that.dateTaken());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Folds a long into an int by XORing its high 32 bits onto its low ones; for example 1L<<32
    // becomes 1. Multiplying by 1000003 before each field makes the field order affect the result.
    h$ ^= (int) ((id >>> 32) ^ id);
    h$ *= 1000003;
    h$ ^= mediaUri.hashCode();
    h$ *= 1000003;
    h$ ^= mimeType.hashCode();
    h$ *= 1000003;
    h$ ^= (int) ((duration >>> 32) ^ duration);
    h$ *= 1000003;
    h$ ^= (int) ((dateTaken >>> 32) ^ dateTaken);
    return h$;
  }

}
