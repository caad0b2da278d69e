/*
 * Parses a short codec descriptor from bytes into a string. As a scan handler, it then uses that
 * string as the presenter id when it starts a login from a scanned code.
 */
package app.qrcode;

import android.content.Context;
import android.content.Intent;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.hermes.HermesLoginService;
import com.velnevio.mydefaultpname.qrcodes.ScanHandler;

import compat.ServiceStarter;

import events.MessageEvent;

import com.google.android.exoplayer2.util.ParsableByteArray;

import ph.d_2;

public final class CodecString implements ScanHandler {
    public final String codec;

    public CodecString(String str) {
        this.codec = str;
    }

    public static CodecString parseCodec(final ParsableByteArray data) {
        data.skipBytes(2);
        final int byte1 = data.readUnsignedByte();
        // profileIdc is the top seven bits of the first byte; levelIdc takes bits 3 to 7 of the
        // second byte as its low five bits and the first byte's lowest bit as bit 5.
        final int profileIdc = byte1 >> 1;
        final int byte2 = data.readUnsignedByte();
        final int levelIdc = byte2 >> 3 & 31 | (byte1 & 1) << 5;

        final String sb;
        switch (profileIdc) {
            case 4:
            case 5:
            case 7:
                sb = "dvhe";
                break;
            case 8:
                sb = "hev1";
                break;
            case 9:
                sb = "avc3";
                break;
            // Any other profile value makes the parse return null.
            default:
                return null;
        }
        // Example: profile 8 and level 6 give "hev1.08.06", while level 12 gives "hev1.08.12".
        final String str = sb + ".0" + profileIdc + (levelIdc < 10 ? ".0" : ".") + levelIdc;
        return new CodecString(str);
    }

    @Override
    public void handleScan(final Context context, final String dataString, final Conference conference) {
        // The code passed on is everything after the last "hermes=" in the scanned text.
        String hermesCode = dataString.substring(dataString.lastIndexOf("hermes=") + 7);
        final String whoParam = "PresenterID=" + this.codec;
        final String eventId = conference.getEventId();
        Intent intent = new Intent(context, HermesLoginService.class);
        intent.putExtra("hermesQrCode", hermesCode);
        intent.putExtra("whoParam", whoParam);
        intent.putExtra("eventId", eventId);
        // HermesLoginService is started as a foreground service with the code, the PresenterID
        // parameter and the event id; a MessageEvent then reports that the server is being
        // contacted.
        ServiceStarter.startForegroundService(context, intent);
        d_2.c().f(new MessageEvent(context.getResources().getString(R.string.contacting_server)));
    }
}
