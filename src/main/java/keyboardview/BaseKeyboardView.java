/*
 * Turns touches on a piano keyboard into key indexes and forwards presses and releases to a
 * MidiSoundPlayer. The visible window is scrollIndex (the first white key shown) plus
 * visibleKeyCount. layoutKeys turns that window and the view size into key widths, the black key
 * size and scaled bitmaps, and keyAt reads the same values to hit-test a touch. The listener's
 * onPrimaryAction is sent once, only after a listener is set and a layout has given keyWidth a
 * value, whichever of the two comes last. The view draws nothing itself; the layout results stay
 * in protected fields.
 */
package keyboardview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.prinovik.realpianokeyboard.R;

import java.util.HashMap;
import java.util.Map;

import app.midi.MidiSoundPlayer;

/**
 * The piano keyboard: 52 white keys (indexes 0..51 from A0) with the 36 black keys (52..87)
 * between them. It keeps the visible window (first key and key count), works out which key a
 * touch hits, and sends presses and releases to its sound player.
 */
public abstract class BaseKeyboardView extends View implements View.OnTouchListener {

    /** What the piano screen hears from its keyboard. */
    public interface Listener {
        void onSliderChanged(int sliderValue, int songId);

        void onVolumeChanged(int sliderValue, int volumeId);

        /** The keyboard is laid out and ready for its first instrument. */
        void onPrimaryAction();
    }

    /**
     * MIN_KEYS and WHITE_KEYS bound visibleKeyCount, and their difference, 44, is what
     * getKeysCountRange reports.
     */
    private static final int WHITE_KEYS = 52;
    private static final int MIN_KEYS = 8;
    private static final String[] NOTE_NAMES = {"C", "D", "E", "F", "G", "A", "B"};

    protected MidiSoundPlayer soundPlayer;
    protected Map<Integer, Integer> activePointers = new HashMap<>();
    protected Bitmap keyBitmap, keyPressedBitmap, highlightOn, highlightOff;
    protected Bitmap[] iconBitmaps = new Bitmap[7];
    /**
     * Index of the leftmost visible white key; the setters keep it within 0..WHITE_KEYS -
     * visibleKeyCount.
     */
    protected int scrollIndex = 21;
    protected int visibleKeyCount = 12;
    protected int keyWidth;
    protected int startX;
    // key 0 is an A, the fifth of the icons C..B
    protected int iconOffset = 5;
    protected int bitmapWidth;
    protected int iconY;
    /**
     * Only refresh sets this.
     */
    protected boolean isDrawEnabled;

    private int blackWidth, blackHeight;
    private Listener listener;
    private boolean primaryActionSent;

    public BaseKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKeyboardListener(Listener listener) {
        this.listener = listener;
        sendPrimaryAction();
    }

    /**
     * Both onSizeChanged and setKeyboardListener call this, so the event fires on whichever
     * happens second. keyWidth > 0 shows that a layout with a nonzero size has run, and the flag
     * stops any repeat.
     */
    private void sendPrimaryAction() {
        if (listener != null && keyWidth > 0 && !primaryActionSent) {
            primaryActionSent = true;
            listener.onPrimaryAction();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutKeys();
        sendPrimaryAction();
    }

    /** Sizes the keys and their bitmaps for the view's size and the visible key count. */
    private void layoutKeys() {
        int width = getWidth(), height = getHeight();
        // Before the first layout the size is zero; returning here leaves keyWidth at 0, which
        // keyAt and sendPrimaryAction treat as not laid out.
        if (width == 0 || height == 0) return;
        // Example: width 1200 with 12 keys gives keyWidth 100, blackWidth 60 and startX 70, so the
        // first black key is centred on the boundary at x 100. Height 500 gives blackHeight 300.
        // The remainder of the integer division (for example 10 px of 1210) is left over on the
        // right.
        keyWidth = width / visibleKeyCount;
        blackWidth = keyWidth * 3 / 5;
        blackHeight = height * 3 / 5;
        startX = keyWidth - blackWidth / 2;
        keyBitmap = scaled(R.drawable.white_key, keyWidth, height);
        keyPressedBitmap = scaled(R.drawable.blue1, keyWidth, height);
        highlightOff = scaled(R.drawable.black_key, blackWidth, blackHeight);
        highlightOn = scaled(R.drawable.blue2, blackWidth, blackHeight);
        // With keyWidth 100 and height 500 the icon is min(66, 100) = 66 px, bitmapWidth is 34 and
        // iconY is 500 - 66 - 25 = 409. max(1, ...) keeps createBitmap from getting a zero size.
        int iconSize = Math.max(1, Math.min(keyWidth * 2 / 3, height / 5));
        bitmapWidth = keyWidth - iconSize;
        iconY = height - iconSize - height / 20;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(iconSize * 0.8f);
        // One letter bitmap for each note C..B is rebuilt on every layout; iconOffset lines key 0
        // up with the A icon.
        for (int i = 0; i < 7; i++) {
            iconBitmaps[i] = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
            new Canvas(iconBitmaps[i]).drawText(NOTE_NAMES[i], iconSize / 2f, iconSize * 0.8f, paint);
        }
    }

    private Bitmap scaled(int drawable, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), drawable);
        // createScaledBitmap rejects a zero width or height, hence the floor of 1.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, width), Math.max(1, height), true);
    }

    /** The key under a touch: a black key in the upper part of the keyboard, else the white key. */
    public int keyAt(int x, int y) {
        // Returns -1 until a layout has run.
        if (keyWidth == 0) return -1;
        if (y < blackHeight && soundPlayer != null) {
            // The scan starts one white key left of the window because the black key after that
            // key overhangs the left edge: its left is startX - keyWidth, half a black width off
            // screen. With scrollIndex 21, keyWidth 100, startX 70 and blackWidth 60, a high touch
            // at x 80 tests white 21 (left 70) and returns its black key if the key map has one.
            for (int white = Math.max(0, scrollIndex - 1); white < scrollIndex + visibleKeyCount; white++) {
                Integer black = soundPlayer.getKeyMap().get(white);
                int left = startX + (white - scrollIndex) * keyWidth;
                if (black != null && x >= left && x < left + blackWidth) return black;
            }
        }
        // Example: x 250 with scrollIndex 21 and keyWidth 100 gives white key 23. The clamp keeps
        // touches in the spare right-hand pixels inside 0..51.
        return Math.max(0, Math.min(WHITE_KEYS - 1, scrollIndex + x / keyWidth));
    }

    public void pressKey(int pointerId, int key) {
        soundPlayer.playNote(pointerId, key);
    }

    public void releaseKey(int pointerId, int key) {
        soundPlayer.holdNote(pointerId, key);
    }

    public void setInstrument(MidiSoundPlayer player) {
        // The view owns its player. A replaced player is stopped and released, but setting the
        // same one again keeps it running.
        if (soundPlayer != null && soundPlayer != player) {
            soundPlayer.stop();
            soundPlayer.release();
        }
        soundPlayer = player;
    }

    public MidiSoundPlayer getInstrument() {
        return soundPlayer;
    }

    public int getKeysCountRange() {
        return WHITE_KEYS - MIN_KEYS;
    }

    public void setKeysCount(int count) {
        // Example: a count of 60 becomes 52 and 3 becomes 8. scrollIndex is then pulled back so
        // the window still ends by key 51; a count of 20 with scrollIndex 40 moves it to 32.
        visibleKeyCount = Math.max(MIN_KEYS, Math.min(WHITE_KEYS, count));
        scrollIndex = Math.min(scrollIndex, WHITE_KEYS - visibleKeyCount);
        layoutKeys();
        postInvalidate();
    }

    public int getKeysPositionRange() {
        // For 12 visible keys this is 40, the largest valid scrollIndex.
        return WHITE_KEYS - visibleKeyCount;
    }

    public void setKeysPosition(int position) {
        scrollIndex = Math.max(0, Math.min(getKeysPositionRange(), position));
        postInvalidate();
    }

    /** Lays the keys out again and lets the sound player play; safe off the UI thread. */
    public void refresh() {
        layoutKeys();
        // resume starts the player only if it is not already playing.
        resume();
        isDrawEnabled = true;
        postInvalidate();
    }

    public void pause() {
        if (soundPlayer != null) soundPlayer.stop();
    }

    public void resume() {
        if (soundPlayer != null && !soundPlayer.isPlaying()) soundPlayer.start();
    }

    /**
     * The player is stopped and released the same way as a replaced one; the field still refers to
     * it afterwards.
     */
    public void release() {
        if (soundPlayer != null) {
            soundPlayer.stop();
            soundPlayer.release();
        }
    }
}
