/*
 * Plain mutable holder for a video path with a status code and message.
 */
package com.ralvodex.models;

public class UploadVideo {

    public String videoPath;
    public int status;
    public String message;
    public UploadVideo()
    {

    }
}
