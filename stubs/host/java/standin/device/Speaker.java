// Stand-in for the device's audio output. Its media player takes a source whose WAV header it can read (a file
// path or a web address), for the length the header gives, and prints "(playing audio: <source>)" when it starts;
// an audio output (ExoPlayer's AudioTrack) that a player has written to is printed once it plays (a short file is
// written whole before the player starts its output).
package standin.device;

import android.media.AudioTrack;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public final class Speaker {
    private static final Set<AudioTrack> HEARD = Collections.newSetFromMap(new WeakHashMap<>());
    private static final Set<AudioTrack> WRITTEN = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));
    private static final Set<android.media.MediaPlayer> STARTED = Collections.newSetFromMap(new WeakHashMap<>());

    private Speaker() {
    }

    public static void install() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            String name = name(source);
            int millis = wavMillis(name);
            if (millis < 0) {
                return null;
            }
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(millis, 0);
            // Events fire once playback passes their offset.
            info.scheduleEventAtOffset(1, (player, shadow) -> {
                if (STARTED.add(player)) {
                    System.out.println("(playing audio: " + name + ")");
                }
            });
            return info;
        });
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
            WRITTEN.add(track);
            listen();
        });
    }

    /** Prints each audio output that has been written to and plays, once (the device's steps call it). */
    static void listen() {
        synchronized (WRITTEN) {
            for (AudioTrack track : WRITTEN) {
                if (track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING && HEARD.add(track)) {
                    System.out.println("(playing audio: " + track.getSampleRate() + " Hz)");
                }
            }
        }
    }

    private static String name(DataSource source) {
        try {
            java.lang.reflect.Field field = DataSource.class.getDeclaredField("dataSource");
            field.setAccessible(true);
            return (String) field.get(source);
        } catch (ReflectiveOperationException e) {
            return String.valueOf(source);
        }
    }

    /** The length of a PCM WAV file from its header (data size over byte rate); -1 when it is not one. */
    static int wavMillis(String name) {
        try (InputStream in = name.startsWith("http") ? new URL(name).openStream()
                : new FileInputStream(name.startsWith("file://") ? name.substring(7) : name)) {
            ByteBuffer header = ByteBuffer.wrap(new DataInputStream(in).readNBytes(44)).order(ByteOrder.LITTLE_ENDIAN);
            if (header.limit() < 44 || header.getInt(0) != 0x46464952 || header.getInt(8) != 0x45564157) {
                return -1;
            }
            return (int) (header.getInt(40) * 1000L / header.getInt(28));
        } catch (IOException | RuntimeException e) {
            return -1;
        }
    }
}
