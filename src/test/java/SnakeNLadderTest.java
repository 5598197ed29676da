/*
 * The tests run in name order on one shared MIDlet, and each starts on the screen the previous one
 * left, so their order and names must be kept. waitFor polls the display every 100 ms, up to 100
 * times, before asserting which screen is current.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Displayable;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// The jobs, one after the other, through the MIDlet as MicroEmulator starts it headless.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SnakeNLadderTest {

    static SnakeNLadder game;

    @BeforeClass
    public static void startMidlet() {
        Headless.main(new String[]{"--usesystemclassloader", "SnakeNLadder"});
        game = (SnakeNLadder) MIDletBridge.getCurrentMIDlet();
    }

    static void waitFor(Displayable screen) throws InterruptedException {
        for (int wait = 0; wait < 100 && game.display.getCurrent() != screen; ++wait) {
            Thread.sleep(100);
        }
        assertSame(screen, game.display.getCurrent());
    }

    @Test
    public void job1StartsWithSoundChoiceThenAnimationThenMenu() throws Exception {
        waitFor(game.selectCanvas);
        // The two presses turn sound off and then on again, leaving it on for the later jobs.
        game.selectCanvas.keyPressed(-4);
        assertEquals(false, AvatarSelectCanvas.soundOn);
        game.selectCanvas.keyPressed(-3);
        assertEquals(true, AvatarSelectCanvas.soundOn);
        game.selectCanvas.keyPressed(-6);
        waitFor(game.introScreen);
        waitFor(game.menu);
        assertEquals("New Game", game.menu.items[0]);
        assertEquals("Info", game.menu.items[1]);
        // These two presses reach the submenu at level 3, whose first item Sound has no icon; the
        // next press goes back to the main items.
        game.menu.keyPressed(-1);
        game.menu.keyPressed(-6);
        assertEquals(3, game.menuLevel);
        assertEquals("Sound", game.menu.items[0]);
        assertNull(game.menu.icons[0]);
        game.menu.keyPressed(-7);
        assertEquals("New Game", game.menu.items[0]);
        // Leaves the highlight on the first item, so job2's one move down reaches Info.
        game.menu.setSelectedIndex(0, true);
    }

    @Test
    public void job2InfoScrollsAndOkReturns() throws Exception {
        game.menu.keyPressed(-2);
        game.menu.keyPressed(-6);
        waitFor(game.textScreen);
        int top = game.textScreen.scrollY;
        // One scroll press lowers scrollY by 15.
        game.textScreen.keyPressed(-2);
        assertEquals(top - 15, game.textScreen.scrollY);
        game.textScreen.keyPressed(-6);
        waitFor(game.menu);
    }

    @Test
    public void job3NewGameThrowsWalksAndThePhonePlays() throws Exception {
        game.menu.setSelectedIndex(0, true);
        game.menu.keyPressed(-6);
        waitFor(game.playerSelectScreen);
        game.playerSelectScreen.keyPressed(-6);
        waitFor(game.board);
        game.board.keyPressed(-6);
        // The dice is read right after the throw, before the board's thread walks it.
        int dice = game.board.dice;
        for (int wait = 0; wait < 100 && game.turnIndex == 0; ++wait) {
            Thread.sleep(100);
        }
        // Your piece starts at 0, so it ends on the thrown block. The points may exceed 100 a
        // block when a bonus was taken.
        assertEquals(dice, game.board.pieces[0].positionX);
        assertTrue(game.board.players[0].scoreValue >= 100 * dice);
        for (int wait = 0; wait < 100 && game.turnIndex == 1; ++wait) {
            Thread.sleep(100);
        }
        // The phone's moves count only walked blocks, so after its first throw they equal that
        // throw even if a snake or ladder moved it.
        assertEquals(game.board.dice, game.board.players[1].moveCount);
    }

    @Test
    public void job4MenuFromTheOptionsThenResume() throws Exception {
        int score = game.board.players[0].scoreValue;
        int phoneBlock = game.board.pieces[1].positionX;
        // The options open on row 0, and UP wraps to the last row, Menu in level one; the next
        // press chooses it, which saves the game.
        game.board.keyPressed(-7);
        game.board.keyPressed(-1);
        game.board.keyPressed(-5);
        waitFor(game.menu);
        assertEquals("Resume", game.menu.items[0]);
        // The live values are overwritten so that the checks show they come back from the records.
        game.board.players[0].scoreValue = 0;
        game.board.pieces[1].positionX = 0;
        game.menu.setSelectedIndex(0, true);
        game.menu.keyPressed(-6);
        waitFor(game.board);
        assertEquals(score, game.board.players[0].scoreValue);
        assertEquals(phoneBlock, game.board.pieces[1].positionX);
    }

    @Test
    public void job5ExitEndsTheMidlet() throws Exception {
        // setScreen(1) shows the menu, and the press there ends the MIDlet, so the bridge no
        // longer returns it.
        game.setScreen(1);
        waitFor(game.menu);
        game.menu.keyPressed(-7);
        assertNotSame(game, MIDletBridge.getCurrentMIDlet());
    }
}
