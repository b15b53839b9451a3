package com.dralerex.quiz.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.dralerex.maps.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Stack;

import textlayout.LineSegment;
import app.view.OpenSpan;
import app.view.StyleRun;

public class ScalableTextView extends View
{
	public static final HashSet<Character> BREAK_CHARACTERS = new HashSet<>(Arrays.asList(
		' ', '\n', '-', '—', ',',
		'・', '·', '、' // Japanese and Chinese
	));

	// Status values for which segments, measurements, and style runs are already computed.
	public boolean segmentsComputed = false;
	public boolean sizesValid       = false;
	public boolean spansParsed      = false;

	// If there are script spans (SubscriptSpan or SuperscriptSpan) present.
	public boolean hasSubscript   = false;
	public boolean hasSuperscript = false;
	public ArrayList<StyleRun> styleRuns = null;
	public TextPaint scriptPaint = null;

	public final Paint.FontMetrics textMetrics = new Paint.FontMetrics(); // For the reduced text size.
	public final Paint.FontMetrics maxMetrics  = new Paint.FontMetrics(); // For the largest size.

	public float maxFontSize = 50f;
	public float minFontSize = 5f;

	public final ArrayList<LineSegment> lines;
	public final ArrayList<LineSegment> segments;
	public TextPaint paint;        // Paint for the display text.
	public TextPaint measurePaint; // Paint for measuring text size.
	public CharSequence text;

	public int   textColor;
	public float dashWidth;
	public float widthRatio = 1f;
	public float lineHeight;    // Height of each text line, including line spacing.
	public float lineTopOffset; // Y offset from gravity top to "real" topline (affected by superscripts).
	public int   contentWidth;  // Measured dimension (excluding padding).
	public int   contentHeight; // Measured dimension (excluding padding).

	public int     gravity      = Gravity.CENTER;
	public int     align        = 2;
	public boolean singleLine   = false;
	public final Rect paddedRect;   // Temporary.
	public final Rect gravityRect;  // Temporary.

	public final float adjustedHeight(Paint.FontMetrics metrics)
	{
		if (!hasSubscript && !hasSuperscript)
		{
			return metrics.bottom - metrics.top;
		}

		float adjustedBottom = metrics.bottom;
		float adjustedTop    = metrics.top;

		// Subscripts may reach below the bottom, superscripts above the top.
		if (hasSubscript)
		{
			// Subscripts are drawn 0.4 ascent lower at 0.8 size; ascent is negative, so
			// subtracting it moves the bottom down.
			adjustedBottom = Math.max(metrics.bottom, metrics.bottom * 0.8f - metrics.ascent * 0.4f);
		}

		if (hasSuperscript)
		{
			// Superscripts are drawn 0.5 ascent higher; ascent is negative, so the top moves
			// further up.
			adjustedTop = Math.min(metrics.top, metrics.ascent * 0.5f + 0.8f * metrics.top);
		}

		return adjustedBottom - adjustedTop;
	}

	public final float measureSegment(LineSegment segment, CharSequence text, TextPaint paint)
	{
		if (text == null)
		{
			return 0f;
		}

		// Script runs are measured with a paint at 0.8 times the size; subscript and superscript
		// widths grow separately from the same start, and the segment takes the wider of the two,
		// since both are drawn from the same x.
		if ((this.hasSuperscript || this.hasSubscript) &&
			this.styleRuns != null &&
			this.scriptPaint != null)
		{
			int segBegin = segment.begin;
			final int segEnd = segment.end;
			int spanBegin, spanEnd;
			float x, width = 0f, subWidth = 0f, superWidth = 0f;

			for (StyleRun span : this.styleRuns)
			{
				spanBegin = span.start;
				spanEnd   = span.end;

				if (spanBegin >= segEnd)
					break;

				// Spans that do not affect metrics keep the base width, so they are measured
				// together with the plain text around them.
				if (!span.affectsMetrics || spanEnd <= segBegin)
					continue;

				if (spanBegin > segBegin)
				{
					width += paint.measureText(text, segBegin, spanBegin);
					subWidth = superWidth = width;
					segBegin = spanBegin;
				}

				targetSpan:
				{
					boolean isSubscript = false, isSuperscript = false;
					for (int j = 0, s = span.styles.length; j < s; ++j)
					{
						if (span.styles[j] instanceof SubscriptSpan)
						{
							isSubscript = true;
							break;
						}
						else if (span.styles[j] instanceof SuperscriptSpan)
						{
							isSuperscript = true;
							break;
						}
					}

					if (!isSubscript && !isSuperscript)
						break targetSpan;

					this.scriptPaint.set(paint);
					this.scriptPaint.setTextSize(paint.getTextSize() * 0.8f);
					final int scriptEnd = Math.min(segEnd, spanEnd);

					x = this.scriptPaint.measureText(text, segBegin, scriptEnd);

					// Subscripts and superscripts advance separately from the same start.
					if (isSubscript)
					{
						subWidth += x;
						if (subWidth > width)
							width = subWidth;
					}
					else
					{
						superWidth += x;
						if (superWidth > width)
							width = superWidth;
					}

					segBegin = scriptEnd;
				}
			}

			return (segBegin < segEnd) ? width + paint.measureText(text, segBegin, segEnd) : width;
		}

		return paint.measureText(text, segment.begin, segment.end);
	}

	public final int countLines(float width)
	{
		int lines = 0;
		float seg_width, line_width = 0f;

		for (LineSegment segment : this.segments)
		{
			if (line_width > 0f)
			{
				// A segment after a space adds dashWidth as the gap; it must match the same rule
				// used when building lines in onMeasure.
				seg_width = line_width + segment.width + (segment.spaceBefore ? this.dashWidth : 0f);
				if (seg_width > width)
				{
					seg_width = segment.width;
					lines += 1;
				}
			}
			else
			{
				seg_width = segment.width;
			}

			// A newline ends the line even when the segment still fit, and the next segment starts
			// a fresh line.
			if (segment.lineBreak)
			{
				lines += 1;
				seg_width = 0f;
			}

			line_width = seg_width;
		}

		// Count the last partial line; a text ending in a newline adds no empty line after it.
		if (line_width > 0f)
		{
			lines += 1;
		}

		return lines;
	}

	public int getAlign()
	{
		return this.align;
	}

	public int getGravity()
	{
		return this.gravity;
	}

	public CharSequence getText()
	{
		return this.text;
	}

	@Override
	public final void onDraw(Canvas canvas)
	{
		CharSequence text = this.text;
		super.onDraw(canvas);

		ArrayList<LineSegment> lines = this.lines;
		int line_count = lines.size();
		int begin, end;
		float x, y;

		if (text == null ||
			line_count <= 0 ||
			this.contentWidth <= 0 ||
			this.contentHeight <= 0)
		{
			return;
		}

		boolean styleText = this.styleRuns != null && this.styleRuns.size() > 0 && this.scriptPaint != null;
		Rect gravityRect;

		int direction = getLayoutDirection();
		boolean rtl = (direction == LAYOUT_DIRECTION_RTL);
		TextPaint paint;

		final int top_padding   = getPaddingTop();
		final int left_padding  = getPaddingLeft();
		final int right_padding = getPaddingRight();
		final int bottom_padding = getPaddingBottom();
		final int avail_width   = getWidth() - right_padding;
		final int avail_height  = getHeight() - bottom_padding;

		this.paddedRect.left   = left_padding;
		this.paddedRect.top    = top_padding;
		this.paddedRect.right  = avail_width;
		this.paddedRect.bottom = avail_height;
		Gravity.apply(this.gravity, this.contentWidth, this.contentHeight, this.paddedRect, this.gravityRect, direction);
		gravityRect = this.gravityRect;

		// lineTopOffset is metrics.top or a more negative value, so subtracting it places the
		// first baseline below the top of the gravity box.
		y = gravityRect.top - this.lineTopOffset;

		float text_y, script_y;
		float super_x, sub_x;
		float width;
		int runIndex;
		StyleRun span;

		runIndex = 0; // Style run index. -1 means do not use.

		for (LineSegment line : lines)
		{
			begin = line.begin;
			end = line.end;
			if (begin >= end)
				continue;

			// Determine x-coordinate to draw line text according to alignment:
			// 1 aligns to the end, 2 centers, anything else aligns to the start.
			switch (this.align)
			{
				case 1:
					x = rtl ? gravityRect.left + (styleText ? line.width : 0f) : gravityRect.right - line.width;
					break;

				case 2:
					x = (rtl && styleText) ? gravityRect.right + gravityRect.left + line.width
							: gravityRect.right + gravityRect.left - line.width;
					x /= 2f;
					break;

				default:
					x = rtl ? gravityRect.right - (styleText ? 0f : line.width) : gravityRect.left;
					break;
			}

			paint = this.paint;

			if (styleText)
			{
				// Draw the line run by run
				text_y = y;
				super_x = sub_x = x;

				while (begin < end)
				{
					// The style run index carries over between lines because runs are ordered by
					// start; once it falls out of range, -1 marks the runs as used up.
					if (runIndex < 0 || runIndex >= this.styleRuns.size())
					{
						runIndex = -1;
						break;
					}

					span = this.styleRuns.get(runIndex);
					if (begin >= span.end)
					{
						// We are now beyond style run, so advance the style run index, and check again.
						if (++runIndex < 0 || this.styleRuns == null)
						{
							runIndex = -1;
							break;
						}

						// Skip every run that already ended before the current position.
						for (; runIndex < this.styleRuns.size() && this.styleRuns.get(runIndex).end <= begin; ++runIndex)
						{
						}

						if (runIndex < 0 || runIndex >= this.styleRuns.size())
						{
							runIndex = -1;
							break;
						}

						span = this.styleRuns.get(runIndex);
					}

					if (span.start >= end)
						break;

					if (span.start > begin)
					{
						width = paint.measureText(text, begin, span.start);
						if (rtl)
						{
							x -= width;
						}

						canvas.drawText(text, begin, span.start, x, text_y, paint);

						if (!rtl)
						{
							x += width;
						}

						super_x = sub_x = x;
						begin = span.start;
						continue;
					}

					// Empty runs carry no text; step past them so the loop cannot stall.
					if (span.end <= span.start)
					{
						runIndex += 1;
						continue;
					}

					// Set up temporary script paint using current paint.
					this.scriptPaint.set(paint);

					script_y = text_y;
					boolean adjustY = false;
					int scriptType = 0; // 0: regular, 1: subscript, 2: superscript.
					for (CharacterStyle style : span.styles)
					{
						if (style instanceof SubscriptSpan)
						{
							// Adjust down, but keep x the same
							script_y -= paint.ascent() * 0.4f;
							this.scriptPaint.setTextSize(paint.getTextSize() * 0.8f);
							scriptType = 1;
						}
						else if (style instanceof SuperscriptSpan)
						{
							// Adjust up, but keep x the same
							script_y += paint.ascent() * 0.5f;
							this.scriptPaint.setTextSize(paint.getTextSize() * 0.8f);
							scriptType = 2;
						}
						else
						{
							// Update script paint to handle other style aspects (e.g. color).
							style.updateDrawState(this.scriptPaint);
							continue;
						}

						adjustY = true;
					}

					final int run_end = Math.min(end, span.end);

					if (scriptType == 1)
					{
						width = this.scriptPaint.measureText(text, begin, run_end);
						if (rtl)
						{
							sub_x -= width;
							if (sub_x < x) x = sub_x;
						}

						canvas.drawText(text, begin, run_end, sub_x, script_y, this.scriptPaint);

						if (!rtl)
						{
							sub_x += width;
							if (sub_x > x) x = sub_x;
						}
					}
					else if (scriptType == 2)
					{
						width = this.scriptPaint.measureText(text, begin, run_end);
						if (rtl)
						{
							super_x -= width;
							if (super_x < x) x = super_x;
						}

						canvas.drawText(text, begin, run_end, super_x, script_y, this.scriptPaint);

						if (!rtl)
						{
							super_x += width;
							if (super_x > x) x = super_x;
						}
					}
					else // needed if the style span is _not_ a script span
					{
						width = this.scriptPaint.measureText(text, begin, run_end);
						if (rtl)
						{
							x -= width;
						}

						canvas.drawText(text, begin, run_end, x, script_y, this.scriptPaint);

						if (!rtl)
						{
							x += width;
						}

						sub_x   = x;
						super_x = x;
					}

					// Only non-script styles set the baseline; script offsets apply to this run
					// alone.
					if (!adjustY)
					{
						text_y = script_y;
					}

					begin = run_end;
				}

				if (begin < end)
				{
					// Take care of remaining text after we are finished with style runs
					if (rtl)
					{
						x -= paint.measureText(text, begin, end);
					}

					canvas.drawText(text, begin, end, x, text_y, paint);
				}

				// Once the style runs are exhausted, later lines are drawn as regular text.
				styleText = runIndex >= 0;
			}
			else
			{
				// Draw the line of regular text at once
				canvas.drawText(text, begin, end, x, y, paint);
			}

			y += lineHeight;
		}
	}

	@Override
	public final void onMeasure(int widthSpec, int heightSpec)
	{
		final int left_padding  = getPaddingLeft();
		final int right_padding = getPaddingRight();
		final int top_padding   = getPaddingTop();
		final int bottom_padding = getPaddingBottom();
		final int horizontal_padding = left_padding + right_padding;
		final int vertical_padding   = top_padding + bottom_padding;

		// Initialize some values and find style runs, if necessary.
		this.contentWidth   = this.contentHeight = 0;
		this.lineHeight     = this.lineTopOffset = 0f;

		if (!this.spansParsed)
		{
			if (this.text instanceof Spanned)
			{
				Spanned spanned = (Spanned)this.text;
				this.spansParsed = true;
				this.hasSuperscript = false;
				this.hasSubscript   = false;

				if (this.styleRuns != null) this.styleRuns.clear();

				CharacterStyle[] spans = spanned.getSpans(0, spanned.length(), CharacterStyle.class);
				if (spans != null && spans.length != 0)
				{
					if (this.styleRuns == null)
						this.styleRuns = new ArrayList<>(spans.length + 2);

					int begin, end, i;
					int prev_begin = 0, prev_end = 0; // Bounds of the previous style span.
					boolean order_reversed = false, span_overlapping = false;

					for (CharacterStyle aSpan : spans)
					{
						begin = spanned.getSpanStart(aSpan);
						end = spanned.getSpanEnd(aSpan);
						StyleRun run = new StyleRun(begin, end);
						run.styles = new CharacterStyle[]{ aSpan };
						run.affectsMetrics = aSpan instanceof MetricAffectingSpan;

						this.styleRuns.add(run);

						if (aSpan instanceof SubscriptSpan)
						{
							this.hasSubscript = true;
						}
						else if (aSpan instanceof SuperscriptSpan)
						{
							this.hasSuperscript = true;
						}

						// A start before the previous start means getSpans returned spans out of
						// order, so they must be sorted; overlap is only trusted from this scan
						// while the order is still ascending.
						if (begin < prev_begin)
							order_reversed = true;

						if (!order_reversed && begin < prev_end)
							span_overlapping = true;

						prev_begin = begin;
						prev_end = end;
					}

					if (order_reversed)
					{
						Collections.sort(this.styleRuns);
						if (!span_overlapping)
						{
							// Check if after sort, the spans are overlapping
							for (i = this.styleRuns.size() - 1; i > 0; --i)
							{
								if (this.styleRuns.get(i).start < this.styleRuns.get(i - 1).end)
								{
									span_overlapping = true;
									break;
								}
							}
						}
					}

					if (span_overlapping && this.styleRuns != null && this.styleRuns.size() != 0)
					{
						// Split overlapping spans into runs that carry every style covering them
						Stack<OpenSpan> overlapping = new Stack<>();
						ArrayList<StyleRun> runs = this.styleRuns;
						// Sentinel run; it is added before copying so the loop below sees it last.
						runs.add(new StyleRun(Integer.MAX_VALUE, Integer.MAX_VALUE)); // Closes all open spans.
						this.styleRuns = new ArrayList<>(runs.size() * 2);

						for (StyleRun run : runs)
						{
							// Close spans beyond current
							int next;
							// Close open spans from the top of the stack until the new run starts
							// exactly where the bottom open span begins; the sentinel at
							// Integer.MAX_VALUE forces every span closed at the end.
							for (i = overlapping.size() - 1; i >= 0 && run.start != overlapping.get(0).begin; i = next)
							{
								OpenSpan top = overlapping.get(i);
								begin = top.begin;
								end = Math.min(run.start, top.end);

								StyleRun split = new StyleRun(begin, end);
								this.styleRuns.add(split);

								// A split carries the styles of every open span at indices 0..i;
								// each open span is advanced to the split end, and spans ending
								// there are popped by shrinking the stack to next + 1.
								split.styles = new CharacterStyle[i + 1];
								next = i;
								for (; i >= 0; --i)
								{
									OpenSpan open = overlapping.get(i);
									split.styles[i] = open.style;
									split.affectsMetrics |= open.affectsMetrics;
									open.begin = end;
									if (open.end <= end)
										next = i - 1;
								}
								overlapping.setSize(next + 1);
							}

							overlapping.add(new OpenSpan(run));

							// Swap new for earlier that ends later
							for (i = overlapping.size() - 2; i >= 0 && overlapping.get(i).end < run.end; --i)
							{
								Collections.swap(overlapping, i, i + 1);
							}
						}
					}

					if (this.scriptPaint == null)
					{
						this.scriptPaint = new TextPaint();
					}
				}
			}
		}

		// Convert the size spec into the max bounds in which we should attempt
		// to adjust the text size to.
		final int width_mode = View.MeasureSpec.getMode(widthSpec);
		final int height_mode = View.MeasureSpec.getMode(heightSpec);
		final int avail_width   = View.MeasureSpec.getSize(widthSpec) - horizontal_padding;
		final int avail_height  = View.MeasureSpec.getSize(heightSpec) - vertical_padding;
		// widthRatio scales only a bounded width; UNSPECIFIED gives no limit at all.
		float max_width  = width_mode != View.MeasureSpec.UNSPECIFIED ? this.widthRatio * avail_width : Float.POSITIVE_INFINITY;
		float max_height = height_mode != View.MeasureSpec.UNSPECIFIED ? avail_height : Float.POSITIVE_INFINITY;

		// Split the wrapped text into segments based on the way it would break (words and newlines).
		ArrayList<LineSegment> segments = this.segments;
		ArrayList<LineSegment> lines = this.lines;
		LineSegment segment;
		lines.clear();

		final CharSequence text = this.text;
		final Paint.FontMetrics metrics = this.maxMetrics;
		float seg_width, line_width;

		if (text != null && max_width > 0f && max_height > 0f)
		{
			int begin, end, i;

			// Divide up text into segments to split line breaks.
			if (!this.segmentsComputed)
			{
				boolean spaceBefore;
				int length;
				char character;
				spaceBefore = false;
				length = text.length();
				begin = 0;
				segments.clear();

				if (this.singleLine)
				{
					segment = new LineSegment(0, length, false, false);
					segments.add(segment);
					this.segmentsComputed = true;
				}
				else
				{
					for (i = 0; i < length; ++i)
					{
						character = this.text.charAt(i);
						if (BREAK_CHARACTERS.contains(character))
						{
							final boolean isSpace = (character == ' ');
							final boolean isNewline = (character == '\n');
							// Spaces and newlines are dropped from segments, while dashes and
							// commas stay on the segment they end.
							end = (isSpace || isNewline) ? i : i + 1;

							if (end > begin)
							{
								segments.add(new LineSegment(begin, end, spaceBefore, isNewline));
							}

							begin = i + 1;
							spaceBefore = isSpace;
						}
					}

					if (begin < length)
					{
						segments.add(new LineSegment(begin, length, spaceBefore, false));
					}

					this.segmentsComputed = true;
				}
			}

			// Compute the line width of each segment
			if (!this.sizesValid)
			{
				for (LineSegment item : segments)
				{
					item.width = measureSegment(item, this.text, this.measurePaint);
				}

				// The dash width serves as the spacing added between segments.
				this.dashWidth  = this.measurePaint.measureText("—");
				this.sizesValid = true;
			}

			// Find the longest width among all the segments. If it is greater than the available width,
			// update that as our new container width.
			if (segments.size() > 0)
			{
				if (segments.size() != 1)
				{
					float long_width = 0f;
					for (LineSegment item : segments)
					{
						seg_width = item.width;
						if (seg_width > long_width)
						{
							long_width = seg_width;
						}
					}

					// If the width of the longest word is greater than the available width,
					// update the container width, and set the height too, adjusted proportionally
					// with respect to how much we grew the width. Otherwise, use given width.
					if (long_width > max_width)
					{
						// Grow the height bound by the same ratio so the width to height
						// proportion of the box is kept when the longest word forces a wider
						// layout.
						final float ratio = long_width / max_width;
						max_width = long_width;
						max_height *= ratio;
					}

					// Determine the maximum line count at the maximum font size, and determine if
					// the text can fit. If it can't, then we should lower the font size rather than
					// split lines of text without a newline or space character in between.
					int lineCount = countLines(max_width);
					final float height_per_line = adjustedHeight(metrics);
					final float text_height_max = height_per_line * (float)lineCount + metrics.leading * (float)(lineCount - 1);
					if (text_height_max > max_height)
					{
						float stop_width = 0f;
						int min_size_int = (int)this.minFontSize;
						int max_size_int = (int)this.maxFontSize;
						int size_int;

						while (min_size_int < max_size_int)
						{
							size_int    = (min_size_int + max_size_int) / 2;
							// The binary search runs over integer sizes; scale is the factor
							// maxFontSize / size_int, so laying out at width max_width * scale and
							// checking against max_height * scale is the same as laying out at font
							// size size_int. Example: max 50, size_int 25 gives factor 2, so lines
							// may be twice as wide measured at size 50.
							float scale = this.maxFontSize / (float)size_int;
							float width = scale * max_width;

							// Obtain new line count based on the size of the paint.
							lineCount = countLines(width);

							// Recompute the height based on the new line count.
							float text_height = (height_per_line * lineCount) + (metrics.leading * (lineCount - 1));

							// If the text does not fit at this size, search the smaller sizes,
							// otherwise remember the width and search the larger sizes.
							if (text_height > max_height * scale)
							{
								max_size_int = size_int;
							}
							else
							{
								min_size_int = size_int + 1;
								stop_width   = width;
							}
						}

						// If we did not find a stop width, even the minimum size does not fit
						// into the bounds, so use the width for the minimum size.
						if (stop_width == 0f)
						{
							// Width scaled by maxFontSize / minFontSize, the widest layout the
							// minimum font allows; e.g. max 50 and min 5 give ten times max_width.
							stop_width = max_width * this.maxFontSize / this.minFontSize;
						}

						// Update the container width using the stop width.
						max_width = stop_width;
					}

					// Construct the different lines by looping over the words and using the offsets of
					// each segment to create the substrings and line segments.
					begin = 0;
					end = 0;
					line_width = 0f;

					// Greedy wrap: segments are added to a line until the width bound is passed,
					// then a new line starts with that segment.
					for (LineSegment item : segments)
					{
						if (line_width > 0f)
						{
							line_width += item.width + (item.spaceBefore ? this.dashWidth : 0f);
							if (line_width > max_width)
							{
								// Skip empty lines.
								if (end > begin)
								{
									segment = new LineSegment(begin, end, false, false);
									lines.add(segment);
								}

								line_width = item.width;
								begin      = item.begin;
							}

							end = item.end;
						}
						else
						{
							begin = item.begin;
							line_width = item.width;
							end = item.end;
						}

						if (item.lineBreak)
						{
							segment = new LineSegment(begin, end, false, false);
							lines.add(segment);
							begin = end;
							line_width = 0f;
						}
					}

					if (end > begin)
					{
						segment = new LineSegment(begin, end, false, false);
						lines.add(segment);
					}
				}
				else
				{
					// The simple case - when there is only one line segment (one word), we can bypass
					// full computation, and the line is the text itself.
					LineSegment first = segments.get(0);
					segment = new LineSegment(first.begin, first.end, first.spaceBefore, first.lineBreak);
					segment.width = first.width;
					lines.add(segment);
				}
			}
		}

		// Measure individual lines, starting with a font based on text size.
		final int line_count = lines.size();
		if (line_count > 0 && (avail_width > 0 || width_mode == View.MeasureSpec.UNSPECIFIED) && (avail_height > 0 || height_mode == View.MeasureSpec.UNSPECIFIED))
		{
			final float height_per_line = adjustedHeight(metrics);
			this.lineHeight = height_per_line + metrics.leading;
			this.lineTopOffset = this.hasSuperscript ? Math.min(metrics.top, 0.8f * metrics.top + 0.5f * metrics.ascent) : metrics.top;

			float text_height = (height_per_line * (float)line_count) + (metrics.leading * (float)(line_count - 1));
			float font_size   = this.maxFontSize;

			// We need to figure out the maximum (font) size that will completely fit within to bound.
			// We will first check if the height needs to be adjusted, and if we are exceeding the
			// bound on the height, then adjust the size linearly.
			if (height_mode != View.MeasureSpec.UNSPECIFIED && text_height > avail_height)
			{
				// Scale the font linearly by the height overflow; the cast drops the fraction, so
				// the size only rounds down.
				font_size = (int)(font_size * avail_height / text_height);
			}

			// Now measure the width of each line, and see if any of them exceed the bound.
			// In such cases, we will linearly adjust the size.
			LineSegment line;
			line_width = 0f;
			int longest_index = 0;

			for (int i = 0; i < line_count; ++i)
			{
				line = lines.get(i);
				seg_width = measureSegment(line, this.text, this.measurePaint);
				line.width = seg_width;
				if (seg_width > line_width)
				{
					line_width = seg_width;
					longest_index = i;
				}
			}

			if (width_mode != View.MeasureSpec.UNSPECIFIED && line_width > avail_width)
			{
				// Line widths were measured at maxFontSize, so the width scales linearly with the
				// font size.
				float size = this.maxFontSize * avail_width / line_width;
				font_size = (int)Math.min(font_size, size);
			}

			// Compute the height and width of the diminished text
			// (or, the maximum font, if the text fit within bounds to begin with).
			final float min_size = Math.min(this.minFontSize, this.maxFontSize);
			font_size = Math.max(font_size, min_size);
			this.paint.setTextSize(font_size);

			// Update the line height based on the paint metrics, and remeasure width.
			if (font_size < this.maxFontSize)
			{
				if (font_size > min_size)
				{
					// Take the line that was the longest prior to adjusting the font size.
					line = lines.get(longest_index);
					seg_width = measureSegment(line, this.text, this.paint);
					// Integer rounding and glyph hinting can still leave the widest line too wide;
					// one step smaller usually brings it inside.
					if (width_mode != View.MeasureSpec.UNSPECIFIED && seg_width > avail_width)
					{
						// Still too wide, so go one step smaller.
						font_size = Math.max(min_size, font_size - 1f);
						this.paint.setTextSize(font_size);
					}
				}

				// Get the new line_height
				final Paint.FontMetrics textMetrics = this.textMetrics;
				this.paint.getFontMetrics(textMetrics);
				final float font_height = adjustedHeight(textMetrics);
				this.lineHeight = font_height + textMetrics.leading;
				this.lineTopOffset = this.hasSuperscript ? Math.min(textMetrics.top, 0.8f * textMetrics.top + 0.5f * textMetrics.ascent) : textMetrics.top;

				// Get the new text height
				text_height = (font_height * line_count) + textMetrics.leading * (line_count - 1);

				// Finally, using this lower paint size, remeasure the width
				line_width = 0f;
				for (int i = 0; i < line_count; ++i)
				{
					line = lines.get(i);
					seg_width = measureSegment(line, this.text, this.paint);
					line.width = seg_width;
					if (seg_width > line_width)
					{
						line_width = seg_width;
					}
				}
			}

			this.contentWidth   = (int)line_width;
			this.contentHeight  = (int)text_height;
		}

		int width  = Math.max(this.contentWidth + horizontal_padding, getSuggestedMinimumWidth());
		int height = Math.max(this.contentHeight + vertical_padding, getSuggestedMinimumHeight());
		setMeasuredDimension(
			resolveSizeAndState(width, widthSpec, 0),
			resolveSizeAndState(height, heightSpec, 0)
		);
	}

	public void setAlign(int align)
	{
		if (this.align != align)
		{
			this.align = align;
			invalidate();
		}
	}

	public void setGravity(int gravity)
	{
		if (this.gravity != gravity)
		{
			this.gravity = gravity;
			invalidate();
		}
	}

	public void setMaxFontSize(float size)
	{
		if (size > 0f && size != this.maxFontSize)
		{
			this.maxFontSize = size;
			this.sizesValid   = false;

			// Update measurement paint and the max metrics.
			this.measurePaint.setTextSize(size);
			this.measurePaint.getFontMetrics(this.maxMetrics);

			requestLayout();
			invalidate();
		}
	}

	public void setMinFontSize(float size)
	{
		if (this.minFontSize != size && size > 0f)
		{
			this.minFontSize  = size;
			this.sizesValid   = false;

			requestLayout();
			invalidate();
		}
	}

	public void setText(int id)
	{
		setText(getContext().getResources().getText(id));
	}

	public void setTextColor(int color)
	{
		this.textColor = color;
		this.paint.setColor(color);
		invalidate();
	}

	public void setTypeface(Typeface face)
	{
		if (this.paint.getTypeface() != face)
		{
			this.paint.setTypeface(face);
			this.measurePaint.setTypeface(face);
			this.measurePaint.getFontMetrics(this.maxMetrics);
			this.sizesValid = false;
			invalidate();
			requestLayout();
		}
	}

	public void setText(CharSequence text)
	{
		// Compared by reference; an equal but distinct CharSequence still resets every cached
		// layout value.
		if (this.text == text)
			return;

		this.text = text;
		this.segmentsComputed = false;
		this.sizesValid = false;
		this.spansParsed = false;

		if (this.styleRuns != null) this.styleRuns.clear();

		this.hasSubscript   = false;
		this.hasSuperscript = false;

		invalidate();
		requestLayout();
	}

	public ScalableTextView(Context context)
	{
		super(context);
		this.segments = new ArrayList<>(10);
		this.lines   = new ArrayList<>(4);
		this.paddedRect  = new Rect();
		this.gravityRect = new Rect();
		initPaints(null);
	}

	public ScalableTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.segments = new ArrayList<>(10);
		this.lines   = new ArrayList<>(4);
		this.paddedRect  = new Rect();
		this.gravityRect = new Rect();

		Typeface typeface = null;
		TypedArray type = context.obtainStyledAttributes(attrs, R.styleable.ScalableTextView);
		this.text = type.getString(R.styleable.ScalableTextView_text);

		this.maxFontSize = type.getDimensionPixelSize(R.styleable.ScalableTextView_maxFontSize, 50);
		this.minFontSize = type.getDimensionPixelSize(R.styleable.ScalableTextView_minFontSize, 5);
		this.gravity     = type.getInt(R.styleable.ScalableTextView_android_gravity, Gravity.CENTER);
		this.widthRatio  = type.getFloat(R.styleable.ScalableTextView_widthRatio, 1f);
		this.singleLine  = type.getBoolean(R.styleable.ScalableTextView_singleLine, false);
		this.align       = type.getInt(R.styleable.ScalableTextView_align, 2);
		this.textColor   = type.getColor(R.styleable.ScalableTextView_android_textColor, 0xFFFF0000);

		final int resourceId = type.getResourceId(R.styleable.ScalableTextView_typeface, 0);
		if(resourceId != 0)
		{
			if (!context.isRestricted())
			{
				typeface = ResourcesCompat.getFont(context, resourceId);
			}
		}

		type.recycle();

		// Keeps the minimum positive and the maximum no smaller than it, so the size search and
		// divisions by minFontSize stay well defined.
		if (this.minFontSize <= 0)
			this.minFontSize = 1f;

		if (this.maxFontSize < this.minFontSize)
			this.maxFontSize = this.minFontSize;

		initPaints(typeface);
	}

	/**
	 * measurePaint always stays at maxFontSize and fills maxMetrics; all segment widths are
	 * measured at that size and scaled afterwards.
	 */
	public final void initPaints(Typeface typeface)
	{
		this.measurePaint = new TextPaint();
		this.measurePaint.setTextSize(this.maxFontSize);
		this.measurePaint.setAntiAlias(true);
		this.measurePaint.getFontMetrics(this.maxMetrics);

		this.paint = new TextPaint();
		this.paint.setTextSize(this.maxFontSize);
		this.paint.setColor(this.textColor);
		this.paint.setAntiAlias(true);

		if (typeface != null)
		{
			this.measurePaint.setTypeface(typeface);
			this.paint.setTypeface(typeface);
			this.measurePaint.getFontMetrics(this.maxMetrics);
		}
	}
}
