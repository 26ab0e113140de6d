/*
 * Download lifecycle states, each with a fixed int code that valueOf(int) maps back to the state.
 */
package com.misavia.idcsollib.download;

/**
 * Download state stored as its int value by DownloadStateConverter.
 */
public enum DownloadState {
    WAITING(0), STARTED(1), FINISHED(2), STOPPED(3), ERROR(4);

    private final int value;

    DownloadState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static DownloadState valueOf(int value) {
        for (DownloadState state : values()) {
            if (state.value == value) {
                return state;
            }
        }
        // Unknown codes fall back to WAITING: valueOf(7) gives WAITING instead of throwing.
        return WAITING;
    }
}
