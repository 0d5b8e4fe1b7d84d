package com.brararix.sudokupro.gui.inputmethod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brararix.sudokupro.R;
import com.brararix.sudokupro.gui.SudokuBoardView;

/**
 * The panel under the board: the digits 1 to 9 and a clear button, in two rows. A press enters
 * its digit (clear: 0) into the selected cell of the board.
 */
public class IMControlPanel extends LinearLayout {

    private SudokuBoardView board;

    public IMControlPanel(Context context) {
        this(context, null);
    }

    public IMControlPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = null;
        for (int value = 1; value <= 10; value++) {
            if (value == 1 || value == 6) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            // The tenth button is clear, which enters 0.
            final int digit = value == 10 ? 0 : value;
            Button button = new Button(context);
            button.setText(digit == 0 ? context.getString(R.string.im_clear) : String.valueOf(digit));
            button.setMinWidth(0);
            button.setMinimumWidth(0);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    board.setValueAtSelected(digit);
                }
            });
            row.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setBoard(SudokuBoardView board) {
        this.board = board;
    }
}
