import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * MIDlet that owns the screens and the menu, and keeps scores, settings and game state in the
 * record store "Parasmani". Record ids 1 and 2 hold the two scores, 3 and 4 the sound and
 * vibration choices, 5 the raw game state bytes, and 6 to 16 further strings set to "0".
 */
public class SnakeNLadder extends MIDlet implements CommandListener {

    public GameOwner board;
    AvatarSelectCanvas selectCanvas;
    Image tileImage;
    Image diceImage;
    Image pieceImage;
    Image menuImage;
    Image ladderImage;
    Image snakeImage;
    Image iconImage;
    byte screenKind;
    int menuLevel;
    public boolean soundOn;
    public boolean vibrationOn;
    public boolean resumeAvailable;
    public boolean gameInProgress;
    public boolean boardShown;
    byte turnIndex;
    byte settingIndex;
    byte mode;
    byte[] blockedSquares;
    byte[] bonusSquares;
    PublicRandom random;
    SnakeAnimationCanvas introScreen;
    PlayerSelectCanvas playerSelectScreen;
    boolean showTitle;
    public short textX;
    int selectedIndex;
    Display display;
    public MenuCanvas menu;
    public TextScreen textScreen;
    public RecordStore recordStore;
    String screenSize;
    public int screenHeight;
    public int screenWidth;
    int fireKey;
    int rightSoftKey;
    int leftSoftKey;
    int rightKey;
    int leftKey;
    int downKey;
    int upKey;
    Image textImage;
    Command okCommand;
    Command selectCommand;
    Command backCommand;
    Command exitCommand;
    boolean firstRun;

    public SnakeNLadder() {
        this.textScreen = null;
        this.soundOn = true;
        this.vibrationOn = true;
        this.resumeAvailable = false;
        this.gameInProgress = false;
        this.boardShown = false;
        this.turnIndex = 0;
        // placeBonusSquares checks only the first five entries in mode 0 and all nine otherwise,
        // so the order of this array matters.
        this.blockedSquares = new byte[]{23, 46, 52, 87, 98, 30, 80, 93, 96};
        // Five bonus slots, all zero until placeBonusSquares fills them at the end of the
        // constructor.
        this.bonusSquares = new byte[]{0, 0, 0, 0, 0};
        this.random = new PublicRandom();
        this.showTitle = true;
        this.textX = 0;
        this.upKey = -1;
        this.downKey = -2;
        this.leftKey = -3;
        this.rightKey = -4;
        // TextScreen.keyPressed treats -6 and -7 as the left and right soft keys.
        this.leftSoftKey = -6;
        this.rightSoftKey = -7;
        this.fireKey = -5;
        this.screenSize = "";
        this.okCommand = new Command("Ok", Command.OK, 2);
        this.backCommand = new Command("Back", Command.CANCEL, 1);
        this.selectCommand = new Command("Select", Command.OK, 1);
        this.exitCommand = new Command("Exit", Command.CANCEL, 2);
        this.display = Display.getDisplay(this);
        try {
            System.out.println("rrrrrrrrrrrrr");
            this.textImage = Image.createImage("/text.png");
            // Opened with create set, so a first run gets an empty store. Every later read or
            // write reopens and closes it.
            this.recordStore = RecordStore.openRecordStore("Parasmani", true);
            if (this.recordStore.getNumRecords() <= 0) {
                // gameInProgress is still false here, so the records are appended. On a new store
                // they get ids 1 to 16 in call order, and the fixed ids used elsewhere depend on
                // that. The game state is written before placeBonusSquares runs, so its bonus
                // bytes are zero.
                this.initRecords(!this.gameInProgress);
            }
            this.recordStore.closeRecordStore();
        } catch (IOException e) {
        } catch (Exception e) {
        }

        // A stored "0" means On, matching the item order in the level 4 menu. readStringRecord
        // returns an empty string on failure and parseInt then throws, so records 3 and 4 must
        // exist by this point.
        this.soundOn = Integer.parseInt(this.readStringRecord(3)) == 0;
        this.vibrationOn = Integer.parseInt(this.readStringRecord(4)) == 0;
        this.selectCanvas = new AvatarSelectCanvas(this);
        if (this.menu == null) {
            this.menu = new MenuCanvas(this, "Title", null);
        }

        this.introScreen = new SnakeAnimationCanvas(this);
        this.playerSelectScreen = new PlayerSelectCanvas(this);
        System.out.println("rrrr111111111");
        this.board = new GameOwner(this, 0);
        System.out.println("rrrrrrrrrrr222222222");
        this.board.initialize();
        this.textScreen = new TextScreen(this, "High score", null);
        this.textScreen.setCommandListener(this);
        System.out.println("r333333333333333333");
        this.menu.setCommandListener(this);
        // Runs last. mode is still 0 here, so only the first five blocked squares are excluded.
        this.placeBonusSquares();
    }

    // Draws the text letter by letter from the glyph strip, starting at textX.
    public void drawText(Graphics g, String text, int x, int y) {
        // Upper-casing maps letters onto the strip, which starts at 'A'. The x argument is not
        // read. Each call continues from wherever the previous call left textX, so callers reset
        // it first.
        String upper = text.toUpperCase();

        for (int index = 0; index < upper.length(); ++index) {
            // The frame is the letter's offset from 'A': 'C' gives 2, so the strip is shifted 32
            // pixels left. Characters before 'A', such as a space or a digit, give a negative
            // frame.
            this.drawImageFrame(g, this.textImage, 16, 13, this.textX, y, upper.charAt(index) - 65, false);
            // Advances 13 pixels while frames are 16 wide, so neighbouring glyphs overlap by 3
            // pixels.
            this.textX = (short) (this.textX + 13);
        }

    }

    /**
     * Draws one cell of a horizontal strip. The clip shows a single frameWidth-wide cell, and the
     * strip is shifted so that cell lands at x. The wobble argument is not read.
     */
    public void drawImageFrame(Graphics g, Image image, int frameWidth, int frameHeight, int x, int y, int frame, boolean wobble) {
        g.setClip(x, y, frameWidth, frameHeight + 2);
        g.drawImage(image, x - frame * frameWidth, y, 0);
        // Resets the clip to a fixed 240x320 area, not to the canvas size.
        g.setClip(0, 0, 240, 320);
    }

    /**
     * Stores screenIndex - 1 in screenKind. Only index 1 changes the display, opening the main
     * menu rebuilt at level 1.
     */
    public void setScreen(int screenIndex) {
        try {
            this.screenKind = (byte) (screenIndex - 1);
            System.out.println("set mai");
            if (screenIndex == 1) {
                System.out.println("set menu........ " + this.menu);
                this.menuLevel = 1;
                System.out.println("set mai pahle");
                this.rebuildMenu();
                System.out.println("set method mai");
                this.display.setCurrent(this.menu);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void readScreenSize(Canvas canvas) {
        this.screenWidth = canvas.getWidth();
        this.screenHeight = canvas.getHeight();
        this.screenSize = this.screenWidth + "x" + this.screenHeight;
        // The measured width and height stay in their fields, but screenSize is always reported as
        // "240x320".
        this.screenSize = "240x320";
    }

    /**
     * Drops the image references before asking for a collection.
     */
    public void releaseImages() {
        this.tileImage = null;
        this.diceImage = null;
        this.pieceImage = null;
        this.snakeImage = null;
        this.ladderImage = null;
        this.menuImage = null;
        this.iconImage = null;
        System.gc();
    }

    // The first screen is shown once the host has started the MIDlet, so that its images can be found.
    public void startApp() {
        this.display.setCurrent(this.selectCanvas);
    }

    public void pauseApp() {
        this.board.pauseGame();
    }

    public void destroyApp(boolean unconditional) {
        // gameCanvas is cleared first, so pauseGame runs with it already null.
        this.board.gameCanvas = null;
        if (this.gameInProgress) {
            this.board.pauseGame();
        }

        this.releaseImages();
        this.notifyDestroyed();
    }

    /**
     * Menu levels are 1 main, 2 info, 3 settings, 4 on/off for one setting, and 5 help. List
     * selections arrive as List.SELECT_COMMAND. Back, Exit and Ok arrive as the commands built in
     * the constructor.
     */
    public void commandAction(Command command, Displayable displayable) {
        if (command == List.SELECT_COMMAND) {
            this.selectedIndex = this.menu.getSelectedIndex();
            switch (this.menuLevel) {
                case 1:
                    // Without a Resume item every entry sits one place higher, so the index is
                    // shifted up to keep 0 meaning Resume, 1 New Game, 2 Info and 3 Settings. For
                    // example, New Game at list index 0 becomes 1.
                    if (!this.resumeAvailable) {
                        ++this.selectedIndex;
                    }

                    switch (this.selectedIndex) {
                        case 0:
                            this.showTitle = false;
                            this.resumeAvailable = true;
                            this.gameInProgress = true;
                            this.board.startGame();
                            this.boardShown = true;
                            this.display.setCurrent(this.board);
                            System.out.println("CASE 0 MAI");
                            break;
                        case 1:
                            this.showTitle = false;
                            this.display.setCurrent(this.playerSelectScreen);
                            System.out.println("case 1 mai");
                            break;
                        case 2:
                            this.showTitle = true;
                            this.textScreen.addCommand(this.okCommand);
                            this.display.setCurrent(this.textScreen);
                            break;
                        case 3:
                            this.menuLevel = 3;
                            this.rebuildMenu();
                    }
                    break;
                case 2:
                    switch (this.selectedIndex) {
                        case 0:
                            // Scores come from records 1 and 2. An unreadable record makes
                            // parseInt throw.
                            int yourScore = Integer.parseInt(this.readStringRecord(1));
                            int opponentScore = Integer.parseInt(this.readStringRecord(2));
                            Form form = new Form("High Score");
                            form.append("Your Score :");
                            form.append("\n" + String.valueOf(yourScore));
                            form.append("\n\nOpponents Score :");
                            form.append("\n" + String.valueOf(opponentScore));
                            form.addCommand(this.okCommand);
                            form.setCommandListener(this);
                            this.display.setCurrent(form);
                            break;
                        case 1:
                            this.menuLevel = 5;
                            this.rebuildMenu();
                            break;
                        case 2:
                            this.textScreen.setTitle("About Us", null);
                            this.textScreen.setText("Copyright: 2011 Sample Game Studio, Springfield.");
                            this.textScreen.addCommand(this.okCommand);
                            this.display.setCurrent(this.textScreen);
                            break;
                        case 3:
                            this.textScreen.setTitle("Disclaimer", null);
                            this.textScreen.setText("By running this application, you do acknowledge that you have read and accepted this disclaimer. Developed with the sole aim to entertain, our gaming applications are exclusively inventive and creative endeavors of ours. Any resemblance with our applications should be considered as merely coincidental and unintentional.");
                            this.textScreen.addCommand(this.okCommand);
                            this.display.setCurrent(this.textScreen);
                    }
                    break;
                case 3:
                    // Maps Sound to record 3 and Vibration to record 4.
                    this.settingIndex = (byte) (3 + this.selectedIndex);
                    this.menuLevel = 4;
                    this.rebuildMenu();
                    // Preselects the stored choice: "0" selects On and "1" selects Off.
                    this.menu.setSelectedIndex(Integer.parseInt(this.readStringRecord(this.settingIndex)), true);
                    break;
                case 4:
                    // The list index becomes the stored value and overwrites the record in place.
                    // soundOn and vibrationOn are not updated here.
                    this.writeStringRecord(String.valueOf(this.selectedIndex), this.settingIndex, false);
                    this.menuLevel = 3;
                    this.rebuildMenu();
                    break;
                case 5:
                    switch (this.selectedIndex) {
                        case 0:

                            System.out.println(" case 5 index 0 theme main aaya form " + this.textScreen);
                            this.textScreen.setTitle("Theme", null);
                            this.textScreen.setText("The theme of the game 'Snakes&Ladders' is to get the 'Parasmani' before the opponent grabs it. Cross the board with 100 blocks, facing the hurdles like Snake  and using Ladders on the way. Few blocks have bonus points on them. Collect them before the opponent gets hold of them. You can also  buy a snake to place it in the opponent's way or a ladder in your way to take you higher. In the next level, you can also buy a poison killer to save yourself from snake.");
                            this.textScreen.addCommand(this.okCommand);
                            this.display.setCurrent(this.textScreen);
                            break;
                        case 1:
                            this.textScreen.setTitle("Rules", null);
                            this.textScreen.setText("You can always place a snake or a ladder, before you throw a dice for yourself. To place a snake or a ladder at a particular place, first place the positioning block (a black square block) to the corresponding block, using the 'Place' option  & then select the option to place a ladder or a snake, from the options menu. Poison killer should also be collected before you take your turn. You can buy a poison killer and concurrently place an object (a snake or a ladder).");
                            this.textScreen.addCommand(this.okCommand);
                            this.display.setCurrent(this.textScreen);
                            break;
                        case 2:
                            this.textScreen.setTitle("Keys", null);
                            this.textScreen.setText("Throw Dice with the left soft key. Scroll the board using arrow keys.\nMove The positioing block using arrow keys and 1.\n Select the option to place a snake or ladder, or to buy a poison killer using Right soft key.");
                            this.textScreen.addCommand(this.okCommand);
                            this.display.setCurrent(this.textScreen);
                            break;
                        case 3:
                            this.textScreen.setTitle("Points", null);
                            this.textScreen.setText("Each block gets you 100 points and, each snake or ladder or a poison killer will take 2500 points from you.");
                            this.textScreen.addCommand(this.okCommand);
                            this.display.setCurrent(this.textScreen);
                    }
                default:
                    break;
            }
        } else if (command == this.backCommand) {
            if (this.menuLevel == 4) {
                this.menuLevel = 3;
            } else if (this.menuLevel == 5) {
                this.menuLevel = 2;
            } else {
                this.menuLevel = 1;
            }

            this.rebuildMenu();
        } else if (command == this.exitCommand) {
            this.exitGame();
        }

        // Checked on its own, outside the chain above. Ok from any text screen or the score form
        // therefore returns to the menu as it stands, without a rebuild.
        if (command == this.okCommand) {
            this.display.setCurrent(this.menu);
        }

    }

    /**
     * Refills the menu for menuLevel. Item order must match the indices handled in commandAction.
     */
    public void rebuildMenu() {
        System.out.println("add to menu");
        this.clearMenu();
        if (this.menuLevel == 1) {
            System.out.println("if mai");

            try {
                this.menu.setTitle("Menu");
                // Resume comes first when shown, which is why commandAction shifts the index when
                // it is absent.
                if (this.resumeAvailable) {
                    this.menu.appendItem("Resume", "/resume1.png");
                }

                this.menu.appendItem("New Game", "/new1.png");
                this.menu.appendItem("Info", "/info1.png");
                this.menu.appendItem("Settings", "/settings1.png");
                this.menu.addMenuCommand(this.selectCommand, 0);
                this.menu.addMenuCommand(this.exitCommand, 1);
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println(" er in addtomenu ======= " + e.toString());
            }
        }

        if (this.menuLevel == 2) {
            // Only level 1 adds Select and Exit. The other levels swap Exit for Back.
            this.menu.removeCommand(this.exitCommand);
            this.menu.addMenuCommand(this.backCommand, 1);
        }

        if (this.menuLevel == 3) {
            try {
                this.menu.setTitle("Settings");
                this.menu.appendItem("Sound", null);
                this.menu.appendItem("Vibration", null);
            } catch (Exception e) {
            }

            this.menu.removeCommand(this.exitCommand);
            this.menu.addMenuCommand(this.backCommand, 1);
        }

        if (this.menuLevel == 4) {
            this.menu.setTitle(this.settingIndex == 3 ? "Sound" : "Vibration");
            if (this.settingIndex == 3) {
                try {
                    this.menu.appendItem("On", null);
                    this.menu.appendItem("Off", null);
                } catch (Exception e) {
                }
            } else if (this.settingIndex == 4) {
                try {
                    this.menu.appendItem("On", null);
                    this.menu.appendItem("Off", null);
                } catch (Exception e) {
                }
            }

            this.menu.removeCommand(this.exitCommand);
            this.menu.addMenuCommand(this.backCommand, 1);
        }

        if (this.menuLevel == 5) {
            this.menu.setTitle("Help");
            this.menu.appendItem("Theme", null);
            this.menu.appendItem("Rules", null);
            this.menu.appendItem("Keys", null);
            this.menu.appendItem("Score", null);
            this.menu.removeCommand(this.exitCommand);
            this.menu.addMenuCommand(this.backCommand, 1);
        }

    }

    public void clearMenu() {
        int count = this.menu.size();
        System.out.println(" in deleteall midlet size== " + count);

        // Always deletes index 0, because each deletion shifts the rest down. The count is taken
        // before the loop since size shrinks as it runs.
        for (int index = 0; index < count; ++index) {
            this.menu.deleteItem(0);
        }

    }

    /**
     * Pauses a running game and frees images, then ends through destroyApp, which repeats both
     * steps.
     */
    public void exitGame() {
        if (this.gameInProgress) {
            this.board.pauseGame();
        }

        this.releaseImages();
        this.destroyApp(true);
    }

    /**
     * Opens without create, so a missing store or record yields null instead of a new store.
     */
    public byte[] readRecord(int recordId) {
        byte[] data = null;

        try {
            this.recordStore = RecordStore.openRecordStore("Parasmani", false);
            data = new byte[this.recordStore.getRecordSize(recordId)];
            data = this.recordStore.getRecord(recordId);
            this.recordStore.closeRecordStore();
        } catch (Exception e) {
        }

        return data;
    }

    /**
     * With add set, recordId is ignored and the store assigns the next id. Otherwise the existing
     * record is overwritten. Any failure is swallowed and nothing is written.
     */
    void writeRecord(byte[] record, int recordId, boolean add) {
        try {
            this.recordStore = RecordStore.openRecordStore("Parasmani", true);
            if (add) {
                this.recordStore.addRecord(record, 0, record.length);
            } else {
                this.recordStore.setRecord(recordId, record, 0, record.length);
            }

            this.recordStore.closeRecordStore();
        } catch (Exception e) {
        }

    }

    /**
     * Stored with writeUTF as a two-byte length followed by the encoded text, so "0" becomes 3
     * bytes. Failures are swallowed.
     */
    void writeStringRecord(String value, int record, boolean add) {
        try {
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            DataOutputStream dataStream = new DataOutputStream(byteStream);
            dataStream.writeUTF(value);
            dataStream.flush();
            byte[] data = byteStream.toByteArray();
            this.recordStore = RecordStore.openRecordStore("Parasmani", true);
            if (add) {
                this.recordStore.addRecord(data, 0, data.length);
            } else {
                this.recordStore.setRecord(record, data, 0, data.length);
            }

            dataStream.flush();
            dataStream.close();
            byteStream.close();
            this.recordStore.closeRecordStore();
        } catch (Exception e) {
        }

    }

    /**
     * Only for records written by writeStringRecord, since readUTF expects its length prefix;
     * record 5 holds raw bytes. Returns an empty string on any failure.
     */
    String readStringRecord(int record) {
        byte[] data = null;
        String value = "";

        try {
            this.recordStore = RecordStore.openRecordStore("Parasmani", false);
            data = new byte[this.recordStore.getRecordSize(record)];
            data = this.recordStore.getRecord(record);
            ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
            DataInputStream dataStream = new DataInputStream(byteStream);
            value = dataStream.readUTF();
            dataStream.close();
            byteStream.close();
            this.recordStore.closeRecordStore();
        } catch (Exception e) {
        }

        return value;
    }

    /**
     * With add set every record is appended, relying on a fresh store to number them 1 to 16.
     * Without it, records 1 to 4 (scores and settings) are kept and 5 to 16 are reset. Bytes 2 to
     * 6 of the game state copy the current bonus slots.
     */
    public void initRecords(boolean add) {
        byte[] gameState = new byte[]{0, 0, this.bonusSquares[0], this.bonusSquares[1], this.bonusSquares[2], this.bonusSquares[3], this.bonusSquares[4], 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -21, 95, 1, 0, 0, 0, 0, 0, 0, -21, 95, 1, 0, 0, 0, 0, 12, 0, 0, -1, -1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        if (add) {
            this.writeStringRecord("0", 1, add);
            this.writeStringRecord("0", 2, add);
        }

        if (add) {
            this.writeStringRecord("0", 3, add);
            this.writeStringRecord("0", 4, add);
        }

        this.writeRecord(gameState, 5, add);
        this.writeStringRecord("0", 6, add);
        this.writeStringRecord("0", 7, add);
        this.writeStringRecord("0", 8, add);
        this.writeStringRecord("0", 9, add);
        this.writeStringRecord("0", 10, add);
        this.writeStringRecord("0", 11, add);
        this.writeStringRecord("0", 12, add);
        this.writeStringRecord("0", 13, add);
        this.writeStringRecord("0", 14, add);
        this.writeStringRecord("0", 15, add);
        this.writeStringRecord("0", 16, add);
    }

    // Picks five distinct non-zero random squares that are not among the blocked squares.
    public void placeBonusSquares() {
        int blocked = 0;
        boolean duplicate = false;
        // Mode 0 checks blocked entries 0 to 4. Any other mode checks all nine.
        int lastBlocked = this.mode == 0 ? 4 : 8;

        for (int slot = 0; slot <= 4; ++slot) {
            // The update clause stores each candidate in the slot. The loop repeats while the
            // candidate is 0, blocked, or already in an earlier slot. Only slots before this one
            // are compared, so stale values in later slots do not matter.
            for (byte square = 0; square == 0 || blocked != 0 || duplicate; bonusSquares[slot] = square) {
                blocked = 0;
                duplicate = false;
                // abs then % 100 keeps candidates in 0 to 99; for example, 734 gives 34.
                square = (byte) (Math.abs(this.random.next(10)) % 100);

                for (int index = 0; index <= lastBlocked; ++index) {
                    if (this.blockedSquares[index] == square) {
                        blocked = 1;
                    }
                }

                for (int index = 0; index < slot; ++index) {
                    if (this.bonusSquares[index] == square) {
                        duplicate = true;
                    }
                }

            }
        }

    }
}
