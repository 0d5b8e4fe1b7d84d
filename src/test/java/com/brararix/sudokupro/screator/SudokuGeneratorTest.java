/*
 * Checks the puzzle generator without Android. nextBoard returns a 9x9 grid with exactly the
 * requested number of zeros, and the full solution left in completeArrayList is a valid sudoku.
 * Every non-zero cell of the grid must match that solution. main must print a single board of 81
 * digits with 35 zeros.
 */
package com.brararix.sudokupro.screator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

public class SudokuGeneratorTest {

    @Test
    public void nextBoardIsAValidFullBoardWithExactlyNHoles() {
        // The counts include the edge cases 0, no holes, and 81, a board with every cell empty.
        for (int holes : new int[]{0, 30, 70, 81}) {
            // A new generator for each count, so completeArrayList belongs to the board just made.
            SudokuGenerator generator = new SudokuGenerator();
            int[][] board = generator.nextBoard(holes);
            int zeros = 0;
            for (int[] row : board) {
                for (int v : row) {
                    if (v == 0) zeros++;
                }
            }
            assertEquals(holes, zeros);
            // the filled board behind the holes holds 1 to 9 in every row, column and box
            int[] full = generator.completeArrayList.stream().mapToInt(Integer::intValue).toArray();
            for (int k = 0; k < 9; k++) {
                Set<Integer> row = new HashSet<>(), col = new HashSet<>(), box = new HashSet<>();
                for (int m = 0; m < 9; m++) {
                    row.add(full[k * 9 + m]);
                    col.add(full[m * 9 + k]);
                    // k picks the box and m a cell inside it. For example, k = 4 and m = 8 give
                    // row 3 + 2 = 5 and column 3 + 2 = 5, so index 50.
                    box.add(full[(k / 3 * 3 + m / 3) * 9 + k % 3 * 3 + m % 3]);
                }
                for (Set<Integer> unit : new Set[]{row, col, box}) {
                    assertEquals(Set.of(1, 2, 3, 4, 5, 6, 7, 8, 9), unit);
                }
            }
            for (int i = 0; i < 81; i++) {
                // Each cell is either a hole or the solution's digit at that position.
                assertTrue(board[i / 9][i % 9] == 0 || board[i / 9][i % 9] == full[i]);
            }
        }
    }

    @Test
    public void mainPrintsTheBoard() {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Output is captured in memory, and the finally block restores System.out even if main
        // throws.
        System.setOut(new PrintStream(out));
        try {
            SudokuGenerator.main(new String[0]);
        } finally {
            System.setOut(old);
        }
        // All whitespace is removed, so any layout of spaces and line breaks passes as long as 81
        // digits remain.
        String digits = out.toString().replaceAll("\\s", "");
        assertEquals(81, digits.length());
        assertEquals(35, digits.chars().filter(c -> c == '0').count());
    }
}
