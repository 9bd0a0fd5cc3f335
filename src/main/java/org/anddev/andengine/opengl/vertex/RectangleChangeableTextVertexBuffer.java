/*
 * Builds vertex positions for text drawn as one plain rectangle per character. update places each
 * line one step of line height plus line gap below the last and shifts it by the horizontal
 * alignment. It writes two triangles per character into the inherited int array as float bit
 * patterns, then copies that array into the float buffer.
 */
package org.anddev.andengine.opengl.vertex;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.Letter;
import org.anddev.andengine.opengl.util.FastFloatBuffer;
import org.anddev.andengine.util.HorizontalAlign;

public class RectangleChangeableTextVertexBuffer extends TextVertexBuffer {
	// ===========================================================
	// Constructors
	// ===========================================================

	public RectangleChangeableTextVertexBuffer(final int pCharacterCount, final HorizontalAlign pHorizontalAlign, final int pDrawType, final boolean pManaged) {
		super(pCharacterCount, pHorizontalAlign, pDrawType, pManaged);
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public synchronized void update(final Font pFont, final int pMaximumLineWidth, final int[] pLineWidths, final String[] pLines){
		final int[] bufferData = this.mBufferData;
		int bufferDataIndex = 0;

		final int fontLineHeight = pFont.getLineHeight();

		for(int i = 0, lineCount = pLines.length; i < lineCount; i++){
			final String line = pLines[i];

			int lineX = 0;
			switch(this.getHorizontalAlign()){
				case CENTER:
					// Half the slack, rounded down: a 60-wide line with a maximum width of 100
					// starts at x 20, or at 40 when right-aligned.
					lineX = (pMaximumLineWidth - pLineWidths[i]) >> 1;
					break;
				case RIGHT:
					lineX = pMaximumLineWidth - pLineWidths[i];
					break;
				case LEFT:
				default:
					break;
			}

			final int lineY = i * (pFont.getLineHeight() + pFont.getLineGap());

			final int topY = Float.floatToRawIntBits(lineY);

			// Each character adds 12 ints (six x,y vertices), so bufferData needs room for 12 per
			// character across all lines; each quad spans the full line height.
			for(int j = 0, lineLength = line.length(); j < lineLength; j++){
				final Letter letter = pFont.getLetter(line.charAt(j));

				final int bottomY = Float.floatToRawIntBits(lineY + fontLineHeight);
				final int letterWidth = letter.mWidth;
				// The quad is as wide as the glyph, while the pen moves on by the letter's advance
				// below.
				final int rightX = Float.floatToRawIntBits(lineX + letterWidth);
				final int leftX = Float.floatToRawIntBits(lineX);

				// Vertex order is top-left, bottom-left, bottom-right, then bottom-right,
				// top-right, top-left.
				bufferData[bufferDataIndex++] = leftX;
				bufferData[bufferDataIndex++] = topY;

				bufferData[bufferDataIndex++] = leftX;
				bufferData[bufferDataIndex++] = bottomY;

				bufferData[bufferDataIndex++] = rightX;
				bufferData[bufferDataIndex++] = bottomY;

				bufferData[bufferDataIndex++] = rightX;
				bufferData[bufferDataIndex++] = bottomY;

				bufferData[bufferDataIndex++] = rightX;
				bufferData[bufferDataIndex++] = topY;

				bufferData[bufferDataIndex++] = leftX;
				bufferData[bufferDataIndex++] = topY;

				lineX += letter.mAdvance;
			}
		}

		// Buffer
		final FastFloatBuffer vertexFloatBuffer = this.mFloatBuffer;
		// Rewinding before the put writes from the start; rewinding after leaves the buffer
		// positioned at its first vertex.
		vertexFloatBuffer.position(0);
		vertexFloatBuffer.put(bufferData);
		vertexFloatBuffer.position(0);
		this.setHardwareBufferNeedsUpdate();
	}
}
