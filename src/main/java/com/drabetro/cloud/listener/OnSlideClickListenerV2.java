package com.drabetro.cloud.listener;

import com.drabetro.cloud.entities.NewItem;

/**
 * Receives the taps on a slider's children instead of the slider opening them itself.
 */
public interface OnSlideClickListenerV2 {
    /**
     * position is the child's index in the slider's list, and item is that child.
     */
    void onSlideClick(int position, NewItem item);
}
