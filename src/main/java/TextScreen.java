/*
 * Full-screen canvas that shows word-wrapped text over fixed background images, scrolls a title
 * image, and routes soft-key presses and taps to a command listener. setText splits text into the
 * lines array, growing it five slots at a time, and paint then draws a placeholder, one positioned
 * line, or as many lines as fit above the bottom margin. showNotify resets the scroll and loads
 * images; hideNotify drops several image references, so the dropped ones are reloaded on the next
 * show. addCommand sorts commands into a primary and a secondary slot, which keys -6 and -7 and a
 * tap in the lower-left corner dispatch.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TextScreen extends Canvas implements Runnable {
    String emptyText = "No Data ";
    String title;
    String[] lines;
    int lineCount;
    int firstLine;
    int lineTotal;
    int lastVisibleLine;
    int padding;
    int lineHeight;
    int width;
    int height;
    int canvasWidth;
    int canvasHeight;
    Font font;
    int rowHeight;
    int fontHeight;
    Command primaryCommand;
    Command secondaryCommand;
    CommandListener commandListener;
    SnakeNLadder game;
    Thread thread;
    int scrollPosition;
    Image backgroundImage;
    int extraOffset;
    boolean visible;
    public boolean wrapLines;
    boolean hidden;
    public Image headerImage;
    public Image panelImage;
    public Image bottomImage;
    private Image dataFormImage;
    private Image cachedImage1;
    private Image cachedImage2;
    private Image cachedImage3;
    private Image cachedImage4;
    private Image cachedImage5;
    Image[] frames;
    private Image cachedImage6;
    private Image cachedImage7;
    int contentTop;
    int gap;
    int smallPadding;
    int titleBaseline;
    int bottomMargin;
    int textLeft;
    int panelTop;
    int panelBottom;
    int optionsTop;
    int okY;
    int smallGap;
    int bottomLimit;
    private int contentOffset;
    int optionsLeft;
    int smallOffset;
    int scrollTop;
    int smallStep;
    int dataHeight;
    int dataWidth;
    int secondaryY;
    int hintOffset;
    Image titleImage;
    Image bottomBarImage;
    Image menuBackgroundImage;
    int scrollY;
    Image okButtonImage;
    Image selectImage;
    int lastPointerY;

    /**
     * Sizes assume a 240x320 screen; rowHeight is 320/21 = 15 by integer division, and lineHeight
     * is the small bold font's height plus 6 pixels of padding.
     */
    public TextScreen(SnakeNLadder game, String title, Image image) {
        this.lines = new String[]{null, null, null, null, null};
        this.padding = 6;
        this.width = 240;
        this.height = 320;
        this.canvasWidth = 240;
        this.canvasHeight = 320;
        this.font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
        this.rowHeight = this.height / 21;
        this.fontHeight = this.font.getHeight();
        this.thread = null;
        this.scrollPosition = 0;
        this.backgroundImage = null;
        this.extraOffset = 0;
        this.visible = false;
        this.wrapLines = false;
        this.headerImage = null;
        this.panelImage = null;
        this.bottomImage = null;
        this.dataFormImage = null;
        this.cachedImage1 = null;
        this.cachedImage2 = null;
        this.cachedImage3 = null;
        this.cachedImage4 = null;
        this.cachedImage5 = null;
        this.frames = new Image[5];
        this.cachedImage6 = null;
        this.cachedImage7 = null;
        this.setFullScreenMode(true);
        this.setDefaultLayout();
        this.title = title;
        this.game = game;
        this.lineHeight = this.font.getHeight() + this.padding;
    }

    /**
     * Pixel constants for the 240x320 layout; of these, paint uses contentOffset, titleBaseline,
     * bottomMargin and textLeft.
     */
    public void setDefaultLayout() {
        this.contentTop = 50;
        this.gap = 10;
        this.smallPadding = 15;
        this.titleBaseline = 140;
        this.bottomMargin = 40;
        this.textLeft = 19;
        this.panelTop = 125;
        this.panelBottom = 275;
        this.optionsTop = 135;
        this.okY = 282;
        this.smallGap = 30;
        this.bottomLimit = 310;
        this.contentOffset = 50;
        this.scrollTop = 70;
        this.smallStep = 10;
        this.optionsLeft = 90;
        this.smallOffset = 15;
        this.dataHeight = 60;
        this.dataWidth = 15;
        this.secondaryY = 60;
        this.hintOffset = 15;
    }

    /**
     * Each image is loaded only when its field is still null, so repeated calls are cheap; a
     * failed load silently abandons the remaining loads, leaving those fields null.
     */
    public void loadImages() {
        try {
            if (this.dataFormImage == null) {
                this.dataFormImage = Image.createImage("/Dataform{18,99}.png");
            }

            if (this.titleImage == null) {
                this.titleImage = Image.createImage("/TEXT1.png");
            }

            if (this.menuBackgroundImage == null) {
                this.menuBackgroundImage = Image.createImage("/menu/Menu.jpg");
            }

            if (this.bottomBarImage == null) {
                this.bottomBarImage = Image.createImage("/menu/Bottom{0,240}.png");
            }

            if (this.okButtonImage == null) {
                this.okButtonImage = Image.createImage("/select-ok.png");
            }
        } catch (Exception e) {
        }

    }

    /**
     * Changing the title also returns scrollPosition to the top.
     */
    public void setTitle(String newTitle, String subtitle) {
        this.title = newTitle;
        this.scrollPosition = 0;
    }

    /**
     * Draw order is background, bottom bar at y 240, data form at (18,99), OK button, then the
     * clipped title and text; any exception ends the frame at that point without reporting.
     */
    public void paint(Graphics g) {
        System.out.println(" in form aint===== ");

        try {
            int anchor = Graphics.TOP | Graphics.LEFT;
            int topPadding = 2;
            if (this.menuBackgroundImage != null) {
                g.drawImage(this.menuBackgroundImage, 0, 0, anchor);
            }

            if (this.bottomBarImage != null) {
                g.drawImage(this.bottomBarImage, 0, 240, anchor);
            }

            if (this.dataFormImage != null) {
                g.drawImage(this.dataFormImage, 18, 99, anchor);
            }

            g.drawImage(this.okButtonImage, 0, 287, 0);
            // The clip covers y 125 to 284, so both the scrolled title image and all text drawn
            // after it appear only inside this band.
            g.setClip(0, 125, this.width, 160);
            // The title image is centred horizontally and placed vertically by scrollY, which
            // showNotify sets to 120 and keys and drags move in 15- and 10-pixel steps.
            g.drawImage(this.titleImage, (this.width - this.titleImage.getWidth()) / 2, this.scrollY, 0);
            System.out.println(" in form aint====title= " + this.title);
            if (this.title != null) {
                System.out.println(" in form paint title=== " + this.title);
            }

            g.setColor(254, 237, 203);
            g.setFont(this.font);
            // Text starts at 2 + contentOffset = 52.
            int y = topPadding + this.contentOffset;
            System.out.println(" in frm paint lineCount== " + this.lineCount + "y " + y);
            // setText always leaves lineCount at least 1, so the placeholder shows only when no
            // text has been set.
            if (this.lineCount == 0) {
                g.setColor(254, 237, 203);
                g.drawString(this.emptyText, (this.width - this.font.stringWidth(this.emptyText)) / 2, y + this.padding / 2, anchor);
            } else if (this.lineCount == 1) {
                g.setColor(254, 237, 203);
                // A single line goes at titleBaseline (y 140) centred on the canvas width, except
                // when the title is the "HIGH SCORE" string, where it goes at y 52.
                if (this.title != "HIGH SCORE") {
                    g.drawString(this.lines[0], this.getWidth() / 2, this.titleBaseline, Graphics.TOP | Graphics.HCENTER);
                } else {
                    g.drawString(this.lines[0], this.width / 2, y, Graphics.TOP | Graphics.HCENTER);
                }
            } else {
                g.setColor(254, 237, 203);

                int line;
                for (line = this.firstLine; line < this.lineCount; ++line) {
                    // Stops before any line whose bottom would reach 320 - 40 = 280; with a
                    // lineHeight of 20, lines at y 52, 72 … 252 are drawn (11 lines) and the one
                    // at 272 is not.
                    if (y + this.lineHeight >= this.height - this.bottomMargin) {
                        System.out.println(" in form break condition main aaya ");
                        break;
                    }

                    System.out.println(" linestr[]=== " + this.lines[line]);
                    g.drawString(this.lines[line], this.textLeft, y, anchor);
                    y += this.lineHeight;
                }

                // Holds the index of the first line not drawn, equal to lineCount when every line
                // fit.
                this.lastVisibleLine = line;
            }

            if (this.firstLine > 0 && this.lineCount > 1) {
            }

            if (this.lastVisibleLine < this.lineCount && this.lineCount > 1) {
            }

            if (this.primaryCommand != null && this.primaryCommand.getLabel() == "Ok") {
            }
        } catch (Exception e) {
        }

    }

    public void run() {
    }

    /**
     * Clears only the slot that holds this exact command; any other command is ignored, and Canvas
     * itself is never told.
     */
    public void removeCommand(Command command) {
        if (command == this.primaryCommand) {
            this.primaryCommand = null;
        } else if (command == this.secondaryCommand) {
            this.secondaryCommand = null;
        }

    }

    /**
     * BACK, CANCEL and EXIT commands go to the secondary slot (key -7), all others to the primary
     * slot (key -6); a later command of the same kind replaces the earlier one.
     */
    public void addCommand(Command command) {
        int commandType = command.getCommandType();
        if (commandType != Command.BACK && commandType != Command.CANCEL && commandType != Command.EXIT) {
            this.primaryCommand = command;
        } else {
            this.secondaryCommand = command;
        }

    }

    public void setCommandListener(CommandListener listener) {
        this.commandListener = listener;
    }

    // Word-wraps the text into lines that fit the screen width.
    public void setText(String text) {
        int start = 0;
        int wordWidth = 0;
        int lineWidth = 0;
        // Leaves room for one wide character and a margin: if "M" is 10 pixels wide, lines may be
        // up to 240 - 10 - 20 = 210 pixels.
        int maxWidth = this.width - this.font.stringWidth("M") - 20;
        this.firstLine = 0;
        this.lineCount = 0;
        this.lines[this.lineCount] = "";
        // The appended space makes the last word get flushed by the space branch; "ab" ends as
        // lines[0] = "ab " with lineCount 1.
        char[] chars = (text + " ").toCharArray();
        boolean hasSpace = false;

        for (int index = 0; index < chars.length; ++index) {
            // wordWidth is the width of the pending characters from start through this one.
            wordWidth += this.font.charWidth(chars[index]);
            if (chars[index] != '\r' && chars[index] != '\n') {
                if (chars[index] == ' ') {
                    // The finished word plus its space joins the current line, and lineWidth is
                    // then re-measured from the real string.
                    this.lines[this.lineCount] = this.lines[this.lineCount] + new String(chars, start, index - start) + " ";
                    wordWidth = 0;
                    lineWidth = this.font.stringWidth(this.lines[this.lineCount]);
                    start = index + 1;
                    hasSpace = true;
                } else if (wordWidth + lineWidth > maxWidth) {
                    if (hasSpace) {
                        ++this.lineCount;
                        this.growLines(this.lineCount);
                        this.lines[this.lineCount] = new String(chars, start, index - start);
                        hasSpace = false;
                    } else {
                        this.lines[this.lineCount] = this.lines[this.lineCount] + new String(chars, start, index - start);
                        ++this.lineCount;
                        this.growLines(this.lineCount);
                        this.lines[this.lineCount] = "";
                    }

                    // The current character is the only pending one now, so the word width
                    // restarts from its width.
                    wordWidth = this.font.charWidth(chars[index]);
                    lineWidth = this.font.stringWidth(this.lines[this.lineCount]);
                    start = index;
                }
            } else {
                // A CR or LF flushes the pending characters and starts a new empty line, resetting
                // both widths.
                this.lines[this.lineCount] = this.lines[this.lineCount] + new String(chars, start, index - start);
                ++this.lineCount;
                this.growLines(this.lineCount);
                this.lines[this.lineCount] = "";
                lineWidth = 0;
                wordWidth = 0;
                start = index + 1;
            }
        }

        // Turns the last used index into a count; growLines keeps a slot free at that index.
        ++this.lineCount;
        this.growLines(this.lineCount);
        this.lineTotal = this.lineCount;
    }

    /**
     * Callers pass the index they are about to write, one step at a time; only when it equals the
     * length does the array grow by five, e.g. writing index 5 into five slots gives ten.
     */
    public void growLines(int newSize) {
        if (newSize == this.lines.length) {
            String[] grown = new String[this.lines.length + 5];
            System.arraycopy(this.lines, 0, grown, 0, this.lines.length);
            this.lines = null;
            this.lines = grown;
            System.gc();
        }

    }

    /**
     * The stored y lets pointerDragged tell direction; a tap at x 1–39, y 281–314, over the OK
     * button drawn at y 287, acts like key -6.
     */
    public void pointerPressed(int x, int y) {
        this.lastPointerY = y;
        if (x > 0 && x < 40 && y > 280 && y < 315) {
            this.keyPressed(-6);
        }

    }

    /**
     * Inside the region, moving below the press point pushes the title image down 10 up to 120,
     * and moving above it pulls it up 10 down to -960; lastPointerY is set only on press, so
     * direction is judged against the press point.
     */
    public void pointerDragged(int x, int y) {
        int maxScroll = 120;
        if (y > 204 && y < 580 && x > 55 && x < 310) {
            if (y > this.lastPointerY) {
                System.out.println("up");
                if (this.scrollY < maxScroll) {
                    this.scrollY += 10;
                }
            } else if (y < this.lastPointerY) {
                if (this.scrollY > -960) {
                    this.scrollY -= 10;
                }

                System.out.println("down");
            }

            this.repaint();
        }

    }

    /**
     * DOWN or game action 98 moves the title up 15 until -960; UP or game action 116 moves it down
     * 15 until 120; -6 and -7 fire the primary or secondary command only when that command and a
     * listener are set. Every key repaints.
     */
    public void keyPressed(int keyCode) {
        int maxScroll = 120;
        int minScroll = 960;
        if (this.getGameAction(keyCode) != Canvas.DOWN && this.getGameAction(keyCode) != 98) {
            if (this.getGameAction(keyCode) == Canvas.UP || this.getGameAction(keyCode) == 116) {
                if (this.scrollY < maxScroll) {
                    this.scrollY += 15;
                }

                System.out.println("text y ki value up karne par" + this.scrollY);
            } else if (keyCode == -6) {
                if (this.primaryCommand != null && this.commandListener != null) {
                    this.commandListener.commandAction(this.primaryCommand, this);
                }
            } else if (keyCode == -7 && this.secondaryCommand != null && this.commandListener != null) {
                this.commandListener.commandAction(this.secondaryCommand, this);
            }
        } else {
            System.out.println("down");
            if (this.scrollY > -minScroll) {
                this.scrollY -= 15;
            }
        }

        this.repaint();
    }

    /**
     * Runs each time the screen is shown, so the title is back at y 120 and images dropped by
     * hideNotify are loaded again.
     */
    public void showNotify() {
        this.scrollY = 120;
        this.loadImages();
        this.visible = true;
        System.out.println("In AForm444444444444444444");
    }

    /**
     * Releases several image references while the screen is off; titleImage, menuBackgroundImage,
     * bottomBarImage and okButtonImage stay loaded, and System.gc asks for the memory back.
     */
    public void hideNotify() {
        this.hidden = true;
        this.visible = false;
        this.dataFormImage = null;
        this.panelImage = null;
        this.cachedImage6 = null;
        this.cachedImage7 = null;
        this.cachedImage1 = null;
        this.cachedImage2 = null;
        this.cachedImage3 = null;
        this.cachedImage5 = null;
        this.cachedImage4 = null;
        System.gc();
    }
}
