/*
 * Builds random 9x9 Sudoku puzzles. nextBoard starts an empty board, nextCell fills it by
 * randomized backtracking using legalMove's row, column and 3x3 box checks, and makeHoles then
 * zeroes cells. Each call returns a new array, so boards returned earlier are left unchanged,
 * while completeArrayList grows by 81 solved values per call.
 */
package com.brararix.sudokupro.screator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SudokuGenerator {
    public static final int BOARD_WIDTH = 9;
    public static final int BOARD_HEIGHT = 9;

    private int operations;

    int[][] complete;
    int[][] board;

    public ArrayList<Integer> completeArrayList;

    public SudokuGenerator() {
        complete = new int[BOARD_HEIGHT][BOARD_WIDTH];
        completeArrayList = new ArrayList<>();

        board = new int[BOARD_HEIGHT][BOARD_WIDTH];
    }

    public int[][] nextBoard(int nHoles) {
        board = new int[BOARD_HEIGHT][BOARD_WIDTH];
        nextCell(0, 0);
        makeHoles(nHoles);
        return board;
    }

    /**
     * Tries the shuffled digits at (i, j), moving down the column and then to the top of the next
     * column. It returns true once (8, 8) is set; otherwise it clears the cell so that the caller
     * tries its next digit.
     */
    public boolean nextCell(int i, int j) {
        int[] possibles = {1, 2, 3, 4, 5, 6, 7, 8, 9};
        Random rgen = new Random();

        // shuffle the candidate digits
        for (int k = possibles.length - 1; k > 0; k--) {
            // A Fisher-Yates shuffle makes each board differ.
            int w = rgen.nextInt(k + 1);
            int temp = possibles[w];
            possibles[w] = possibles[k];
            possibles[k] = temp;
        }

        for (int k = 0; k < BOARD_WIDTH; k++) {
            if (legalMove(i, j, possibles[k])) {
                board[i][j] = possibles[k];
                if (i == BOARD_HEIGHT - 1) {
                    if (j == BOARD_WIDTH - 1) return true;
                    else if (nextCell(0, j + 1)) return true;
                } else if (nextCell(i + 1, j)) return true;
            }
        }
        board[i][j] = 0; // If we get here we failed, backtrack
        return false;
    }

    private boolean legalMove(int i, int j, int possible) {
        for (int k = 0; k < BOARD_WIDTH; k++) {
            if (possible == board[i][k]) return false;
        }
        for (int k = 0; k < BOARD_HEIGHT; k++) {
            if (possible == board[k][j]) return false;
        }

        int iOffset, jOffset;

        // Finds the box origin: 0–2 maps to 0, 3–5 to 3 and 6–8 to 6. For example, i=4 and j=7
        // checks rows 3–5 and columns 6–8.
        if (i > 2) {
            if (i > 5) iOffset = 6;
            else iOffset = 3;
        } else iOffset = 0;

        if (j > 2) {
            if (j > 5) jOffset = 6;
            else jOffset = 3;
        } else jOffset = 0;

        for (int k = iOffset; (k < (BOARD_WIDTH + 1)) && (k < (iOffset + 3)); k++) {
            for (int g = jOffset; (g < (BOARD_HEIGHT + 1)) && (g < (jOffset + 3)); g++) {
                if (possible == board[k][g]) return false;
            }

        }
        return true;
    }

    public void makeHoles(int nToHole) {
        double holes = nToHole;
        double total = BOARD_WIDTH * BOARD_HEIGHT;
        for (int i = 0; i < BOARD_HEIGHT; i++) {
            for (int j = 0; j < BOARD_WIDTH; j++) {
                // here we get 1 complete table
                completeArrayList.add(board[i][j]);

                // Each cell is cleared with chance remaining holes / remaining cells. For 30 holes
                // the first cell has chance 30/81, and once the two counts are equal every
                // remaining cell is cleared.
                if (Math.random() <= holes / total) {
                    board[i][j] = 0;
                    holes--;
                }
                total--;
            }
        }
    }

    public List<Integer> print() {
        ArrayList<Integer> retList = new ArrayList<>();
        for (int i = 0; i < BOARD_HEIGHT; i++) {
            for (int j = 0; j < BOARD_WIDTH; j++) {
                retList.add(board[i][j]);
                System.out.print(board[i][j]);
            }
            System.out.println();
        }
        System.out.println();

        return retList;
    }


    public static void main(String[] args) {
        SudokuGenerator generator = new SudokuGenerator();
        generator.nextBoard(35);
        generator.print();

    }
}
