/*
 * Turns touches into notes and draws an OpenGL ES 1.x stage for them: a scrollable keyboard, two
 * fixed eight-key rows, nine drum pads, falling note guides, a staff view, popups and a text
 * keyboard, laid out in a virtual 1280 by 720 space. onTouchEvent routes pointers to hit tests
 * that store the touched key in a TouchPoint slot and call playKey, which forwards sound to the
 * AudioEngine field, and onKeyHit, which scores practice hits. A CountDownTimer tick about every
 * 16 ms advances animations and the song clock and requests a frame. StageRenderer draws from
 * those shared fields once onSurfaceChanged has set scaleX and scaleY.
 */
package com.bravodor.kidspiano;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.opengl.GLES10;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Arrays;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Layout numbers in this class are virtual 1280x720 pixels: draw helpers multiply them by scaleX
 * and scaleY, and onTouchEvent divides incoming coordinates by the same factors, so hit tests and
 * drawing share one space. The drum pads are the exception and work in surface pixels.
 */
public class MainStage extends GLSurfaceView {
    /**
     * Per-millisecond advance of the three background tile rows, in tile widths; the ticker keeps
     * each position in [0, 1), so row 0 moves one tile every 10 seconds and row 1 one every 3.3
     * seconds.
     */
    static final float[] SCROLL_SPEEDS = {0.0001F, 0.0003F, 0.0002F};
    /**
     * Label sprite heights for a 128-pixel-wide key, one per white key index; drawKeyboard scales
     * them by keyWidth / 128, so with 10 visible keys (128 wide each) they are used unchanged.
     */
    static final int[] NOTE_HEIGHTS = {51, 71, 71, 84, 76, 82, 68, 73, 67, 82, 73, 58, 65, 78, 69, 77, 68, 87, 73,
            69, 63, 80, 76, 73, 79, 53, 82, 71, 81, 93, 71, 96, 77, 76, 83};
    /**
     * Label widths matching NOTE_HEIGHTS entry for entry; both arrays hold 35 values, the same
     * white key range that keyOffset and visibleKeys move within.
     */
    static final int[] NOTE_WIDTHS = {79, 70, 78, 76, 61, 82, 72, 76, 66, 64, 70, 81, 88, 73, 69, 77, 76, 61, 87,
            67, 83, 87, 83, 75, 75, 79, 67, 62, 56, 80, 80, 48, 69, 70, 75};
    /**
     * Colour label widths indexed by keyIndex % 7, so the seven labels repeat every seven white
     * keys; drawn at KEY_WIDTHS * keyWidth / 128, or at 96/128 and 128/128 of the value in the
     * fixed rows.
     */
    static final int[] KEY_WIDTHS = {72, 70, 60, 64, 83, 64, 54};
    /**
     * Height factors for the eight keys of the organ row in drawLowerKeys; each entry is 4/65
     * below the one before, from 1 down to 37/65, so at keyboardHeight 325 the first key is 325
     * high and the last 185.
     */
    static final float[] PRESS_SCALES = {1.0F, 0.93846154F, 0.8769231F, 0.8153846F, 0.75384617F, 0.6923077F,
            0.63076925F, 0.5692308F};
    /**
     * Top bar caption indexed by selectedMode 0-8; drawTopBar renders it into labelBitmap only
     * while refreshC is set.
     */
    static final String[] MODE_LABELS = {"PIANO", "ORGAN", "XYLOPHONE", "TRUMPET", "CAT", "DOG", "TEACHER", "ANIMALS",
            "DRUM"};
    /**
     * Left edge of each mode's 140-wide cell in the instrument strip, indexed by selectedMode; the
     * ticker glides selectorX toward the entry so the highlight lands on the cell handlePopupTouch
     * maps back to that mode, which is why mode 6 sits at 570 between modes 3 and 4.
     */
    static final int[] SLIDER_TARGETS = {10, 150, 290, 430, 710, 850, 570, 990, 1130};
    /**
     * Per-note count of extra horizontal marks drawn with a staff note, indexed by note 0-59: a
     * positive n draws n marks downward from y 285, a negative n draws -n marks upward from y 105,
     * zero draws none.
     */
    static final int[] BEAT_DIRECTIONS = {1, 1, 0, 0, 0, 3, 3, 2, 2, 2, 2, 1, 1, 1, 0, 0, 0, 3, 3, 2, 2, 2, 2, 1, 1,
            1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -1, -1, -1, 0, 0, 0, 0, 0, 0, 0, 0, 0, -1, -1,
            -1};
    /**
     * Staff y for each note 0-59, twelve notes per row; recordEvent copies it into NoteEvent.y and
     * drawNoteLabel draws the head there. Smaller values sit higher because virtual y grows
     * downward.
     */
    static final int[] NOTE_TOPS = {
            269, 269, 254, 254, 239, 329, 329, 314, 314, 299, 299, 284,
            269, 269, 254, 254, 239, 329, 329, 314, 314, 299, 299, 284,
            269, 269, 254, 254, 239, 224, 224, 209, 209, 194, 194, 179,
            164, 164, 149, 149, 134, 119, 119, 104, 104, 89, 89, 74,
            164, 164, 149, 149, 134, 119, 119, 104, 104, 89, 89, 74
    };
    /**
     * True at positions 1, 3, 6, 8 and 10 of every group of twelve notes; drawNoteLabel then adds
     * sprite 104 51 pixels right of the note head and 2 pixels lower.
     */
    static final boolean[] HAS_SHARP = {false, true, false, true, false, false, true, false, true, false, true,
            false, false, true, false, true, false, false, true, false, true, false, true, false, false, true, false,
            true, false, false, true, false, true, false, true, false, false, true, false, true, false, false, true,
            false, true, false, true, false, false, true, false, true, false, false, true, false, true, false, true,
            false};
    /**
     * Song clock multipliers read as TEMPO_RATES[speedIndex - 1], so speedIndex has to stay within
     * 1-9; the default 5 gives 1.0, one song tick per millisecond.
     */
    static final float[] TEMPO_RATES = {0.5F, 0.625F, 0.75F, 0.875F, 1.0F, 1.25F, 1.5F, 1.75F, 2.0F};
    /**
     * Like the other float fields filled in onSurfaceChanged from gameHeight / 720 (all but
     * scaleX, scaleY and centerX), this is a drum pad offset or size in surface pixels, read only
     * by hitDrumPads and drawDrumPads.
     */
    float blackKeyY;
    float blackKeyX;
    float keyRadius;
    float blackKeyStep;
    float keyHeight;
    float songBarOffset;
    float rightKeyRadius;
    float whiteKeyHeight;
    float rightKeyEdge;
    /**
     * Countdown value seen at the previous ticker tick; its difference to the current value is the
     * frame's elapsed milliseconds.
     */
    long lastFrameTime;
    float blackKeyTop;
    float keyDotSize;
    /**
     * Scored practice hits counted by onKeyHit; cleared every 50 hits and whenever spawnStar
     * evaluates the run.
     */
    int hitCount;
    float keyOffsetY;
    /**
     * The part of hitCount that landed while holdTicks was below 400, used for the star ratios in
     * onKeyHit and spawnStar.
     */
    int timedHitCount;
    float bottomY;
    float topKeyY;
    float keyGapX;
    float sideKeyY;
    float scaleX;
    int surfaceWidth;
    float centerX;
    /**
     * Song ticks since the timing window for the awaited note opened, capped at 400; onKeyHit
     * counts a hit as timed only below 400.
     */
    int holdTicks;
    /**
     * Set 200 ticks before the awaited note while a practice song runs and cleared while practice
     * is idle; gates the holdTicks counter.
     */
    boolean songMarked;
    int surfaceHeight;
    /**
     * Surface height limited to 9/16 of the width, the height of the 16:9 area the drum pads use.
     */
    int gameHeight;
    /**
     * Half of the height left over above and below gameHeight; pad hit tests subtract it and pad
     * drawing adds it.
     */
    int letterboxOffset;
    float scaleY;
    /**
     * Equals gameHeight / 720; multiplies the wobble added to the pads so their drift matches
     * their size.
     */
    float keyScale;
    float sideKeyX;
    float sharpGap;
    /**
     * Added to 13 to choose the background, top bar and popup panel sprites.
     */
    int tabIndex = 0;
    int[] presetIndices = {0, 2, 4, 5, 6};
    /**
     * Off-screen canvas for the top bar caption; repainted only when refreshC is set but uploaded
     * as a fresh texture by drawBitmap on every frame.
     */
    Bitmap labelBitmap = Bitmap.createBitmap(545, 45, Bitmap.Config.ARGB_8888);
    /**
     * Ten small sine offsets recomputed each tick from wobbleAmp, wobbleSpeed and wobblePhase;
     * draw code adds entries picked by index arithmetic to x and y so elements drift
     * independently.
     */
    float[] wobble = {0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};
    float[] wobbleAmp = new float[10];
    float[] wobbleSpeed = new float[10];
    float[] wobblePhase = new float[10];
    /**
     * Fractional scroll position of each background row in tile widths, kept in [0, 1).
     */
    float[] scrollPos = {0.0F, 0.0F, 0.0F};
    /**
     * The animation and song clock; stopGame and release cancel it, startCountdown restarts it.
     */
    CountDownTimer ticker = null;
    FloatingItem[] floaters = new FloatingItem[7];
    /**
     * Pulse scale for awaited keys (state 1): swings between 0.8 and 1.2 while a practice song
     * plays and is reset to 1 when the song stops.
     */
    float pressScale = 1.0F;
    boolean pressUp = true;
    /**
     * Height of the scrollable keyboard in virtual pixels, 325 normally and sliding to 650 while
     * leftHanded is set; several draw methods treat exactly 650 as the state that hides guides,
     * staff and hit effects.
     */
    float keyboardHeight = 325.0F;
    GlTexture[] sprites;
    /**
     * True means the texture still has to be loaded into the current GL context; each draw helper
     * loads on first use and clears the entry, and onSurfaceCreated sets all entries again.
     */
    boolean[] spriteLoaded;
    int instrument;
    /**
     * White key index of the leftmost visible key; the slider handlers keep it in 0..35 -
     * visibleKeys.
     */
    int keyOffset;
    /**
     * Search keyboard code under a finger, set on pointer down for the highlight and reset to -1
     * on pointer up.
     */
    int hoverKey;
    /**
     * Search keyboard case mode: 1 lowercase, 0 uppercase for one character, 2 uppercase until
     * changed; onSearchKey moves between them and onDrawFrame picks sprite 75 + inputMode.
     */
    int inputMode;
    String typedText;
    /**
     * Top y of the search keyboard: 720 is fully off-screen and 400 fully open, animated at 2 px
     * per ms.
     */
    float menuSlide;
    int[] keyMap;
    int floaterCount;
    /**
     * Number of entries in pendingKeys, the awaited notes onKeyHit sounded for the player, which
     * are stopped at the next scored hit.
     */
    int pendingKeyCount;
    int idleCount;
    int starCount;
    /**
     * Audio ready count read at the previous 500 ms check; -1 before the first check.
     */
    int lastAudioCount;
    /**
     * Index into MODE_LABELS and SLIDER_TARGETS; modes 2 and 3 can switch to a fixed eight-key
     * row, and mode 8 replaces the keys with drum pads.
     */
    int selectedMode;
    int screenState;
    /**
     * When set, the keyboard grows to full height, touch rows span the whole screen, the slider
     * and mode button move higher, and free-play notes leave no hit effects, staff events or
     * sparks.
     */
    boolean leftHanded;
    /**
     * Selects the staff view fed by recordEvent instead of the falling guide and hit effects fed
     * by recordHit.
     */
    boolean listening;
    boolean piano2Enabled;
    boolean organEnabled;
    /**
     * Number of white keys across the width, 7 to 35; a key is 1280 / visibleKeys virtual pixels
     * wide.
     */
    int visibleKeys;
    /**
     * One-based index into TEMPO_RATES.
     */
    int speedIndex;
    /**
     * Shift added to note numbers before they reach the audio engine; playKey drops notes that end
     * up outside 0-59.
     */
    int audioOffset;
    String prefsName;
    /**
     * 0 when no popup is open, 1 for the instrument strip, 2 for the list popup; handlePopupTouch
     * and onDrawFrame branch on it.
     */
    int popupState;
    boolean searchOpen;
    /**
     * Ring buffer of rising key hit effects: hitHead is the next slot written and hitTail the
     * oldest live entry; equal indices mean empty, and a full ring drops its oldest entry.
     */
    NoteHit[] noteHits;
    int hitHead;
    int hitTail;
    /**
     * Ring buffer of notes scrolling across the staff, kept like noteHits with eventHead and
     * eventTail.
     */
    NoteEvent[] noteEvents;
    int eventHead;
    int eventTail;
    Random random;
    boolean songRunning;
    /**
     * Notes played by onKeyHit on the player's behalf, so the next scored hit can stop them.
     */
    int[] pendingKeys;
    boolean refreshA;
    boolean refreshB;
    /**
     * Set when selectedMode changes or a song stops; drawTopBar then repaints the caption bitmap
     * and clears it.
     */
    boolean refreshC;
    /**
     * When false the top bar, slider and buttons slide out and only the menu toggle still reacts.
     */
    boolean controlsVisible;
    /**
     * With songPlaying set, the song stops at each note until the player hits it; without it the
     * song plays through on its own.
     */
    boolean practiceMode;
    boolean songPlaying;
    /**
     * Per-key state for notes 0-59 and drum pads 60-68: 0 idle, 1 a key the song is waiting for
     * (drawn pulsing with pressScale), 2 a key drawn as pressed by song playback.
     */
    int[] keyStates;
    int menuTab;
    int songCount;
    int songPage;
    int firstListPage;
    int drumListPage;
    /**
     * Song number passed to getSongData and getSongLength.
     */
    int songIndex;
    /**
     * Song clock in ticks, advanced by elapsed * TEMPO_RATES[speedIndex - 1] each tick and
     * compared with the start ticks stored in the song data.
     */
    int songTick;
    /**
     * Pair index of the note the song is heading for; after each group it jumps to the last pair
     * of the next group that shares one tick.
     */
    int songNoteIndex;
    /**
     * Song tick at which playback last reached a note; drum pads in state 2 drop back to 0 100
     * ticks after it.
     */
    int lastBarTick;
    /**
     * Set while a practice song is paused at a note's tick waiting for the player.
     */
    boolean waitingForNote;
    /**
     * Milliseconds during which onKeyHit ignores further hits; set to 100 after each scored hit
     * and counted down by the ticker.
     */
    int flashCooldown;
    /**
     * Cycles 0-999 ms while the search keyboard is open.
     */
    int glowTimer;
    /**
     * Milliseconds since the last audio check; the ticker checks every 500.
     */
    int audioCounter;
    /**
     * One slot per finger, ten at most; pointerId -9999 marks a free slot and key -1 a finger on
     * no key.
     */
    TouchPoint[] touches;
    /**
     * Fixed pool of rising sparks; an entry with y at or below -10 is free for spawnParticles.
     */
    Particle[] particles;
    /**
     * Animated x of the instrument strip highlight, gliding toward SLIDER_TARGETS[selectedMode].
     */
    float selectorX;
    /**
     * Animated y of the notation button; this and the mode, slider and top bar positions slide at
     * 0.255 px per ms to a shown place or a hidden value (-75, or -85 for the slider) that the
     * draw methods compare exactly.
     */
    float notationButtonY;
    float modeButtonY;
    float sliderBarY;
    float topBarY;
    /**
     * Reward stars; only the first starCount entries are drawn and animated.
     */
    Star[] stars;
    Context context;
    /**
     * Unit square centred on the origin in triangle-strip order, the vertex data for every sprite
     * and bitmap draw.
     */
    public FloatBuffer quadBuffer;

    // Backs the audio and song methods below.
    private final AudioEngine audio = new AudioEngine();

    /**
     * Sets defaults, creates the renderer and the shared vertex buffer, then initGame loads
     * sprites, sounds and songs and startTicker begins the clock; initGame relies on the arrays
     * allocated above.
     */
    public MainStage(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Texture objects are created here, but their images are loaded lazily by the draw helpers
        // once a GL context exists.
        String[] spriteNames = KeyLayout.spriteNames;
        sprites = new GlTexture[spriteNames.length];
        spriteLoaded = new boolean[spriteNames.length];
        instrument = 0;
        // With the default 10 visible keys this shows white keys 13 to 22.
        keyOffset = 13;
        hoverKey = -1;
        inputMode = 1;
        typedText = "";
        // 720 keeps the search keyboard fully below the screen.
        menuSlide = 720.0F;
        keyMap = new int[10];
        floaterCount = 0;
        pendingKeyCount = 0;
        idleCount = 0;
        starCount = 0;
        // -1 means no audio count sampled yet.
        lastAudioCount = -1;
        selectedMode = 0;
        screenState = 0;
        leftHanded = false;
        listening = false;
        piano2Enabled = true;
        organEnabled = true;
        visibleKeys = 10;
        // Index 5 reads TEMPO_RATES[4], a tempo of 1.0.
        speedIndex = 5;
        audioOffset = 0;
        prefsName = "com.bravodor.kidspiano";
        popupState = 0;
        searchOpen = false;
        noteHits = new NoteHit[32];
        hitHead = 0;
        hitTail = 0;
        noteEvents = new NoteEvent[32];
        eventHead = 0;
        eventTail = 0;
        random = new Random();
        songRunning = false;
        pendingKeys = new int[10];
        refreshA = true;
        refreshB = true;
        refreshC = true;
        controlsVisible = true;
        practiceMode = false;
        songPlaying = false;
        // 60 note states followed by 9 drum pad states.
        keyStates = new int[69];
        menuTab = 1;
        songCount = 0;
        songPage = 0;
        firstListPage = 0;
        drumListPage = 0;
        songIndex = 0;
        songTick = 0;
        songNoteIndex = 0;
        lastBarTick = 0;
        waitingForNote = false;
        flashCooldown = 0;
        glowTimer = 0;
        audioCounter = 0;
        touches = new TouchPoint[10];
        particles = new Particle[32];
        selectorX = 10.0F;
        notationButtonY = 285.0F;
        modeButtonY = 365.0F;
        sliderBarY = 360.0F;
        topBarY = 0.0F;
        stars = new Star[32];
        this.context = context;
        // Eight bits per RGBA channel and no depth or stencil buffer; the 2D drawing relies on
        // draw order instead.
        setEGLConfigChooser(8, 8, 8, 8, 0, 0);
        setRenderer(new StageRenderer());
        // Frames are drawn only after requestRender, which the ticker calls every tick and input
        // handlers call after changes.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
        // Twelve floats of four bytes: x, y and z for four vertices; glVertexPointer needs a
        // direct buffer in native byte order.
        ByteBuffer buffer = ByteBuffer.allocateDirect(12 * 4);
        buffer.order(ByteOrder.nativeOrder());
        quadBuffer = buffer.asFloatBuffer();
        // Corner order bottom-left, bottom-right, top-left, top-right, as a triangle strip needs
        // for a quad.
        float[] vertices = new float[]{
                -0.5f, -0.5f, 0.0f,
                0.5f, -0.5f, 0.0f,
                -0.5f, 0.5f, 0.0f,
                0.5f, 0.5f, 0.0f
        };
        quadBuffer.put(vertices);
        // Rewinds so GL reads the vertices from the first float.
        quadBuffer.position(0);
        // Runs before startTicker so the first tick already finds touches, wobble values and
        // particles in place.
        initGame();
        startTicker();
    }

    /**
     * Draws the fixed eight-key row of mode 3 (white keys 14-21, 102 px apart from x 198) plus a
     * corner icon, for the keyboardHeight passed as height. Keys are drawn in passes, ones not
     * shown as held first and held ones after, so held keys overlap their neighbours; each key is
     * a colour sprite, the key sprite and a label 108 px below its centre.
     */
    public void drawUpperKeys(GL10 gl, float height) {
        // Vertical centre of the keys: 540 for height 325 and 360 for height 650; drawLowerKeys
        // and drawKeyboard use the same formula.
        float baseY = 720.0F - 36.0F * height / 65.0F;
        // Keys under fingers still down, at most ten.
        int[] pressedKeys = new int[10];
        int pressedCount = 0;
        for (int t = 0; t < 10; t++) {
            TouchPoint touch = touches[t];
            int pointerId = touch.pointerId;
            int key = touch.key;
            if (pointerId != -9999 && key != -1) {
                pressedKeys[pressedCount] = key;
                pressedCount++;
            }
        }
        for (int k = 0; k < 60 && keyStates[k] != 2; k++) {}
        float iconX;
        float iconY;
        int icon;
        // Sprite 119 replaces 118 while any finger holds a key; both sit 54 px from the left edge,
        // 34 px above the key centre.
        if (pressedCount == 0) {
            iconX = wobble[5] + 54.0F;
            iconY = baseY - 34.0F + wobble[6];
            icon = 118;
        } else {
            iconX = wobble[5] + 54.0F;
            iconY = baseY - 34.0F + wobble[6];
            icon = 119;
        }
        drawSpriteCenteredY(gl, icon, iconX, iconY);
        int sprite = 0;
        for (int col = 0; col < 8; col++) {
            int keyIndex = col + 14;
            if (keyIndex >= 0 && keyIndex < KeyLayout.whiteKeyNotes.length) {
                int state = keyStates[KeyLayout.whiteKeyNotes[keyIndex]];
                float scale;
                // Idle keys pulse with pressScale, states 1 and above are enlarged to 1.18 and
                // state 2 takes sprite 86; a finger on the key overrides both with sprite 86 at
                // scale 1.
                if (state == 0) {
                    scale = pressScale;
                    sprite = 85;
                } else if (state == 1) {
                    sprite = 85;
                    scale = 1.18F;
                } else {
                    scale = 1.18F;
                    if (state == 2) {
                        sprite = 86;
                    }
                }
                int t;
                for (t = 0; t < pressedCount; t++) {
                    if (pressedKeys[t] == KeyLayout.whiteKeyNotes[keyIndex]) {
                        sprite = 86;
                        scale = 1.0F;
                    }
                }
                // Keys shown as held are left for the next loop so they end up on top.
                if (sprite != 86) {
                    // Column centres run 198, 300, 402 up to 912 for columns 0-7.
                    float keyX = (col + 1.5F) * 102.0F + 45.0F;
                    int colorIndex = keyIndex % 7;
                    int wobbleX = (keyIndex + 3) % 8;
                    int wobbleY = keyIndex % 8;
                    drawSpriteCentered(gl, colorIndex + 13, keyX + wobble[wobbleX], baseY + wobble[wobbleY], 79.488F,
                            314.0F, scale);
                    drawSpriteCentered(gl, sprite, keyX + wobble[wobbleX], baseY + wobble[wobbleY], 96.0F, 325.0F,
                            scale);
                    drawSpriteCentered(gl, colorIndex + 6, keyX + wobble[(keyIndex + 1) % 8],
                            baseY + 108.0F + wobble[(keyIndex + 5) % 8], KEY_WIDTHS[colorIndex] * 96.0F / 128.0F,
                            36.0F, 1.0F);
                }
                sprite = t;
            }
        }
        int col;
        // Second pass: only keys in state 2 or under a finger, at scale 1.
        for (col = 0; col < 8; col++) {
            int keyIndex = col + 14;
            if (keyIndex >= 0 && keyIndex < KeyLayout.whiteKeyNotes.length) {
                int state = keyStates[KeyLayout.whiteKeyNotes[keyIndex]];
                if (state == 0 || state == 1) {
                    sprite = 85;
                } else if (state == 2) {
                    sprite = 86;
                }
                for (int t = 0; t < pressedCount; t++) {
                    if (pressedKeys[t] == KeyLayout.whiteKeyNotes[keyIndex]) {
                        sprite = 86;
                    }
                }
                if (sprite == 86) {
                    float keyX = (col + 1.5F) * 102.0F + 45.0F;
                    int colorIndex = keyIndex % 7;
                    int wobbleX = (keyIndex + 3) % 8;
                    int wobbleY = keyIndex % 8;
                    float keyY = baseY + wobble[wobbleY];
                    drawSpriteCentered(gl, colorIndex + 13, keyX + wobble[wobbleX], keyY, 79.488F, 314.0F, 1.0F);
                    drawSpriteCentered(gl, sprite, keyX + wobble[wobbleX], baseY + wobble[wobbleY], 96.0F, 325.0F,
                            1.0F);
                    drawSpriteCentered(gl, colorIndex + 6, keyX + wobble[(keyIndex + 1) % 8],
                            baseY + 108.0F + wobble[(keyIndex + 5) % 8], KEY_WIDTHS[colorIndex] * 96.0F / 128.0F,
                            36.0F, 1.0F);
                }
            }
        }
        for (; col < 8; col++) {
            int keyIndex = col + 14;
            if (keyIndex >= 0 && keyIndex < KeyLayout.whiteKeyNotes.length) {
                float scale = keyStates[KeyLayout.whiteKeyNotes[keyIndex]] == 2 ? 1.0F : pressScale;
                for (int t = 0; t < pressedCount; t++) {
                    if (pressedKeys[t] == KeyLayout.whiteKeyNotes[keyIndex]) {
                        scale = 1.0F;
                    }
                }
                if (scale != pressScale) {
                    float keyX = (col + 1.5F) * 102.0F + 45.0F;
                    int colorIndex = keyIndex % 7;
                    int wobbleX = (keyIndex + 3) % 8;
                    int wobbleY = keyIndex % 8;
                    drawSpriteCentered(gl, colorIndex + 13, keyX + wobble[wobbleX], baseY + wobble[wobbleY], 79.488F,
                            314.0F, scale);
                    drawSpriteCentered(gl, 86, keyX + wobble[wobbleX], baseY + wobble[wobbleY], 96.0F, 325.0F,
                            scale);
                    drawSpriteCentered(gl, colorIndex + 6, keyX + wobble[(keyIndex + 1) % 8],
                            baseY + 108.0F + wobble[(keyIndex + 5) % 8], KEY_WIDTHS[colorIndex] * 96.0F / 128.0F,
                            36.0F, 1.0F);
                }
            }
        }
    }

    /**
     * Moves the window right by step but never past the last key; e.g. offset 24 with 10 visible
     * keys and step 1 gives 25 (35 - 10), and offset 20 gives 21.
     */
    public int clampKeyOffsetUp(int offset, int step) {
        int visible = visibleKeys;
        return offset + visible < 35 - step ? offset + step : 35 - visible;
    }

    /**
     * Draws the fixed eight-key organ row of mode 2: white keys 14-21, 128 px apart with centres
     * from x 192 to 1088, each key shorter by PRESS_SCALES[col] and its label raised to follow the
     * shorter key. Like drawUpperKeys it draws non-held keys, then held ones, then a last pass.
     */
    public void drawLowerKeys(GL10 gl, float height) {
        float baseY = 720.0F - 36.0F * height / 65.0F;
        int[] pressedKeys = new int[10];
        int pressedCount = 0;
        for (int t = 0; t < 10; t++) {
            TouchPoint touch = touches[t];
            int pointerId = touch.pointerId;
            int key = touch.key;
            if (pointerId != -9999 && key != -1) {
                pressedKeys[pressedCount] = key;
                pressedCount++;
            }
        }
        int sprite = 0;
        for (int col = 0; col < 8; col++) {
            int current = 85;
            int keyIndex = col + 14;
            if (keyIndex >= 0 && keyIndex < KeyLayout.whiteKeyNotes.length) {
                int state = keyStates[KeyLayout.whiteKeyNotes[keyIndex]];
                float scale;
                // Idle keys pulse with pressScale, states 1 and 2 are enlarged to 1.18 and state 2
                // uses sprite 86; an unlisted state reuses the sprite chosen for the previous
                // column.
                if (state == 0) {
                    scale = pressScale;
                } else if (state != 1) {
                    if (state == 2) {
                        scale = 1.18F;
                        current = 86;
                    } else {
                        current = sprite;
                        scale = 1.18F;
                    }
                } else {
                    scale = 1.18F;
                }
                for (int t = 0; t < pressedCount; t++) {
                    if (pressedKeys[t] == KeyLayout.whiteKeyNotes[keyIndex]) {
                        current = 86;
                        scale = 1.0F;
                    }
                }
                if (current != 86) {
                    float keyX = (col + 1.5F) * 128.0F;
                    int colorIndex = keyIndex % 7;
                    int wobbleX = (keyIndex + 3) % 8;
                    int wobbleY = keyIndex % 8;
                    // Key body 0.966 of the key height, key sprite the full height, both times
                    // PRESS_SCALES[col].
                    drawSpriteCentered(gl, colorIndex + 13, keyX + wobble[wobbleX], baseY + wobble[wobbleY], 105.984F,
                            height * 0.966F * PRESS_SCALES[col], scale);
                    drawSpriteCentered(gl, current, keyX + wobble[wobbleX], baseY + wobble[wobbleY], 128.0F,
                            height * PRESS_SCALES[col], scale);
                    // Label y is baseY - 50 plus 0.45 of the scaled key height; column 0 at height
                    // 325 gives 540 - 50 + 146.25 = 636.25.
                    drawSpriteCentered(gl, colorIndex + 6, keyX + wobble[(keyIndex + 1) % 8],
                            baseY - 50.0F + PRESS_SCALES[col] * height * 0.45F + wobble[(keyIndex + 5) % 8],
                            KEY_WIDTHS[colorIndex] * 128.0F / 128.0F, 48.0F, 1.0F);
                }
                sprite = current;
            }
        }
        // Second pass: keys in state 2 or under a finger, at scale 1, so they cover the keys drawn
        // before.
        for (int col = 0; col < 8; col++) {
            int keyIndex = col + 14;
            if (keyIndex >= 0 && keyIndex < KeyLayout.whiteKeyNotes.length) {
                int state = keyStates[KeyLayout.whiteKeyNotes[keyIndex]];
                if (state == 0 || state == 1) {
                    sprite = 85;
                } else if (state == 2) {
                    sprite = 86;
                }
                for (int t = 0; t < pressedCount; t++) {
                    if (pressedKeys[t] == KeyLayout.whiteKeyNotes[keyIndex]) {
                        sprite = 86;
                    }
                }
                if (sprite == 86) {
                    float keyX = (col + 1.5F) * 128.0F;
                    int colorIndex = keyIndex % 7;
                    int wobbleX = (keyIndex + 3) % 8;
                    int wobbleY = keyIndex % 8;
                    drawSpriteCentered(gl, colorIndex + 13, keyX + wobble[wobbleX], baseY + wobble[wobbleY], 105.984F,
                            height * 0.966F * PRESS_SCALES[col], 1.0F);
                    drawSpriteCentered(gl, sprite, keyX + wobble[wobbleX], baseY + wobble[wobbleY], 128.0F,
                            height * PRESS_SCALES[col], 1.0F);
                    drawSpriteCentered(gl, colorIndex + 6, keyX + wobble[(keyIndex + 1) % 8],
                            baseY - 50.0F + PRESS_SCALES[col] * height * 0.45F + wobble[(keyIndex + 5) % 8],
                            KEY_WIDTHS[colorIndex] * 128.0F / 128.0F, 48.0F, 1.0F);
                }
            }
        }
        // Third pass draws every key whose computed scale differs from the current pressScale;
        // while pressScale is exactly 1, as outside practice songs, nothing is drawn here.
        for (int col = 0; col < 8; col++) {
            int keyIndex = col + 14;
            if (keyIndex >= 0 && keyIndex < KeyLayout.whiteKeyNotes.length) {
                int state = keyStates[KeyLayout.whiteKeyNotes[keyIndex]];
                float scale;
                if (state == 0) {
                    scale = 1.0F;
                } else if (state == 1) {
                    scale = 1.0F;
                    sprite = 86;
                } else if (state == 2) {
                    scale = 1.0F;
                } else {
                    scale = pressScale;
                }
                int keySprite = sprite;
                for (int t = 0; t < pressedCount; t++) {
                    if (pressedKeys[t] == KeyLayout.whiteKeyNotes[keyIndex]) {
                        keySprite = 86;
                        scale = 1.0F;
                    }
                }
                if (scale != pressScale) {
                    float keyX = (col + 1.5F) * 128.0F;
                    int colorIndex = keyIndex % 7;
                    int wobbleX = (keyIndex + 3) % 8;
                    int wobbleY = keyIndex % 8;
                    drawSpriteCentered(gl, colorIndex + 13, keyX + wobble[wobbleX], baseY + wobble[wobbleY], 105.984F,
                            height * 0.966F * PRESS_SCALES[col], scale);
                    drawSpriteCentered(gl, keySprite, keyX + wobble[wobbleX], baseY + wobble[wobbleY], 128.0F,
                            height * PRESS_SCALES[col], scale);
                    drawSpriteCentered(gl, colorIndex + 6, keyX + wobble[(keyIndex + 1) % 8],
                            baseY - 50.0F + PRESS_SCALES[col] * height * 0.45F + wobble[(keyIndex + 5) % 8],
                            KEY_WIDTHS[colorIndex] * 128.0F / 128.0F, 48.0F, 1.0F);
                }
            }
        }
    }

    /**
     * Turns a slider x into the offset that centres the window there: x 640 with 10 keys gives
     * (350 / 20) - 5 = 12.5, truncated to 12; the result is clamped to 0..35 - visibleKeys, so x
     * 990 gives 25.
     */
    public int keyOffsetFromX(float positionX) {
        int visible = visibleKeys;
        int offset = (int) ((positionX - 290.0F) / 20.0F - visible / 2);
        if (offset < 0) {
            offset = 0;
        }
        int maxOffset = 35 - visible;
        return offset > maxOffset ? maxOffset : offset;
    }

    /**
     * Draws 90 by 5 px marks 20 px left of x: for an entry of 3 they go at y 285, 315 and 345; for
     * -1 a single mark at y 105, further ones climbing 30 px each.
     */
    public void drawBeatMarks(GL10 gl, int note, float x) {
        int lines = BEAT_DIRECTIONS[note];
        int line = 0;
        if (lines > 0) {
            for (; line < BEAT_DIRECTIONS[note]; line++) {
                drawSpriteSized(gl, 20, x - 20.0F, line * 30 + 285 + wobble[4], 90.0F, 5.0F);
            }
        } else if (lines < 0) {
            for (; line < -BEAT_DIRECTIONS[note]; line++) {
                drawSpriteSized(gl, 20, x - 20.0F, 105 - line * 30 + wobble[4], 90.0F, 5.0F);
            }
        }
    }

    /**
     * Called after the search text changes: restarts the result count and page and raises refreshA
     * and refreshB.
     */
    public void resetSearch() {
        typedText.toLowerCase();
        songCount = 0;
        songPage = 0;
        refreshB = true;
        refreshA = true;
    }

    /**
     * Draws a staff note head in one of seven sprites chosen by noteKeyIndex[note] % 7 + 96, with
     * sprite 129 instead for positions at or right of x 1130.
     */
    public void drawNoteLabel(GL10 gl, int note, float x) {
        if (x >= 1130.0F) {
            drawSprite(gl, 129, x, NOTE_TOPS[note]);
        } else {
            drawSprite(gl, KeyLayout.noteKeyIndex[note] % 7 + 96, x, NOTE_TOPS[note]);
        }
        if (HAS_SHARP[note]) {
            drawSprite(gl, 104, x + 51.0F, NOTE_TOPS[note] + 2);
        }
    }

    /**
     * Called after every popupState change; its body is empty.
     */
    public void onPopupChanged() {}

    /**
     * Draws the staff sprite at y 95 unless the keyboard fills the screen at height 650.
     */
    public void drawStaff(GL10 gl) {
        if (keyboardHeight != 650.0F) {
            drawSprite(gl, 103, 0.0F, wobble[4] + 95.0F);
        }
    }

    /**
     * Evaluates a finished run: with 20 hits, 18 timed reach 20 * 9 / 10 = 18 and earn a star, 17
     * would not. Runs of 10 or fewer hits count only once a star already exists; the counters
     * reset whenever a run is evaluated, star or not, and no star is added beyond 32.
     */
    public void spawnStar() {
        int hits = hitCount;
        if (hits > 10 || starCount > 0 && hits > 0) {
            if (timedHitCount >= hits * 9 / 10) {
                int index = starCount;
                if (index < 32) {
                    // Star position: anywhere across the width, y 75-284, rotation 0-359, target
                    // scale 0.5-1.5, growing from 0.
                    stars[index].x = random.nextInt(1280);
                    stars[starCount].y = random.nextInt(210) + 75;
                    stars[starCount].rotation = random.nextInt(360);
                    stars[starCount].targetScale = random.nextFloat() + 0.5F;
                    int current = starCount;
                    stars[current].scale = 0.0F;
                    starCount = current + 1;
                }
            }
            timedHitCount = 0;
            hitCount = 0;
        }
    }

    /**
     * Draws the staff notes in two passes over the event ring from tail to head: first each note's
     * extra marks from BEAT_DIRECTIONS, then the heads, with one stem per column of events sharing
     * an x so a chord gets a single stem.
     */
    public void drawSongNotes(GL10 gl) {
        int head = eventHead;
        int index = eventTail;
        float markX = -1.0F;
        for (; index != head; index = (index + 1) % 32) {
            NoteEvent event = noteEvents[index];
            int note = event.note;
            if (note >= 0 && note <= 59) {
                float eventX = event.x;
                if (markX != eventX) {
                    markX = eventX;
                }
                drawBeatMarks(gl, note, markX);
            }
        }
        // Second pass state: stemTop and stemBottom track the extent of the current column,
        // starting at sentinels any note will replace.
        int tail = eventTail;
        int lastHead = eventHead;
        boolean stemUp = true;
        int stemSprite = 0;
        float stemBottom = -9999.0F;
        float groupX = -1.0F;
        float stemTop = 9999.0F;
        for (; tail != lastHead; tail = (tail + 1) % 32) {
            NoteEvent event = noteEvents[tail];
            int note = event.note;
            if (note >= 0 && note <= 59) {
                if (groupX != event.x) {
                    // A new column begins, so the previous column's stem is drawn over its whole
                    // extent, 46 px right of x when stems point up.
                    if (groupX != -1.0F) {
                        float length = stemBottom - stemTop;
                        // stemSprite holds the last note's colour index; adding 13 picks the
                        // matching colour sprite.
                        stemSprite += 13;
                        if (stemUp) {
                            groupX += 46.0F;
                        }
                        drawSpriteSized(gl, stemSprite, groupX, stemTop, 4.0F, length);
                    }
                    NoteEvent current = noteEvents[tail];
                    groupX = current.x;
                    stemUp = current.stemUp;
                    stemTop = 9999.0F;
                    stemBottom = -9999.0F;
                }
                float noteY;
                // Each note adds the range noteY to noteY + 100 to its column's stem, starting 83
                // px above the note for up stems and 22 px below it for down stems.
                if (stemUp) {
                    noteY = noteEvents[tail].y - 83.0F;
                } else {
                    noteY = noteEvents[tail].y + 22.0F;
                }
                if (stemTop > noteY) {
                    stemTop = noteY;
                }
                float noteBottom = noteY + 100.0F;
                if (stemBottom < noteBottom) {
                    stemBottom = noteBottom;
                }
                drawNoteLabel(gl, note, groupX);
                stemSprite = KeyLayout.noteKeyIndex[note] % 7;
            }
        }
        // No note in the ring: nothing left to close.
        if (groupX == -1.0F) {
            return;
        }
        // Closes the last column's stem, which the loop never reaches a following column for.
        stemSprite += 13;
        drawSpriteSized(gl, stemSprite, stemUp ? groupX + 46.0F : groupX, stemTop, 4.0F, stemBottom - stemTop);
    }

    /**
     * Song data is read as pairs, note at index 2i and start tick at 2i + 1. This finds the first
     * pair starting at or after songTick, then moves to the last pair sharing that tick: ticks 0,
     * 100, 100, 200 with songTick 50 give index 2. When every note is earlier, songNoteIndex is
     * left as it was.
     */
    public void seekNoteIndex() {
        int song = songIndex;
        for (int i = 0; i < getSongLength(song) / 2; i++) {
            int tickIndex = i * 2 + 1;
            if (getSongData(song, tickIndex) >= songTick) {
                int tick = getSongData(song, tickIndex);
                int next;
                for (; i < getSongLength(song) / 2 - 1; i = next) {
                    next = i + 1;
                    if (tick != getSongData(song, next * 2 + 1)) {
                        break;
                    }
                }
                songNoteIndex = i;
                return;
            }
        }
    }

    /**
     * While a song plays, steps a local index back from songNoteIndex while the note there starts
     * less than 4900 ticks before songTick, that is while (tick - songTick) / 5 stays above -980;
     * a note 4000 ticks back gives -800 and the step continues.
     */
    public void drawSongComment(GL10 gl) {
        Log.d("Piano Keyboard..", "Piano Keyboard...Comment Part...DrawKhuongNoteSong....");
        if (songPlaying) {
            int song = songIndex;
            int tick = songTick;
            int index = songNoteIndex;
            while (true) {
                if (index > 0 && index < getSongLength(song) / 2
                        && (getSongData(song, index * 2 + 1) - tick) / 5 > -980) {
                    index--;
                } else {
                    break;
                }
            }
        }
    }

    /**
     * Closes the innermost layer for a back press: the search panel, then a popup, then a playing
     * song, stopped with the same steps as in the ticker and possibly awarding a star. Returns
     * true only when none of these was open, leaving the press to the caller; otherwise it
     * requests a frame and returns false.
     */
    public boolean handleBack() {
        if (searchOpen) {
            searchOpen = false;
        } else if (popupState != 0) {
            popupState = 0;
            onPopupChanged();
        } else {
            if (!songPlaying) {
                return true;
            }
            refreshC = true;
            practiceMode = false;
            songPlaying = false;
            pressScale = 1.0F;
            pressUp = true;
            spawnStar();
            clearKeyStates();
        }
        requestRender();
        return false;
    }

    /**
     * Draws the notation button in the right column, sprite 0 in staff view and 1 otherwise;
     * hidden at y -75 or with the keyboard at full height.
     */
    public void drawNotationButton(GL10 gl, boolean staffMode, float y) {
        if (y != -75.0F && keyboardHeight != 650.0F) {
            if (staffMode) {
                drawSprite(gl, 0, wobble[4] + 1205.0F, y + wobble[3]);
                return;
            }
            drawSprite(gl, 1, wobble[4] + 1205.0F, y + wobble[3]);
        }
    }

    /**
     * Draws the mode button only in modes 2 and 3: sprite 115 while that mode's fixed row is on,
     * 117 (mode 2) or 116 (mode 3) while it is off.
     */
    public void drawModeIcon(GL10 gl, float y) {
        if (y != -75.0F) {
            int mode = selectedMode;
            float iconX;
            float iconY;
            int sprite;
            if (mode != 2) {
                if (mode != 3) {
                    return;
                }
                if (piano2Enabled) {
                    drawSprite(gl, 115, wobble[6] + 1205.0F, y + wobble[5]);
                    return;
                }
                iconX = wobble[6] + 1205.0F;
                iconY = y + wobble[5];
                sprite = 116;
            } else {
                if (organEnabled) {
                    drawSprite(gl, 115, wobble[6] + 1205.0F, y + wobble[5]);
                    return;
                }
                iconX = wobble[6] + 1205.0F;
                iconY = y + wobble[5];
                sprite = 117;
            }
            drawSprite(gl, sprite, iconX, iconY);
        }
    }

    /**
     * The track spans x 290 to 990, 20 px for each of the 35 white keys, and sprite 21 covers the
     * parts outside the visible window; offset 13 with 10 keys covers 290-550 and 750-990.
     */
    public void drawSlider(GL10 gl, int visible, int offset, float y) {
        if (y != -85.0F) {
            drawSprite(gl, 87, wobble[8] + 115.0F, wobble[9] + y);
            float barY = y + 5.0F;
            drawSpriteSized(gl, 21, wobble[8] + 290.0F, barY + wobble[9], offset * 20, 75.0F);
            drawSpriteSized(gl, 21, wobble[8] + ((offset + visible) * 20 + 290), barY + wobble[9],
                    (35 - offset - visible) * 20, 75.0F);
        }
    }

    /**
     * Draws the menu toggle at the right edge, upright while the controls show and turned 180
     * while they are hidden.
     */
    public void drawSideIcon(GL10 gl, boolean visible, float y) {
        if (visible) {
            drawSprite(gl, 2, wobble[2] + 1205.0F, y + wobble[1]);
            return;
        }
        drawSpriteRotated(gl, 2, wobble[2] + 1205.0F, y + wobble[1], 180.0F);
    }

    /**
     * Draws each star centred on its position at its current scale and rotation.
     */
    public void drawStars(GL10 gl) {
        for (int i = 0; i < starCount; i++) {
            Star star = stars[i];
            float starX = star.x;
            drawSpriteScaled(gl, 109, wobble[1] + starX, star.y + wobble[2], star.scale, star.rotation);
        }
    }

    /**
     * Paints text onto the given bitmap with an antialiased bold Arial paint; x is the anchor for
     * align and y the text baseline.
     */
    @SuppressLint("WrongConstant")
    public void drawLabelText(Bitmap bitmap, String text, Paint.Align align, int textSize, int color, float x,
            float y) {
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(1);
        paint.setTypeface(Typeface.create("Arial", Typeface.BOLD));
        paint.setTextSize(textSize);
        paint.setColor(color);
        paint.setTextAlign(align);
        canvas.drawText(text, x, y, paint);
    }

    /**
     * Draws the top bar while at least partly on screen: background, right-end tile, progress
     * fill, frame and the mode caption.
     */
    public void drawTopBar(GL10 gl, float y) {
        if (y > -75.0F) {
            int sprite = tabIndex + 13;
            float barY = y + 7.0F;
            drawSpriteSized(gl, sprite, wobble[1] + 648.0F, barY + wobble[0], 545.0F, 61.0F);
            drawSpriteSized(gl, tabIndex + 13, 1212.0F + wobble[1], barY + wobble[0], 61.0F, 61.0F);
            int song = songIndex;
            // The song's last data value is its end tick.
            int songEnd = getSongData(song, getSongLength(song) - 1);
            if (songPlaying && songEnd != 0) {
                // Fill width is songTick * 545 / songEnd, e.g. tick 3000 of 12000 gives 136 px;
                // skipped for an end tick of 0, which would divide by zero.
                drawSpriteSized(gl, 21, wobble[1] + 648.0F, barY + wobble[0], songTick * 545 / songEnd, 61.0F);
            }
            drawSprite(gl, 111, wobble[1] + 641.0F, wobble[0] + y);
            if (refreshC) {
                refreshC = false;
                labelBitmap.eraseColor(0);
                String label = MODE_LABELS[selectedMode];
                // Caption centred at x 272 of the 545-wide bitmap with its baseline at 34 of 45
                // px.
                drawLabelText(labelBitmap, label, Paint.Align.CENTER, 32, Color.rgb(245, 245, 245), 272.0F, 34.0F);
            }
            // Uploads the caption as a new texture every frame, 15 px below the bar top.
            drawBitmap(gl, labelBitmap, wobble[1] + 648.0F, 15.0F + y + wobble[0]);
        }
    }

    /**
     * Draws floaters lying within 50 px of the screen, then every live spark (y above -10) as a
     * square of its size.
     */
    public void drawFloaters(GL10 gl) {
        for (int i = 0; i < floaterCount; i++) {
            FloatingItem item = floaters[i];
            float itemX = item.x;
            if (itemX >= -50.0F && itemX < 1330.0F) {
                float itemY = item.y;
                if (itemY >= -50.0F && itemY < 770.0F) {
                    drawSpriteRotatedScaled(gl, item.kind + 121, wobble[i % 10] + itemX,
                            itemY + wobble[(i + 5) % 10], 102.0F, 59.0F, item.scale, item.angle);
                }
            }
        }
        for (int i = 0; i < 32; i++) {
            Particle particle = particles[i];
            float particleY = particle.y;
            if (particleY > -10.0F) {
                float particleX = wobble[i % 10] + particle.x;
                int size = particle.size;
                drawSpriteUniform(gl, 120, particleX, particleY, size, size);
            }
        }
    }

    /**
     * Frees all touch slots, prepares sprites, reads the stored preference, allocates the pooled
     * objects, seeds the wobble, loads nine sound banks and the song data, and starts audio.
     */
    public void initGame() {
        for (int i = 0; i < 10; i++) {
            touches[i] = new TouchPoint();
            touches[i].pointerId = -9999;
        }
        // Each sprite name is resolved to a drawable in this package; images load later, on first
        // draw, because the flag is set.
        for (int i = 0; i < KeyLayout.spriteNames.length; i++) {
            sprites[i] = new GlTexture(
                    getResources().getIdentifier(KeyLayout.spriteNames[i], "drawable", context.getPackageName()));
            spriteLoaded[i] = true;
        }
        // Steps past each space-separated word of the stored value; the setup below runs once no
        // further word is found, so an empty value reaches it at once.
        String saved = readPreference("YellowStar");
        int pos = 0;
        while (true) {
            if (pos < saved.length() && saved.charAt(pos) == ' ') {
                pos++;
                continue;
            }
            String word = "";
            for (; pos < saved.length() && saved.charAt(pos) != ' '; pos++) {
                word = word + saved.charAt(pos);
            }
            word.length();
            if (word.length() == 0) {
                for (int i = 0; i < 69; i++) {
                    keyStates[i] = 0;
                }
                for (int i = 0; i < 32; i++) {
                    noteEvents[i] = new NoteEvent();
                }
                for (int i = 0; i < 32; i++) {
                    noteHits[i] = new NoteHit();
                }
                for (int i = 0; i < 32; i++) {
                    stars[i] = new Star();
                }
                for (int i = 0; i < 32; i++) {
                    // A y of -10 marks each spark as free.
                    particles[i] = new Particle();
                    particles[i].y = -10.0F;
                }
                for (int i = 0; i < 7; i++) {
                    floaters[i] = new FloatingItem();
                }
                // Only the first floater is started.
                resetFloater(0);
                floaterCount = 1;
                for (int i = 0; i < 10; i++) {
                    // Amplitude 1-4 px, a random starting phase, and 0.002-0.003 rad per ms, a
                    // period of about 2.1 to 3.1 seconds.
                    wobbleAmp[i] = random.nextFloat() * 3.0F + 1.0F;
                    wobblePhase[i] = random.nextFloat() * 6.2831855F;
                    wobbleSpeed[i] = random.nextFloat() * 0.001F + 0.002F;
                }
                AssetManager assets = getResources().getAssets();
                // Sound banks 0-7 come from n1-n8 and bank 8 from nd.
                loadAsset(assets, "n1.mpp", 0);
                loadAsset(assets, "n2.mpp", 1);
                loadAsset(assets, "n3.mpp", 2);
                loadAsset(assets, "n4.mpp", 3);
                loadAsset(assets, "n5.mpp", 4);
                loadAsset(assets, "n6.mpp", 5);
                loadAsset(assets, "n7.mpp", 6);
                loadAsset(assets, "n8.mpp", 7);
                loadAsset(assets, "nd.mpp", 8);
                loadSong(assets, "s.mpp");
                startAudio();
                return;
            }
        }
    }

    /**
     * True while screenState is 0; every stopPlayAudio call in this class is made only then.
     */
    public boolean isNotMuted() {
        return screenState == 0;
    }

    /**
     * True when mode 2 shows its fixed row (organEnabled) or mode 3 shows its row (piano2Enabled);
     * the slider is then disabled and the waiting check looks at keys 14-21 instead of the visible
     * ones.
     */
    public boolean isFixedKeyLayout() {
        int mode = selectedMode;
        if (mode != 2 && mode != 3) {
            return false;
        }
        if (mode == 2 && !organEnabled) {
            return false;
        }
        return mode != 3 || piano2Enabled;
    }

    /**
     * Applies one search keyboard code: 0-38 append a character while the text is under 64
     * characters, 39 changes case mode 1 to 0 to 2 and back to 1, 40 deletes the last character,
     * 41 closes the panel. Mode 0 returns to 1 after any key, so it uppercases one character; mode
     * 2 stays until 39 is pressed.
     */
    public void onSearchKey(int key) {
        int mode = inputMode;
        // Code n selects the nth character: digits 0-9, letter rows 10-35, then space, comma and
        // full stop at 36-38, matching the codes hitSearchPanel and handleSearchTouch assign.
        String keys = "1234567890QWERTYUIOPASDFGHJKLZXCVBNM ,.";
        if (mode != 0) {
            if (mode != 1) {
                if (mode == 2) {
                    switch (key) {
                        case 39:
                            inputMode = 1;
                            break;
                        case 40:
                            if (typedText.length() > 0) {
                                typedText = typedText.substring(0, typedText.length() - 1);
                                resetSearch();
                            }
                            break;
                        case 41:
                            searchOpen = false;
                            break;
                        default:
                            if (key >= 0 && key < 39 && typedText.length() < 64) {
                                typedText = typedText + keys.charAt(key);
                                resetSearch();
                            }
                            break;
                    }
                }
            } else {
                switch (key) {
                    case 39:
                        inputMode = 0;
                        break;
                    case 40:
                        if (typedText.length() > 0) {
                            typedText = typedText.substring(0, typedText.length() - 1);
                            resetSearch();
                        }
                        break;
                    case 41:
                        searchOpen = false;
                        break;
                    default:
                        if (key >= 0 && key < 39 && typedText.length() < 64) {
                            // Mode 1 switches to the lowercase table before appending.
                            keys = "1234567890qwertyuiopasdfghjklzxcvbnm ,.";
                            typedText = typedText + keys.charAt(key);
                            resetSearch();
                        }
                        break;
                }
            }
        } else {
            switch (key) {
                case 39:
                    inputMode = 2;
                    break;
                case 40:
                    if (typedText.length() > 0) {
                        typedText = typedText.substring(0, typedText.length() - 1);
                        resetSearch();
                    }
                    inputMode = 1;
                    break;
                case 41:
                    inputMode = 1;
                    searchOpen = false;
                    break;
                default:
                    if (key >= 0 && key < 39 && typedText.length() < 64) {
                        typedText = typedText + keys.charAt(key);
                        resetSearch();
                    }
                    inputMode = 1;
                    break;
            }
        }
        requestRender();
    }

    /**
     * Returns an empty string when the key has never been stored.
     */
    public String readPreference(String key) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * Drives every animation and the song clock from one CountDownTimer.
     */
    public void startTicker() {
        // 100,000,000 ms, about 27.8 hours, so the timer keeps firing about every 16 ms for a
        // session.
        lastFrameTime = 100000000L;
        (ticker = new CountDownTimer(lastFrameTime, 16L) {
            @Override
            public void onFinish() {}

            @Override
            public void onTick(long millisUntilFinished) {
                // Elapsed time is how far the countdown moved since the last tick, about 16 on the
                // first one.
                int elapsed = (int) (lastFrameTime - millisUntilFinished);
                lastFrameTime = millisUntilFinished;
                // Capped at one second so a stalled tick cannot jump animations or the song far
                // ahead.
                if (elapsed > 1000) {
                    elapsed = 1000;
                }
                // Skips ticks with no forward time, including the first after startCountdown
                // restarts the timer from its full length.
                if (elapsed > 0) {
                    for (int layer = 0; layer < 3; layer++) {
                        float pos = scrollPos[layer] + elapsed * SCROLL_SPEEDS[layer];
                        scrollPos[layer] = pos;
                        // Dropping the integer part keeps the fraction, e.g. 1.02 becomes 0.02.
                        if (pos > 1.0F) {
                            scrollPos[layer] = pos - (int) pos;
                        }
                    }
                    for (int w = 0; w < 10; w++) {
                        float phase = wobblePhase[w] + elapsed * wobbleSpeed[w];
                        wobblePhase[w] = phase;
                        // At the end of each cycle the oscillator also draws a new amplitude and
                        // speed.
                        if (phase >= 6.283185307179586) {
                            wobblePhase[w] = (float) (phase - 6.283185307179586);
                            wobbleAmp[w] = random.nextFloat() * 3.0F + 1.0F;
                            wobbleSpeed[w] = random.nextFloat() * 0.001F + 0.002F;
                        }
                        wobble[w] = wobbleAmp[w] * (float) Math.sin(wobblePhase[w]);
                    }
                    // The strip highlight moves at 0.8 px per ms, so crossing from 10 to 1130
                    // takes 1.4 seconds.
                    float target = SLIDER_TARGETS[selectedMode];
                    if (selectorX < target) {
                        selectorX += elapsed * 0.8F;
                        if (selectorX > target) {
                            selectorX = target;
                        }
                    } else if (selectorX > target) {
                        selectorX -= elapsed * 0.8F;
                        if (selectorX < target) {
                            selectorX = target;
                        }
                    }
                    // Shown controls slide to their places and hidden ones to their off-screen
                    // values; at 0.255 px per ms the 75 px top bar trip takes about 294 ms.
                    boolean visible = controlsVisible;
                    if (visible) {
                        if (topBarY < 0.0F) {
                            topBarY += elapsed * 0.255F;
                            if (topBarY > 0.0F) {
                                topBarY = 0.0F;
                            }
                        }
                    } else if (topBarY > -75.0F) {
                        topBarY -= elapsed * 0.255F;
                        if (topBarY < -75.0F) {
                            topBarY = -75.0F;
                        }
                    }
                    if (visible) {
                        // The slider and mode button rest higher (90 and 175) while leftHanded is
                        // set than otherwise (360 and 365).
                        float sliderTarget = leftHanded ? 90.0F : 360.0F;
                        if (sliderBarY < sliderTarget) {
                            sliderBarY += elapsed * 0.255F;
                            if (sliderBarY > sliderTarget) {
                                sliderBarY = sliderTarget;
                            }
                        } else if (sliderBarY > sliderTarget) {
                            sliderBarY -= elapsed * 0.255F;
                            if (sliderBarY < sliderTarget) {
                                sliderBarY = sliderTarget;
                            }
                        }
                    } else if (sliderBarY > -85.0F) {
                        sliderBarY -= elapsed * 0.255F;
                        if (sliderBarY < -85.0F) {
                            sliderBarY = -85.0F;
                        }
                    }
                    if (visible) {
                        if (notationButtonY < 285.0F) {
                            notationButtonY += elapsed * 0.255F;
                            if (notationButtonY > 285.0F) {
                                notationButtonY = 285.0F;
                            }
                        }
                    } else if (notationButtonY > -75.0F) {
                        notationButtonY -= elapsed * 0.255F;
                        if (notationButtonY < -75.0F) {
                            notationButtonY = -75.0F;
                        }
                    }
                    if (visible) {
                        float modeTarget = leftHanded ? 175.0F : 365.0F;
                        if (modeButtonY < modeTarget) {
                            modeButtonY += elapsed * 0.255F;
                            if (modeButtonY > modeTarget) {
                                modeButtonY = modeTarget;
                            }
                        } else if (modeButtonY > modeTarget) {
                            modeButtonY -= elapsed * 0.255F;
                            if (modeButtonY < modeTarget) {
                                modeButtonY = modeTarget;
                            }
                        }
                    } else if (modeButtonY > -75.0F) {
                        modeButtonY -= elapsed * 0.255F;
                        if (modeButtonY < -75.0F) {
                            modeButtonY = -75.0F;
                        }
                    }
                    // The keyboard grows to 650 or shrinks to 325 at 0.3 px per ms, about 1.08
                    // seconds each way.
                    if (leftHanded) {
                        if (keyboardHeight < 650.0F) {
                            keyboardHeight += elapsed * 0.3F;
                            if (keyboardHeight > 650.0F) {
                                keyboardHeight = 650.0F;
                            }
                        }
                    } else if (keyboardHeight > 325.0F) {
                        keyboardHeight -= elapsed * 0.3F;
                        if (keyboardHeight < 325.0F) {
                            keyboardHeight = 325.0F;
                        }
                    }
                    // A finger not moved for 5000 ms loses its slot; fingers on drum pads count
                    // holdTime up to 100 ms for the pad flash.
                    for (int t = 0; t < 10; t++) {
                        TouchPoint touch = touches[t];
                        if (touch.pointerId != -9999) {
                            if ((touch.age += elapsed) >= 5000) {
                                touch.pointerId = -9999;
                            } else if (touch.key >= 60) {
                                int hold = touch.holdTime;
                                if (hold < 100 && (touch.holdTime = hold + elapsed) > 100) {
                                    touch.holdTime = 100;
                                }
                            }
                        }
                    }
                    // Every 500 ms the audio engine's ready count is sampled and compared with the
                    // previous sample.
                    if ((audioCounter += elapsed) >= 500) {
                        audioCounter = 0;
                        int readyCount = getOnAudioReadyCount();
                        // restart audio when the native side stopped reporting progress
                        if (readyCount != -1 && readyCount == lastAudioCount) {
                            startAudio();
                        }
                        lastAudioCount = readyCount;
                    }
                    // Staff notes scroll left at 0.2 px per ms; an entry passing x 150 moves
                    // eventTail past it, about 4.9 s after entering at 1129.
                    int tail = eventTail;
                    int head = eventHead;
                    if (tail != head) {
                        for (; tail != head; tail = (tail + 1) % 32) {
                            if ((noteEvents[tail].x -= elapsed * 0.2F) < 150.0F) {
                                eventTail = (tail + 1) % 32;
                            }
                        }
                    }
                    // Hit effects rise at 0.3 px per ms and are dropped below y -100, about 1.5 s
                    // after starting at 360.
                    int hitIndex = hitTail;
                    int hitEnd = hitHead;
                    if (hitIndex != hitEnd) {
                        for (; hitIndex != hitEnd; hitIndex = (hitIndex + 1) % 32) {
                            if ((noteHits[hitIndex].y -= elapsed * 0.3F) < -100.0F) {
                                hitTail = (hitIndex + 1) % 32;
                            }
                        }
                    }
                    for (int i = 0; i < 32; i++) {
                        Particle particle = particles[i];
                        float particleY = particle.y;
                        if (particleY > -10.0F) {
                            float step = elapsed;
                            // Sparks accelerate upward: velocity grows by accel each millisecond
                            // and y falls by elapsed * velocity, parking at -10, which frees the
                            // entry.
                            if ((particle.y = particleY - step * (particle.velocity += particle.accel * step))
                                    < -10.0F) {
                                particle.y = -10.0F;
                            }
                        }
                    }
                    int cooldown = flashCooldown;
                    // The hit cooldown runs down to 0.
                    if (cooldown > 0 && (flashCooldown = cooldown - elapsed) < 0) {
                        flashCooldown = 0;
                    }
                    if (searchOpen) {
                        // The search panel slides at 2 px per ms, 160 ms between 720 and 400.
                        if (menuSlide > 400.0F) {
                            menuSlide -= elapsed * 2.0F;
                            if (menuSlide < 400.0F) {
                                menuSlide = 400.0F;
                            }
                        }
                        if ((glowTimer += elapsed) >= 1000) {
                            glowTimer = 0;
                        }
                    } else if (menuSlide < 720.0F) {
                        menuSlide += elapsed * 2.0F;
                        if (menuSlide > 720.0F) {
                            menuSlide = 720.0F;
                        }
                    }
                    for (int i = 0; i < starCount; i++) {
                        Star star = stars[i];
                        float scale = star.scale;
                        float targetScale = star.targetScale;
                        // Stars grow at 0.001 per ms until they reach targetScale.
                        if (scale < targetScale && (star.scale = scale + elapsed * 0.001F) > targetScale) {
                            star.scale = targetScale;
                        }
                    }
                    if (songPlaying) {
                        if (practiceMode) {
                            // Awaited keys pulse between 0.8 and 1.2 at 0.0008 per ms, 500 ms per
                            // sweep.
                            if (pressUp) {
                                if ((pressScale += elapsed * 0.0008F) >= 1.2F) {
                                    pressScale = 1.2F;
                                    pressUp = false;
                                }
                            } else if ((pressScale -= elapsed * 0.0008F) <= 0.8F) {
                                pressScale = 0.8F;
                                pressUp = true;
                            }
                        }
                        int song = songIndex;
                        // A clock at exactly 0, a new run, clears the note index, flags, stars,
                        // hit counters and key states.
                        if (songTick == 0) {
                            lastBarTick = 0;
                            songNoteIndex = 0;
                            songRunning = false;
                            waitingForNote = false;
                            starCount = 0;
                            timedHitCount = 0;
                            hitCount = 0;
                            clearKeyStates();
                        }
                        // An expected key (state 1) in view keeps the song waiting for the player.
                        waiting:
                        if (waitingForNote) {
                            // Scans the keys the player can reach: nothing in drum mode, white
                            // keys 14-21 in the fixed rows, otherwise the visible white keys and
                            // the black keys from column -1; a state-1 key among them leaves the
                            // whole waiting block.
                            checkKeys:
                            {
                                if (selectedMode != 8) {
                                    if (!isFixedKeyLayout()) {
                                        int whiteCol = 0;
                                        while (true) {
                                            if (whiteCol >= visibleKeys) {
                                                break;
                                            }
                                            if (keyStates[KeyLayout.whiteKeyNotes[keyOffset + whiteCol]] == 1) {
                                                break waiting;
                                            }
                                            whiteCol++;
                                        }
                                        int blackCol = -1;
                                        while (true) {
                                            if (blackCol >= visibleKeys) {
                                                break checkKeys;
                                            }
                                            int blackIndex = keyOffset + blackCol;
                                            if (blackIndex >= 0 && blackIndex < 35) {
                                                int blackNote = KeyLayout.blackKeyNotes[blackIndex];
                                                if (blackNote != -1 && keyStates[blackNote] == 1) {
                                                    break waiting;
                                                }
                                            }
                                            blackCol++;
                                        }
                                    }
                                    int whiteCol = 0;
                                    while (whiteCol < 8) {
                                        if (keyStates[KeyLayout.whiteKeyNotes[whiteCol + 14]] != 1) {
                                            whiteCol++;
                                        } else {
                                            break waiting;
                                        }
                                    }
                                }
                            }
                            // Reached when no awaited key is in reach: unless a drum pad is still
                            // awaited, the song plays the awaited notes itself, clears them and
                            // moves to the next group, so a group scrolled out of view does not
                            // stall it.
                            boolean shouldPlay = true;
                            for (int k = 60; k < 69; k++) {
                                if (keyStates[k] == 1) {
                                    shouldPlay = false;
                                }
                            }
                            if (shouldPlay) {
                                // Walks from the highest key down; for instruments 6, 4 and 7 it
                                // stops after the first note below 60, so only the highest awaited
                                // note sounds for them.
                                for (int k = 68; k >= 0; k--) {
                                    if (keyStates[k] == 1) {
                                        playKey(k);
                                        if (k < 60) {
                                            int current = instrument;
                                            if (current == 6 || current == 4 || current == 7) {
                                                break;
                                            }
                                        }
                                    }
                                }
                                clearKeyStates();
                                songRunning = false;
                                waitingForNote = false;
                                // Moves songNoteIndex to the last pair of the next tick group:
                                // with ticks 0, 100, 100, 200 and index 0 it stops at 2. onKeyHit
                                // uses the same steps after a scored hit.
                                if (songNoteIndex < getSongLength(song) / 2 - 1) {
                                    int nextTick = getSongData(song, (songNoteIndex + 1) * 2 + 1);
                                    do {
                                        if (++songNoteIndex >= getSongLength(song) / 2 - 1) {
                                            break;
                                        }
                                    } while (nextTick == getSongData(song, (songNoteIndex + 1) * 2 + 1));
                                }
                            }
                        } else if ((songTick += (int) (elapsed * TEMPO_RATES[speedIndex - 1]))
                                >= getSongData(song, getSongLength(song) - 1)) {
                            // The clock passed the end tick: the song stops with the same steps
                            // handleBack uses, which can award a star through spawnStar.
                            refreshC = true;
                            practiceMode = false;
                            songPlaying = false;
                            pressScale = 1.0F;
                            pressUp = true;
                            spawnStar();
                            clearKeyStates();
                        } else if (!practiceMode) {
                            // Playback without practice: from 50 ticks before the next note, notes
                            // still drawn as pressed are silenced (when isNotMuted) and all states
                            // cleared, making way for the next group.
                            if (songTick >= getSongData(song, songNoteIndex * 2 + 1) - 50) {
                                if (isNotMuted()) {
                                    for (int k = 0; k < 60; k++) {
                                        if (keyStates[k] == 2) {
                                            stopPlayAudio(audioOffset + k);
                                        }
                                    }
                                }
                                clearKeyStates();
                            } else if (songTick >= lastBarTick + 100) {
                                for (int k = 60; k < 69; k++) {
                                    if (keyStates[k] == 2) {
                                        keyStates[k] = 0;
                                    }
                                }
                            }
                            // Reaching the note's tick records it in lastBarTick.
                            if (songTick >= getSongData(song, songNoteIndex * 2 + 1)) {
                                if (songNoteIndex < getSongLength(song) / 2 - 1) {
                                    lastBarTick = songTick;
                                    getSongData(song, (songNoteIndex + 1) * 2 + 1);
                                }
                            }
                        } else if (songRunning) {
                            // Practice with the song moving: 200 ticks before the awaited note the
                            // timing window opens.
                            if (!songMarked && songTick >= getSongData(song, songNoteIndex * 2 + 1) - 200) {
                                songMarked = true;
                                holdTicks = 0;
                            }
                            // At the note's tick the clock is pinned to it and the song waits; the
                            // waiting branch takes over on the next tick.
                            if (songTick >= getSongData(song, songNoteIndex * 2 + 1)) {
                                songTick = getSongData(song, songNoteIndex * 2 + 1);
                                waitingForNote = true;
                            }
                        } else {
                            // Practice while songRunning is false: the clock advances but no
                            // window opens.
                            int noteIndex = songNoteIndex;
                            if (noteIndex < getSongLength(song) / 2 - 1) {
                                getSongData(song, (noteIndex + 1) * 2 + 1);
                            }
                            songMarked = false;
                        }
                        // holdTicks counts song ticks since the window opened, up to 400; at tempo
                        // 1.0 a hit up to about 200 ms after the note's tick still counts as timed
                        // in onKeyHit.
                        if (songMarked) {
                            int ticks = holdTicks;
                            if (ticks < 400
                                    && (holdTicks = ticks + (int) (elapsed * TEMPO_RATES[speedIndex - 1])) > 400) {
                                holdTicks = 400;
                            }
                        }
                    }
                    // Every tick with time elapsed requests a frame, which is what keeps the view
                    // animating in RENDERMODE_WHEN_DIRTY.
                    requestRender();
                }
            }
        }).start();
    }

    /**
     * Follows a moving finger: onTouchEvent passes pointer index 0 only. Resets the slot's age so
     * it does not expire, lets controls claim the move, then slides onto keys of the current
     * layout.
     */
    public void onPointerMove(int pointerId, float x, float y) {
        int touchIndex = 0;
        while (true) {
            if (touchIndex >= 10) {
                touchIndex = -1;
                break;
            }
            TouchPoint touch = touches[touchIndex];
            if (touch.pointerId == pointerId) {
                touch.age = 0;
                break;
            }
            touchIndex++;
        }
        // Control tests read the stored down position, so a finger that went down on a control
        // keeps being consumed by it however far it moves; only the slider drag uses the current
        // x.
        if (touchIndex != -1 && popupState == 0) {
            if (selectedMode != 8) {
                float rowTop;
                float rowHeight;
                if (leftHanded) {
                    if (controlsVisible) {
                        if (handleSeekTouch(0.0F, x, touchIndex) || isOnHandToggle(sliderBarY + 5.0F, touchIndex)
                                || isOnModeButton(modeButtonY, touchIndex)
                                || handleSliderDrag(sliderBarY, x, touchIndex)
                                || isOnMenuToggle(topBarY + 95.0F, touchIndex)) {
                            return;
                        }
                    } else if (isOnMenuToggle(topBarY + 5.0F, touchIndex)) {
                        return;
                    }
                    int mode = selectedMode;
                    if (mode == 2 && organEnabled) {
                        // A slide re-hits keys only once the finger is at least 64 px (fixed row,
                        // full height), 95 px (fixed row, lower half) or half a key width, 640 /
                        // visibleKeys, from where it went down; 64 px with 10 keys.
                        if (!(Math.abs(touches[touchIndex].x - x) >= 64.0F)) {
                            return;
                        }
                        hitSideRow(0.0F, 720.0F, x, y, touchIndex);
                        return;
                    }
                    if (mode == 3 && piano2Enabled) {
                        if (!(Math.abs(touches[touchIndex].x - x) >= 64.0F)) {
                            return;
                        }
                        hitPianoRow(0.0F, 720.0F, x, y, touchIndex);
                        return;
                    }
                    if (!(Math.abs(touches[touchIndex].x - x) >= 640.0F / visibleKeys)) {
                        return;
                    }
                    rowTop = 0.0F;
                    rowHeight = 720.0F;
                } else {
                    if (controlsVisible) {
                        if (handleSeekTouch(0.0F, x, touchIndex) || isOnHandToggle(sliderBarY + 5.0F, touchIndex)
                                || isOnModeButton(modeButtonY, touchIndex)
                                || handleSliderDrag(sliderBarY, x, touchIndex)
                                || isOnNotationButton(notationButtonY, touchIndex)
                                || isOnMenuToggle(topBarY + 95.0F, touchIndex)) {
                            return;
                        }
                    } else if (isOnMenuToggle(topBarY + 95.0F, touchIndex)) {
                        return;
                    }
                    int mode = selectedMode;
                    if (mode == 2 && organEnabled) {
                        if (!(Math.abs(touches[touchIndex].x - x) >= 95.0F)) {
                            return;
                        }
                        hitSideRow(360.0F, 360.0F, x, y, touchIndex);
                        return;
                    }
                    if (mode == 3 && piano2Enabled) {
                        if (Math.abs(touches[touchIndex].x - x) < 95.0F) {
                            return;
                        }
                        hitPianoRow(360.0F, 360.0F, x, y, touchIndex);
                        return;
                    }
                    if (!(Math.abs(touches[touchIndex].x - x) >= 640.0F / visibleKeys)) {
                        return;
                    }
                    rowTop = 360.0F;
                    rowHeight = 360.0F;
                }
                hitKeyRow(rowTop, rowHeight, x, y, keyOffset, touchIndex);
            } else {
                float toggleY;
                if (controlsVisible) {
                    if (handleSeekTouch(0.0F, x, touchIndex)) {
                        return;
                    }
                    toggleY = topBarY + 5.0F;
                } else {
                    toggleY = topBarY + 95.0F;
                }
                isOnMenuToggle(toggleY, touchIndex);
            }
        }
    }

    /**
     * Claims the first free slot for a new finger and stores its down position; with ten fingers
     * down further pointers are ignored. The touch then goes to the search panel, then, while no
     * popup is open, to drum pads or to the controls and keys of the current layout.
     */
    public void onPointerDown(int pointerId, float x, float y) {
        int touchIndex = 0;
        while (true) {
            if (touchIndex >= 10) {
                touchIndex = -1;
                break;
            }
            TouchPoint touch = touches[touchIndex];
            if (touch.pointerId != -9999) {
                touchIndex++;
                continue;
            }
            touch.pointerId = pointerId;
            touch.x = x;
            touch.y = y;
            touch.key = -1;
            touch.holdTime = 0;
            touch.age = 0;
            break;
        }
        // hitSearchPanel swallows any touch inside the open search keyboard before other handling.
        if (touchIndex != -1 && !hitSearchPanel(x, y) && popupState == 0) {
            // Drum mode checks only the seek bar and menu toggle before the pads.
            if (selectedMode == 8) {
                if (controlsVisible) {
                    if (handleSeekTouch(0.0F, x, touchIndex) || isOnMenuToggle(topBarY + 95.0F, touchIndex)) {
                        return;
                    }
                } else if (isOnMenuToggle(topBarY + 95.0F, touchIndex)) {
                    return;
                }
                hitDrumPads(x, y, touchIndex);
            } else {
                float rowTop;
                float rowHeight;
                // Controls are tested first and stop the touch; the notation button exists only
                // outside leftHanded. Fixed rows in modes 2 and 3 take the rest, otherwise the
                // scrollable keyboard in the lower half (y 360-720) or, with leftHanded, the whole
                // height.
                if (leftHanded) {
                    if (controlsVisible) {
                        if (handleSeekTouch(0.0F, x, touchIndex) || isOnHandToggle(sliderBarY + 5.0F, touchIndex)
                                || isOnModeButton(modeButtonY, touchIndex)
                                || handleSliderDrag(sliderBarY, x, touchIndex)
                                || isOnMenuToggle(topBarY + 95.0F, touchIndex)) {
                            return;
                        }
                    } else if (isOnMenuToggle(topBarY + 95.0F, touchIndex)) {
                        return;
                    }
                    int mode = selectedMode;
                    if (mode == 2 && organEnabled) {
                        hitSideRow(0.0F, 720.0F, x, y, touchIndex);
                        return;
                    }
                    if (mode == 3 && piano2Enabled) {
                        hitPianoRow(0.0F, 720.0F, x, y, touchIndex);
                        return;
                    }
                    rowTop = 0.0F;
                    rowHeight = 720.0F;
                } else {
                    if (controlsVisible) {
                        if (handleSeekTouch(0.0F, x, touchIndex) || isOnHandToggle(sliderBarY + 5.0F, touchIndex)
                                || isOnModeButton(modeButtonY, touchIndex)
                                || handleSliderDrag(sliderBarY, x, touchIndex)
                                || isOnNotationButton(notationButtonY, touchIndex)
                                || isOnMenuToggle(topBarY + 95.0F, touchIndex)) {
                            return;
                        }
                    } else if (isOnMenuToggle(topBarY + 95.0F, touchIndex)) {
                        return;
                    }
                    int mode = selectedMode;
                    if (mode == 2 && organEnabled) {
                        hitSideRow(360.0F, 360.0F, x, y, touchIndex);
                        return;
                    }
                    if (mode == 3 && piano2Enabled) {
                        hitPianoRow(360.0F, 360.0F, x, y, touchIndex);
                        return;
                    }
                    rowTop = 360.0F;
                    rowHeight = 360.0F;
                }
                hitKeyRow(rowTop, rowHeight, x, y, keyOffset, touchIndex);
            }
        }
    }

    /**
     * Frees the finger's slot and stops its key's sound when isNotMuted, clears the search
     * highlight, then lets the search keyboard, an open popup and the release-triggered controls
     * handle the position, requesting a frame if none did.
     */
    public void onPointerUp(int pointerId, float x, float y) {
        int touchIndex = 0;
        while (touchIndex < 10) {
            TouchPoint touch = touches[touchIndex];
            if (touch.pointerId == pointerId) {
                touch.pointerId = -9999;
                if (isNotMuted()) {
                    int key = touches[touchIndex].key;
                    if (key != -1) {
                        stopPlayAudio(key + audioOffset);
                    }
                }
                // No increment here: the freed slot is examined again, no longer matches, and the
                // loop moves on.
                continue;
            }
            touchIndex++;
        }
        hoverKey = -1;
        if (!handleSearchTouch(x, y) && !handlePopupTouch(x, y)) {
            if (selectedMode != 8) {
                if (leftHanded) {
                    if (controlsVisible) {
                        // Toggles and buttons fire on release, in this order; the first that
                        // matches ends the handling.
                        if (handleTopBarTouch(0.0F, x, y) || toggleLeftHanded(sliderBarY + 5.0F, x, y)
                                || toggleWideLayout(modeButtonY, x, y) || handleSliderTouch(sliderBarY, x, y)
                                || toggleControls(topBarY + 95.0F, x, y)) {
                            return;
                        }
                    } else if (toggleControls(topBarY + 95.0F, x, y)) {
                        return;
                    }
                } else if (controlsVisible) {
                    if (handleTopBarTouch(0.0F, x, y) || toggleLeftHanded(sliderBarY + 5.0F, x, y)
                            || toggleWideLayout(modeButtonY, x, y) || handleSliderTouch(sliderBarY, x, y)
                            || toggleListening(notationButtonY, x, y) || toggleControls(topBarY + 95.0F, x, y)) {
                        return;
                    }
                } else if (toggleControls(topBarY + 95.0F, x, y)) {
                    return;
                }
            } else if (controlsVisible) {
                if (handleTopBarTouch(0.0F, x, y) || toggleControls(topBarY + 95.0F, x, y)) {
                    return;
                }
            } else if (toggleControls(topBarY + 95.0F, x, y)) {
                return;
            }
            requestRender();
        }
    }

    /**
     * Stops sound and the ticker but keeps textures; startCountdown can restart the same timer.
     */
    public void stopGame() {
        stopAudio();
        CountDownTimer timer = ticker;
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Plays note 0-59 on the current instrument or drum key 60-68 on instrument 0; other values
     * are ignored. Outside leftHanded a note also adds a hit effect or staff event and sparks at
     * its key.
     */
    public void playKey(int note) {
        int instrumentIndex;
        if (note >= 0 && note <= 59) {
            if (!leftHanded) {
                recordHit(note);
                recordEvent(note);
                // Spark x is the white key's centre or, for a black key, the right edge of its
                // white key: white index 15 with keyOffset 13 and 10 keys gives (2 * 1280 + 640) /
                // 10 = 320.
                int particleX = (KeyLayout.isWhiteNote[note % 12]
                        ? (KeyLayout.noteKeyIndex[note] - keyOffset) * 1280 + 640
                        : (KeyLayout.noteKeyIndex[note] - keyOffset + 1) * 1280) / visibleKeys;
                if (particleX >= 0 && particleX <= 1280) {
                    spawnParticles(particleX);
                }
            }
            // audioOffset shifts the sound only; the effects above use the unshifted note, and a
            // shifted value outside 0-59 plays nothing.
            note += audioOffset;
            if (note < 0 || note > 59) {
                return;
            }
            instrumentIndex = instrument;
        } else {
            if (note < 60 || note > 68) {
                return;
            }
            instrumentIndex = 0;
        }
        playAudio(note, instrumentIndex);
    }

    /**
     * Starts one or two sparks in the first free pool entries, within x - 30 to x + 29 at y 330,
     * sizes 5-20; with 1e-5 to 2e-5 acceleration they take roughly 6 to 8 seconds to rise past
     * -10.
     */
    public void spawnParticles(int x) {
        int remaining = random.nextInt(2) + 1;
        for (int i = 0; i < 32; i++) {
            Particle particle = particles[i];
            if (particle.y <= -10.0F) {
                particle.x = random.nextInt(60) + x - 30;
                particles[i].accel = random.nextFloat() * 1e-05F + 1e-05F;
                Particle fresh = particles[i];
                fresh.velocity = 0.0F;
                fresh.y = 330.0F;
                fresh.size = random.nextInt(16) + 5;
                if (--remaining <= 0) {
                    return;
                }
            }
        }
    }

    /**
     * Half-open box test: the left and top edges count as inside, the right and bottom edges do
     * not.
     */
    public boolean pointInRect(float px, float py, float left, float top, float width, float height) {
        return py >= top && py < top + height && px >= left && px < left + width;
    }

    /**
     * Scores only in practice while the song runs, for a key the song waits on (state 1), and not
     * within 100 ms of the previous scored hit; other presses just sound through playKey.
     */
    public void onKeyHit(int key) {
        if (practiceMode && songRunning && keyStates[key] == 1 && flashCooldown == 0) {
            int hits = ++hitCount;
            // A hit counts as timed while the window opened less than 400 song ticks ago.
            if (songMarked && holdTicks < 400) {
                timedHitCount++;
            }
            // Every 50 scored hits a star is added when at least 40 were timed, up to 32 stars;
            // both counters then restart.
            if (hits >= 50) {
                if (timedHitCount >= 40) {
                    int index = starCount;
                    if (index < 32) {
                        stars[index].x = random.nextInt(1280);
                        stars[starCount].y = random.nextInt(210) + 75;
                        stars[starCount].rotation = random.nextInt(360);
                        stars[starCount].targetScale = random.nextFloat() + 0.5F;
                        int current = starCount;
                        stars[current].scale = 0.0F;
                        starCount = current + 1;
                    }
                }
                timedHitCount = 0;
                hitCount = 0;
            }
            flashCooldown = 100;
            if (isNotMuted()) {
                // Notes this method sounded for the previous group are stopped before new ones
                // start.
                for (int i = 0; i < pendingKeyCount; i++) {
                    stopPlayAudio(pendingKeys[i] + audioOffset);
                }
            }
            pendingKeyCount = 0;
            // Every other awaited key of the group is sounded for the player, so one press sounds
            // the whole chord; drum keys are skipped in drum mode, and for instruments 6, 4 and 7
            // keys at or below the pressed one stay silent. pendingKeyCount stops growing at 10.
            for (int k = 0; k < 69; k++) {
                if (k != key && keyStates[k] == 1 && (k < 60 || selectedMode != 8)) {
                    if (k <= key) {
                        int current = instrument;
                        if (current != 6 && current != 4 && current != 7) {
                            playKey(k);
                        }
                    } else {
                        playKey(k);
                    }
                    int count = pendingKeyCount;
                    pendingKeys[count] = k;
                    if (count < 10) {
                        count++;
                        pendingKeyCount = count;
                    }
                }
            }
            // Clears the awaited keys and the running and waiting flags, so the ticker advances
            // the clock again.
            clearKeyStates();
            songRunning = false;
            waitingForNote = false;
            int song = songIndex;
            if (songNoteIndex < getSongLength(song) / 2 - 1) {
                int nextTick = getSongData(song, (songNoteIndex + 1) * 2 + 1);
                do {
                    if (++songNoteIndex >= getSongLength(song) / 2 - 1) {
                        break;
                    }
                } while (nextTick == getSongData(song, (songNoteIndex + 1) * 2 + 1));
            }
        }
    }

    /**
     * Converts the virtual touch back to surface pixels and shifts it by letterboxOffset into pad
     * space, then tests the pads in the reverse of drawDrumPads' draw order, so the pad drawn on
     * top wins where boxes overlap. A pad this finger already holds is not retriggered.
     */
    public boolean hitDrumPads(float x, float y, int touchIndex) {
        float px = x * scaleX;
        float py = y * scaleY - letterboxOffset;
        float padSize = keyDotSize;
        if (pointInRect(px, py, centerX + keyRadius, -keyOffsetY, padSize, padSize)) {
            TouchPoint touch = touches[touchIndex];
            if (touch.key != 67) {
                touch.key = 67;
                playKey(67);
                onKeyHit(touches[touchIndex].key);
                requestRender();
            }
            return true;
        }
        padSize = whiteKeyHeight;
        if (pointInRect(px, py, centerX - keyGapX, 0.0F, padSize, padSize)) {
            TouchPoint touch = touches[touchIndex];
            if (touch.key != 61) {
                touch.key = 61;
                playKey(61);
                onKeyHit(touches[touchIndex].key);
                requestRender();
            }
            return true;
        }
        padSize = keyHeight;
        if (pointInRect(px, py, centerX - keyGapX, blackKeyY, padSize, padSize)) {
            TouchPoint touch = touches[touchIndex];
            if (touch.key != 66) {
                touch.key = 66;
                playKey(66);
                onKeyHit(touches[touchIndex].key);
                requestRender();
            }
            return true;
        }
        padSize = keyHeight;
        if (pointInRect(px, py, centerX - keyGapX, blackKeyTop, padSize, padSize)) {
            TouchPoint touch = touches[touchIndex];
            if (touch.key != 60) {
                touch.key = 60;
                playKey(60);
                onKeyHit(touches[touchIndex].key);
                requestRender();
            }
            return true;
        }
        padSize = keyRadius;
        if (pointInRect(px, py, centerX + sharpGap, topKeyY, padSize, padSize)) {
            TouchPoint touch = touches[touchIndex];
            if (touch.key != 65) {
                touch.key = 65;
                playKey(65);
                onKeyHit(touches[touchIndex].key);
                requestRender();
            }
            return true;
        }
        padSize = keyRadius;
        if (pointInRect(px, py, centerX - blackKeyX, sideKeyY, padSize, padSize)) {
            TouchPoint touch = touches[touchIndex];
            if (touch.key != 62) {
                touch.key = 62;
                playKey(62);
                onKeyHit(touches[touchIndex].key);
                requestRender();
            }
            return true;
        }
        padSize = rightKeyRadius;
        if (pointInRect(px, py, centerX + blackKeyStep, padSize, padSize, padSize)) {
            TouchPoint touch = touches[touchIndex];
            if (touch.key != 64) {
                touch.key = 64;
                playKey(64);
                onKeyHit(touches[touchIndex].key);
                requestRender();
            }
            return true;
        }
        padSize = whiteKeyHeight;
        if (pointInRect(px, py, centerX - rightKeyEdge, keyHeight, padSize, padSize)) {
            TouchPoint touch = touches[touchIndex];
            if (touch.key != 68) {
                touch.key = 68;
                playKey(68);
                onKeyHit(touches[touchIndex].key);
                requestRender();
            }
            return true;
        }
        padSize = bottomY;
        if (!pointInRect(px, py, centerX - sideKeyX, songBarOffset, padSize, padSize)) {
            return false;
        }
        TouchPoint touch = touches[touchIndex];
        if (touch.key != 63) {
            touch.key = 63;
            playKey(63);
            onKeyHit(touches[touchIndex].key);
            requestRender();
        }
        return true;
    }

    /**
     * Stops audio and the ticker like stopGame, then releases every sprite texture.
     */
    public void release() {
        stopAudio();
        CountDownTimer timer = ticker;
        if (timer != null) {
            timer.cancel();
        }
        for (int i = 0; i < KeyLayout.spriteNames.length; i++) {
            sprites[i].release();
        }
    }

    /**
     * On pointer down, marks the key under the finger in hoverKey and requests a frame; any touch
     * inside the open panel (y 400-720) returns true so it goes no further. Rows are 58, 64, 64,
     * 64 and 70 px high; the first two start at x 140, the third is indented to 190, and the
     * fourth has wide keys 39 and 40 at its ends.
     */
    public boolean hitSearchPanel(float x, float y) {
        if (searchOpen && !(y < 400.0F) && !(y >= 720.0F)) {
            int key;
            if (y < 458.0F) {
                if (x >= 140.0F && x < 240.0F) {
                    hoverKey = 0;
                } else if (x >= 240.0F && x < 340.0F) {
                    hoverKey = 1;
                } else {
                    if (x >= 340.0F && x < 440.0F) {
                        key = 2;
                    } else if (x >= 440.0F && x < 540.0F) {
                        key = 3;
                    } else if (x >= 540.0F && x < 640.0F) {
                        key = 4;
                    } else if (x >= 640.0F && x < 740.0F) {
                        key = 5;
                    } else if (x >= 740.0F && x < 840.0F) {
                        key = 6;
                    } else if (x >= 840.0F && x < 940.0F) {
                        key = 7;
                    } else if (x >= 940.0F && x < 1040.0F) {
                        key = 8;
                    } else {
                        if (!(x >= 1040.0F) || !(x < 1140.0F)) {
                            return true;
                        }
                        key = 9;
                    }
                    hoverKey = key;
                }
            } else {
                if (y < 522.0F) {
                    if (x >= 140.0F && x < 240.0F) {
                        key = 10;
                    } else if (x >= 240.0F && x < 340.0F) {
                        key = 11;
                    } else if (x >= 340.0F && x < 440.0F) {
                        key = 12;
                    } else if (x >= 440.0F && x < 540.0F) {
                        key = 13;
                    } else if (x >= 540.0F && x < 640.0F) {
                        key = 14;
                    } else if (x >= 640.0F && x < 740.0F) {
                        key = 15;
                    } else if (x >= 740.0F && x < 840.0F) {
                        key = 16;
                    } else if (x >= 840.0F && x < 940.0F) {
                        key = 17;
                    } else if (x >= 940.0F && x < 1040.0F) {
                        key = 18;
                    } else {
                        if (!(x >= 1040.0F) || !(x < 1140.0F)) {
                            return true;
                        }
                        key = 19;
                    }
                } else if (y < 586.0F) {
                    if (x >= 190.0F && x < 290.0F) {
                        key = 20;
                    } else if (x >= 290.0F && x < 390.0F) {
                        key = 21;
                    } else if (x >= 390.0F && x < 490.0F) {
                        key = 22;
                    } else if (x >= 490.0F && x < 590.0F) {
                        key = 23;
                    } else if (x >= 590.0F && x < 690.0F) {
                        key = 24;
                    } else if (x >= 690.0F && x < 790.0F) {
                        key = 25;
                    } else if (x >= 790.0F && x < 890.0F) {
                        key = 26;
                    } else if (x >= 890.0F && x < 990.0F) {
                        key = 27;
                    } else {
                        if (!(x >= 990.0F) || !(x < 1090.0F)) {
                            return true;
                        }
                        key = 28;
                    }
                } else if (y < 650.0F) {
                    if (x >= 140.0F && x < 290.0F) {
                        key = 39;
                    } else if (x >= 290.0F && x < 390.0F) {
                        key = 29;
                    } else if (x >= 390.0F && x < 490.0F) {
                        key = 30;
                    } else if (x >= 490.0F && x < 590.0F) {
                        key = 31;
                    } else if (x >= 590.0F && x < 690.0F) {
                        key = 32;
                    } else if (x >= 690.0F && x < 790.0F) {
                        key = 33;
                    } else if (x >= 790.0F && x < 890.0F) {
                        key = 34;
                    } else if (x >= 890.0F && x < 990.0F) {
                        key = 35;
                    } else {
                        if (!(x >= 990.0F) || !(x < 1140.0F)) {
                            return true;
                        }
                        // Gaps between keys return true without a highlight change or a new frame.
                        key = 40;
                    }
                } else if (x >= 290.0F && x < 390.0F) {
                    key = 37;
                } else if (x >= 390.0F && x < 890.0F) {
                    key = 36;
                } else {
                    if (!(x >= 890.0F) || !(x < 990.0F)) {
                        if (x >= 990.0F && x < 1140.0F) {
                            hoverKey = 41;
                            requestRender();
                        }
                        return true;
                    }
                    key = 38;
                }
                hoverKey = key;
            }
            requestRender();
            return true;
        }
        return false;
    }

    /**
     * Lays sprite 14 over the top 330 px and sprite tabIndex + 13 below, then three scrolling rows
     * of tiles (tiles is visibleKeys, each 1280 / tiles wide). Drawing tiles + 1 keeps each row
     * covered as it shifts left by up to one tile; floaters come between the first and second
     * rows, and the third row is skipped in staff view and drum mode.
     */
    public void drawBackground(GL10 gl, int tiles) {
        float tileWidth = 1280.0F / tiles;
        drawSpriteSized(gl, 14, 0.0F, 0.0F, 1280.0F, 330.0F);
        drawSpriteSized(gl, tabIndex + 13, 0.0F, 330.0F, 1280.0F, 390.0F);
        for (int tile = 0; tile < tiles + 1; tile++) {
            drawSpriteSized(gl, 112, tileWidth * (tile - scrollPos[0]), wobble[5] + 80.0F, tileWidth, 250.0F);
        }
        drawFloaters(gl);
        for (int tile = 0; tile < tiles + 1; tile++) {
            float position = tile;
            drawSpriteSized(gl, 113, tileWidth * (position - scrollPos[1]), wobble[6] + 300.0F, tileWidth, 60.0F);
            if (!listening && selectedMode != 8) {
                drawSpriteSized(gl, 114, tileWidth * (position - scrollPos[2]), wobble[7] + 119.0F, tileWidth,
                        45.0F);
            }
        }
    }

    /**
     * True when the finger's down position lies in the 75 px square at the left edge starting at
     * top, where toggleLeftHanded acts on release.
     */
    public boolean isOnHandToggle(float top, int touchIndex) {
        TouchPoint touch = touches[touchIndex];
        float touchY = touch.y;
        if (touchY >= top && touchY < top + 75.0F) {
            float touchX = touch.x;
            if (touchX >= 0.0F && touchX < 75.0F) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uploads the bitmap into a new texture, draws it once with its top-left at (x, y) in virtual
     * pixels and deletes the texture, so the caption can change on any frame without keeping a
     * texture id.
     */
    public void drawBitmap(GL10 gl, Bitmap bitmap, float x, float y) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(32);
        buffer.order(ByteOrder.nativeOrder());
        FloatBuffer texCoords = buffer.asFloatBuffer();
        // Texture corners in the same order as quadBuffer's vertices.
        texCoords.put(new float[]{0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F});
        texCoords.position(0);
        int[] textures = new int[1];
        gl.glGenTextures(1, textures, 0);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
        gl.glPushMatrix();
        // Moves to the bitmap's centre and scales the unit quad to the bitmap's size, because
        // quadBuffer spans -0.5 to 0.5.
        gl.glTranslatef((x + bitmap.getWidth() / 2) * scaleX, (y + bitmap.getHeight() / 2) * scaleY, 0.0F);
        gl.glRotatef(0.0F, 0.0F, 0.0F, 1.0F);
        gl.glScalef(bitmap.getWidth() * scaleX, bitmap.getHeight() * scaleY, 0.0F);
        // Mode 5 is GL_TRIANGLE_STRIP, turning the four vertices into two triangles.
        gl.glDrawArrays(5, 0, 4);
        gl.glPopMatrix();
        GLES10.glDeleteTextures(1, new int[]{textures[0]}, 0);
    }

    /**
     * Hit-tests the scrollable keyboard in the row from rowTop; returns true only when the finger
     * lands on a different key than its slot holds, stopping the old key's sound (when isNotMuted)
     * before the new one plays, so sliding across keys retriggers notes.
     */
    public boolean hitKeyRow(float rowTop, float rowHeight, float x, float y, int offset, int touchIndex) {
        if (y >= rowTop && y < rowTop + rowHeight) {
            float keyWidth = 1280.0F / visibleKeys;
            // the upper part of the row holds the black keys
            if (!(y >= rowTop + rowHeight * 458.0F / 720.0F)) {
                // With 10 keys (128 wide) and offset 13, x 130 gives (64 + 130) / 128 = 1, so
                // black index 13, the black key between white columns 0 and 1; a -1 entry lets the
                // touch fall through to the white key.
                int blackIndex = (int) ((keyWidth / 2.0F + x) / keyWidth) + offset - 1;
                if (blackIndex >= 0) {
                    int blackNote;
                    if (blackIndex < KeyLayout.blackKeyNotes.length
                            && (blackNote = KeyLayout.blackKeyNotes[blackIndex]) != -1) {
                        if (touches[touchIndex].key == blackNote) {
                            return false;
                        }
                        if (isNotMuted()) {
                            stopPlayAudio(touches[touchIndex].key + audioOffset);
                        }
                        playKey(touches[touchIndex].key = KeyLayout.blackKeyNotes[blackIndex]);
                        onKeyHit(touches[touchIndex].key);
                        requestRender();
                        return true;
                    }
                }
            }
            // White index is the column plus offset; x 700 with 10 keys gives column 5, white
            // index 18.
            int whiteIndex = (int) (x / keyWidth) + offset;
            if (whiteIndex < 0) {
                return false;
            }
            if (whiteIndex >= KeyLayout.whiteKeyNotes.length
                    || touches[touchIndex].key == KeyLayout.whiteKeyNotes[whiteIndex]) {
                return false;
            }
            if (isNotMuted()) {
                stopPlayAudio(touches[touchIndex].key + audioOffset);
            }
            playKey(touches[touchIndex].key = KeyLayout.whiteKeyNotes[whiteIndex]);
            onKeyHit(touches[touchIndex].key);
            requestRender();
            return true;
        }
        return false;
    }

    /**
     * Draws the nine pads in surface pixels, each a square box offset from centerX and moved down
     * by letterboxOffset, with wobble scaled by keyScale. A pad shows the next sprite index for
     * the first 100 ms a finger holds it, six of them also while in state 2, and pulses with
     * pressScale while awaited.
     */
    public void drawDrumPads(GL10 gl) {
        int[] pressedKeys = new int[10];
        int[] pressTimes = new int[10];
        int pressedCount = 0;
        for (int t = 0; t < 10; t++) {
            TouchPoint touch = touches[t];
            int key = touch.key;
            // Fingers on drum keys with their hold times, which the ticker caps at 100.
            if (touch.pointerId != -9999 && key >= 60) {
                pressedKeys[pressedCount] = key;
                pressTimes[pressedCount] = touch.holdTime;
                pressedCount++;
            }
        }
        int state = keyStates[63];
        int sprite = 28;
        float scale;
        if (state == 0) {
            scale = 1.0F;
        } else if (state == 1) {
            scale = pressScale;
        } else if (state != 2) {
            scale = 1.0F;
            sprite = 0;
        } else {
            scale = 1.0F;
            sprite = 29;
        }
        for (int t = 0; t < pressedCount; t++) {
            if (pressedKeys[t] == 63 && pressTimes[t] < 100) {
                sprite = 29;
                scale = 1.0F;
            }
        }
        float left = centerX - sideKeyX;
        float top = songBarOffset + letterboxOffset + wobble[1] * keyScale;
        // Pad 63 is drawn first and pad 67 last, the reverse of the order hitDrumPads tests them.
        drawSpriteRaw(gl, sprite, left + wobble[0] * keyScale, top, bottomY, bottomY, scale);

        state = keyStates[68];
        sprite = 38;
        if (state != 0) {
            if (state == 1) {
                scale = pressScale;
            } else if (state == 2) {
                scale = 1.0F;
                sprite = 39;
            } else {
                scale = 1.0F;
            }
        } else {
            scale = 1.0F;
        }
        for (int t = 0; t < pressedCount; t++) {
            if (pressedKeys[t] == 68 && pressTimes[t] < 100) {
                sprite = 39;
                scale = 1.0F;
            }
        }
        left = centerX - rightKeyEdge;
        top = keyHeight + letterboxOffset + wobble[2] * keyScale;
        drawSpriteRaw(gl, sprite, left + wobble[1] * keyScale, top, whiteKeyHeight, whiteKeyHeight, scale);

        state = keyStates[64];
        sprite = 30;
        if (state != 0) {
            if (state == 1) {
                scale = pressScale;
            } else if (state == 2) {
                scale = 1.0F;
                sprite = 31;
            } else {
                scale = 1.0F;
            }
        } else {
            scale = 1.0F;
        }
        for (int t = 0; t < pressedCount; t++) {
            if (pressedKeys[t] == 64 && pressTimes[t] < 100) {
                sprite = 31;
                scale = 1.0F;
            }
        }
        left = centerX + blackKeyStep;
        drawSpriteRaw(gl, sprite, left + wobble[2] * keyScale,
                letterboxOffset + rightKeyRadius + wobble[3] * keyScale, rightKeyRadius, rightKeyRadius, scale);

        state = keyStates[62];
        sprite = 26;
        if (state != 0) {
            if (state == 1) {
                scale = pressScale;
            } else if (state == 2) {
                scale = 1.0F;
                sprite = 27;
            } else {
                scale = 1.0F;
            }
        } else {
            scale = 1.0F;
        }
        for (int t = 0; t < pressedCount; t++) {
            if (pressedKeys[t] == 62 && pressTimes[t] < 100) {
                sprite = 27;
                scale = 1.0F;
            }
        }
        left = centerX - blackKeyX;
        top = sideKeyY + letterboxOffset + wobble[4] * keyScale;
        drawSpriteRaw(gl, sprite, wobble[3] * keyScale + left, top, keyRadius, keyRadius, scale);

        state = keyStates[65];
        scale = state == 0 || state != 1 ? 1.0F : pressScale;
        sprite = 32;
        for (int t = 0; t < pressedCount; t++) {
            if (pressedKeys[t] == 65 && pressTimes[t] < 100) {
                sprite = 33;
                scale = 1.0F;
            }
        }
        left = centerX + sharpGap;
        top = topKeyY + letterboxOffset + wobble[5] * keyScale;
        drawSpriteRaw(gl, sprite, wobble[4] * keyScale + left, top, keyRadius, keyRadius, scale);

        state = keyStates[60];
        sprite = 22;
        if (state != 0) {
            if (state == 1) {
                scale = pressScale;
            } else if (state == 2) {
                scale = 1.0F;
                sprite = 23;
            } else {
                scale = 1.0F;
            }
        } else {
            scale = 1.0F;
        }
        for (int t = 0; t < pressedCount; t++) {
            if (pressedKeys[t] == 60 && pressTimes[t] < 100) {
                sprite = 23;
                scale = 1.0F;
            }
        }
        left = centerX - keyGapX;
        top = blackKeyTop + letterboxOffset + wobble[6] * keyScale;
        drawSpriteRaw(gl, sprite, wobble[5] * keyScale + left, top, keyHeight, keyHeight, scale);

        state = keyStates[66];
        sprite = 34;
        if (state != 0) {
            if (state == 1) {
                scale = pressScale;
            } else {
                if (state == 2) {
                    sprite = 35;
                }
                scale = 1.0F;
            }
        } else {
            scale = 1.0F;
        }
        for (int t = 0; t < pressedCount; t++) {
            if (pressedKeys[t] == 66 && pressTimes[t] < 100) {
                sprite = 35;
                scale = 1.0F;
            }
        }
        left = centerX - keyGapX;
        top = blackKeyY + letterboxOffset + wobble[7] * keyScale;
        drawSpriteRaw(gl, sprite, wobble[6] * keyScale + left, top, keyHeight, keyHeight, scale);

        state = keyStates[61];
        scale = state == 0 || state != 1 ? 1.0F : pressScale;
        sprite = 24;
        for (int t = 0; t < pressedCount; t++) {
            if (pressedKeys[t] == 61 && pressTimes[t] < 100) {
                sprite = 25;
                scale = 1.0F;
            }
        }
        left = centerX - keyGapX;
        top = letterboxOffset + wobble[8] * keyScale;
        drawSpriteRaw(gl, sprite, wobble[7] * keyScale + left, top, whiteKeyHeight, whiteKeyHeight, scale);

        state = keyStates[67];
        scale = state == 0 || state != 1 ? 1.0F : pressScale;
        sprite = 36;
        for (int t = 0; t < pressedCount; t++) {
            if (pressedKeys[t] == 67 && pressTimes[t] < 100) {
                sprite = 37;
                scale = 1.0F;
            }
        }
        left = centerX + keyRadius;
        top = -keyOffsetY + letterboxOffset + wobble[9] * keyScale;
        drawSpriteRaw(gl, sprite, wobble[8] * keyScale + left, top, keyDotSize, keyDotSize, scale);
    }

    /**
     * Hit-tests the fixed mode-3 row: white keys 14-21 in 102 px columns from x 150, so x 150-252
     * is key 14 and 864-966 key 21; a finger already on that key is not retriggered.
     */
    public boolean hitPianoRow(float rowTop, float rowHeight, float x, float y, int touchIndex) {
        if (!(y < rowTop) && !(y >= rowTop + rowHeight) && !(x < 150.0F) && !(y >= 966.0F)) {
            int keyIndex = (int) ((x - 150.0F) / 102.0F) + 14;
            if (keyIndex >= 14 && keyIndex < 22 && touches[touchIndex].key != KeyLayout.whiteKeyNotes[keyIndex]) {
                if (isNotMuted()) {
                    stopPlayAudio(touches[touchIndex].key + audioOffset);
                }
                playKey(touches[touchIndex].key = KeyLayout.whiteKeyNotes[keyIndex]);
                onKeyHit(touches[touchIndex].key);
                requestRender();
                return true;
            }
        }
        return false;
    }

    /**
     * Draws each live hit effect over its key in the scrollable keyboard at the effect's y, sized
     * by y: black keys use sprite 95 at 78/128 of the key width, white keys sprite noteKeyIndex %
     * 7 + 88. Heights are 1.5625 times the width, 200 for a 128 px key. Hidden while the keyboard
     * is at full height.
     */
    public void drawKeyHits(GL10 gl) {
        if (keyboardHeight != 650.0F) {
            float keyWidth = 1280.0F / visibleKeys;
            float halfKey = keyWidth / 2.0F;
            float blackWidth = 78.0F * keyWidth / 128.0F;
            float halfBlack = blackWidth / 2.0F;
            float whiteHeight = keyWidth * 1.5625F;
            float blackHeight = blackWidth * 1.5625F;
            int tail = hitTail;
            int head = hitHead;
            for (; tail != head; tail = (tail + 1) % 32) {
                // Columns start at -1 so a hit on the black key left of the first visible white
                // key still shows.
                for (int col = -1; col < visibleKeys; col++) {
                    int keyIndex = col + keyOffset;
                    if (keyIndex >= 0 && keyIndex < KeyLayout.blackKeyNotes.length) {
                        int note = KeyLayout.blackKeyNotes[keyIndex];
                        NoteHit hit = noteHits[tail];
                        if (note == hit.note) {
                            // Same black key x as drawKeyboard: the right edge of its white
                            // column, shifted by the per-position offset.
                            float hitX = (col + 1) * keyWidth - KeyLayout.blackKeyOffsets[keyIndex % 7] * blackWidth
                                    + halfBlack;
                            float drawX = wobble[(keyIndex + 8) % 10] + hitX;
                            float hitY = hit.y;
                            // Scale is 0.975 at the starting y 360 and falls as the effect rises,
                            // 0.4 at -100.
                            drawSpriteUniformScaled(gl, 95, drawX, hitY + wobble[(keyIndex + 9) % 10], blackWidth,
                                    blackHeight, hitY * 0.00125F + 0.525F);
                        }
                    }
                    if (keyIndex >= 0 && keyIndex < KeyLayout.whiteKeyNotes.length) {
                        int note = KeyLayout.whiteKeyNotes[keyIndex];
                        NoteHit hit = noteHits[tail];
                        int hitNote = hit.note;
                        if (note == hitNote) {
                            int sprite = KeyLayout.noteKeyIndex[hitNote] % 7 + 88;
                            float drawX = wobble[(keyIndex + 8) % 10] + ((col + 1) * keyWidth - halfKey);
                            float hitY = hit.y;
                            drawSpriteUniformScaled(gl, sprite, drawX, hitY + wobble[(keyIndex + 9) % 10], keyWidth,
                                    whiteHeight, hitY * 0.00125F + 0.525F);
                        }
                    }
                }
            }
        }
    }

    /**
     * Hit-tests the fixed mode-2 row: x / 128 + 13 must land on keys 14-21, so x 128-1152,
     * matching drawLowerKeys' centres from 192; a finger already on that key is not retriggered.
     */
    public boolean hitSideRow(float rowTop, float rowHeight, float x, float y, int touchIndex) {
        if (!(y < rowTop) && !(y >= rowTop + rowHeight)) {
            int keyIndex = (int) (x / 128.0F) + 13;
            if (keyIndex >= 14 && keyIndex < 22 && touches[touchIndex].key != KeyLayout.whiteKeyNotes[keyIndex]) {
                if (isNotMuted()) {
                    stopPlayAudio(touches[touchIndex].key + audioOffset);
                }
                playKey(touches[touchIndex].key = KeyLayout.whiteKeyNotes[keyIndex]);
                onKeyHit(touches[touchIndex].key);
                requestRender();
                return true;
            }
        }
        return false;
    }

    public int getOnAudioReadyCount() { return audio.getOnAudioReadyCount(); }

    /**
     * Song data access as read throughout: pairs of note and start tick, the last value doubling
     * as end tick.
     */
    public int getSongData(int song, int index) { return audio.getSongData(song, index); }

    public int getSongLength(int song) { return audio.getSongLength(song); }

    /**
     * Hit effects for the mode-3 row, centred like drawUpperKeys' keys at x 198 for key 14 and 102
     * px apart.
     */
    public void drawPianoRowHits(GL10 gl) {
        if (keyboardHeight != 650.0F) {
            int tail = hitTail;
            int head = hitHead;
            for (; tail != head; tail = (tail + 1) % 32) {
                for (int col = 0; col < 8; col++) {
                    int keyIndex = col + 14;
                    if (keyIndex >= 0 && keyIndex < KeyLayout.whiteKeyNotes.length) {
                        int note = KeyLayout.whiteKeyNotes[keyIndex];
                        NoteHit hit = noteHits[tail];
                        int hitNote = hit.note;
                        if (note == hitNote) {
                            int sprite = KeyLayout.noteKeyIndex[hitNote] % 7 + 88;
                            float drawX = wobble[(keyIndex + 8) % 10] + ((col + 2) * 102.0F - 51.0F) + 45.0F;
                            float hitY = hit.y;
                            drawSpriteUniformScaled(gl, sprite, drawX, hitY + wobble[(keyIndex + 9) % 10], 102.0F,
                                    159.375F, hitY * 0.00125F + 0.525F);
                        }
                    }
                }
            }
        }
    }

    /**
     * True when the finger's down position lies in the 75 px square at the right edge starting at
     * top.
     */
    public boolean isOnNotationButton(float top, int touchIndex) {
        TouchPoint touch = touches[touchIndex];
        float touchY = touch.y;
        if (touchY >= top && touchY < top + 75.0F) {
            float touchX = touch.x;
            if (touchX >= 1205.0F && touchX < 1280.0F) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hit effects for the mode-2 row, centred like drawLowerKeys' keys at x 192 for key 14 and 128
     * px apart.
     */
    public void drawSideRowHits(GL10 gl) {
        if (keyboardHeight != 650.0F) {
            int tail = hitTail;
            int head = hitHead;
            for (; tail != head; tail = (tail + 1) % 32) {
                for (int col = 0; col < 8; col++) {
                    int keyIndex = col + 14;
                    if (keyIndex >= 0 && keyIndex < KeyLayout.whiteKeyNotes.length) {
                        int note = KeyLayout.whiteKeyNotes[keyIndex];
                        NoteHit hit = noteHits[tail];
                        int hitNote = hit.note;
                        if (note == hitNote) {
                            int sprite = KeyLayout.noteKeyIndex[hitNote] % 7 + 88;
                            float drawX = wobble[(keyIndex + 8) % 10] + ((col + 2) * 128.0F - 64.0F);
                            float hitY = hit.y;
                            drawSpriteUniformScaled(gl, sprite, drawX, hitY + wobble[(keyIndex + 9) % 10], 128.0F,
                                    200.0F, hitY * 0.00125F + 0.525F);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same right-edge square as isOnNotationButton, but only in modes 2 and 3, where the mode
     * button exists.
     */
    public boolean isOnModeButton(float top, int touchIndex) {
        int mode = selectedMode;
        if (mode == 2 || mode == 3) {
            TouchPoint touch = touches[touchIndex];
            float touchY = touch.y;
            if (touchY >= top && touchY < top + 75.0F) {
                float touchX = touch.x;
                if (touchX >= 1205.0F && touchX < 1280.0F) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shows upcoming song notes falling toward the scrollable keyboard: a note is placed at y 380
     * minus (tick - songTick) / 5, so 1000 ticks ahead gives y 180. Collection stops at the song's
     * last pair or after the first group measured 400 or more pixels away; notes outside the
     * visible keys are skipped.
     */
    public void drawSongGuide(GL10 gl) {
        int song = songIndex;
        if (keyboardHeight != 650.0F && songPlaying && song >= 0) {
            float keyWidth = 1280.0F / visibleKeys;
            float halfKey = keyWidth / 2.0F;
            float blackWidth = 78.0F * keyWidth / 128.0F;
            float halfBlack = blackWidth / 2.0F;
            float whiteHeight = keyWidth * 1.5625F;
            float blackHeight = blackWidth * 1.5625F;
            int tick = songTick;
            int noteIndex = songNoteIndex;
            float[] noteXs = new float[32];
            float[] noteYs = new float[32];
            int[] noteSprites = new int[32];
            int[] noteIndices = new int[32];
            float distance = 0.0F;
            int count = 0;
            // Each pass measures the distance of the pair at noteIndex, then takes the following
            // pairs that share the next tick and places them at that distance.
            while (noteIndex < getSongLength(song) / 2 - 1 && distance < 400.0F) {
                distance = (getSongData(song, noteIndex * 2 + 1) - tick) / 5;
                int groupTick = getSongData(song, (noteIndex + 1) * 2 + 1);
                int col;
                do {
                    noteIndex++;
                    int note = getSongData(song, noteIndex * 2);
                    if (note >= 0 && note <= 59) {
                        // White notes use their colour sprite; black notes are marked with 7 and
                        // drawn with sprite 95 at black key size.
                        if (KeyLayout.isWhiteNote[note % 12]) {
                            int keyIndex = KeyLayout.noteKeyIndex[note];
                            col = keyIndex - keyOffset;
                            if (col >= 0 && col < visibleKeys) {
                                noteXs[count] = col * keyWidth + halfKey;
                                noteYs[count] = 380.0F - distance;
                                noteSprites[count] = keyIndex % 7 + 88;
                                noteIndices[count] = noteIndex;
                                if (count < 32 && ++count >= 32) {
                                    break;
                                }
                            }
                            continue;
                        }
                        col = KeyLayout.noteKeyIndex[note] - keyOffset;
                        if (col >= -1 && col < visibleKeys) {
                            noteXs[count] = (col + 1) * keyWidth
                                    - KeyLayout.blackKeyOffsets[KeyLayout.noteKeyIndex[note] % 7] * blackWidth
                                    + halfBlack;
                            noteYs[count] = 380.0F - distance;
                            noteSprites[count] = 7;
                            noteIndices[count] = noteIndex;
                            if (count < 32 && ++count >= 32) {
                                break;
                            }
                        }
                    }
                } while (noteIndex < getSongLength(song) / 2 - 1
                        && groupTick == getSongData(song, (noteIndex + 1) * 2 + 1));
            }
            // Drawn from last collected to first, so nearer notes, collected earlier, end up on
            // top.
            count--;
            for (; count >= 0; count--) {
                int sprite = noteSprites[count];
                float drawX;
                float drawY;
                float width;
                float height;
                float scale;
                if (sprite != 7) {
                    float noteX = noteXs[count];
                    int index = noteIndices[count];
                    drawX = noteX + wobble[(index + 8) % 10];
                    float wobbleY = wobble[(index + 9) % 10];
                    float noteY = noteYs[count];
                    drawY = wobbleY + noteY;
                    width = keyWidth;
                    height = whiteHeight;
                    scale = noteY * 0.00125F + 0.525F;
                } else {
                    float noteX = noteXs[count];
                    int index = noteIndices[count];
                    drawX = wobble[(index + 8) % 10] + noteX;
                    float wobbleY = wobble[(index + 9) % 10];
                    float noteY = noteYs[count];
                    scale = noteY * 0.00125F + 0.525F;
                    sprite = 95;
                    drawY = wobbleY + noteY;
                    width = blackWidth;
                    height = blackHeight;
                }
                drawSpriteUniformScaled(gl, sprite, drawX, drawY, width, height, scale);
            }
        }
    }

    /**
     * On pointer down or move, swallows any touch that began on the slider bar (x 110-1170) and,
     * when it began on the track (290-990), recentres the window on the current x through
     * keyOffsetFromX; disabled while a fixed row is shown.
     */
    public boolean handleSliderDrag(float top, float x, int touchIndex) {
        if (!isFixedKeyLayout()) {
            TouchPoint touch = touches[touchIndex];
            float touchY = touch.y;
            if (!(touchY < top) && !(touchY >= top + 85.0F)) {
                float touchX = touch.x;
                if (!(touchX < 110.0F) && !(touchX >= 1170.0F)) {
                    if (!(touchX < 290.0F) && !(touchX >= 990.0F)) {
                        int current = keyOffset;
                        int newOffset = keyOffsetFromX(x);
                        if (current != newOffset) {
                            keyOffset = newOffset;
                            requestRender();
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Falling guide for the mode-3 row: only white notes of keys 14-21, centred at (col + 1) * 102
     * + 96, i.e. x 198 for key 14 like drawUpperKeys, with the same y, scale and 32-note limit
     * rules as drawSongGuide.
     */
    public void drawPianoRowGuide(GL10 gl) {
        int song = songIndex;
        if (keyboardHeight != 650.0F && songPlaying && song >= 0) {
            int tick = songTick;
            int noteIndex = songNoteIndex;
            float[] noteXs = new float[32];
            float[] noteYs = new float[32];
            int[] noteSprites = new int[32];
            int[] noteIndices = new int[32];
            float distance = 0.0F;
            int count = 0;
            while (noteIndex < getSongLength(song) / 2 - 1 && distance < 400.0F && count < 32) {
                distance = (getSongData(song, noteIndex * 2 + 1) - tick) / 5;
                int groupTick = getSongData(song, (noteIndex + 1) * 2 + 1);
                do {
                    noteIndex++;
                    int note = getSongData(song, noteIndex * 2);
                    if (note >= 0 && note <= 59 && KeyLayout.isWhiteNote[note % 12]) {
                        int keyIndex = KeyLayout.noteKeyIndex[note];
                        int col = keyIndex - 14;
                        if (col >= 0 && col < 8) {
                            col++;
                            noteXs[count] = col * 102.0F + 51.0F + 45.0F;
                            noteYs[count] = 380.0F - distance;
                            noteSprites[count] = keyIndex % 7 + 88;
                            noteIndices[count] = noteIndex;
                            count++;
                        }
                    }
                } while (noteIndex < getSongLength(song) / 2 - 1
                        && groupTick == getSongData(song, (noteIndex + 1) * 2 + 1) && count < 32);
            }
            count--;
            for (; count >= 0; count--) {
                int sprite = noteSprites[count];
                float noteX = noteXs[count];
                int index = noteIndices[count];
                float drawX = wobble[(index + 8) % 10] + noteX;
                float noteY = noteYs[count];
                drawSpriteUniformScaled(gl, sprite, drawX, noteY + wobble[(index + 9) % 10], 102.0F, 159.375F,
                        noteY * 0.00125F + 0.525F);
            }
        }
    }

    /**
     * True when the finger's down position lies in the right-edge square where toggleControls acts
     * on release.
     */
    public boolean isOnMenuToggle(float top, int touchIndex) {
        TouchPoint touch = touches[touchIndex];
        float touchY = touch.y;
        if (touchY >= top && touchY < top + 75.0F) {
            float touchX = touch.x;
            if (touchX >= 1205.0F && touchX < 1280.0F) {
                return true;
            }
        }
        return false;
    }

    /**
     * Falling guide for the mode-2 row: only white notes of keys 14-21, centred at (col + 1) * 128
     * + 64, i.e. x 192 for key 14 like drawLowerKeys.
     */
    public void drawSideRowGuide(GL10 gl) {
        int song = songIndex;
        if (keyboardHeight != 650.0F && songPlaying && song >= 0) {
            int tick = songTick;
            int noteIndex = songNoteIndex;
            float[] noteXs = new float[32];
            float[] noteYs = new float[32];
            int[] noteSprites = new int[32];
            int[] noteIndices = new int[32];
            float distance = 0.0F;
            int count = 0;
            while (noteIndex < getSongLength(song) / 2 - 1 && distance < 400.0F && count < 32) {
                distance = (getSongData(song, noteIndex * 2 + 1) - tick) / 5;
                int groupTick = getSongData(song, (noteIndex + 1) * 2 + 1);
                do {
                    noteIndex++;
                    int note = getSongData(song, noteIndex * 2);
                    if (note >= 0 && note <= 59 && KeyLayout.isWhiteNote[note % 12]) {
                        int keyIndex = KeyLayout.noteKeyIndex[note];
                        int col = keyIndex - 14;
                        if (col >= 0 && col < 8) {
                            col++;
                            noteXs[count] = col * 128.0F + 64.0F;
                            noteYs[count] = 380.0F - distance;
                            noteSprites[count] = keyIndex % 7 + 88;
                            noteIndices[count] = noteIndex;
                            count++;
                        }
                    }
                } while (noteIndex < getSongLength(song) / 2 - 1
                        && groupTick == getSongData(song, (noteIndex + 1) * 2 + 1) && count < 32);
            }
            count--;
            for (; count >= 0; count--) {
                int sprite = noteSprites[count];
                float noteX = noteXs[count];
                int index = noteIndices[count];
                float drawX = wobble[(index + 8) % 10] + noteX;
                float noteY = noteYs[count];
                drawSpriteUniformScaled(gl, sprite, drawX, noteY + wobble[(index + 9) % 10], 128.0F, 200.0F,
                        noteY * 0.00125F + 0.525F);
            }
        }
    }

    /**
     * Swallows any touch that began on the right half of the top bar row; while a song plays and
     * it began on x 720-1080, also moves the clock to the current x, so dragging along the bar
     * scrubs the song.
     */
    public boolean handleSeekTouch(float top, float x, int touchIndex) {
        TouchPoint touch = touches[touchIndex];
        float touchY = touch.y;
        if (!(touchY < top) && !(touchY >= top + 75.0F)) {
            float touchX = touch.x;
            if (!(touchX < 640.0F) && !(touchX >= 1280.0F)) {
                int song = songIndex;
                if (songPlaying && touchX >= 720.0F && touchX < 1080.0F) {
                    int songEnd = getSongData(song, getSongLength(song) - 1);
                    if (songEnd != 0) {
                        // Inverse of the progress fill: x 920 with end tick 12000 gives 272 *
                        // 12000 / 545 = 5988, clamped to 0..end; seekNoteIndex then realigns
                        // songNoteIndex.
                        int tick = (int) (x - 648.0F) * songEnd / 545;
                        if (tick < 0) {
                            tick = 0;
                        }
                        songTick = tick <= songEnd ? tick : songEnd;
                        seekNoteIndex();
                        // In practice a seek drops the wait and awaited keys so the song resumes
                        // from the new point.
                        if (practiceMode) {
                            songRunning = false;
                            waitingForNote = false;
                            clearKeyStates();
                        }
                    }
                }
                return true;
            }
        }
        return false;
    }

    public void loadAsset(AssetManager assetManager, String assetPath, int index) { audio.loadAsset(assetManager, assetPath, index); }

    public void loadSong(AssetManager assetManager, String assetPath) { audio.loadSong(assetManager, assetPath); }

    /**
     * Called with sliderBarY + 5, so the hidden slider position -85 arrives as -80 and skips
     * drawing.
     */
    public void drawHandToggle(GL10 gl, boolean flipped, float y) {
        if (y == -80.0F) {
            return;
        }
        if (flipped) {
            drawSpriteRotated(gl, 2, wobble[1], y + wobble[8], 180.0F);
            return;
        }
        drawSprite(gl, 2, wobble[1], y + wobble[8]);
    }

    /**
     * Adds a rising hit effect only in free play: no song playing, leftHanded off and the guide
     * view rather than the staff. Starts at y 360; when the ring fills, hitTail moves on and the
     * oldest entry is dropped.
     */
    public void recordHit(int note) {
        if (!songPlaying && !leftHanded && !listening) {
            int head = hitHead;
            NoteHit hit = noteHits[head];
            hit.note = note;
            hit.y = 360.0F;
            int next = hitHead = (head + 1) % 32;
            int tail = hitTail;
            if (next == tail) {
                tail++;
                hitTail = tail % 32;
            }
        }
    }

    /**
     * Draws the scrollable keyboard layout: staff view or falling guide with hit effects, then the
     * notation button, the keyboard at the current key count, offset and height, and the slider.
     */
    public void drawPlayfield(GL10 gl) {
        if (listening) {
            drawStaff(gl);
            drawSongComment(gl);
            drawSongNotes(gl);
        } else {
            drawSongGuide(gl);
            drawKeyHits(gl);
        }
        drawNotationButton(gl, listening, notationButtonY);
        drawKeyboard(gl, visibleKeys, keyOffset, keyboardHeight);
        drawSlider(gl, visibleKeys, keyOffset, sliderBarY);
    }

    /**
     * Adds a staff note only in listening view, outside songs and with leftHanded off. A note
     * arriving while the newest event is still at x 1120 or beyond, less than 45 ms after it
     * entered at 1129, joins that column and its stem direction; otherwise it starts a column at
     * 1129 with the stem up for notes below 36.
     */
    public void recordEvent(int note) {
        if (!songPlaying && !leftHanded && listening) {
            int head = eventHead;
            int tail = eventTail;
            int previous;
            if (head != tail) {
                if (head > 0) {
                    previous = head - 1;
                } else {
                    previous = 31;
                }
            } else {
                previous = -1;
            }
            NoteEvent event = noteEvents[head];
            event.note = note;
            placed:
            {
                if (previous != -1) {
                    NoteEvent last = noteEvents[previous];
                    float lastX = last.x;
                    if (!(lastX < 1120.0F)) {
                        event.stemUp = last.stemUp;
                        event.x = lastX;
                        break placed;
                    }
                }
                if (note >= 36) {
                    event.stemUp = false;
                } else {
                    event.stemUp = true;
                }
                event.x = 1129.0F;
            }
            event.y = NOTE_TOPS[note];
            // A full ring drops its oldest entry.
            if ((eventHead = (head + 1) % 32) == tail) {
                eventTail = (tail + 1) % 32;
            }
        }
    }

    /**
     * Draws a sprite at its natural size with its top-left at (x, y). Like every sprite helper
     * here it first loads the texture if spriteLoaded marks it pending, binds it, and converts
     * position and size with scaleX and scaleY.
     */
    public void drawSprite(GL10 gl, int index, float x, float y) {
        if (spriteLoaded[index]) {
            spriteLoaded[index] = false;
            sprites[index].load(getContext());
        }
        sprites[index].bind(gl, 33071);
        GlTexture sprite = sprites[index];
        sprite.draw(gl, x * scaleX, y * scaleY, sprite.getWidth() * scaleX, sprites[index].getHeight() * scaleY,
                0.0F);
    }

    /**
     * Starts floater index just outside the left edge (x -50, angle pi) or right edge (x 1330,
     * angle 0), at y 0-359, with speed 0.075-0.15 and scale 0.5-1.
     */
    public void resetFloater(int index) {
        floaters[index].kind = random.nextInt(7);
        FloatingItem item = floaters[index];
        item.targetIndex = -1;
        item.fromLeft = random.nextBoolean();
        FloatingItem current = floaters[index];
        float angle;
        if (current.fromLeft) {
            current.x = -50.0F;
            angle = 3.1415927F;
        } else {
            current.x = 1330.0F;
            angle = 0.0F;
        }
        current.angle = angle;
        current.y = random.nextInt(360);
        floaters[index].speed = random.nextFloat() * 0.075F + 0.075F;
        floaters[index].scale = random.nextFloat() * 0.5F + 0.5F;
    }

    /**
     * Returns true for every event so the view keeps receiving the rest of each gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int actionIndex = event.getActionIndex();
        int pointerId = event.getPointerId(actionIndex);
        int actionMasked = event.getActionMasked();
        // Only ACTION_DOWN, ACTION_UP and ACTION_MOVE are routed. Other masked
        // actions, including secondary pointers going down or up, are consumed with no effect.
        // Coordinates are converted into the virtual 1280x720 space, and a move reports pointer 0
        // only.
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            onPointerDown(pointerId, event.getX(actionIndex) / scaleX, event.getY(actionIndex) / scaleY);
            return true;
        }
        if (actionMasked == MotionEvent.ACTION_UP) {
            onPointerUp(pointerId, event.getX(actionIndex) / scaleX, event.getY(actionIndex) / scaleY);
            return true;
        }
        if (actionMasked == MotionEvent.ACTION_MOVE && event.getPointerCount() > 0) {
            onPointerMove(event.getPointerId(0), event.getX(0) / scaleX, event.getY(0) / scaleY);
        }
        return true;
    }

    /**
     * Same as drawSprite with the angle passed through; callers pass 180 to turn the hand and menu
     * icons over.
     */
    public void drawSpriteRotated(GL10 gl, int index, float x, float y, float angle) {
        if (spriteLoaded[index]) {
            spriteLoaded[index] = false;
            sprites[index].load(getContext());
        }
        sprites[index].bind(gl, 33071);
        GlTexture sprite = sprites[index];
        sprite.draw(gl, x * scaleX, y * scaleY, sprite.getWidth() * scaleX, sprites[index].getHeight() * scaleY,
                angle);
    }

    /**
     * A release on the 75 px square at the left edge flips leftHanded; the ticker then slides the
     * keyboard and controls to their other places.
     */
    public boolean toggleLeftHanded(float top, float x, float y) {
        if (!(y < top) && !(y >= top + 75.0F) && !(x < 0.0F) && !(x >= 75.0F)) {
            leftHanded ^= true;
            requestRender();
            return true;
        }
        return false;
    }

    public void playAudio(int note, int instrument) { audio.playAudio(note, instrument); }

    /**
     * Centres the sprite on (x, y) and scales both sides by scale and by scaleX alone, so stars
     * keep their shape on surfaces that are not 16:9.
     */
    public void drawSpriteScaled(GL10 gl, int index, float x, float y, float scale, float angle) {
        if (spriteLoaded[index]) {
            spriteLoaded[index] = false;
            sprites[index].load(getContext());
        }
        sprites[index].bind(gl, 33071);
        GlTexture sprite = sprites[index];
        sprite.draw(gl, x * scaleX - sprite.getWidth() * scaleX * scale / 2.0F,
                y * scaleY - sprites[index].getHeight() * scaleX * scale / 2.0F,
                sprites[index].getWidth() * scaleX * scale, sprites[index].getHeight() * scaleX * scale, angle);
    }

    /**
     * On pointer up, sends the code under the finger to onSearchKey using the same grid as
     * hitSearchPanel; gaps only request a frame. The space bar sends nothing while the text is
     * empty.
     */
    public boolean handleSearchTouch(float x, float y) {
        if (searchOpen) {
            if (!(y < 400.0F) && !(y >= 720.0F)) {
                int key;
                if (y < 458.0F) {
                    if (x >= 140.0F && x < 240.0F) {
                        onSearchKey(0);
                        return true;
                    }
                    if (x >= 240.0F && x < 340.0F) {
                        onSearchKey(1);
                        return true;
                    }
                    if (x >= 340.0F && x < 440.0F) {
                        key = 2;
                    } else if (x >= 440.0F && x < 540.0F) {
                        key = 3;
                    } else if (x >= 540.0F && x < 640.0F) {
                        key = 4;
                    } else if (x >= 640.0F && x < 740.0F) {
                        key = 5;
                    } else if (x >= 740.0F && x < 840.0F) {
                        key = 6;
                    } else if (x >= 840.0F && x < 940.0F) {
                        key = 7;
                    } else if (x >= 940.0F && x < 1040.0F) {
                        key = 8;
                    } else {
                        if (!(x >= 1040.0F) || !(x < 1140.0F)) {
                            requestRender();
                            return true;
                        }
                        key = 9;
                    }
                } else if (y < 522.0F) {
                    if (x >= 140.0F && x < 240.0F) {
                        key = 10;
                    } else if (x >= 240.0F && x < 340.0F) {
                        key = 11;
                    } else if (x >= 340.0F && x < 440.0F) {
                        key = 12;
                    } else if (x >= 440.0F && x < 540.0F) {
                        key = 13;
                    } else if (x >= 540.0F && x < 640.0F) {
                        key = 14;
                    } else if (x >= 640.0F && x < 740.0F) {
                        key = 15;
                    } else if (x >= 740.0F && x < 840.0F) {
                        key = 16;
                    } else if (x >= 840.0F && x < 940.0F) {
                        key = 17;
                    } else if (x >= 940.0F && x < 1040.0F) {
                        key = 18;
                    } else {
                        if (!(x >= 1040.0F) || !(x < 1140.0F)) {
                            requestRender();
                            return true;
                        }
                        key = 19;
                    }
                } else if (y < 586.0F) {
                    if (x >= 190.0F && x < 290.0F) {
                        key = 20;
                    } else if (x >= 290.0F && x < 390.0F) {
                        key = 21;
                    } else if (x >= 390.0F && x < 490.0F) {
                        key = 22;
                    } else if (x >= 490.0F && x < 590.0F) {
                        key = 23;
                    } else if (x >= 590.0F && x < 690.0F) {
                        key = 24;
                    } else if (x >= 690.0F && x < 790.0F) {
                        key = 25;
                    } else if (x >= 790.0F && x < 890.0F) {
                        key = 26;
                    } else if (x >= 890.0F && x < 990.0F) {
                        key = 27;
                    } else {
                        if (!(x >= 990.0F) || !(x < 1090.0F)) {
                            requestRender();
                            return true;
                        }
                        key = 28;
                    }
                } else if (y < 650.0F) {
                    if (x >= 140.0F && x < 290.0F) {
                        key = 39;
                    } else if (x >= 290.0F && x < 390.0F) {
                        key = 29;
                    } else if (x >= 390.0F && x < 490.0F) {
                        key = 30;
                    } else if (x >= 490.0F && x < 590.0F) {
                        key = 31;
                    } else if (x >= 590.0F && x < 690.0F) {
                        key = 32;
                    } else if (x >= 690.0F && x < 790.0F) {
                        key = 33;
                    } else if (x >= 790.0F && x < 890.0F) {
                        key = 34;
                    } else if (x >= 890.0F && x < 990.0F) {
                        key = 35;
                    } else {
                        if (!(x >= 990.0F) || !(x < 1140.0F)) {
                            requestRender();
                            return true;
                        }
                        key = 40;
                    }
                } else if (x >= 290.0F && x < 390.0F) {
                    key = 37;
                } else {
                    if (x >= 390.0F && x < 890.0F) {
                        if (typedText.length() > 0) {
                            onSearchKey(36);
                        }
                        return true;
                    }
                    if (x >= 890.0F && x < 990.0F) {
                        key = 38;
                    } else {
                        if (!(x >= 990.0F) || !(x < 1140.0F)) {
                            requestRender();
                            return true;
                        }
                        key = 41;
                    }
                }
                onSearchKey(key);
                return true;
            }
            // A release above the panel closes it; releases in the top strip (y under 136) or side
            // margins are swallowed, others return false and go on to popup and control handling.
            searchOpen = false;
            if (y < 136.0F || x < 64.0F || x >= 1216.0F) {
                return true;
            }
        }
        return false;
    }

    /**
     * Left edge at x, vertically centred on y.
     */
    public void drawSpriteCenteredY(GL10 gl, int index, float x, float y) {
        if (spriteLoaded[index]) {
            spriteLoaded[index] = false;
            sprites[index].load(getContext());
        }
        sprites[index].bind(gl, 33071);
        GlTexture sprite = sprites[index];
        sprite.draw(gl, x * scaleX, (y - sprite.getHeight() / 2) * scaleY, sprites[index].getWidth() * scaleX,
                sprites[index].getHeight() * scaleY, 0.0F);
    }

    /**
     * A release on the notation button flips between staff view and falling guide.
     */
    public boolean toggleListening(float top, float x, float y) {
        if (!(y < top) && !(y >= top + 75.0F) && !(x < 1205.0F) && !(x >= 1280.0F)) {
            listening ^= true;
            requestRender();
            return true;
        }
        return false;
    }

    /**
     * Top-left at (x, y), stretched to width by height virtual pixels, each axis scaled by its own
     * factor; used for backgrounds, bars and stems.
     */
    public void drawSpriteSized(GL10 gl, int index, float x, float y, float width, float height) {
        if (spriteLoaded[index]) {
            spriteLoaded[index] = false;
            sprites[index].load(getContext());
        }
        sprites[index].bind(gl, 33071);
        GlTexture sprite = sprites[index];
        float sx = scaleX;
        float sy = scaleY;
        sprite.draw(gl, x * sx, y * sy, width * sx, height * sy, 0.0F);
    }

    /**
     * A release on the mode button in mode 2 or 3 flips that mode's fixed-row flag; other modes
     * and positions return false.
     */
    public boolean toggleWideLayout(float top, float x, float y) {
        int mode = selectedMode;
        if (mode != 2 && mode != 3 || y < top || y >= top + 75.0F || x < 1205.0F || x >= 1280.0F) {
            return false;
        }
        if (mode == 2) {
            organEnabled ^= true;
        } else {
            if (mode != 3) {
                return false;
            }
            piano2Enabled ^= true;
        }
        requestRender();
        return true;
    }

    public void startAudio() { audio.startAudio(); }

    public void stopAudio() { audio.stopAudio(); }

    public void stopPlayAudio(int note) { audio.stopPlayAudio(note); }

    /**
     * Centred on (x, y) at the given size times scale, each axis scaled by its own factor, so keys
     * grow or shrink around their centre; a 128 by 325 key at scale 1.18 becomes about 151 by
     * 383.5.
     */
    public void drawSpriteCentered(GL10 gl, int index, float x, float y, float width, float height, float scale) {
        if (spriteLoaded[index]) {
            spriteLoaded[index] = false;
            sprites[index].load(getContext());
        }
        sprites[index].bind(gl, 33071);
        GlTexture sprite = sprites[index];
        float sx = scaleX;
        float drawWidth = width * sx * scale;
        float sy = scaleY;
        float drawHeight = height * sy * scale;
        sprite.draw(gl, x * sx - drawWidth / 2.0F, y * sy - drawHeight / 2.0F, drawWidth, drawHeight, 0.0F);
    }

    /**
     * Handles a release while a popup is open and returns false only when none is. Popup 1 is the
     * instrument strip: nine 140 px cells from x 10 set instrument and selectedMode, other touches
     * on the strip are swallowed, touches elsewhere close it. Popup 2 has a search toggle, page
     * arrows and list rows; touches outside its 1120 by 540 area close it.
     */
    public boolean handlePopupTouch(float x, float y) {
        int state = popupState;
        if (state == 1) {
            float sx = scaleX;
            float sy = scaleY;
            selectInstrument:
            {
                // The strip is drawn with drawSpriteUniformSized, whose height follows scaleX, so
                // its virtual y range is scaled by scaleX / scaleY; on a 16:9 surface the cell row
                // is y 130-270.
                if (y >= 55.0F * sx / sy + 75.0F && y < 195.0F * sx / sy + 75.0F) {
                    if (x >= 10.0F && x < 150.0F) {
                        instrument = 0;
                        selectedMode = 0;
                    } else if (x >= 150.0F && x < 290.0F) {
                        instrument = 1;
                        selectedMode = 1;
                    } else if (x >= 290.0F && x < 430.0F) {
                        instrument = 2;
                        selectedMode = 2;
                    } else {
                        int mode;
                        if (x >= 430.0F && x < 570.0F) {
                            mode = 3;
                            instrument = mode;
                        } else if (x >= 570.0F && x < 710.0F) {
                            mode = 6;
                            instrument = mode;
                        } else if (x >= 710.0F && x < 850.0F) {
                            mode = 4;
                            instrument = mode;
                        } else if (x >= 850.0F && x < 990.0F) {
                            mode = 5;
                            instrument = mode;
                        } else if (!(x >= 990.0F) || !(x < 1130.0F)) {
                            if (!(x >= 1130.0F) || !(x < 1270.0F)) {
                                break selectInstrument;
                            }
                            mode = 8;
                        } else {
                            mode = 7;
                            instrument = mode;
                        }
                        selectedMode = mode;
                    }
                    refreshC = true;
                    requestRender();
                    return true;
                }
            }
            if (!(y < 75.0F) && !(y >= sx * 235.0F / sy + 75.0F) && !(x < 0.0F) && !(x >= 1280.0F)) {
                requestRender();
                return true;
            }
        } else {
            if (state != 2) {
                return false;
            }
            // The search button flips the text keyboard and switches the popup to tab 1.
            if (!(y < 100.0F) && !(y >= 160.0F) && !(x < 1105.0F) && !(x >= 1190.0F)) {
                searchOpen ^= true;
                if (menuTab != 1) {
                    menuTab = 1;
                    refreshB = true;
                    requestRender();
                }
                return true;
            }
            if (y >= 250.0F && y < 470.0F) {
                int page;
                if (x >= 90.0F && x < 190.0F) {
                    int tab = menuTab;
                    if (tab == 0) {
                        int current = firstListPage;
                        if (current > 0) {
                            firstListPage = current - 1;
                        }
                    } else if (tab != 1) {
                        if (tab == 2) {
                            int current = drumListPage;
                            if (current > 0) {
                                drumListPage = current - 1;
                            }
                        }
                    } else {
                        int current = songPage;
                        // Stepping back from the first page wraps to the last, (songCount - 1) /
                        // 10: with 25 entries that is page 2, and with none it stays 0 because
                        // integer division truncates toward zero.
                        page = current > 0 ? current - 1 : (songCount - 1) / 10;
                        songPage = page;
                    }
                    refreshB = true;
                    requestRender();
                    return true;
                }
                if (x >= 1090.0F && x < 1190.0F) {
                    int tab = menuTab;
                    if (tab == 0) {
                        firstListPage = 0;
                    } else if (tab != 1) {
                        if (tab == 2) {
                            Log.d("enter Piano", "enter Piano....song_name_drum...1...");
                        }
                    } else {
                        int current = songPage;
                        // Stepping forward from the last page wraps to page 0.
                        if (current >= (songCount - 1) / 10) {
                            songPage = 0;
                        } else {
                            page = current + 1;
                            songPage = page;
                        }
                    }
                    refreshB = true;
                    requestRender();
                    return true;
                }
            }
            // The list row is (y - 120) / 48, plus ten per page in tab 1; y 200 on page 1 gives
            // row 11, and rows past songCount swallow the touch.
            if (y >= 120.0F && y < 600.0F && x >= 190.0F && x < 1090.0F) {
                int tab = menuTab;
                if (tab == 0) {
                    int row = ((int) y - 120) / 48;
                } else if (tab == 1) {
                    int row = songPage * 10 + ((int) y - 120) / 48;
                    if (row < 0 || row >= songCount) {
                        return true;
                    }
                } else if (tab == 2) {
                    int row = ((int) y - 120) / 48;
                    Log.d("enter Piano", "enter Piano....song_name_drum...2...");
                }
            }
            if (!(y < 90.0F) && !(y >= 630.0F) && !(x < 80.0F) && !(x >= 1200.0F)) {
                requestRender();
                return true;
            }
        }
        // A touch outside the open popup closes it.
        popupState = 0;
        onPopupChanged();
        requestRender();
        return true;
    }

    /**
     * Centred on (x, y), with height converted by scaleX like width so the sprite keeps its
     * proportions; used for the square sparks.
     */
    public void drawSpriteUniform(GL10 gl, int index, float x, float y, float width, float height) {
        if (spriteLoaded[index]) {
            spriteLoaded[index] = false;
            sprites[index].load(getContext());
        }
        sprites[index].bind(gl, 33071);
        float sx = scaleX;
        GlTexture sprite = sprites[index];
        float drawY = y * scaleY;
        float drawHeight = height * sx;
        sprite.draw(gl, (x - width / 2.0F) * sx, drawY - drawHeight / 2.0F, width * sx, drawHeight, 0.0F);
    }

    /**
     * A release on the slider bar while no fixed row is shown: x 110-195 removes a key (minimum
     * 7), 195-290 scrolls one key left, 990-1085 one key right, 1085-1170 adds a key (maximum 35);
     * the track between returns false, as dragging there is handled on down and move.
     */
    public boolean handleSliderTouch(float top, float x, float y) {
        if (!isFixedKeyLayout() && !(y < top) && !(y >= top + 85.0F)) {
            if (x >= 110.0F && x < 195.0F) {
                int visible = visibleKeys;
                if (visible > 7) {
                    visibleKeys = visible - 1;
                }
                requestRender();
                return true;
            }
            int newOffset;
            if (x >= 195.0F && x < 290.0F) {
                newOffset = decreaseOffset(keyOffset, 1);
            } else {
                if (!(x >= 990.0F) || !(x < 1085.0F)) {
                    if (!(x < 1085.0F) && !(x >= 1170.0F)) {
                        int visible = visibleKeys;
                        if (visible < 35) {
                            int count = visibleKeys = visible + 1;
                            int offset = keyOffset;
                            // Adding a key at the right end shifts the window left to stay within
                            // 35 keys; offset 1 with 34 keys becomes offset 0 with 35.
                            if (count + offset > 35) {
                                keyOffset = offset - 1;
                            }
                        }
                        requestRender();
                        return true;
                    }
                    return false;
                }
                newOffset = clampKeyOffsetUp(keyOffset, 1);
            }
            keyOffset = newOffset;
            requestRender();
            return true;
        }
        return false;
    }

    /**
     * Like drawSpriteUniform with a scale factor; the guides pass y * 0.00125 + 0.525, 1.0 at y
     * 380 and 0.5 at y -20, so notes shrink as they rise.
     */
    public void drawSpriteUniformScaled(GL10 gl, int index, float x, float y, float width, float height,
            float scale) {
        if (spriteLoaded[index]) {
            spriteLoaded[index] = false;
            sprites[index].load(getContext());
        }
        sprites[index].bind(gl, 33071);
        GlTexture sprite = sprites[index];
        float sx = scaleX;
        float drawWidth = width * sx * scale;
        float drawY = y * scaleY;
        float drawHeight = height * sx * scale;
        sprite.draw(gl, x * sx - drawWidth / 2.0F, drawY - drawHeight / 2.0F, drawWidth, drawHeight, 0.0F);
    }

    /**
     * A release on the menu toggle shows or hides the top bar, slider and buttons, which the
     * ticker then slides in or out.
     */
    public boolean toggleControls(float top, float x, float y) {
        if (!(y < top) && !(y >= top + 75.0F) && !(x < 1205.0F) && !(x >= 1280.0F)) {
            controlsVisible ^= true;
            requestRender();
            return true;
        }
        return false;
    }

    /**
     * Centres the sprite on (x, y) at width by height times scale, height converted by scaleX;
     * used for the floaters.
     */
    public void drawSpriteRotatedScaled(GL10 gl, int index, float x, float y, float width, float height,
            float scale, float angle) {
        if (spriteLoaded[index]) {
            spriteLoaded[index] = false;
            sprites[index].load(getContext());
        }
        sprites[index].bind(gl, 33071);
        GlTexture sprite = sprites[index];
        float sx = scaleX;
        float drawWidth = width * sx * scale;
        // angle is given in radians
        sprite.draw(gl, x * sx - drawWidth / 2.0F, y * scaleY - height * sx * scale / 2.0F, drawWidth,
                scale * height * sx, angle * 57.2958F);
    }

    /**
     * A release in the top bar row: x 640-720 opens popup 2, 720-1080 steps to the next mode,
     * 1200-1280 opens the instrument strip; elsewhere in the row returns false.
     */
    public boolean handleTopBarTouch(float top, float x, float y) {
        if (y >= top && y < top + 75.0F) {
            if (!(x < 640.0F) && !(x >= 720.0F)) {
                popupState = 2;
                onPopupChanged();
            } else if (x >= 720.0F && x < 1080.0F) {
                // Modes advance 0, 1, 2, 3, 6, 4, 5, 7, 8 and back to 0, the left-to-right order
                // of the strip cells and SLIDER_TARGETS; each sets instrument to the mode number
                // except 8, which uses 0.
                switch (selectedMode) {
                    case 0:
                        instrument = 1;
                        selectedMode = 1;
                        break;
                    case 1:
                        instrument = 2;
                        selectedMode = 2;
                        break;
                    case 2:
                        instrument = 3;
                        selectedMode = 3;
                        break;
                    case 3:
                        instrument = 6;
                        selectedMode = 6;
                        break;
                    case 4:
                        instrument = 5;
                        selectedMode = 5;
                        break;
                    case 5:
                        instrument = 7;
                        selectedMode = 7;
                        break;
                    case 6:
                        instrument = 4;
                        selectedMode = 4;
                        break;
                    case 7:
                        selectedMode = 8;
                        instrument = 0;
                        break;
                    case 8:
                        instrument = 0;
                        selectedMode = 0;
                        break;
                    default:
                        break;
                }
                refreshC = true;
            } else {
                if (!(x >= 1200.0F) || !(x < 1280.0F)) {
                    return false;
                }
                popupState = 1;
                onPopupChanged();
            }
            requestRender();
            return true;
        }
        return false;
    }

    /**
     * Top-left placement with height converted by scaleX; the popup panel uses it, which is why
     * handlePopupTouch scales its row bounds by scaleX / scaleY.
     */
    public void drawSpriteUniformSized(GL10 gl, int index, float x, float y, float width, float height) {
        if (spriteLoaded[index]) {
            spriteLoaded[index] = false;
            sprites[index].load(getContext());
        }
        sprites[index].bind(gl, 33071);
        GlTexture sprite = sprites[index];
        float sx = scaleX;
        sprite.draw(gl, x * sx, y * scaleY, width * sx, height * sx, 0.0F);
    }

    /**
     * Returns every note and pad to state 0.
     */
    public void clearKeyStates() {
        Arrays.fill(keyStates, 0);
    }

    /**
     * Works in surface pixels for the drum pads and shrinks the sprite around the centre of its
     * box: a 100 px box at scale 0.8 is drawn 80 wide, starting 10 px in.
     */
    public void drawSpriteRaw(GL10 gl, int index, float x, float y, float width, float height, float scale) {
        if (spriteLoaded[index]) {
            spriteLoaded[index] = false;
            sprites[index].load(getContext());
        }
        sprites[index].bind(gl, 33071);
        GlTexture sprite = sprites[index];
        float shrink = 1.0F - scale;
        sprite.draw(gl, x + width * shrink / 2.0F, y + shrink * height / 2.0F, width * scale, height * scale, 0.0F);
    }

    /**
     * Restarts the ticker from its full length; the first tick after sees negative elapsed time
     * and is skipped, so animations do not jump.
     */
    public void startCountdown() {
        CountDownTimer timer = ticker;
        if (timer != null) {
            timer.start();
        }
    }

    /**
     * Draws the scrollable keyboard with keyCount white keys starting at firstKey: three passes
     * over the white keys, which order the pressed, awaited and idle keys and their labels, then
     * one pass over the black keys so they lie on top. Mode 7 swaps which keys show the note
     * labels and which the colour labels.
     */
    public void drawKeyboard(GL10 gl, int keyCount, int firstKey, float height) {
        // With 10 keys at height 325: keys 128 wide centred at y 540 from labelTop 377.5, black
        // keys 78 by about 206.7 centred near y 481, labels near y 650.
        float baseY = 720.0F - 36.0F * height / 65.0F;
        float labelTop = baseY - height / 2.0F;
        float keyWidth = 1280.0F / keyCount;
        float blackWidth = 78.0F * keyWidth / 128.0F;
        float blackHeight = 458.0F * height / 720.0F;
        float blackY = labelTop + blackHeight / 2.0F;
        // Keys under fingers still down, at most ten.
        int[] pressedKeys = new int[10];
        int pressedCount = 0;
        for (int t = 0; t < 10; t++) {
            TouchPoint touch = touches[t];
            int pointerId = touch.pointerId;
            int key = touch.key;
            if (pointerId != -9999 && key != -1) {
                pressedKeys[pressedCount] = key;
                pressedCount++;
            }
        }
        float previousScale = 0.0F;
        int lastSprite = 0;
        for (int col = 0; col < keyCount; col++) {
            int keySprite = 85;
            float scale = 1.0F;
            int keyIndex = col + firstKey;
            if (keyIndex >= 0 && keyIndex < KeyLayout.whiteKeyNotes.length) {
                int state = keyStates[KeyLayout.whiteKeyNotes[keyIndex]];
                int mark;
                if (state == 0) {
                    previousScale = 1.0F;
                    mark = 0;
                } else {
                    mark = 1;
                }
                if (state == 1) {
                    scale = pressScale;
                } else if (state == 2) {
                    scale = previousScale;
                    keySprite = lastSprite;
                } else {
                    mark = 2;
                    keySprite = 86;
                }
                for (int t = 0; t < pressedCount; t++) {
                    if (pressedKeys[t] == KeyLayout.whiteKeyNotes[keyIndex]) {
                        mark = 2;
                        break;
                    }
                }
                if (mark != 2) {
                    // White key centres sit at (col + 0.5) * keyWidth, e.g. 64, 192, 320 for 128
                    // px keys.
                    float keyX = (col + 0.5F) * keyWidth;
                    int colorIndex = keyIndex % 7;
                    lastSprite = (keyIndex + 3) % 8;
                    int wobbleY = keyIndex % 8;
                    drawSpriteCentered(gl, colorIndex + 13, keyX + wobble[lastSprite], baseY + wobble[wobbleY],
                            keyWidth * 0.828F, height * 0.966F, scale);
                    drawSpriteCentered(gl, keySprite, keyX + wobble[lastSprite], baseY + wobble[wobbleY], keyWidth,
                            height, scale);
                    int labelSprite;
                    float labelX;
                    float labelY;
                    float labelWidth;
                    float labelHeight;
                    if (selectedMode == 7) {
                        labelSprite = colorIndex + 6;
                        labelX = keyX + wobble[(keyIndex + 1) % 8];
                        labelY = height * 0.9F + labelTop - 20.0F + wobble[(keyIndex + 5) % 8];
                        labelWidth = KEY_WIDTHS[colorIndex] * keyWidth / 128.0F;
                        labelHeight = keyWidth * 0.375F;
                    } else {
                        labelSprite = keyIndex + 40;
                        labelX = keyX + wobble[(keyIndex + 1) % 8];
                        labelY = height * 0.9F + labelTop - 20.0F + wobble[(keyIndex + 5) % 8];
                        labelWidth = NOTE_WIDTHS[keyIndex] * keyWidth / 128.0F;
                        labelHeight = NOTE_HEIGHTS[keyIndex] * keyWidth / 128.0F;
                    }
                    drawSpriteCentered(gl, labelSprite, labelX, labelY, labelWidth, labelHeight, 1.0F);
                } else {
                    lastSprite = keySprite;
                }
                for (int t = 0; t < pressedCount; t++) {
                    if (pressedKeys[t] == KeyLayout.whiteKeyNotes[keyIndex]) {
                        mark = 2;
                        break;
                    }
                }
                if (mark == 2) {
                    float keyX = (col + 0.5F) * keyWidth;
                    int colorIndex = keyIndex % 7;
                    int wobbleX = (keyIndex + 3) % 8;
                    int wobbleY = keyIndex % 8;
                    drawSpriteCentered(gl, colorIndex + 13, keyX + wobble[wobbleX], baseY + wobble[wobbleY],
                            keyWidth * 0.828F, height * 0.966F, scale);
                    drawSpriteCentered(gl, lastSprite, keyX + wobble[wobbleX], baseY + wobble[wobbleY], keyWidth,
                            height, scale);
                    if (selectedMode == 7) {
                        drawSpriteCentered(gl, keyIndex + 40, keyX + wobble[(keyIndex + 1) % 8],
                                height * 0.9F + labelTop - 20.0F + wobble[(keyIndex + 5) % 8],
                                NOTE_WIDTHS[keyIndex] * keyWidth / 128.0F, NOTE_HEIGHTS[keyIndex] * keyWidth / 128.0F,
                                1.0F);
                    } else {
                        drawSpriteCentered(gl, colorIndex + 6, keyX + wobble[(keyIndex + 1) % 8],
                                height * 0.9F + labelTop - 20.0F + wobble[(keyIndex + 5) % 8],
                                KEY_WIDTHS[colorIndex] * keyWidth / 128.0F, keyWidth * 0.375F, 1.0F);
                    }
                }
                previousScale = scale;
            }
        }
        for (int col = 0; col < keyCount; col++) {
            Integer pressedMark = null;
            int keyIndex = col + firstKey;
            if (keyIndex >= 0 && keyIndex < KeyLayout.whiteKeyNotes.length) {
                int state = keyStates[KeyLayout.whiteKeyNotes[keyIndex]];
                float scale;
                if (state != 0) {
                    Integer mark;
                    if (state == 1) {
                        scale = pressScale;
                        mark = 1;
                        lastSprite = 85;
                    } else if (state != 2) {
                        mark = null;
                        scale = 1.0F;
                    } else {
                        mark = 2;
                        scale = 1.0F;
                        lastSprite = 86;
                    }
                    for (int t = 0; t < pressedCount; t++) {
                        if (pressedKeys[t] == KeyLayout.whiteKeyNotes[keyIndex]) {
                            mark = 2;
                            break;
                        }
                    }
                    if (mark != null) {
                        float keyX = (col + 0.5F) * keyWidth;
                        int colorIndex = keyIndex % 7;
                        int colorSprite = colorIndex + 13;
                        int wobbleX = (keyIndex + 3) % 8;
                        int wobbleY = keyIndex % 8;
                        drawSpriteCentered(gl, colorSprite, wobble[wobbleX] + keyX, baseY + wobble[wobbleY],
                                keyWidth * 0.828F, height * 0.966F, scale);
                        drawSpriteCentered(gl, lastSprite, keyX + wobble[wobbleX], baseY + wobble[wobbleY],
                                keyWidth, height, scale);
                        int labelSprite;
                        float labelX;
                        float labelY;
                        float labelWidth;
                        float labelHeight;
                        if (selectedMode == 7) {
                            labelSprite = colorIndex + 6;
                            labelX = keyX + wobble[(keyIndex + 1) % 8];
                            labelY = height * 0.9F + labelTop - 20.0F + wobble[(keyIndex + 5) % 8];
                            labelWidth = KEY_WIDTHS[colorIndex] * keyWidth / 128.0F;
                            labelHeight = keyWidth * 0.375F;
                        } else {
                            labelSprite = keyIndex + 40;
                            labelX = keyX + wobble[(keyIndex + 1) % 8];
                            labelY = height * 0.9F + labelTop - 20.0F + wobble[(keyIndex + 5) % 8];
                            labelWidth = NOTE_WIDTHS[keyIndex] * keyWidth / 128.0F;
                            labelHeight = NOTE_HEIGHTS[keyIndex] * keyWidth / 128.0F;
                        }
                        drawSpriteCentered(gl, labelSprite, labelX, labelY, labelWidth, labelHeight, 1.0F);
                        lastSprite = colorSprite;
                    }
                } else {
                    scale = 1.0F;
                    lastSprite = 85;
                }
                for (int t = 0; t < pressedCount; t++) {
                    if (pressedKeys[t] == KeyLayout.whiteKeyNotes[keyIndex]) {
                        pressedMark = 2;
                        break;
                    }
                }
                if (pressedMark == null) {
                    float keyX = (col + 0.5F) * keyWidth;
                    int colorIndex = keyIndex % 7;
                    int wobbleX = (keyIndex + 3) % 8;
                    int wobbleY = keyIndex % 8;
                    drawSpriteCentered(gl, colorIndex + 13, keyX + wobble[wobbleX], baseY + wobble[wobbleY],
                            keyWidth * 0.828F, height * 0.966F, scale);
                    drawSpriteCentered(gl, lastSprite, keyX + wobble[wobbleX], baseY + wobble[wobbleY], keyWidth,
                            height, scale);
                    int labelSprite;
                    float labelX;
                    float labelY;
                    float labelWidth;
                    float labelHeight;
                    if (selectedMode == 7) {
                        labelSprite = keyIndex + 40;
                        labelX = keyX + wobble[(keyIndex + 1) % 8];
                        labelY = height * 0.9F + labelTop - 20.0F + wobble[(keyIndex + 5) % 8];
                        labelWidth = NOTE_WIDTHS[keyIndex] * keyWidth / 128.0F;
                        labelHeight = NOTE_HEIGHTS[keyIndex] * keyWidth / 128.0F;
                    } else {
                        labelSprite = colorIndex + 6;
                        labelX = keyX + wobble[(keyIndex + 1) % 8];
                        labelY = height * 0.9F + labelTop - 20.0F + wobble[(keyIndex + 5) % 8];
                        labelWidth = KEY_WIDTHS[colorIndex] * keyWidth / 128.0F;
                        labelHeight = keyWidth * 0.375F;
                    }
                    drawSpriteCentered(gl, labelSprite, labelX, labelY, labelWidth, labelHeight, 1.0F);
                }
            }
        }
        for (int col = 0; col < keyCount; col++) {
            int keyIndex = col + firstKey;
            if (keyIndex >= 0 && keyIndex < KeyLayout.whiteKeyNotes.length) {
                int state = keyStates[KeyLayout.whiteKeyNotes[keyIndex]];
                Integer one;
                float scale;
                if (state != 0) {
                    one = 1;
                    Integer mark;
                    if (state == 1) {
                        scale = pressScale;
                        mark = 1;
                        lastSprite = 85;
                    } else if (state != 2) {
                        mark = null;
                        scale = 1.0F;
                    } else {
                        mark = 2;
                        scale = 1.0F;
                        lastSprite = 86;
                    }
                    for (int t = 0; t < pressedCount; t++) {
                        if (pressedKeys[t] == KeyLayout.whiteKeyNotes[keyIndex]) {
                            mark = 2;
                            break;
                        }
                    }
                    if (mark != one) {
                        float keyX = (col + 0.5F) * keyWidth;
                        int colorIndex = keyIndex % 7;
                        int wobbleX = (keyIndex + 3) % 8;
                        int wobbleY = keyIndex % 8;
                        drawSpriteCentered(gl, colorIndex + 13, keyX + wobble[wobbleX], baseY + wobble[wobbleY],
                                keyWidth * 0.828F, height * 0.966F, scale);
                        drawSpriteCentered(gl, lastSprite, keyX + wobble[wobbleX], baseY + wobble[wobbleY],
                                keyWidth, height, scale);
                        int labelSprite;
                        float labelX;
                        float labelY;
                        float labelWidth;
                        float labelHeight;
                        if (selectedMode == 7) {
                            labelSprite = keyIndex + 40;
                            labelX = keyX + wobble[(keyIndex + 1) % 8];
                            labelY = height * 0.9F + labelTop - 20.0F + wobble[(keyIndex + 5) % 8];
                            labelWidth = NOTE_WIDTHS[keyIndex] * keyWidth / 128.0F;
                            labelHeight = NOTE_HEIGHTS[keyIndex] * keyWidth / 128.0F;
                        } else {
                            labelSprite = colorIndex + 6;
                            labelX = keyX + wobble[(keyIndex + 1) % 8];
                            labelY = height * 0.9F + labelTop - 20.0F + wobble[(keyIndex + 5) % 8];
                            labelWidth = KEY_WIDTHS[colorIndex] * keyWidth / 128.0F;
                            labelHeight = keyWidth * 0.375F;
                        }
                        drawSpriteCentered(gl, labelSprite, labelX, labelY, labelWidth, labelHeight, 1.0F);
                    }
                } else {
                    one = 1;
                    scale = 1.0F;
                    lastSprite = 85;
                }
                int t = 0;
                while (true) {
                    Integer found;
                    if (t < pressedCount) {
                        if (pressedKeys[t] != KeyLayout.whiteKeyNotes[keyIndex]) {
                            t++;
                            continue;
                        }
                        found = 2;
                    } else {
                        found = null;
                    }
                    if (found == one) {
                        float keyX = (col + 0.5F) * keyWidth;
                        int colorIndex = keyIndex % 7;
                        int wobbleX = (keyIndex + 3) % 8;
                        int wobbleY = keyIndex % 8;
                        drawSpriteCentered(gl, colorIndex + 13, keyX + wobble[wobbleX], baseY + wobble[wobbleY],
                                keyWidth * 0.828F, height * 0.966F, scale);
                        drawSpriteCentered(gl, lastSprite, keyX + wobble[wobbleX], baseY + wobble[wobbleY],
                                keyWidth, height, scale);
                        int labelSprite;
                        float labelX;
                        float labelY;
                        float labelWidth;
                        float labelHeight;
                        if (selectedMode == 7) {
                            labelSprite = keyIndex + 40;
                            labelX = keyX + wobble[(keyIndex + 1) % 8];
                            labelY = height * 0.9F + labelTop - 20.0F + wobble[(keyIndex + 5) % 8];
                            labelWidth = NOTE_WIDTHS[keyIndex] * keyWidth / 128.0F;
                            labelHeight = NOTE_HEIGHTS[keyIndex] * keyWidth / 128.0F;
                        } else {
                            labelSprite = colorIndex + 6;
                            labelX = keyX + wobble[(keyIndex + 1) % 8];
                            labelY = height * 0.9F + labelTop - 20.0F + wobble[(keyIndex + 5) % 8];
                            labelWidth = KEY_WIDTHS[colorIndex] * keyWidth / 128.0F;
                            labelHeight = keyWidth * 0.375F;
                        }
                        drawSpriteCentered(gl, labelSprite, labelX, labelY, labelWidth, labelHeight, 1.0F);
                    }
                    break;
                }
            }
        }
        // Starts at column -1 so the black key left of the first visible white key shows at the
        // left edge. An awaited black key pulses with pressScale unless a finger is on it; others
        // use sprite 84 in state 2 or under a finger and 83 when idle, at scale 1.
        for (int col = -1; col < keyCount; col++) {
            int keyIndex = col + firstKey;
            if (keyIndex >= 0 && keyIndex < KeyLayout.blackKeyNotes.length) {
                int blackNote = KeyLayout.blackKeyNotes[keyIndex];
                if (blackNote != -1) {
                    int state = keyStates[blackNote];
                    if (state == 0) {
                        lastSprite = 83;
                    } else if (state == 1) {
                        float scale = pressScale;
                        lastSprite = 83;
                        for (int t = 0; t < pressedCount; t++) {
                            if (pressedKeys[t] == KeyLayout.blackKeyNotes[keyIndex]) {
                                lastSprite = 84;
                                scale = 1.0F;
                            }
                        }
                        // Centre at the right edge of white column col plus half a black key,
                        // pulled left by blackKeyOffsets for its place within the group of seven.
                        float keyX = (col + 1) * keyWidth + blackWidth / 2.0F
                                - KeyLayout.blackKeyOffsets[keyIndex % 7] * blackWidth;
                        drawSpriteCentered(gl, lastSprite, wobble[(keyIndex + 1) % 8] + keyX,
                                blackY + wobble[(keyIndex + 2) % 8], blackWidth, blackHeight, scale);
                        continue;
                    } else if (state == 2) {
                        lastSprite = 84;
                    }
                    for (int t = 0; t < pressedCount; t++) {
                        if (pressedKeys[t] == KeyLayout.blackKeyNotes[keyIndex]) {
                            lastSprite = 84;
                        }
                    }
                    float keyX = (col + 1) * keyWidth + blackWidth / 2.0F
                            - KeyLayout.blackKeyOffsets[keyIndex % 7] * blackWidth;
                    float drawX = wobble[(keyIndex + 1) % 8] + keyX;
                    drawSpriteCentered(gl, lastSprite, drawX, blackY + wobble[(keyIndex + 2) % 8], blackWidth,
                            blackHeight, 1.0F);
                }
            }
        }
    }

    /**
     * Moves the window left by step but not below 0; offset 1 with step 1 gives 0, as does offset
     * 0.
     */
    public int decreaseOffset(int offset, int step) {
        if (offset > step) {
            return offset - step;
        }
        return 0;
    }

    /**
     * Runs on GLSurfaceView's rendering thread whenever a frame is requested, drawing from the
     * fields the ticker and touch handlers update.
     */
    private final class StageRenderer implements GLSurfaceView.Renderer {
        @Override
        public void onDrawFrame(GL10 gl) {
            // Clears to the black set in onSurfaceChanged and binds the shared quad once for all
            // sprite draws in the frame.
            gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
            gl.glVertexPointer(3, GL10.GL_FLOAT, 0, quadBuffer);
            // Background tiles follow the key count, so each tile is one key wide.
            drawBackground(gl, visibleKeys);
            drawStars(gl);
            int mode = selectedMode;
            // Modes 2 and 3 draw their fixed row with its own guide and effects only while
            // organEnabled or piano2Enabled is set, otherwise drawPlayfield like the remaining
            // non-drum modes; drum mode shows only the pads.
            if (mode != 8) {
                if (mode == 2) {
                    if (!organEnabled) {
                        drawPlayfield(gl);
                    } else {
                        if (listening) {
                            drawStaff(gl);
                            drawSongComment(gl);
                            drawSongNotes(gl);
                        } else {
                            drawSideRowGuide(gl);
                            drawSideRowHits(gl);
                        }
                        drawLowerKeys(gl, keyboardHeight);
                        drawNotationButton(gl, listening, notationButtonY);
                    }
                    drawModeIcon(gl, modeButtonY);
                } else if (mode != 3) {
                    drawPlayfield(gl);
                } else {
                    if (!piano2Enabled) {
                        drawPlayfield(gl);
                    } else {
                        if (listening) {
                            drawStaff(gl);
                            drawSongComment(gl);
                            drawSongNotes(gl);
                        } else {
                            drawPianoRowGuide(gl);
                            drawPianoRowHits(gl);
                        }
                        drawUpperKeys(gl, keyboardHeight);
                        drawNotationButton(gl, listening, notationButtonY);
                    }
                    drawModeIcon(gl, modeButtonY);
                }
                // The hand toggle sits at sliderBarY + 5, where toggleLeftHanded tests for it.
                drawHandToggle(gl, leftHanded, sliderBarY + 5.0F);
            } else {
                drawDrumPads(gl);
            }
            drawTopBar(gl, topBarY);
            drawSideIcon(gl, controlsVisible, topBarY + 95.0F);
            // The instrument strip is drawn over everything but the text keyboard; the selector's
            // height follows scaleX like the row handlePopupTouch tests.
            if (popupState == 1) {
                drawSpriteUniformSized(gl, tabIndex + 13, wobble[9] + 10.0F,
                        scaleX * 25.0F / scaleY + 75.0F + wobble[8], 1260.0F, 200.0F);
                drawSpriteUniformSized(gl, 106, wobble[0] + selectorX, scaleX * 55.0F / scaleY + 75.0F + wobble[1],
                        140.0F, 140.0F);
                drawSpriteUniformSized(gl, 105, wobble[9], wobble[8] + 75.0F, 1280.0F, 236.0F);
            }
            // The text keyboard is drawn whenever it is at least partly on screen, with a sprite
            // chosen by case mode.
            float slide = menuSlide;
            if (slide < 720.0F) {
                int layout = inputMode;
                if (layout == 0) {
                    drawSprite(gl, 75, 0.0F, slide);
                } else if (layout == 1) {
                    drawSprite(gl, 76, 0.0F, slide);
                } else if (layout == 2) {
                    drawSprite(gl, 77, 0.0F, slide);
                }
                if (searchOpen) {
                    // The highlight follows the key grid: first-row key n at x n * 100 + 148, 8 px
                    // inside its cell; rows two to four at 62, 126 and 190 below the panel top,
                    // the third shifted 50 px right; wide and bottom-row keys have their own
                    // sprites and end the frame.
                    int hover = hoverKey;
                    if (hover != -1) {
                        if (hover < 10) {
                            drawSprite(gl, 78, hover * 100 + 148, menuSlide + 10.0F);
                        } else {
                            float keyX;
                            float keyY;
                            if (hover < 20) {
                                keyX = (hover - 10) * 100 + 148;
                                keyY = menuSlide + 62.0F;
                            } else if (hover >= 29) {
                                if (hover >= 36) {
                                    switch (hover) {
                                        case 36:
                                            drawSprite(gl, 82, 398.0F, menuSlide + 254.0F);
                                            return;
                                        case 37:
                                            drawSprite(gl, 79, 298.0F, menuSlide + 254.0F);
                                            return;
                                        case 38:
                                            drawSprite(gl, 79, 898.0F, menuSlide + 254.0F);
                                            return;
                                        case 39:
                                            drawSprite(gl, 80, 148.0F, menuSlide + 190.0F);
                                            return;
                                        case 40:
                                            drawSprite(gl, 80, 1014.0F, menuSlide + 190.0F);
                                            return;
                                        case 41:
                                            drawSprite(gl, 81, 998.0F, menuSlide + 254.0F);
                                            return;
                                        default:
                                            return;
                                    }
                                }
                                keyX = (hover - 29) * 100 + 298;
                                keyY = menuSlide + 190.0F;
                            } else {
                                keyX = (hover - 20) * 100 + 198;
                                keyY = menuSlide + 126.0F;
                            }
                            drawSprite(gl, 79, keyX, keyY);
                        }
                    }
                }
            }
        }

        /**
         * Maps the virtual 1280x720 space onto the surface: scaleX and scaleY stretch it to fill,
         * while the drum pads use a 16:9 area of height gameHeight centred vertically.
         */
        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
            surfaceWidth = width;
            surfaceHeight = height;
            scaleX = width / 1280.0F;
            scaleY = height / 720.0F;
            gl.glViewport(0, 0, width, height);
            gl.glMatrixMode(GL10.GL_PROJECTION);
            gl.glLoadIdentity();
            // Orthographic projection with y 0 at the top, so drawing y grows downward like touch
            // coordinates.
            gl.glOrthof(0.0F, surfaceWidth, surfaceHeight, 0.0F, -1.0F, 1.0F);
            gl.glMatrixMode(GL10.GL_MODELVIEW);
            gl.glLoadIdentity();
            int currentHeight = surfaceHeight;
            int currentWidth = surfaceWidth;
            // 1920x1200 gives gameHeight 1080 (1920 * 9 / 16) and letterboxOffset 60; 2400x1080
            // keeps 1080 and offset 0.
            if (currentHeight > currentWidth * 9 / 16) {
                gameHeight = currentWidth * 9 / 16;
            } else {
                gameHeight = currentHeight;
            }
            letterboxOffset = (currentHeight - gameHeight) / 2;
            float ratio = gameHeight / 720.0F;
            keyScale = ratio;
            // Pad offsets and sizes as 720-based units times ratio; with gameHeight 1080 the
            // largest pad box, bottomY, is 741 px.
            sideKeyX = 109.0F * ratio;
            sharpGap = 21.0F * ratio;
            blackKeyY = 240.0F * ratio;
            blackKeyX = 256.0F * ratio;
            keyRadius = 274.0F * ratio;
            blackKeyStep = 290.0F * ratio;
            keyHeight = 310.0F * ratio;
            songBarOffset = 319.0F * ratio;
            rightKeyRadius = 344.0F * ratio;
            whiteKeyHeight = 386.0F * ratio;
            rightKeyEdge = 401.0F * ratio;
            blackKeyTop = 411.0F * ratio;
            keyDotSize = 416.0F * ratio;
            bottomY = 494.0F * ratio;
            topKeyY = 62.0F * ratio;
            keyGapX = 625.0F * ratio;
            sideKeyY = 66.0F * ratio;
            keyOffsetY = ratio * 44.0F;
            // Horizontal centre of the surface in pixels, from integer division.
            centerX = currentWidth / 2;
        }

        /**
         * Blending with GL_ONE and GL_ONE_MINUS_SRC_ALPHA expects textures with premultiplied
         * alpha, and with no depth test, draw order alone decides what lies on top.
         */
        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            gl.glEnable(GL10.GL_ALPHA_TEST);
            gl.glEnable(GL10.GL_BLEND);
            gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
            gl.glDisable(GL10.GL_DEPTH_TEST);
            gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
            gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
            // A new surface brings a new GL context, so every sprite is marked to load again on
            // its next draw.
            for (int i = 0; i < KeyLayout.spriteNames.length; i++) {
                spriteLoaded[i] = true;
            }
        }
    }

    /**
     * A drifting decoration: kind picks sprite 121-127, angle is in radians, and x, y, speed and
     * scale are set by resetFloater.
     */
    class FloatingItem {
        float angle;
        int kind;
        boolean fromLeft;
        float scale;
        float speed;
        int targetIndex;
        float x;
        float y;
    }

    /**
     * A rising spark; y at or below -10 marks a free entry, and velocity grows by accel every
     * millisecond.
     */
    class Particle {
        float accel;
        int size;
        float velocity;
        float x;
        float y;
    }

    /**
     * A hit effect: the note it belongs to and its y, starting at 360 and rising 0.3 px per ms
     * until below -100.
     */
    class NoteHit {
        int note;
        float y;
    }

    /**
     * A staff note: x scrolls left from 1129, y comes from NOTE_TOPS, and stemUp decides which
     * side of the column its stem is drawn.
     */
    class NoteEvent {
        boolean stemUp;
        int note;
        float x;
        float y;
    }

    /**
     * A reward star: position, rotation 0-359 passed to the draw call, and scale growing from 0 to
     * targetScale (0.5-1.5).
     */
    class Star {
        float rotation;
        float scale;
        float targetScale;
        float x;
        float y;
    }

    /**
     * One finger: pointerId (-9999 when free), the down position that control tests read, key (-1
     * for none), age in ms since down or the last move (freed at 5000), and holdTime, counted to
     * 100 for drum keys.
     */
    class TouchPoint {
        int pointerId;
        int key;
        int age;
        int holdTime;
        float x;
        float y;
    }
}
