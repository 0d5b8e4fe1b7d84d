/*
 * Cells are indexed i = row * 9 + column, so index 40 is row 4, column 4. setCells fills the
 * values and given flags from two 81-character strings, setValueAtSelected changes the selected
 * cell and notifies the listener, and getEntries and getValues read the board back. onMeasure
 * keeps the view square, onDraw derives the cell size from the width, and onTouchEvent maps a
 * touch down to a cell. isSolved is static and checks any 81-value array.
 */
package com.brararix.sudokupro.gui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The 9x9 board, drawn by the view itself. It holds the 81 values and which of them are given;
 * given digits and entered digits are drawn in different colours and the selected cell is
 * marked. A touch selects a cell unless the board is read-only.
 */
public class SudokuBoardView extends View {

    public interface OnCellValueChangedListener {
        void onCellValueChanged();
    }

    private final int[] values = new int[81];
    private final boolean[] given = new boolean[81];
    /**
     * -1 means no cell is selected.
     */
    private int selected = -1;
    private boolean readOnly;
    private OnCellValueChangedListener onCellValueChangedListener;

    private final Paint linePaint = new Paint();
    private final Paint boxLinePaint = new Paint();
    private final Paint selectedPaint = new Paint();
    private final Paint givenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint enteredPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SudokuBoardView(Context context) {
        this(context, null);
    }

    public SudokuBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.GRAY);
        boxLinePaint.setColor(Color.BLACK);
        boxLinePaint.setStrokeWidth(3);
        selectedPaint.setColor(Color.rgb(255, 235, 150));
        givenPaint.setColor(Color.BLACK);
        givenPaint.setTextAlign(Paint.Align.CENTER);
        enteredPaint.setColor(Color.rgb(25, 90, 200));
        enteredPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * data: the 81 givens ('0' = empty); entries: the user's 81 digits ('0' = none), or null.
     */
    public void setCells(String data, String entries) {
        for (int i = 0; i < 81; i++) {
            // Example: data '5' gives a given 5 and entries is not read there; data '0' with
            // entries '7' gives an entered 7; data '0' with null entries gives an empty cell. Both
            // strings must hold at least 81 characters.
            int value = data.charAt(i) - '0';
            given[i] = value != 0;
            if (value == 0 && entries != null) {
                value = entries.charAt(i) - '0';
            }
            values[i] = value;
        }
        invalidate();
    }

    /**
     * The user's digits as 81 characters, '0' where none (and on given cells).
     */
    public String getEntries() {
        StringBuilder entries = new StringBuilder(81);
        for (int i = 0; i < 81; i++) {
            // A given cell appends the int 0, so a given digit never appears among the entries.
            entries.append(given[i] ? 0 : values[i]);
        }
        return entries.toString();
    }

    public int[] getValues() {
        // A copy, so callers cannot change the board through it.
        return values.clone();
    }

    /**
     * Enters value (0 clears) into the selected cell; given cells are left as they are.
     */
    public void setValueAtSelected(int value) {
        if (selected < 0 || given[selected]) {
            return;
        }
        values[selected] = value;
        invalidate();
        // Called after every change, clearing included, so the listener can check the board each
        // time.
        if (onCellValueChangedListener != null) {
            onCellValueChangedListener.onCellValueChanged();
        }
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        if (readOnly) {
            // Dropping the selection removes the highlight and keeps setValueAtSelected from
            // writing.
            selected = -1;
        }
        invalidate();
    }

    public void setOnCellValueChangedListener(OnCellValueChangedListener listener) {
        onCellValueChangedListener = listener;
    }

    /**
     * True when every cell holds 1 to 9 and every row, column and 3x3 box holds 1 to 9 once.
     */
    public static boolean isSolved(int[] values) {
        for (int i = 0; i < 9; i++) {
            int row = 0;
            int column = 0;
            int box = 0;
            for (int j = 0; j < 9; j++) {
                // Each value v sets bit v; an empty cell sets bit 0, and a repeated digit leaves
                // one of bits 1 to 9 unset.
                row |= 1 << values[i * 9 + j];
                column |= 1 << values[j * 9 + i];
                // Box i covers rows i / 3 * 3 to two below and columns i % 3 * 3 to two right; j
                // walks it row by row. Example: i = 4, j = 5 gives row 3 + 1 = 4 and column 3 + 2
                // = 5, cell 41, in the center box.
                box |= 1 << values[(i / 3 * 3 + j / 3) * 9 + i % 3 * 3 + j % 3];
            }
            // Nine cells set bits 1 to 9 all only when they hold 1 to 9 once each (bit 0 = empty).
            if (row != 0x3FE || column != 0x3FE || box != 0x3FE) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size = Math.min(width, height);
        // An unspecified side puts no limit on the size, so the other side is used; width exactly
        // 1080 with height unspecified gives a 1080 by 1080 board.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            size = width;
        } else if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            size = height;
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 9f;
        canvas.drawColor(Color.WHITE);
        // The highlight is drawn first so digits and lines appear over it.
        if (selected >= 0) {
            float left = selected % 9 * cell;
            float top = selected / 9 * cell;
            canvas.drawRect(left, top, left + cell, top + cell, selectedPaint);
        }

        givenPaint.setTextSize(cell * 0.7f);
        enteredPaint.setTextSize(cell * 0.7f);
        // ascent is negative and descent positive, so this moves the baseline down by half the
        // text height and centers each digit vertically in its cell.
        float textOffset = -(givenPaint.ascent() + givenPaint.descent()) / 2;
        for (int i = 0; i < 81; i++) {
            if (values[i] != 0) {
                canvas.drawText(String.valueOf(values[i]), i % 9 * cell + cell / 2,
                        i / 9 * cell + cell / 2 + textOffset, given[i] ? givenPaint : enteredPaint);
            }
        }

        for (int i = 0; i <= 9; i++) {
            Paint paint = i % 3 == 0 ? boxLinePaint : linePaint;
            canvas.drawLine(i * cell, 0, i * cell, getHeight(), paint);
            canvas.drawLine(0, i * cell, getWidth(), i * cell, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (readOnly) {
            // Not consuming the touch leaves it to the parent, such as a list row.
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float cell = getWidth() / 9f;
            // Clamping keeps a touch on the far edge, where x / cell reaches 9, inside column 8.
            int column = Math.min(8, Math.max(0, (int) (event.getX() / cell)));
            int row = Math.min(8, Math.max(0, (int) (event.getY() / cell)));
            selected = row * 9 + column;
            invalidate();
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
