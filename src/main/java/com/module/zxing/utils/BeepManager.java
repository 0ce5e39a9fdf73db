/*
 * Gives short feedback each time playBeepSoundAndVibrate is called: a 150 ms beep on the music
 * stream from a tone generator made on first use, plus a vibration when the device has a vibrator.
 * close releases the generator, and a later call builds a new one.
 */
package com.module.zxing.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

/**
 * Beeps (a generated tone, no sound file) and vibrates briefly when a code is read.
 */
public class BeepManager {

    private static final long VIBRATE_DURATION = 200L;

    private final Context context;
    private ToneGenerator toneGenerator;

    public BeepManager(Context context) {
        this.context = context;
    }

    public synchronized void playBeepSoundAndVibrate() {
        if (toneGenerator == null) {
            // Built lazily and then kept, so repeated scans reuse one generator until close
            // releases it.
            toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
        }
        toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    public synchronized void close() {
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }
}
