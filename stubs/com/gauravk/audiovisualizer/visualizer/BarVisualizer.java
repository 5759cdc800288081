/*
 * Stand-in for the audiovisualizer library's BarVisualizer (not served on Maven Central): draws the
 * loudness of a player's audio session as bars, from the platform's audiofx Visualizer.
 */
package com.gauravk.audiovisualizer.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.audiofx.Visualizer;
import android.util.AttributeSet;
import android.view.View;

public class BarVisualizer extends View {
    private static final int BARS = 32;
    private final Paint paint = new Paint();
    private Visualizer visualizer;
    private byte[] bytes;

    public BarVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The colour is fixed and nothing in attrs is read, whereas the library's view takes its
        // colour, density and similar settings from XML attributes.
        paint.setColor(Color.parseColor("#7C40FB"));
    }

    public void setAudioSessionId(int audioSessionId) {
        if (visualizer != null) visualizer.release();
        try {
            visualizer = new Visualizer(audioSessionId);
            visualizer.setEnabled(false);
            visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[0]);
            visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
                @Override
                public void onWaveFormDataCapture(Visualizer v, byte[] waveform, int samplingRate) {
                    bytes = waveform;
                    invalidate();
                }

                @Override
                public void onFftDataCapture(Visualizer v, byte[] fft, int samplingRate) {
                }
            }, Visualizer.getMaxCaptureRate() / 2, true, false);
            visualizer.setEnabled(true);
        } catch (RuntimeException e) {
            // no audio session to listen to (or no RECORD_AUDIO): the bars stay still
            visualizer = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bytes == null || bytes.length == 0) return;
        float width = getWidth() / (float) BARS;
        int step = Math.max(1, bytes.length / BARS);
        for (int i = 0; i < BARS && i * step < bytes.length; i++) {
            // waveform bytes are unsigned 8-bit samples around 128
            float level = Math.abs((bytes[i * step] & 0xFF) - 128) / 128f;
            float top = getHeight() * (1 - level);
            canvas.drawRect(i * width + 1, top, (i + 1) * width - 1, getHeight(), paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (visualizer != null) visualizer.release();
        visualizer = null;
        super.onDetachedFromWindow();
    }
}
