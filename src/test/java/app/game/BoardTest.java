/*
 * Tests the Sudoku rules on Board and Cell directly, with no screens or keys: puzzle generation,
 * conflict flags, givens, notes and the binary level loader. Each test starts from a board reset
 * for variant 0, stage 1 and mode 0, so the helpers below find the same cells every time.
 */
package app.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;

import org.junit.Before;
import org.junit.Test;

/**
 * The rules the Sudoku board rests on, and the level file loader.
 */
public class BoardTest {
    @Before
    public void freshBoard() {
        GameState.variant = 0;
        GameState.stage = 1;
        GameState.mode = 0;
        Board.reset();
    }

    /**
     * Returns the (skip+1)th non-given cell in row-major order, or null if there are fewer; &&
     * stops first, so skip counts down only on non-given cells. With skip 1, the first empty cell
     * turns skip to 0 and the second is returned.
     */
    private static Cell emptyCell(int skip) {
        for (int i = 0; i < 81; i++) {
            Cell cell = Board.cells[i / 9][i % 9];
            if (!cell.given && skip-- == 0) {
                return cell;
            }
        }
        return null;
    }

    /**
     * Returns the first given cell; the loop has no bound, so it relies on the reset board having
     * a given.
     */
    private static Cell given() {
        for (int i = 0; ; i++) {
            if (Board.cells[i / 9][i % 9].given) {
                return Board.cells[i / 9][i % 9];
            }
        }
    }

    @Test
    public void puzzlesAreFixedUniqueAndHarderWithFewerGivens() {
        int[][] first = new int[9][9];
        int[][] again = new int[9][9];
        int[][] solution = new int[9][9];
        // The same seed and count twice must give the same grid, the second solution array being
        // thrown away; the grid must have exactly one solution and each given must match it.
        Board.makePuzzle(2042, 30, solution, first);
        Board.makePuzzle(2042, 30, new int[9][9], again);
        for (int r = 0; r < 9; r++) {
            assertArrayEquals(first[r], again[r]);
        }
        assertEquals(1, Board.countSolutions(first, 2));
        int givens = 0;
        for (int i = 0; i < 81; i++) {
            givens += first[i / 9][i % 9] > 0 ? 1 : 0;
            assertTrue(first[i / 9][i % 9] == 0 || first[i / 9][i % 9] == solution[i / 9][i % 9]);
        }
        int[][] easy = new int[9][9];
        Board.makePuzzle(42, 40, new int[9][9], easy);
        int easyGivens = 0;
        for (int i = 0; i < 81; i++) {
            easyGivens += easy[i / 9][i % 9] > 0 ? 1 : 0;
        }
        // The puzzle made with 40 must have more givens than the one made with 30, and an empty
        // grid must not count as having one solution.
        assertTrue(givens < easyGivens);
        assertFalse(Board.countSolutions(new int[9][9], 2) == 1);
    }

    @Test
    public void repeatedDigitsAreFlaggedInRowColumnAndBox() {
        // Relation 0 seeks a row peer outside the box, 1 a column peer outside the box, 2 a box
        // peer in another row and column. Pairs run over i = a*81 + b; a/27 picks the band of
        // three rows and a%9/3 the stack, so a 0 and b 20 share only the box. The empty cell a
        // then gets its given peer's digit.
        for (int relation = 0; relation < 3; relation++) {
            Cell cell = null;
            Cell peer = null;
            for (int i = 0; i < 81 * 81 && peer == null; i++) {
                int a = i / 81;
                int b = i % 81;
                boolean row = a / 9 == b / 9;
                boolean col = a % 9 == b % 9;
                boolean box = a / 27 == b / 27 && a % 9 / 3 == b % 9 / 3;
                boolean related = relation == 0 ? row && !box : relation == 1 ? col && !box : box && !row && !col;
                if (related && !Board.cells[a / 9][a % 9].given && Board.cells[b / 9][b % 9].given) {
                    cell = Board.cells[a / 9][a % 9];
                    peer = Board.cells[b / 9][b % 9];
                }
            }
            Cell.setSelected(cell);
            Board.buttons[peer.value - 1].onTap();
            assertFalse(Board.check());
            assertTrue(cell.conflict && peer.conflict);
            // Button 9 empties the cell, and the next check must clear both flags.
            Board.buttons[9].onTap();
            Board.check();
            assertFalse(cell.conflict || peer.conflict);
            assertEquals(0, cell.value);
        }
    }

    @Test
    public void givensCannotBeChanged() {
        Cell cell = given();
        int value = cell.value;
        Cell.setSelected(cell);
        // buttons[k] enters digit k+1, so value % 9 always picks another digit: 9 maps to
        // buttons[0], digit 1. Neither it nor the clear button may change a given.
        Board.buttons[value % 9].onTap();
        Board.buttons[9].onTap();
        assertEquals(value, cell.value);
    }

    @Test
    public void notesToggleAndLeavingNotesKeepsTheLowest() {
        Cell cell = emptyCell(1);
        Cell.setSelected(cell);
        // Button 10 toggles notes: tapping 7, 3, 7 leaves only note 3, leaving notes mode makes it
        // the value, and tapping 3 again clears the cell.
        Board.buttons[10].onTap();
        assertTrue(cell.showNotes);
        Board.buttons[6].onTap();
        Board.buttons[2].onTap();
        Board.buttons[6].onTap();
        assertTrue(cell.hasNote(3));
        assertFalse(cell.hasNote(7));
        Board.buttons[10].onTap();
        assertFalse(cell.showNotes);
        assertEquals(3, cell.value);
        Board.buttons[2].onTap();
        assertEquals(0, cell.value);
    }

    @Test
    public void loaderReadsEveryFieldOfItsStream() throws Exception {
        // Builds the stream field by field, strings as an int length plus one byte a character;
        // ten int flags follow the header, only the third set and followed by its own fields. load
        // must return 1 and use up every byte.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(1);
        writeString(out, "1/default.png");
        writeString(out, "1/given.png");
        out.writeInt(1);
        out.writeInt(2);
        out.writeByte(1);
        for (int i = 0; i < 6; i++) {
            out.writeInt(1);
        }
        out.writeFloat(0.5f);
        out.writeInt(0);
        out.writeInt(0);
        out.writeInt(0);
        for (int i = 0; i < 5; i++) {
            out.writeFloat(i);
        }
        for (int grid = 0; grid < 10; grid++) {
            out.writeInt(grid == 2 ? 1 : 0);
            if (grid == 2) {
                out.writeInt(2);
                out.writeByte(0);
                out.writeInt(600);
                out.writeInt(1);
                writeString(out, "a");
                writeString(out, "");
                out.writeByte(5);
                out.writeInt(3);
                out.writeInt(0);
                writeString(out, "b");
                writeString(out, "");
            }
        }
        out.writeInt(1);
        writeString(out, "name");
        writeString(out, "value");
        byte[] data = bytes.toByteArray();
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        LevelLoader loader = new LevelLoader();
        assertEquals(1, loader.load(in));
        assertEquals(0, in.available());
        loader.bucketAll(512);
        // Dropping the last 3 bytes cuts inside the final string, so load must stop with
        // EOFException.
        try {
            new LevelLoader().load(new DataInputStream(new ByteArrayInputStream(data, 0, data.length - 3)));
            throw new AssertionError("a cut stream must not load");
        } catch (EOFException expected) {
        }
    }

    private static void writeString(DataOutputStream out, String s) throws Exception {
        out.writeInt(s.length());
        out.writeBytes(s);
    }
}
