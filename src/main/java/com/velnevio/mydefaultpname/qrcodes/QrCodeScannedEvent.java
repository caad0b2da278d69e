package com.velnevio.mydefaultpname.qrcodes;

/** Posted with the text of a scanned QR code. */
public class QrCodeScannedEvent {
    public final String code;

    public QrCodeScannedEvent(String code) {
        this.code = code;
    }
}
