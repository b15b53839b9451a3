/*
 * Draws a five-pointed star outline whose inside fills with fillColor in proportion to progress
 * over maxProgress, from left to right or from right to left under RTL. A static block computes
 * unit-circle vertices once. onSizeChanged scales them into starPath. onDraw builds a two-stop
 * LinearGradient with a hard edge at the progress point only when needed, fills the path with it,
 * then strokes the same path. The pathValid and shaderValid flags cache the path and the shader;
 * setFillColor, setProgress and size changes clear shaderValid so the next onDraw rebuilds it.
 */
package com.dralerex.quiz.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.dralerex.maps.R;

public class StarProgress extends View {
    private static final int SIDES = 5;
    /**
     * Outer and inner points alternate, so the 10 vertices sit 36 degrees apart around the circle.
     */
    private static final double SIDE_ANGLE = Math.PI / SIDES;

    public int fillColor;
    public int strokeColor;
    public int progress, maxProgress;
    public float strokeWidth;
    public float centerX, centerY;
    public float radius;
    /**
     * Both outline paints stroke only; fillPaint carries the full-progress outline color, while
     * the interior is filled by gradientPaint.
     */
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG), fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint gradientPaint = new Paint();
    public final int[] gradientColors = new int[2];
    public final float[] gradientPositions = new float[2];
    public final Path starPath = new Path();

    public StarProgress(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StarProgress);
        final int fullStrokeColor;
        try {
            fillColor = a.getColor(R.styleable.StarProgress_fillColor, 0xFFffffff);
            strokeColor = a.getColor(R.styleable.StarProgress_strokeColor, 0xFF000000);
            // stroke color used once the progress is complete
            fullStrokeColor = a.getColor(R.styleable.StarProgress_strokeFullColor, strokeColor);

            // getDimension returns pixels, so the default outline is 1 px wide.
            strokeWidth = a.getDimension(R.styleable.StarProgress_strokeWidth, 1);

            maxProgress = a.getInt(R.styleable.StarProgress_maxProgress, 100);
            // Clamped to [0, maxProgress]; a value of 150 with the default max of 100 becomes 100.
            progress = Math.min(maxProgress, Math.max(0, a.getInteger(R.styleable.StarProgress_progress, 0)));
        } finally {
            a.recycle();
        }

        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);

        fillPaint.setColor(fullStrokeColor);
        fillPaint.setStrokeWidth(strokeWidth);
        fillPaint.setStyle(Paint.Style.STROKE);
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getProgress() {
        return progress;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The shader is rebuilt only when progress, fill color or geometry changed; setProgress,
        // setFillColor and onSizeChanged clear shaderValid.
        if (!shaderValid) {
            final boolean isRtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            // Fraction to fill, e.g. 30 of 100 gives 0.3. Both stops share this position, so the
            // fill meets transparency at a hard edge instead of fading.
            final float pos = (float) progress / maxProgress;
            final float[] positions = gradientPositions;
            final int[] colors = gradientColors;
            // Under RTL the colors swap and the edge mirrors to 1 - pos, so the filled part is on
            // the right.
            if (isRtl) {
                colors[0] = 0;
                colors[1] = fillColor;
                positions[0] = positions[1] = 1 - pos;
            } else {
                colors[0] = fillColor;
                colors[1] = 0;
                positions[0] = positions[1] = pos;
            }
            final float startX, endX;
            // Empty progress makes both colors transparent. Full progress spans the whole circle
            // width with the edge at the far end, and CLAMP carries the fill colour beyond startX.
            if (progress <= 0) {
                endX = centerX + radius;
                startX = centerX - radius;
                colors[0] = colors[1] = 0;
            } else if (progress >= maxProgress) {
                endX = centerX + radius;
                startX = centerX - radius;
            } else {
                // Partial progress maps onto the star's own horizontal extent, inset by the stroke
                // width. Example: radius 100, centerX 150 and strokeWidth 2 give 56.9 to 243.1,
                // and 0.3 puts the edge near 112.8.
                startX = minXFactor * radius + centerX + strokeWidth;
                endX = maxXFactor * radius + centerX - strokeWidth;
            }
            gradientPaint.setShader(new LinearGradient(startX, centerY,
                    endX, centerY,
                    colors, positions, Shader.TileMode.CLAMP));
            shaderValid = true;
        }

        final Path path = starPath;
        // The fill is drawn first so the outline covers its border.
        canvas.drawPath(path, gradientPaint);
        canvas.drawPath(path, progress >= maxProgress ? fillPaint : strokePaint);
    }

    /**
     * Even indices hold outer points and odd indices inner ones, starting at the top (0, -1) and
     * going clockwise on screen. The extra last slot repeats the first point so the path loop can
     * read index i + 1 up to 10.
     */
    public static final PointF[] starVertices = new PointF[SIDES * 2 + 1];
    public static final float yCenterOffsetFactor, minXFactor, maxXFactor;

    static {
        // Only outer points set the extents: minX ends at -0.951, maxX at 0.951, and the gap 1 - y
        // below a point is smallest at the two lower points, 0.191.
        float minX = 1, maxX = -1, minY = 1;
        for (int i = 0; i < SIDES * 2; ++i) {
            final float sin = (float) Math.sin(i * SIDE_ANGLE), cos = -(float) Math.cos(i * SIDE_ANGLE);
            starVertices[i] = new PointF(sin, cos);
            if ((i & 1) == 0) {
                if (minY > 1 - cos) {
                    minY = 1 - cos;
                }

                if (sin < minX) {
                    minX = sin;
                } else if (sin > maxX) {
                    maxX = sin;
                }
            }
        }
        starVertices[starVertices.length - 1] = starVertices[0];
        // The star spans y from -1 to 0.809. Moving the center down by half the 0.191 gap, about
        // 0.0955 radius, centers it vertically.
        yCenterOffsetFactor = minY / 2;
        minXFactor = minX;
        maxXFactor = maxX;
    }

    /**
     * false means onSizeChanged must rebuild the path or onDraw must rebuild the shader.
     */
    public boolean pathValid = false, shaderValid = false;

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        final int x = getWidth() / 2;
        final int y = getHeight() / 2;
        // The radius leaves room for the stroke: a 200 x 300 view with strokeWidth 4 gives center
        // (100, 150) and radius 96.
        final int size = Math.min(getWidth(), getHeight()) / 2 - (int) strokeWidth;

        // Any difference from the stored center or radius marks both path and shader stale.
        if (x != centerX || y != centerY || size != radius) {
            pathValid = false;
            shaderValid = false;
        }

        radius = size;
        centerX = x;
        // With radius 96 this moves the center down by about 9.2 px.
        centerY = y + yCenterOffsetFactor * radius;

        if (!pathValid) {
            final float innerMul = radius * 0.45f; // radius coefficient for inner vertices
            final Path path = starPath;
            path.rewind();
            final PointF[] vertices = starVertices;
            PointF vertex = vertices[0];
            path.moveTo(centerX + vertex.x * radius, centerY + vertex.y * radius);
            // Each pass draws to an inner point at 0.45 of the radius, then to the next outer
            // point. The last pass reads index 10, the repeated top vertex, so the outline returns
            // to its start.
            for (int i = 1; i < SIDES * 2; i += 2) {
                vertex = vertices[i];
                path.lineTo(centerX + vertex.x * innerMul, centerY + vertex.y * innerMul);
                vertex = vertices[i + 1];
                path.lineTo(centerX + vertex.x * radius, centerY + vertex.y * radius);
            }
            path.close();
            pathValid = true;
        }
    }

    /**
     * The shader is marked invalid, so onDraw rebuilds it with the new color.
     */
    public void setFillColor(int color) {
        this.fillColor = color;
        shaderValid = false;
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamped like the constructor value; clearing shaderValid makes onDraw move the fill
        // edge.
        this.progress = Math.min(maxProgress, Math.max(0, progress));
        shaderValid = false;
        invalidate();
    }

    public void setStrokeColor(int color) {
        this.strokeColor = color;
        // Only the partial-progress outline changes; fillPaint keeps its full-progress color.
        strokePaint.setColor(color);
        invalidate();
    }

    public void setStrokeWidth(float width) {
        this.strokeWidth = width;
        strokePaint.setStrokeWidth(width);
        fillPaint.setStrokeWidth(width);
        invalidate();
    }
}
