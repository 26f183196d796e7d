package com.solrotra.solrotra;

/**
 * A screen with a video player that switches it to another part of an occupation's video.
 */
public interface VideoSwitcher {

    /**
     * Plays this address; current_source names the part ("trailer", "part_1" ...).
     */
    void playSource(String source, String current_source);
}
