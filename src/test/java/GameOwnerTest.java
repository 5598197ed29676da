/*
 * Tests the board's rules through helpers. newGame starts each test with a fresh game and no bonus
 * blocks. nextThrow forces the next throw by reseeding the MIDlet's random. yourMove and phoneMove
 * set a piece, force a throw and walk it to the end, and choose picks a row of the options list.
 * Each test then checks blocks, points, turns and messages.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Random;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// The board's rules, on the board that the MIDlet creates, with its thread stopped and its beats given here.
public class GameOwnerTest {

    static SnakeNLadder game;
    static GameOwner board;

    @BeforeClass
    public static void startMidlet() {
        Headless.main(new String[]{"--usesystemclassloader", "SnakeNLadder"});
        game = (SnakeNLadder) MIDletBridge.getCurrentMIDlet();
        board = game.board;
    }

    // A new game from the player select screen, without bonus blocks unless a test sets them.
    @Before
    public void newGame() throws InterruptedException {
        game.playerSelectScreen.keyPressed(-6);
        // After stopping the thread, the test waits longer than one 200 ms beat so the loop wakes,
        // finds it is stopped and ends without a tick.
        board.onMenuShown();
        Thread.sleep(300);
        Arrays.fill(game.bonusSquares, (byte) 0);
    }

    // Seeds the MIDlet's random so that the next throw is the value.
    static void nextThrow(int value) {
        // java.util.Random gives the same sequence for the same seed, so setting the first seed
        // whose first nextInt(6) + 1 equals the value makes throwDice draw that value.
        long seed = 0;
        while (new Random(seed).nextInt(6) + 1 != value) {
            ++seed;
        }
        game.random.setSeed(seed);
    }

    static void walk() {
        while (board.stepsLeft > 0) {
            board.tick();
        }
    }

    static void yourMove(int from, int value) {
        // The turn is set first because a throw by key press is taken only on your turn.
        game.turnIndex = 0;
        board.pieces[0].positionX = from;
        nextThrow(value);
        board.keyPressed(-6);
        walk();
    }

    static void phoneMove(int from, int value) {
        game.turnIndex = 1;
        board.pieces[1].positionX = from;
        nextThrow(value);
        // On the fifth beat of its wait the phone throws, assuming the wait starts at 0 as endTurn
        // and restoreGame leave it; walk then finishes the steps.
        for (int beat = 0; beat < 5; ++beat) {
            board.tick();
        }
        walk();
    }

    // Opens the options and chooses the item at the index.
    static void choose(int index) {
        // The list opens on row 0, so each down press is one row: in level one index 3 is Menu, in
        // level two Poison Killer.
        board.keyPressed(-7);
        for (int down = 0; down < index; ++down) {
            board.keyPressed(-2);
        }
        board.keyPressed(-5);
    }

    @Test
    public void ladderLiftsAndSnakeBites() {
        // 20 + 3 lands on 23, whose fixed ladder ends on 42; only the three walked blocks count,
        // giving 300 points and 3 moves.
        yourMove(20, 3);
        assertEquals(42, board.pieces[0].positionX);
        assertEquals(300, board.players[0].scoreValue);
        assertEquals(3, board.players[0].moveCount);
        assertEquals(1, game.turnIndex);
        // 50 + 2 = 52, a fixed snake down to 29, and the turn returns to you.
        phoneMove(50, 2);
        assertEquals(29, board.pieces[1].positionX);
        assertEquals(0, game.turnIndex);
    }

    @Test
    public void levelTwoSnakesAndLaddersOnlyInLevelTwo() {
        // Block 30 has no end in level one, but in level two it leads to 51.
        yourMove(26, 4);
        assertEquals(30, board.pieces[0].positionX);
        game.mode = 1;
        yourMove(26, 4);
        assertEquals(51, board.pieces[0].positionX);
    }

    @Test
    public void aThrowPast100LeavesThePieceAndPassesTheTurn() {
        // 97 + 4 = 101: no step is taken, so no points are gained, and the phone's turn follows.
        yourMove(97, 4);
        assertEquals(97, board.pieces[0].positionX);
        assertEquals(0, board.players[0].scoreValue);
        assertEquals(1, game.turnIndex);
    }

    @Test
    public void bonusIsTakenOnce() {
        // 7 + 3 lands on bonus block 10, giving 300 walked points plus 1000. The slot is cleared,
        // so the phone landing there later gets only its 200.
        game.bonusSquares[2] = 10;
        yourMove(7, 3);
        assertEquals(1300, board.players[0].scoreValue);
        assertEquals(0, game.bonusSquares[2]);
        phoneMove(8, 2);
        assertEquals(200, board.players[1].scoreValue);
    }

    @Test
    public void yourWinInLevelOneStartsLevelTwo() {
        // 97 + 3 lands exactly on 100 in level one. Level two begins, both pieces go back to 0,
        // your points are kept and you keep the turn. Each new bonus block is set and lies on none
        // of the nine fixed starts.
        yourMove(97, 3);
        assertEquals(1, game.mode);
        assertEquals(0, board.pieces[0].positionX);
        assertEquals(0, board.pieces[1].positionX);
        assertEquals(300, board.players[0].scoreValue);
        assertEquals(0, game.turnIndex);
        assertTrue(game.gameInProgress);
        for (int index = 0; index < 5; ++index) {
            assertNotEquals(0, game.bonusSquares[index]);
            for (int other = 0; other < 9; ++other) {
                assertNotEquals(game.blockedSquares[other], game.bonusSquares[index]);
            }
        }
    }

    @Test
    public void anyOtherWinEndsTheGameAndAKeyReturnsToTheMenu() throws InterruptedException {
        // 95 + 5 = 100 by the phone ends the game even in level one. The next key leads to the
        // menu, which needs a short wait to become current.
        phoneMove(95, 5);
        assertTrue(board.gameOver);
        assertFalse(game.gameInProgress);
        assertFalse(game.resumeAvailable);
        assertEquals("The phone took the Parasmani", board.message);
        board.keyPressed(-6);
        Thread.sleep(300);
        assertEquals(game.menu, game.display.getCurrent());

        // Second case: your win in level two also ends the game.
        newGame();
        game.mode = 1;
        yourMove(98, 2);
        assertTrue(board.gameOver);
        assertEquals("You took the Parasmani!", board.message);
    }

    @Test
    public void pauseSavesTheGameAndStartGameRestoresIt() {
        // Moves each saved value away from its new-game value, saves, wipes the values through
        // initialize and direct writes, then restores them. onMenuShown stops the thread that
        // startGame starts, which would otherwise walk the two saved steps before the checks.
        assertEquals(0, board.pieces[0].positionX);
        assertEquals(0, board.players[0].scoreValue);
        assertEquals(0, game.turnIndex);
        game.mode = 1;
        game.bonusSquares[4] = 77;
        board.players[0].scoreValue = 5300;
        board.players[1].moveCount = 12;
        board.pieces[1].positionX = 61;
        board.poisonKillers = 1;
        board.placedEnds[44] = 54;
        board.positionBlock = 35;
        game.turnIndex = 1;
        board.stepsLeft = 2;
        board.pauseGame();
        board.initialize();
        game.mode = 0;
        game.turnIndex = 0;
        Arrays.fill(game.bonusSquares, (byte) 0);
        board.poisonKillers = 0;
        board.positionBlock = 0;
        board.stepsLeft = 0;
        board.startGame();
        board.onMenuShown();
        assertEquals(1, game.mode);
        assertEquals(77, game.bonusSquares[4]);
        assertEquals(5300, board.players[0].scoreValue);
        assertEquals(12, board.players[1].moveCount);
        assertEquals(61, board.pieces[1].positionX);
        assertEquals(1, board.poisonKillers);
        assertEquals(54, board.endOf(44));
        assertEquals(35, board.positionBlock);
        assertEquals(1, game.turnIndex);
        assertEquals(2, board.stepsLeft);
    }

    @Test
    public void placedSnakeBitesThePhoneAndPlacedLadderLiftsYou() {
        board.players[0].scoreValue = 6000;
        // Place starts on block 1 because your piece is off the board. Five RIGHT presses reach 6
        // and UP reaches 15, which '1' fixes; the snake there ends on 5 and costs 2500.
        choose(0);
        for (int right = 0; right < 5; ++right) {
            board.keyPressed(-4);
        }
        board.keyPressed(-1);
        board.keyPressed(49);
        assertEquals(15, board.positionBlock);
        choose(1);
        assertEquals(3500, board.players[0].scoreValue);
        // Place starts on block 1 again because the placement cleared positionBlock. It is fixed
        // on 6 with the key that choose uses to pick, and the ladder there ends on 16.
        choose(0);
        for (int right = 0; right < 5; ++right) {
            board.keyPressed(-4);
        }
        board.keyPressed(-5);
        choose(2);
        assertEquals(1000, board.players[0].scoreValue);

        // The phone's 12 + 3 = 15 is bitten down to 5, and your 3 + 3 = 6 climbs to 16.
        phoneMove(12, 3);
        assertEquals(5, board.pieces[1].positionX);
        yourMove(3, 3);
        assertEquals(16, board.pieces[0].positionX);
    }

    @Test
    public void placementsAreRefusedWithNothingSpent() {
        // Each refusal leaves the 3000 points untouched: no block chosen, then blocks 1 and 100,
        // 23 with its fixed ladder, and 40 once it is a bonus block.
        board.players[0].scoreValue = 3000;
        choose(1);
        assertEquals("Place the block first", board.message);
        game.bonusSquares[0] = 40;
        int[] takenBlocks = {1, 100, 23, 40};
        for (int index = 0; index < takenBlocks.length; ++index) {
            board.positionBlock = takenBlocks[index];
            choose(2);
            assertEquals("Block " + takenBlocks[index] + " is not free", board.message);
        }
        assertEquals(3000, board.players[0].scoreValue);
        // 2400 is below the 2500 price, so no snake is placed on 50.
        board.players[0].scoreValue = 2400;
        board.positionBlock = 50;
        choose(1);
        assertEquals("2500 points are needed", board.message);
        assertEquals(2400, board.players[0].scoreValue);
        assertEquals(0, board.endOf(50));
    }

    @Test
    public void poisonKillerInLevelTwoSavesYouFromOneSnake() {
        board.players[0].scoreValue = 2400;
        // Level two turns row 3 into Poison Killer, which costs 2500 like a snake.
        game.mode = 1;
        choose(3);
        assertEquals("2500 points are needed", board.message);
        board.players[0].scoreValue = 3000;
        choose(3);
        assertEquals(500, board.players[0].scoreValue);
        // The phone landing on 52 is bitten as usual. Your first landing there spends the killer
        // and stays on 52; the second is bitten down to 29.
        phoneMove(50, 2);
        assertEquals(29, board.pieces[1].positionX);
        yourMove(50, 2);
        assertEquals(52, board.pieces[0].positionX);
        assertEquals(0, board.poisonKillers);
        yourMove(50, 2);
        assertEquals(29, board.pieces[0].positionX);
    }
}
