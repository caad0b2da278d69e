/*
 * Keeps at most one MediaPlayer per service instance: onStartCommand prepares the audioIntro URL
 * asynchronously and starts playback in the prepared callback. Completion, a player error or a
 * setup exception each call stopSelf, and onDestroy releases the player. A start that arrives
 * while a player exists is ignored, so the intro does not play twice at once.
 */
package com.velnevio.mydefaultpname.service;

import android.content.Intent;
import android.media.MediaPlayer;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.config.ConfigInfo;

import java.io.IOException;

/**
 * Plays the event's intro audio (the config's audioIntro URL) once when started with the
 * "playMe" extra, then stops itself.
 */
public class IntroAudioService extends BaseService {
    private MediaPlayer player;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        ConfigInfo config = EventScribeApplication.getConfigInfo();
        if (intent == null || intent.getStringExtra("playMe") == null || config == null || config.getAudioIntro() == null
                || player != null) {
            // Stop only when nothing is playing, so a repeated start cannot cut off running
            // playback.
            if (player == null) {
                stopSelf(startId);
            }
            return START_NOT_STICKY;
        }
        player = new MediaPlayer();
        // Playback starts only from prepareAsync's callback, so buffering does not block the
        // calling thread.
        player.setOnPreparedListener(MediaPlayer::start);
        player.setOnCompletionListener(mp -> stopSelf());
        player.setOnErrorListener((mp, what, extra) -> {
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            stopSelf();
            return true;
        });
        try {
            player.setDataSource(config.getAudioIntro());
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            // player stays set here; onDestroy releases it after stopSelf.
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            // Every stop path ends in stopSelf, so this release runs however playback ended.
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
