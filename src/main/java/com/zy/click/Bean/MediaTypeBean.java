/*
 * Wraps one MediaType constant, one of paly, pause, next, pre, volume_up or volume_down, with a
 * getter and a setter.
 */
package com.zy.click.Bean;

public class MediaTypeBean {
    public enum MediaType{
        paly,
        pause,
        next,
        pre,
        volume_up,
        volume_down
    }

    private MediaType mMediaType;

    public MediaTypeBean(MediaType mediaType) {
        mMediaType = mediaType;
    }

    public MediaType getMediaType() {
        return mMediaType;
    }

    public void setMediaType(MediaType mediaType) {
        mMediaType = mediaType;
    }
}
