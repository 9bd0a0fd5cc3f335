/*
 * Declares one no-argument callback for the start-game animation finishing.
 */
package com.orange.orangelazilord.event.game;

public interface OnStartGameAnimationFinishListener {

    void onStartGameAnimationFinish();
}
