/*
 * Draws a scrollable row of piano keys and turns multi-touch input into key presses. onTouch looks
 * up the key under each pointer with keyAt and records it in the inherited activePointers map
 * (pointer id to key index). It calls pressKey or releaseKey and then invalidate. onDraw reads
 * that same map to choose pressed or normal key bitmaps and the highlight overlays, so the map is
 * the only link between input and drawing. Touches change nothing unless soundPlayer exists and is
 * playing.
 */
package com.prinovik.realpianokeyboard.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import keyboardview.BaseKeyboardView;

/**
 * Interactive view for the default keyboard; manages rendering of key backgrounds,
 * icon overlays, and "pressed" highlight layers, and forwards user interactions
 * to the sound playback layer.
 */
public class DefaultKeyboard extends BaseKeyboardView {

    /**
     * Constructs a new default keyboard custom view.
     *
     * @param context activity context
     * @param attrs   XML attribute set
     */
    public DefaultKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view is its own touch listener, so every touch on it reaches onTouch below.
        setOnTouchListener(this);
    }

    /**
     * Maps the key index to a note number through soundPlayer's key map; keys missing from the map
     * draw no highlight at all. The "on" bitmap is chosen when some pointer's stored value equals
     * that note number. A NullPointerException, for example from a missing map or bitmap, only
     * skips this key.
     */
    private void drawKeyHighlight(Canvas canvas, final int keyIndex, int xOffset) {
        try {
            if (!soundPlayer.getKeyMap().containsKey(keyIndex))
                return;

            final Integer noteNumber = soundPlayer.getKeyMap().get(keyIndex);

            canvas.drawBitmap(activePointers.containsValue(noteNumber) ? highlightOn : highlightOff, xOffset, 0f, null);
        } catch (NullPointerException exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Draws the highlight state of each visible key, starting one key earlier
     * once the keyboard has been scrolled.
     *
     * @param canvas The canvas on which to draw
     */
    private void drawHighlights(Canvas canvas) {
        // draw highlight range
        int keyIndex = scrollIndex == 0 ? 0 : scrollIndex - 1;
        // Once scrolled, drawing starts one key to the left, partly off screen. Example:
        // scrollIndex 3, keyWidth 100, startX 0 gives key 2 at x = -100.
        int xOffset = scrollIndex == 0 ? startX : startX - keyWidth;

        // The bound is exclusive. With visibleKeyCount 7 and scrollIndex 3 this draws keys 2 to 9
        // (eight keys); at scrollIndex 0 it draws keys 0 to 6.
        for (; keyIndex < scrollIndex + visibleKeyCount; keyIndex++) {
            drawKeyHighlight(canvas, keyIndex, xOffset);
            xOffset += keyWidth;
        }
    }

    /**
     * Draws the visible key backgrounds and their icon overlays.
     *
     * @param canvas The canvas on which to draw
     */
    private void drawKeyBackgrounds(Canvas canvas) {

        // Draws one slot more than visibleKeyCount so a partly visible key at the right edge is
        // still painted. Slot keyNo sits at x = keyWidth * keyNo and shows key index keyNo +
        // scrollIndex.
        for (int keyNo = 0; keyNo < visibleKeyCount + 1; keyNo++) {
            // The icon index wraps modulo 7. Example: scrollIndex 5, iconOffset 3, keyNo 1 gives 9
            // % 7 = 2.
            try {
                // The inner catch lets the icon still be drawn when the key bitmap fails; the
                // outer catch keeps one bad slot from stopping the loop.
                try {
                    if (activePointers.containsValue(keyNo + scrollIndex)) {
                        canvas.drawBitmap(keyPressedBitmap, keyWidth * keyNo, 0f, null);
                    } else {
                        canvas.drawBitmap(keyBitmap, keyWidth * keyNo, 0f, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // icons repeat every 7 keys
                canvas.drawBitmap(iconBitmaps[(scrollIndex + iconOffset + keyNo) % 7], keyWidth * keyNo + bitmapWidth / 2, iconY, null);
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Backgrounds are drawn first so the highlights land on top. A NullPointerException from
        // the backgrounds is caught so the highlights are still drawn.
        if (isDrawEnabled) {
            try {
                drawKeyBackgrounds(canvas);
            } catch (NullPointerException exc) {
                exc.printStackTrace();
            }
            drawHighlights(canvas);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent me) {
        // Returns true, which consumes the event, without touching activePointers while nothing is
        // playing.
        if (soundPlayer == null || !soundPlayer.isPlaying()){
            return true;
        }

        // The action index names the pointer that went down or up. For ACTION_MOVE it is 0, so
        // only the first pointer in the event is followed while moving.
        int pointerIndex = me.getActionIndex();
        final int pointerId = me.getPointerId(pointerIndex);
        final int xPos = (int) me.getX(pointerIndex);
        final int yPos = (int) me.getY(pointerIndex);
        final int actionMask = me.getActionMasked();
        try {
            final int keyActivated = keyAt(xPos, yPos);

            switch (actionMask) {
                case MotionEvent.ACTION_MOVE: {
                    // prevent dragging from one key to another
                    if (activePointers.containsValue(keyActivated))
                        return true;

                    // Reached only when no pointer holds the new key. Staying on the same key, or
                    // sliding onto a key another finger holds, returns early above. Otherwise the
                    // pointer's old key is released, and put replaces its mapping with the new
                    // key.
                    if (activePointers.containsKey(pointerId)) {
                        final int idx = activePointers.get(pointerId);

                        releaseKey(pointerId, idx);
                    }
                    activePointers.put(pointerId, keyActivated);
                    pressKey(pointerId, keyActivated);

                    break;
                }
                case MotionEvent.ACTION_DOWN: {
                    // A key already held by another pointer is not pressed a second time.
                    if (activePointers.containsValue(keyActivated))
                        return true;

                    activePointers.put(pointerId, keyActivated);
                    pressKey(pointerId, keyActivated);

                    break;
                }
                case MotionEvent.ACTION_UP: {
                    // Removing the mapping before releaseKey means a later redraw no longer shows
                    // the key as pressed.
                    if (activePointers.containsKey(pointerId)) {
                        final int idx = activePointers.remove(pointerId);

                        releaseKey(pointerId, idx);
                    }
                    break;
                }
                case MotionEvent.ACTION_POINTER_DOWN: {
                    // Extra fingers follow the same rule as the first: a key that is already held
                    // is ignored.
                    if (activePointers.containsValue(keyActivated))
                        return true;

                    activePointers.put(pointerId, keyActivated);
                    pressKey(pointerId, keyActivated);

                    break;
                }
                case MotionEvent.ACTION_POINTER_UP: {
                    if (activePointers.containsKey(pointerId)) {
                        final int idx = activePointers.remove(pointerId);

                        releaseKey(pointerId, idx);
                    }
                    break;
                }
                // Releases every held key, then empties the map. Clearing after the loop matters,
                // because removing entries while iterating keySet would throw
                // ConcurrentModificationException.
                case MotionEvent.ACTION_CANCEL: {
                    for (int key : activePointers.keySet()) {
                        int pointer = key;
                        final int idx = activePointers.get(pointer);

                        releaseKey(pointer, idx);
                    }
                    activePointers.clear();
                    break;
                }

                default:
                    // Any other action is consumed without a redraw.
                    return true;
            }
            // Redraws so onDraw reflects the updated map.
            invalidate();
        } catch (NullPointerException npe) {
            // A NullPointerException, for example from keyAt or a missing map entry, returns false
            // so the event is not consumed, and no redraw happens.
            return false;
        }
        return true;
    }
}
