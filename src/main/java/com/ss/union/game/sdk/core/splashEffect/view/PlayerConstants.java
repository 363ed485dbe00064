/*
 * Groups the video player's shared constants as source-retained annotation interfaces, so the int
 * values compile into callers and the annotations leave no runtime trace. PlayState holds the
 * state codes that PlayerInfoListener writes into the player, and PreparedCallback is the hook
 * PreparedListener calls once the MediaPlayer is ready.
 */
package com.ss.union.game.sdk.core.splashEffect.view;

import android.media.MediaPlayer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class PlayerConstants {

    /**
     * Invoked by PreparedListener with the prepared MediaPlayer, after the player's mediaPlayer
     * field has been set.
     */
    public interface PreparedCallback {
        void onPrepared(MediaPlayer mp);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorCode{
        int ERROR_1001 = 1001;
        int ERROR_1002 = 1002;
        int ERROR_1003 = 1003;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ResultCode{
        int RESULT_2005 = 2005;
        int RESULT_2006 = 2006;
        int RESULT_2007 = 2007;
        int RESULT_2008 = 2008;
        int RESULT_2009 = 2009;
        int RESULT_2010 = 2010;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Code{
        int CODE_111 = 111;
        int CODE_222 = 222;
    }


    @Retention(RetentionPolicy.SOURCE)
    public @interface Tag{
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Flag{
    }

    /**
     * Playback states; the buffering pair records whether playing or paused was in effect when
     * buffering began, so the end of buffering can return to the right state.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayState{
        int STATE_ERROR = -1;
        int STATE_IDLE = 0;
        int STATE_PREPARING = 1;
        int STATE_PREPARED = 2;
        int STATE_PLAYING = 3;
        int STATE_PAUSED = 4;
        int STATE_BUFFERING_PLAYING = 5;
        int STATE_BUFFERING_PAUSED = 6;
        int STATE_COMPLETED = 7;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayMode{
        int MODE_1 = 1;
        int MODE_2 = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ActionType{
        int ACTION_80 = 80;
        int ACTION_81 = 81;
        int ACTION_82 = 82;
        int ACTION_83 = 83;
        int ACTION_84 = 84;
        int ACTION_85 = 85;
        int ACTION_86 = 86;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Marker{
    }
}
