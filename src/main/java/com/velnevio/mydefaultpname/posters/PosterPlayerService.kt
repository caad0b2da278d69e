/*
 * Plays a local audio file with an AudioPlayer, controlled by EventBus play, resume, pause and
 * stop events. onCreate creates and resets the player and registers for events. Each start command
 * resets the player, sets audio attributes by API level, sets the data source and starts
 * asynchronous preparation. onDestroy stops, resets and releases the player. The loadFailed and
 * prepared flags decide whether play and resume post an error, act at once, or replace the
 * player's listener with a PlayerCallback that carries a different argument. Timed-text callbacks
 * log each non-null text.
 */
package com.velnevio.mydefaultpname.posters

import android.app.Service
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.TimedText
import android.net.Uri
import android.os.Build
import android.os.IBinder

import logging.ErrorLogger

import com.velnevio.mydefaultpname.service.BaseService

import media.AudioPlayer

import messages.ErrorEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import playback.PlayerCallback

import events.AudioPauseEvent
import events.AudioPlayEvent
import events.AudioResumeEvent
import events.AudioStateEvent
import events.AudioStopEvent

open class PosterPlayerService : BaseService(),
    MediaPlayer.OnTimedTextListener {

    var mediaPlayer: AudioPlayer? = null
    var localMp3Uri: String? = null
    /**
     * The play and resume handlers read this flag to choose between acting immediately and
     * replacing the player's listener.
     */
    var prepared: Boolean = false
    var loadFailed: Boolean = false

    companion object {
        const val DEFAULT_START_ARG = 0
    }

    override fun onCreate() {
        super.onCreate()

        // The player is reset at creation, so the first start command finds it in the same state
        // as later ones, which also reset before loading.
        mediaPlayer = AudioPlayer().apply { reset() }

        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        // The block is skipped when mediaPlayer is null. stop runs only when the player reports
        // ready and playing, and an exception from stop or reset is printed so release still runs.
        mediaPlayer?.let {
            try {
                if (it.ready && it.isPlaying) {
                    it.stop()
                }
                it.reset()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            it.release()
        }
        EventBus.getDefault().unregister(this)
    }

    /**
     * Returning null means clients cannot bind, so the service is reached only through start
     * commands and events.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        if (intent != null) {
            localMp3Uri = intent.getStringExtra("localMp3UriExtra")
            intent.getStringExtra("networkMp3UriExtra")
            // Without ?., let also runs on null, so it!! throws inside the try and the load is
            // marked failed.
            mediaPlayer.let {
                try {
                    it!!.reset()
                    loadFailed = false

                    // API 26 and above use AudioAttributes with media usage, and older levels fall
                    // back to the music stream type.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        it.setAudioAttributes(
                            AudioAttributes.Builder().run {
                                setUsage(AudioAttributes.USAGE_MEDIA)
                                setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
                                build()
                            }
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        it.setAudioStreamType(AudioManager.STREAM_MUSIC)
                    }
                    // A null localMp3Uri makes Uri.parse throw, which sets loadFailed.
                    it.setDataSource(applicationContext, Uri.parse(localMp3Uri))
                    // Preparation finishes later, so play or resume events can arrive before the
                    // player is ready; the listener set next, with argument 0, replaces any
                    // earlier one.
                    it.prepareAsync()
                    it.listener = PlayerCallback(this, DEFAULT_START_ARG)
                } catch (ex: Exception) {
                    ErrorLogger.logError()
                    // The failure is kept so the next play or resume event posts an ErrorEvent.
                    loadFailed = true
                }
            }
        }
        // START_STICKY lets the system restart the service with a null intent, and then nothing is
        // loaded.
        return Service.START_STICKY
    }

    // ------
    // EVENTS
    // ------

    @Subscribe
    fun onEvent(@Suppress("UNUSED_PARAMETER") audioPlayEvent: AudioPlayEvent?) {
        if (loadFailed) {
            EventBus.getDefault().post(ErrorEvent("Error: Could not load audio."))
        } else if (prepared) {
            restartPlayback()
        } else {
            // Assigning listener replaces the current one, so only the argument of the latest
            // pending request is kept.
            mediaPlayer!!.listener = PlayerCallback(this, 1)
        }
    }

    @Subscribe
    fun onEvent(@Suppress("UNUSED_PARAMETER") audioResumeEvent: AudioResumeEvent?) {
        if (loadFailed) {
            EventBus.getDefault().post(ErrorEvent("Error: Could not load audio."))
        } else if (prepared) {
            // Resume continues from the current position, while play seeks to 0 first.
            mediaPlayer!!.start()
            EventBus.getDefault().post(AudioStateEvent())
        } else {
            mediaPlayer!!.listener = PlayerCallback(this, 2)
        }
    }

    @Subscribe
    fun onEvent(@Suppress("UNUSED_PARAMETER") audioPauseEvent: AudioPauseEvent?) {
        // A pause is ignored unless the player is both ready and playing.
        if (mediaPlayer!!.ready && mediaPlayer!!.isPlaying) {
            mediaPlayer!!.pause()
        }
    }

    @Subscribe
    fun onEvent(@Suppress("UNUSED_PARAMETER") audioStopEvent: AudioStopEvent?) {
        this.stopSelf()
    }

    // -------
    // HELPERS
    // -------

    fun restartPlayback() {
        // Seeking to 0 before start makes every play request begin at the start; AudioStateEvent
        // then informs subscribers.
        mediaPlayer!!.seekTo(0)
        mediaPlayer!!.start()
        EventBus.getDefault().post(AudioStateEvent())
    }

    // --------------------------
    // TimedText Event Listeners
    // --------------------------

    override fun onTimedText(mediaPlayer: MediaPlayer?, text: TimedText?) {
        // Null text is ignored; only non-null text is logged.
        if (text != null) {
            ErrorLogger.logInfo(text.text)
        }
    }
}
