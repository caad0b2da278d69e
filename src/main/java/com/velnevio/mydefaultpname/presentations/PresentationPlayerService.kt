package com.velnevio.mydefaultpname.presentations

import android.content.Intent
import android.net.Uri

import com.velnevio.mydefaultpname.posters.PosterPlayerService

import java.io.File

/**
 * Plays a presentation's downloaded recording (its mp3, else its wav, where Presentation keeps
 * them) on the poster player, driven by the same audio events.
 */
class PresentationPlayerService : PosterPlayerService() {
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val id = intent?.getStringExtra("presentationIdExtra")
        if (id != null) {
            val mp3 = File(filesDir, "$id.mp3")
            intent.putExtra("localMp3UriExtra", Uri.fromFile(if (mp3.exists()) mp3 else File(filesDir, "$id.wav")).toString())
        }
        return super.onStartCommand(intent, flags, startId)
    }
}
