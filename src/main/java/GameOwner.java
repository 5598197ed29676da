/*
 * Runs one game of snakes and ladders between you (index 0) and the phone (index 1) on a 10x10
 * board of 40-pixel blocks whose rows turn at each end, scrolled inside a 240x240 view above an
 * 80-pixel status panel. A thread started by prepareNewGame or startGame calls tick every 200 ms
 * to walk the current piece and to let the phone throw. keyPressed handles your throws, the
 * options list, placing snakes and ladders, and scrolling; it and tick are synchronized, so beats
 * and key presses never interleave. endMove settles each finished walk through endOf and
 * bonusIndex. pauseGame and restoreGame carry the state through the MIDlet's records, so
 * initialize must run before either.
 */
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

// The board: you against the phone on 100 blocks, drawn into gameCanvas and moved on its own thread.
public class GameOwner extends Canvas implements Runnable {

    /**
     * Rows of the options list; Poison Killer (index 3) is shown and counted only in level two, so
     * chooseOption and paint skip it in level one.
     */
    static final String[] OPTIONS = {"Place", "Snake", "Ladder", "Poison Killer", "Menu"};
    // Where the snakes and ladders that start on game.blockedSquares end.
    static final byte[] SQUARE_ENDS = {42, 65, 29, 57, 78, 51, 59, 73, 75};

    SnakeNLadder game;
    public Image gameCanvas;
    Image okImage;
    Image exitImage;
    Font font;
    Thread thread;
    /**
     * Offsets of the 400x400 board inside the 240x240 view; clampOffset keeps both in -160..0.
     */
    int boardTop;
    int boardLeft;
    PlayerInfo[] players;
    Sprite[] pieces;
    /**
     * Last throw, 1 to 6; it is 0 until the first throw, and paint then draws no dice.
     */
    byte dice;
    /**
     * Blocks the current piece still has to walk; while this is above 0, tick moves the piece and
     * yourTurn is false.
     */
    int stepsLeft;
    /**
     * Beats the phone has waited since its turn began; it throws on the fifth.
     */
    int waitTicks;
    int poisonKillers;
    /**
     * Indexed by block 0..100: where a snake or ladder you placed on that block ends, 0 for none.
     */
    byte[] placedEnds;
    /**
     * Block chosen with Place for the next snake or ladder, 0 while none is chosen.
     */
    int positionBlock;
    /**
     * While true, arrow keys move positionBlock instead of scrolling the board.
     */
    boolean placing;
    boolean optionsShown;
    int optionIndex;
    boolean gameOver;
    String message;

    /**
     * The level becomes the game's mode: 0 is level one and 1 is level two, which endOf,
     * optionCount and chooseOption rely on.
     */
    public GameOwner(SnakeNLadder game, int level) {
        this.setFullScreenMode(true);
        this.game = game;
        this.game.mode = (byte) level;
        this.font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        this.message = "";
    }

    /**
     * Creates fresh players, pieces and an empty placedEnds, which restoreGame writes into. A
     * boardTop of -160 shows the bottom rows, where block 1 lies.
     */
    public void initialize() {
        this.game.readScreenSize(this);
        this.boardTop = -160;
        this.players = new PlayerInfo[2];
        this.pieces = new Sprite[2];
        for (int index = 0; index < 2; ++index) {
            this.players[index] = new PlayerInfo(this);
            this.pieces[index] = new Sprite(this);
        }
        this.placedEnds = new byte[101];
    }

    /**
     * Your piece gets character 1 or 2 by PlayerSelectCanvas.selected and the phone gets the other
     * one, since 3 - 1 = 2 and 3 - 2 = 1. A failing load skips the images after it and is only
     * printed.
     */
    public void loadImages() {
        try {
            this.game.tileImage = Image.createImage("/board/tile.png");
            this.game.diceImage = Image.createImage("/board/dice.png");
            this.game.pieceImage = Image.createImage("/board/piece.png");
            this.game.snakeImage = Image.createImage("/board/snake.png");
            this.game.ladderImage = Image.createImage("/board/ladder.png");
            int yours = PlayerSelectCanvas.selected ? 1 : 2;
            this.pieces[0].frontImage = Image.createImage("/character/player" + yours + ".png");
            this.pieces[1].frontImage = Image.createImage("/character/player" + (3 - yours) + ".png");
            this.okImage = Image.createImage("/select-ok.png");
            this.exitImage = Image.createImage("/exit-cancle.png");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void releaseImages() {
        this.game.releaseImages();
        this.pieces[0].frontImage = null;
        this.pieces[1].frontImage = null;
        this.okImage = null;
        this.exitImage = null;
    }

    /**
     * Images exist only while the canvas is shown: they are loaded here and dropped in hideNotify.
     */
    public void showNotify() {
        this.loadImages();
    }

    public void hideNotify() {
        this.releaseImages();
    }

    // A new game: the records that initRecords has just reset, with new bonus blocks.
    public void prepareNewGame() {
        // The records are read first, so the bonus blocks placed next are not overwritten by the
        // saved ones.
        this.restoreGame();
        this.game.placeBonusSquares();
        this.startThread();
    }

    // Resume: the game as pauseGame saved it.
    public void startGame() {
        this.restoreGame();
        this.startThread();
    }

    /**
     * A new thread replaces the field, so any older loop no longer matches it and ends.
     */
    void startThread() {
        this.thread = new Thread(this);
        this.thread.start();
    }

    /**
     * Clearing the field makes run end after its current sleep.
     */
    public void onMenuShown() {
        this.thread = null;
    }

    // Saves the game into the record store: record 5 holds the level, the turn and the bonus blocks,
    // records 6 to 16 the players' points, blocks and moves, the dice, the steps still to walk,
    // your poison killers, the placed snakes and ladders and the fixed positioning block.
    public void pauseGame() {
        // Stops the beats so the board stops moving while its state is saved.
        this.thread = null;
        // Record 5 must already hold at least seven bytes: the level, the turn and five bonus
        // blocks.
        byte[] state = this.game.readRecord(5);
        state[0] = this.game.mode;
        state[1] = this.game.turnIndex;
        System.arraycopy(this.game.bonusSquares, 0, state, 2, 5);
        this.game.writeRecord(state, 5, false);
        // The order fixes the record numbers: 6 and 7 hold the two scores, 8 and 9 the blocks, 10
        // and 11 the moves, then 12 the dice, 13 the steps left and 14 the poison killers;
        // restoreGame reads the same numbers.
        int[] values = {this.players[0].scoreValue, this.players[1].scoreValue, this.pieces[0].positionX,
                this.pieces[1].positionX, this.players[0].moveCount, this.players[1].moveCount, this.dice,
                this.stepsLeft, this.poisonKillers};
        for (int index = 0; index < values.length; ++index) {
            this.game.writeStringRecord(String.valueOf(values[index]), 6 + index, false);
        }
        // One character a block: '0' plus where a snake or ladder placed on it ends.
        StringBuffer ends = new StringBuffer();
        for (int block = 0; block <= 100; ++block) {
            // An empty block is stored as '0', and an end of 25 as the character 25 places after
            // '0'.
            ends.append((char) ('0' + this.placedEnds[block]));
        }
        this.game.writeStringRecord(ends.toString(), 15, false);
        // A block still being moved in Place mode is saved as 0, so it is not kept.
        this.game.writeStringRecord(String.valueOf(this.placing ? 0 : this.positionBlock), 16, false);
    }

    /**
     * Mirrors pauseGame. It also clears the states that are not saved (placing, options, game
     * over, the wait and the message) and scrolls to your piece, or to block 1 while that piece is
     * at 0 and has not entered the board.
     */
    void restoreGame() {
        byte[] state = this.game.readRecord(5);
        this.game.mode = state[0];
        this.game.turnIndex = state[1];
        System.arraycopy(state, 2, this.game.bonusSquares, 0, 5);
        for (int index = 0; index < 2; ++index) {
            this.players[index].scoreValue = this.readNumber(6 + index);
            this.pieces[index].positionX = this.readNumber(8 + index);
            this.players[index].moveCount = this.readNumber(10 + index);
        }
        this.dice = (byte) this.readNumber(12);
        this.stepsLeft = this.readNumber(13);
        this.poisonKillers = this.readNumber(14);
        String ends = this.game.readStringRecord(15);
        this.placedEnds = new byte[101];
        // A shorter string leaves the remaining blocks at 0.
        for (int block = 0; block < ends.length(); ++block) {
            this.placedEnds[block] = (byte) (ends.charAt(block) - '0');
        }
        this.positionBlock = this.readNumber(16);
        this.placing = false;
        this.optionsShown = false;
        this.gameOver = false;
        this.waitTicks = 0;
        this.message = "";
        this.showBlock(Math.max(1, this.pieces[0].positionX));
    }

    /**
     * Throws NumberFormatException when the record does not hold a decimal number.
     */
    int readNumber(int record) {
        return Integer.parseInt(this.game.readStringRecord(record));
    }

    /**
     * Plays /sound/<n>.wav only while sound is on; any failure is printed and the game goes on.
     */
    public void playSound(int sound) {
        if (AvatarSelectCanvas.soundOn) {
            try {
                InputStream stream = this.getClass().getResourceAsStream("/sound/" + sound + ".wav");
                Player player = Manager.createPlayer(stream, "audio/x-wav");
                player.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loops only while this thread is still the current one. The second check after the sleep
     * stops a thread that was replaced during its sleep from taking one more beat.
     */
    public void run() {
        Thread thisThread = Thread.currentThread();
        while (thisThread == this.thread) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (thisThread == this.thread) {
                this.tick();
                this.repaint();
            }
        }
    }

    // One beat of the board's thread: a piece walks one block, or the phone throws after a short pause.
    synchronized void tick() {
        // Each walked block adds one move and 100 points, so a throw of 3 gives 300; jumps by a
        // snake, a ladder or a bonus add no moves.
        if (this.stepsLeft > 0) {
            Sprite piece = this.pieces[this.game.turnIndex];
            ++piece.positionX;
            ++this.players[this.game.turnIndex].moveCount;
            this.players[this.game.turnIndex].scoreValue += 100;
            this.showBlock(piece.positionX);
            if (--this.stepsLeft == 0) {
                this.endMove();
            }
        } else if (this.game.turnIndex == 1 && !this.gameOver && ++this.waitTicks >= 5) {
            this.throwDice();
        }
    }

    /**
     * Blocks are counted exactly: from 97 a throw of 4 would reach 101, so the piece stays and the
     * turn passes, while a throw of 3 lands on 100.
     */
    void throwDice() {
        this.dice = (byte) (this.game.random.nextInt(6) + 1);
        int block = this.pieces[this.game.turnIndex].positionX;
        if (block + this.dice > 100) {
            this.message = "Past 100: no move";
            this.endTurn();
        } else {
            this.message = "";
            this.stepsLeft = this.dice;
        }
    }

    void endMove() {
        int turn = this.game.turnIndex;
        Sprite piece = this.pieces[turn];
        int end = this.endOf(piece.positionX);
        // A poison killer saves only you and only from a snake (an end below the block), and each
        // snake uses up one killer; the phone is always moved.
        if (end != 0 && end < piece.positionX && turn == 0 && this.poisonKillers > 0) {
            --this.poisonKillers;
            this.message = "Poison killer saved you";
        } else if (end != 0) {
            this.message = (end > piece.positionX ? "Ladder " : "Snake ") + piece.positionX + " to " + end;
            piece.positionX = end;
            this.showBlock(end);
        }
        // The bonus is checked on the block where the piece ends up, after any snake or ladder.
        // Its slot is set to 0 so it pays only once, and its message replaces the snake or ladder
        // message.
        int bonus = this.bonusIndex(piece.positionX);
        if (bonus >= 0) {
            this.players[turn].scoreValue += 1000;
            this.game.bonusSquares[bonus] = 0;
            this.message = "Bonus 1000 points";
        }
        // Reaching 100 as you in level one starts level two: both pieces go back off the board,
        // new bonus blocks are placed, and the turn is not passed, so you throw first again. Any
        // other arrival at 100 ends the game.
        if (piece.positionX < 100) {
            this.endTurn();
        } else if (turn == 0 && this.game.mode == 0) {
            this.game.mode = 1;
            this.pieces[0].positionX = 0;
            this.pieces[1].positionX = 0;
            this.game.placeBonusSquares();
            this.message = "Level two";
            this.showBlock(1);
        } else {
            this.gameOver = true;
            this.game.gameInProgress = false;
            this.game.resumeAvailable = false;
            this.message = turn == 0 ? "You took the Parasmani!" : "The phone took the Parasmani";
        }
    }

    void endTurn() {
        // Switches between 0 and 1 and restarts the phone's wait.
        this.game.turnIndex = (byte) (1 - this.game.turnIndex);
        this.waitTicks = 0;
    }

    // Where a snake or ladder starting on the block ends, 0 if none does.
    int endOf(int block) {
        // Level one checks the first five fixed starts (indexes 0 to 4), level two all nine; a
        // fixed start wins over a placed end on the same block. block must lie in 0..100.
        int lastSquare = this.game.mode == 0 ? 4 : 8;
        for (int index = 0; index <= lastSquare; ++index) {
            if (this.game.blockedSquares[index] == block) {
                return SQUARE_ENDS[index];
            }
        }
        return this.placedEnds[block];
    }

    /**
     * Returns the first slot holding the block, or -1; taken slots hold 0, which no block from 1
     * to 100 matches.
     */
    int bonusIndex(int block) {
        for (int index = 0; index < 5; ++index) {
            if (this.game.bonusSquares[index] == block) {
                return index;
            }
        }
        return -1;
    }

    boolean yourTurn() {
        // You may throw or open the options only when no walk is running.
        return this.game.turnIndex == 0 && this.stepsLeft == 0 && !this.gameOver;
    }

    public synchronized void keyPressed(int keyCode) {
        // right is +1 for RIGHT and -1 for LEFT, up is +1 for UP and -1 for DOWN, and both are 0
        // for other keys. The states are checked in this order: game over, options list, placing,
        // then normal play.
        int action = this.getGameAction(keyCode);
        int right = action == Canvas.RIGHT ? 1 : action == Canvas.LEFT ? -1 : 0;
        int up = action == Canvas.UP ? 1 : action == Canvas.DOWN ? -1 : 0;
        if (this.gameOver) {
            this.game.setScreen(1);
        } else if (this.optionsShown) {
            if (up != 0) {
                // UP moves the highlight up and wraps: with four rows, index 0 and UP give (0 - 1
                // + 4) % 4 = 3, the last row.
                this.optionIndex = (this.optionIndex - up + this.optionCount()) % this.optionCount();
            } else if (keyCode == this.game.fireKey || keyCode == this.game.leftSoftKey) {
                this.optionsShown = false;
                this.chooseOption();
            } else if (keyCode == this.game.rightSoftKey) {
                this.optionsShown = false;
            }
        } else if (this.placing) {
            // The '1' key (Canvas.KEY_NUM1) or fire fixes the block, as the Place message tells.
            if (keyCode == 49 || keyCode == this.game.fireKey) {
                this.placing = false;
                this.message = "Block " + this.positionBlock + " fixed";
            } else if (right != 0 || up != 0) {
                this.movePositionBlock(right, up);
            }
        } else if (keyCode == this.game.leftSoftKey && this.yourTurn()) {
            this.throwDice();
        } else if (keyCode == this.game.rightSoftKey && this.yourTurn()) {
            this.optionsShown = true;
            this.optionIndex = 0;
        } else {
            // Other keys scroll by one 40-pixel block: RIGHT lowers boardLeft to show blocks
            // further right, and UP raises boardTop to show higher rows. Non-arrow keys leave both
            // unchanged.
            this.boardLeft = this.clampOffset(this.boardLeft - 40 * right);
            this.boardTop = this.clampOffset(this.boardTop + 40 * up);
        }
        this.repaint();
    }

    // The options list holds Poison Killer in level two only.
    int optionCount() {
        // Gives 4 rows in level one and 5 in level two; mode must be 0 or 1.
        return OPTIONS.length - 1 + this.game.mode;
    }

    void chooseOption() {
        int choice = this.optionIndex;
        // Maps a list row to an OPTIONS index: in level one, row 3 is Menu, so it becomes choice
        // 4.
        if (this.game.mode == 0 && choice >= 3) {
            ++choice;
        }
        int block = this.positionBlock;
        switch (choice) {
            case 0:
                this.placing = true;
                // With no block chosen yet, Place starts from your piece, or from block 1 while
                // that piece is off the board.
                if (block == 0) {
                    this.positionBlock = Math.max(1, this.pieces[0].positionX);
                }
                this.showBlock(this.positionBlock);
                this.message = "Arrows move, 1 fixes";
                break;
            case 1:
            case 2:
                if (block == 0) {
                    this.message = "Place the block first";
                } else if (block == 1 || block == 100 || this.endOf(block) != 0 || this.bonusIndex(block) >= 0) {
                    this.message = "Block " + block + " is not free";
                } else if (this.spend()) {
                    // A snake drops 10 blocks but not below 1, and a ladder climbs 10 but not
                    // above 99. On block 15, a snake ends on 5 and a ladder on 25; on 95, a ladder
                    // ends on 99. Clearing positionBlock means the next placement needs a new
                    // Place.
                    this.placedEnds[block] = (byte) (choice == 1 ? Math.max(1, block - 10) : Math.min(99, block + 10));
                    this.message = (choice == 1 ? "Snake " : "Ladder ") + block + " to " + this.placedEnds[block];
                    this.positionBlock = 0;
                }
                break;
            case 3:
                if (this.spend()) {
                    ++this.poisonKillers;
                    this.message = "Poison killer bought";
                }
                break;
            case 4:
                // Saving also stops the thread, and the menu then offers Resume.
                this.pauseGame();
                this.game.resumeAvailable = true;
                this.game.setScreen(1);
        }
    }

    // Takes the 2500 points that a snake, a ladder or a poison killer costs, if you have them.
    boolean spend() {
        // Only your points pay; the phone never buys.
        if (this.players[0].scoreValue < 2500) {
            this.message = "2500 points are needed";
            return false;
        }
        this.players[0].scoreValue -= 2500;
        return true;
    }

    void movePositionBlock(int right, int up) {
        // Turns the block into a column and a row counted from the bottom, moves each by one step
        // and keeps both in 0..9, then numbers the block back along the turning rows. From block 6
        // (column 5, row 0), UP gives row 1, an odd row running right to left: 10 + (9 - 5) + 1 =
        // 15.
        int column = Math.max(0, Math.min(9, this.blockX(this.positionBlock) / 40 + right));
        int row = Math.max(0, Math.min(9, 9 - this.blockY(this.positionBlock) / 40 + up));
        this.positionBlock = row * 10 + (row % 2 == 0 ? column : 9 - column) + 1;
        this.showBlock(this.positionBlock);
    }

    // Left edge of a block on the 400x400 board: block 1 at the bottom left, each row turning at its end.
    int blockX(int block) {
        // Block 11 is column 0 of row 1, an odd row, so x = 40 * 9 = 360, right above block 10.
        int column = (block - 1) % 10;
        return 40 * ((block - 1) / 10 % 2 == 0 ? column : 9 - column);
    }

    /**
     * Gives the top edge: row 0 (blocks 1 to 10) sits at y = 360, and row 9 (blocks 91 to 100) at
     * 0.
     */
    int blockY(int block) {
        return 40 * (9 - (block - 1) / 10);
    }

    // Scrolls the board so that the block stands in the middle of the screen above the panel.
    void showBlock(int block) {
        // Puts the block's left and top edges at 100, so its 40-pixel tile covers 100..140 of the
        // 240-pixel view. For block 1 the top becomes 100 - 360 = -260, which clampOffset raises
        // to -160.
        this.boardLeft = this.clampOffset(100 - this.blockX(block));
        this.boardTop = this.clampOffset(100 - this.blockY(block));
    }

    int clampOffset(int offset) {
        // -160 is 240 - 400, so the board's far edge stays at the view's edge and the near edge at
        // 0, and no empty space shows.
        return Math.max(-160, Math.min(0, offset));
    }

    protected void paint(Graphics screen) {
        // Everything is drawn into one offscreen 240x320 image, which is then copied to the screen
        // in a single call.
        if (this.gameCanvas == null) {
            this.gameCanvas = Image.createImage(240, 320);
        }
        Graphics g = this.gameCanvas.getGraphics();
        g.setFont(this.font);
        // The board is clipped to the top 240 rows so it never covers the panel below.
        g.setClip(0, 0, 240, 240);
        for (int block = 1; block <= 100; ++block) {
            int x = this.boardLeft + this.blockX(block);
            int y = this.boardTop + this.blockY(block);
            g.drawImage(this.game.tileImage, x, y, Graphics.TOP | Graphics.LEFT);
            g.setColor(0x000000);
            g.drawRect(x, y, 39, 39);
            g.drawString(String.valueOf(block), x + 2, y + 1, Graphics.TOP | Graphics.LEFT);
            if (this.bonusIndex(block) >= 0) {
                g.setColor(0xFFD700);
                g.fillRect(x + 26, y + 26, 12, 12);
            }
        }
        // The block chosen with Place is marked with the piece image.
        if (this.positionBlock != 0) {
            g.drawImage(this.game.pieceImage, this.boardLeft + this.blockX(this.positionBlock) + 10,
                    this.boardTop + this.blockY(this.positionBlock) + 10, Graphics.TOP | Graphics.LEFT);
        }
        for (int block = 1; block <= 100; ++block) {
            int end = this.endOf(block);
            if (end != 0) {
                int x = this.boardLeft + this.blockX(block);
                int y = this.boardTop + this.blockY(block);
                // Green marks a snake (its end lies below its start) and brown a ladder; the line
                // joins the centres of the two blocks.
                g.setColor(end < block ? 0x008000 : 0x8B4513);
                g.drawLine(x + 20, y + 20, this.boardLeft + this.blockX(end) + 20, this.boardTop + this.blockY(end) + 20);
                g.drawImage(end < block ? this.game.snakeImage : this.game.ladderImage, x + 24, y + 2, Graphics.TOP | Graphics.LEFT);
            }
        }
        // Each piece stands in its own half of its block.
        for (int index = 0; index < 2; ++index) {
            int block = this.pieces[index].positionX;
            // A piece at 0 is off the board and is not drawn.
            if (block > 0) {
                // You take the left 20 pixels and the phone the right 20; the clip crops each
                // image below the number row and is restored for later drawing.
                int x = this.boardLeft + this.blockX(block) + 20 * index;
                int y = this.boardTop + this.blockY(block);
                g.setClip(x, y + 14, 20, 26);
                g.drawImage(this.pieces[index].frontImage, x + 10, y + 14, Graphics.HCENTER | Graphics.TOP);
                g.setClip(0, 0, 240, 240);
            }
        }
        if (this.optionsShown) {
            g.setColor(0x000000);
            g.fillRect(60, 50, 120, 16 * this.optionCount() + 4);
            // row counts only the shown options, so it lines up with optionIndex, and the box is
            // 16 pixels tall for each row that optionCount gives.
            int row = 0;
            for (int option = 0; option < OPTIONS.length; ++option) {
                if (option != 3 || this.game.mode == 1) {
                    if (row == this.optionIndex) {
                        g.setColor(0xFFD700);
                        g.fillRect(62, 52 + 16 * row, 116, 16);
                    }
                    g.setColor(row == this.optionIndex ? 0x000000 : 0xFFFFFF);
                    g.drawString(OPTIONS[option], 66, 53 + 16 * row, Graphics.TOP | Graphics.LEFT);
                    ++row;
                }
            }
        }
        // The status panel fills the bottom 80 rows.
        g.setClip(0, 240, 240, 80);
        g.setColor(0x2B1B0B);
        g.fillRect(0, 240, 240, 80);
        g.setColor(0xFFFFFF);
        g.drawString("You " + this.players[0].scoreValue + " pts, block " + this.pieces[0].positionX, 2, 241, Graphics.TOP | Graphics.LEFT);
        g.drawString("Phone " + this.players[1].scoreValue + " pts, block " + this.pieces[1].positionX, 2, 255, Graphics.TOP | Graphics.LEFT);
        g.drawString("Level " + (this.game.mode + 1) + (this.game.turnIndex == 0 ? ", your turn" : ", phone's turn")
                + (this.poisonKillers > 0 ? ", killers " + this.poisonKillers : ""), 2, 269, Graphics.TOP | Graphics.LEFT);
        g.drawString(this.message, 120, 298, Graphics.HCENTER | Graphics.TOP);
        if (this.dice > 0) {
            // Frame dice - 1 of the dice image is drawn, so a throw of 1 shows the first frame.
            this.game.drawImageFrame(g, this.game.diceImage, 30, 30, 205, 245, this.dice - 1, false);
            g.setColor(0x000000);
            g.drawString(String.valueOf(this.dice), 220, 252, Graphics.HCENTER | Graphics.TOP);
        }
        g.drawImage(this.okImage, 0, 287, Graphics.TOP | Graphics.LEFT);
        g.drawImage(this.exitImage, 205, 287, Graphics.TOP | Graphics.LEFT);
        screen.drawImage(this.gameCanvas, 0, 0, Graphics.TOP | Graphics.LEFT);
    }
}
