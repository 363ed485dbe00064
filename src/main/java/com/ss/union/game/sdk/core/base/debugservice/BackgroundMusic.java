/*
 * Singleton that plays one muted audio track at a time for the debug service. Each play call
 * discards the current player and builds a new one. That player's listener clears the field on
 * completion, stop or error, so the next play after any of these starts from a fresh player.
 */
package com.ss.union.game.sdk.core.base.debugservice;

import app.audio.player.PlayerFactory;
import video.player.PlayerListenerAdapter;
import video.player.VideoPlayer;

public class BackgroundMusic {
    private static volatile BackgroundMusic instance;

    VideoPlayer player;

    private BackgroundMusic() {

    }

    private VideoPlayer createPlayer() {
        // Looping means onCompletion should not normally fire, but every end path still drops the
        // player.
        VideoPlayer player = PlayerFactory.createController()
                .setMuted(true)
                .setPlayerListener(new PlayerListenerAdapter() {
                    @Override
                    public void onCompletion() {
                        super.onCompletion();
                        BackgroundMusic.this.release();
                    }

                    @Override
                    public void onStop() {
                        super.onStop();
                        BackgroundMusic.this.release();
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        BackgroundMusic.this.release();
                    }
                });
        return player;
    }

    /**
     * Stops the player before dropping the reference so the old player does not keep running
     * untracked; with no player it just leaves the field null.
     */
    private void release() {
        if (player != null) {
            player.stop();
        }
        player = null;
    }

    /**
     * Returns early only while a player is actively playing; a stopped or failed player is
     * replaced.
     */
    public void playDefault() {
        if (player != null && player.isPlaying()) {
            return;
        }
        release();
        player = createPlayer();
        player.setTitle("music_suwei.mp3");
    }

    public void stop() {
        release();
    }

    public static BackgroundMusic getInstance() {
        if (instance == null) {
            synchronized (BackgroundMusic.class) {
                if (instance == null) {
                    instance = new BackgroundMusic();
                }
            }
        }
        return instance;
    }

    /**
     * Keeps playing only if the same path is already playing; any other path stops the current
     * track before a new player is built.
     */
    public void play(String filepath) {
        if (player != null && player.isPlaying() && player.getDataSource().equals(filepath)) {
            return;
        }
        release();
        player = createPlayer();
        player.setDataSource(filepath);
    }
}
