/*
 * Draws a filled circle with centred text. Its size and position come from RelativeLayout margins
 * set at construction, so it belongs in a RelativeLayout parent.
 */
package music;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.RelativeLayout;

/** A round badge with the number of the note being played, placed at (x, y) in the notes layout. */
public class NoteCounterView extends View {
    private final Paint badge = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint label = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;

    public NoteCounterView(Context context, int x, int y, int width, int height, String text) {
        super(context);
        this.text = text;
        badge.setColor(Color.parseColor("#7C40FB"));
        label.setColor(Color.WHITE);
        label.setTextAlign(Paint.Align.CENTER);
        // The text height is half the view height, so the label fits inside the circle.
        label.setTextSize(height / 2f);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.leftMargin = x;
        params.topMargin = y;
        setLayoutParams(params);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius follows the smaller side, so the circle always fits within the view.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, badge);
        // ascent is negative, so subtracting half of (descent + ascent) moves the baseline down by
        // half the text height, centring the text on the middle of the view.
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (label.descent() + label.ascent()) / 2, label);
    }
}
