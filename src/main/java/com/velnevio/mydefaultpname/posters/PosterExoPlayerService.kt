/*
 * Plays a local audio file through an ExoPlayer-based player, optionally merged with a WebVTT
 * subtitle track from a network URI, and is driven by EventBus events. onCreate builds the player
 * and data source factory and registers for events. Each start command reads the URIs from the
 * intent, rebuilds the media source and prepares the player, and onDestroy stops and releases it.
 * The play and resume handlers check the shared loadFailed and prepared flags: a failed load posts
 * an ErrorEvent, a prepared player acts at once, and otherwise a listener is added to the player.
 */
package com.velnevio.mydefaultpname.posters

import android.app.Service
import android.content.Intent
import android.net.Uri

import com.velnevio.mydefaultpname.service.BaseService

import callbacks.ServiceCallback

import com.google.android.exoplayer2.source.MediaSource
import source.ProgressiveMediaSource
import source.SingleSampleMediaSource
import com.google.android.exoplayer2.source.MergingMediaSource as SyncConcatFunction

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Format.Builder as FormatBuilder
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import exoplayer.SimpleExoPlayer
import exoplayer.SimpleExoPlayerBuilder

import com.google.android.exoplayer2.drm.DrmSessionManager

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory as ExtractorsFactory

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import upstream.DataSourceFactory

import playback.LoadCallback
import playback.PlayerAction

import events.AudioPauseEvent
import events.AudioPlayEvent
import events.AudioResumeEvent
import events.AudioStateEvent
import events.AudioStopEvent

import messages.ErrorEvent

class PosterExoPlayerService : BaseService() {

    companion object {
        const val DEFAULT_START_POSITION = 0
    }

    /**
     * Created in onCreate and cleared in onDestroy. buildMediaSource uses it for both the audio
     * and subtitle sources, so it must be non-null when a start command arrives.
     */
    var dataSourceFactory: DataSourceFactory? = null
    var player: SimpleExoPlayer? = null
    var localMp3Uri: String? = null
    var networkVttUri: String? = null
    /**
     * The play and resume handlers read this flag to choose between acting immediately and adding
     * a listener to the player.
     */
    var prepared: Boolean = false
    /**
     * Reset to false before each load attempt and set to true when parsing, building or preparing
     * the source throws.
     */
    var loadFailed: Boolean = false
    /**
     * Kept so the next start command can detach the previous instance from the player before
     * attaching a new one.
     */
    private var textOutput: LoadCallback? = null
    private var startAction: PlayerAction? = null

    /**
     * Builds a progressive audio source for uri with DRM disabled. A non-empty networkVttUri adds
     * a single-sample text/vtt source merged with the audio, so both are read side by side. A null
     * uri, networkVttUri or dataSourceFactory throws through !!, and onStartCommand catches that
     * as a load failure.
     */
    fun buildMediaSource(uri: Uri?): MediaSource {
        val mediaItem: MediaItem = MediaItem.fromUri(uri!!)
        val audioSource =
            ProgressiveMediaSource.Factory(dataSourceFactory!!, ExtractorsFactory())
                .setDrmSessionManager(DrmSessionManager.DRM_UNSUPPORTED)
                .createMediaSource(mediaItem)
        // if there is no VTT file, just return the audio source
        if (networkVttUri!!.isEmpty()) {
            return audioSource
        }
        // otherwise combine the VTT source with the audio source so it will be decoded along with the audio
        val subtitleUri = Uri.parse(networkVttUri)
        // The Format marks the sample as English WebVTT text, in a WebVTT container, so the player
        // can route it to a text output.
        val subtitle: Format = FormatBuilder()
            .setId(null)
            .setSampleMimeType("text/vtt")
            .setContainerMimeType("text/vtt")
            .setSelectionFlags(-1)
            .setLanguage("en")
            .build()
        val subtitleSource =
            SingleSampleMediaSource(subtitleUri, dataSourceFactory!!, subtitle)

        return SyncConcatFunction(audioSource, subtitleSource)
    }

    override fun onCreate() {
        super.onCreate()
        player = SimpleExoPlayerBuilder(applicationContext)
            .build()
        dataSourceFactory = DataSourceFactory()
        // Registration happens after the player is built, so no event handler finds a null player.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Throws if onCreate never assigned the player.
        val exoPlayer = player!!
        try {
            if (exoPlayer.isLoading && exoPlayer.isPlaying) {
                exoPlayer.stop()
            }
            // stop(true) also resets the player's state; an exception here is only printed, so
            // release and unregister still run.
            exoPlayer.stop(true)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        exoPlayer.release()
        EventBus.getDefault().unregister(this)
        dataSourceFactory = null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        if (intent != null) {
            // A null localMp3Uri makes Uri.parse throw, and the catch below then marks the load
            // failed.
            localMp3Uri = intent.getStringExtra("localMp3UriExtra")
            intent.getStringExtra("networkMp3UriExtra")
            networkVttUri = intent.getStringExtra("networkVTTUriExtra")
            val exoPlayer = player!!
            try {
                // The previous item and state are cleared before the new load, and loadFailed is
                // cleared only after this call succeeds.
                exoPlayer.stop(true)
                loadFailed = false

                val url = Uri.parse(localMp3Uri)
                val mediaSource = buildMediaSource(url)
                exoPlayer.setMediaSource(mediaSource)
                exoPlayer.prepare()
                exoPlayer.setPlaybackParameters(PlaybackParameters.DEFAULT)
                // Listeners from the previous start command are removed before new ones are added,
                // so repeated commands do not stack these two on the player.
                textOutput?.let { exoPlayer.removeTextOutput(it) }
                startAction?.let { exoPlayer.removeListener(it) }
                textOutput = LoadCallback()
                startAction = PlayerAction(this, 0)
                exoPlayer.addTextOutput(textOutput!!)
                exoPlayer.addListener(startAction!!)
            } catch (ex: Exception) {
                // Any failure marks the load failed, so the next play or resume event posts an
                // ErrorEvent instead of touching the player.
                loadFailed = true
            }
        }
        // START_STICKY lets the system restart the service with a null intent, in which case
        // nothing is loaded.
        return Service.START_STICKY
    }

    // ------
    // EVENTS
    // ------

    @Subscribe
    fun onEvent(@Suppress("UNUSED_PARAMETER") audioPlayEvent: AudioPlayEvent?) {
        // A play request becomes an error, a restart from the beginning, or a PlayerAction with
        // argument 1 added to the player, depending on the flags.
        if (loadFailed) {
            EventBus.getDefault().post(ErrorEvent("Error: Could not load audio."))
        } else if (prepared) {
            restartPlayback()
        } else {
            player!!.addListener(PlayerAction(this, 1))
        }
    }

    @Subscribe
    fun onEvent(@Suppress("UNUSED_PARAMETER") audioResumeEvent: AudioResumeEvent?) {
        if (loadFailed) {
            EventBus.getDefault().post(ErrorEvent("Error: Could not load audio."))
        } else if (prepared) {
            // Resume continues from the current position, unlike play, which seeks to 0 first.
            player!!.playWhenReady = true
            EventBus.getDefault().post(AudioStateEvent())
        } else {
            player!!.addListener(ServiceCallback(this, 21))
        }
    }

    @Subscribe
    fun onEvent(@Suppress("UNUSED_PARAMETER") audioPauseEvent: AudioPauseEvent?) {
        // A pause is ignored while the player is not playing.
        if (player!!.isPlaying) {
            player!!.playWhenReady = false
        }
    }

    @Subscribe
    fun onEvent(@Suppress("UNUSED_PARAMETER") audioStopEvent: AudioStopEvent?) {
        // Stopping the service leads to onDestroy, which releases the player and unregisters from
        // EventBus.
        this.stopSelf()
    }

    // -------
    // HELPERS
    // -------

    fun restartPlayback() {
        // Seeking to position 0 of the current window makes play always start from the beginning;
        // AudioStateEvent then informs subscribers.
        player!!.seekTo(player!!.currentWindowIndex, 0)
        player!!.playWhenReady = true
        EventBus.getDefault().post(AudioStateEvent())
    }
}
