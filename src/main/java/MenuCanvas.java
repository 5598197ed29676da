/*
 * Draws a full-screen vertical menu of image items on a fixed 240x320 layout, with an animated
 * cursor and chain pictures, and turns key and touch input into menu actions for the game.
 * appendItem stores each label and its images in fixed arrays and widens the visible window
 * startIndex..endIndex. UP and DOWN wrap selectedIndex, and clampScroll keeps the window around
 * the selected item. showNotify loads images and starts a thread that steps the animation counters
 * and repaints, while hideNotify drops most image references. FIRE and the left soft key pass
 * List.SELECT_COMMAND to game.commandAction. The right soft key sends the stored back, cancel or
 * exit command to the registered listener.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

public class MenuCanvas extends Canvas implements Runnable {

	public int DISPLAY_WIDTH = 240;
	public int DISPLAY_HEIGHT = 320;

	/**
	 * Instance fields are set in declaration order, so these use the width and height above: 320 /
	 * 5 = 64, and 240 / 7 - 5 = 34 - 5 = 29 with integer division.
	 */
	public int VISIBLE_ITEM_TOP = DISPLAY_HEIGHT / 5;
	public int PADDING = DISPLAY_WIDTH / 7 - 5;
	public int SPACING = 29;
	public int ITEM_COUNT_MAX = 20;

	int itemCount = 0;
	int selectedIndex = 0;
	int MAX_ITEMS = 20;

	CommandListener iListener;

	String title;
	Image icon;
	/**
	 * Holds at most ITEM_COUNT_MAX labels, and itemCount is the next free slot; icons and
	 * icons_selected use the same indexes.
	 */
	String[] items = new String[ITEM_COUNT_MAX];
	/**
	 * startIndex and endIndex are both inclusive and bound the rows that paint draws.
	 */
	int startIndex = 0;
	int endIndex = 0;

	Command first;
	Command second;
	Command selectType = List.SELECT_COMMAND;
	Font smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	Font plainFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);

	int lineHeight = smallFont.getHeight();
	/**
	 * Fixed once at construction from the small font height; with a 14-pixel font, (320 - 64) /
	 * (14 + 29) = 256 / 43 = 5 rows.
	 */
	int displayItems = (DISPLAY_HEIGHT - VISIBLE_ITEM_TOP)
			/ (lineHeight + SPACING);

	SnakeNLadder game;

	/**
	 * Moves the window so it contains selectedIndex. For example, with 5 visible rows, a window of
	 * 0..4 and a selection of 6, endIndex becomes 6 and startIndex becomes 2. When the selection
	 * wraps back to 0, the window returns to 0..4. If the window is shorter than displayItems, as
	 * after a delete, it grows upward by one row. The final clamps keep endIndex below itemCount
	 * and startIndex at 0 or above.
	 */
	private void clampScroll() {
		if (selectedIndex < startIndex) {
			startIndex = selectedIndex;
			;
			endIndex = startIndex + displayItems - 1;
			;

		} else if (selectedIndex > endIndex) {
			endIndex = selectedIndex;
			startIndex = endIndex - displayItems + 1;
		} else if ((endIndex - startIndex) < (displayItems - 1)) {
			startIndex--;
		}
		;

		// With no items this leaves endIndex at -1, so paint's row loop does not run.
		if (endIndex >= itemCount) {
			endIndex = itemCount - 1;
		}
		if (startIndex < 0) {
			startIndex = 0;
		}

	}

	/**
	 * The bottom-left corner (x 0..40, y 270..320) acts as the left soft key, -6, and the
	 * bottom-right corner (x 200..240) acts as the right soft key, -7. Inside the band x 50..190,
	 * y 115..145 selects item 0 and y 160..190 selects item 1. y 200..230 selects item 2 only when
	 * game.resumeAvailable is true. Only the selection changes here; pointerReleased activates it.
	 */
	public void pointerPressed(final int iPointX, final int iPointY) {
		// Check for corresponding co-ordinates on pointer and key pressed
		if ((iPointX > 0 && iPointX < 40) && (iPointY > 270 && iPointY < 320)) {
			keyPressed(-6);
		}
		if ((iPointX > 200 && iPointX < 240) && (iPointY > 270 && iPointY < 320))
			keyPressed(-7);

		if (!game.resumeAvailable) {
			if ((iPointX > 50 && iPointX < 190) && (iPointY > 115 && iPointY < 145))
				selectedIndex = 0;
			else if ((iPointX > 50 && iPointX < 190)
					&& (iPointY > 160 && iPointY < 190))
				selectedIndex = 1;
		
		} else {
			if ((iPointX > 50 && iPointX < 190) && (iPointY > 115 && iPointY < 145))
				selectedIndex = 0;
			else if ((iPointX > 50 && iPointX < 190)
					&& (iPointY > 160 && iPointY < 190))
				selectedIndex = 1;
			else if ((iPointX > 50 && iPointX < 190)
					&& (iPointY > 200 && iPointY < 230))
				selectedIndex = 2;
		}
	}

	/**
	 * Releasing inside any item band sends the left soft key, which activates the index chosen in
	 * pointerPressed.
	 */
	public void pointerReleased(final int iPointX, final int iPointY) {

		if (!game.resumeAvailable) {

			if ((iPointX > 50 && iPointX < 190) && (iPointY > 115 && iPointY < 145)) {
				keyPressed(-6);
			} else if ((iPointX > 50 && iPointX < 190)
					&& (iPointY > 160 && iPointY < 190)) {
				keyPressed(-6);

			} 

		} else {
			if ((iPointX > 50 && iPointX < 190) && (iPointY > 115 && iPointY < 145))
				keyPressed(-6);

			else if ((iPointX > 50 && iPointX < 190)
					&& (iPointY > 160 && iPointY < 190)) {
				keyPressed(-6);
			} else if ((iPointX > 50 && iPointX < 190)
					&& (iPointY > 200 && iPointY < 230)) {
				keyPressed(-6);
			}
		}
		
	}

	/**
	 * Up, down and fire navigation is ignored while game.firstRun is true, but the raw soft-key
	 * codes below are always handled.
	 */
	public void keyPressed(final int keyCode) {

		// check for game action key press(UP/DOWN/FIRE)
		if (!game.firstRun) {
			switch (getGameAction(keyCode)) {

			case Canvas.UP:
				// Restarts the cursor frame cycle in paint at cursor1.
				chainNO = 1;

				if (itemCount > 0) {
					selectedIndex--;
					// Java's % keeps the sign of the dividend, so itemCount is added before the
					// second %. From 0 with 3 items: -1 % 3 = -1, then (-1 + 3) % 3 = 2, the last
					// item.
					selectedIndex = (selectedIndex % itemCount + itemCount)
							% itemCount;
					clampScroll();
					this.repaint();
				}
				break;

			case Canvas.DOWN:
				chainNO = 1;
				if (itemCount > 0) {
					selectedIndex++;
					// From the last of 3 items: 3 % 3 = 0, which wraps to the top.
					selectedIndex = selectedIndex % itemCount;
					clampScroll();
					this.repaint();
				}
				break;
			case Canvas.FIRE:

				System.out.println("------on fire--------");
				game.commandAction(List.SELECT_COMMAND, this);
				break;
			default:
				break;
			}
		}
		switch (keyCode) {
		case -7: // right soft key
			System.out.println("menu -7");
			System.out.println("menu type==" + game.menuLevel);
			// second is filled only by addMenuCommand for BACK, CANCEL or EXIT types, and
			// iListener must already be set through setCommandListener because it is dereferenced
			// here.
			if (second != null) {
				iListener.commandAction(second, this);
			}
			break;
		case -6:
			System.out.println(""+game.menuLevel);
			// The left soft key selects exactly as FIRE does, but it is not blocked by
			// game.firstRun.
			game.commandAction(List.SELECT_COMMAND, this);
			break;
		default:
			break;
		}
		this.repaint();
	}

	

	/**
	 * Only stores references and creates the bold font; the menu images are loaded later by
	 * showNotify.
	 */
	public MenuCanvas(SnakeNLadder midlet, String title, Image icon) {

		setFullScreenMode(true);
		iListener = iListener;
		game = midlet;
		this.title = title;
		try {
			this.icon = icon;
			boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
					Font.SIZE_SMALL);
		} catch (Exception e) {
		}

	}

	Image menuImage,gradiantMenuImage , imgCrackers, btnImg, titleImg, btnImgfocused;

	Image selectOk = null;
	Image exitCancelImg = null;

	/**
	 * menuImage, bottomImg, selectOk and exitCancelImg are loaded only while null, but the cursors
	 * and chain frames are reloaded on every call. One try wraps every load, so the first failing
	 * load skips all the loads after it.
	 */
	public void loadImages() {

		try {
			if (menuImage == null) {
				menuImage = Image.createImage("/menu/Menu.jpg");
			
			}
		 
			
			if (bottomImg == null) {
				bottomImg = Image.createImage("/sound/Bottom{0,240}.png");
			}
			
			cursor1 = Image.createImage("/menu/1.png");
			cursor2 = Image.createImage("/menu/2.png");
			cursor3 = Image.createImage("/menu/3.png");
			// Fills chainAnim[0..8] from files 1.png to 9.png, matching the 0..8 range that
			// animCount1 takes in run.
			for (int i = 0; i <= 8; i++) {
				

				chainAnim[i] = Image.createImage("/CHAIN_ANI/" + (i + 1)
						+ ".png");
				System.out.println("fdfgr ghgj 5768");
				
				
				// Sits inside the loop, but the null check means it loads only on the first pass.
				if (selectOk == null)
					selectOk = Image.createImage("/select-ok.png");

				if (exitCancelImg == null)
					exitCancelImg = Image.createImage("/exit-cancle.png");
			
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * Clears references so the images can be collected. showNotify reloads them before the canvas
	 * is shown again; the cursor, chain and bottom images are kept.
	 */
	public void releaseImages(){
		try {
			selectOk=null;
			exitCancelImg=null;
			if(menuImage!=null)
				menuImage=null;
			if(gradiantMenuImage!=null)
				gradiantMenuImage=null;
			if(imgCrackers!=null)
				imgCrackers=null;
			leftArrow=null;
			rightArrow=null;
			System.gc();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	Font boldFont;

	/**
	 * The thread is created once and the field keeps it, so showing the menu again does not start
	 * a second animation thread.
	 */
	public void showNotify() {

		game.board.onMenuShown();
		 
		if (thread == null) {
			thread = new Thread(this);
			thread.start();
		}
		loadImages();
		
	}

	public void hideNotify() {
		
		releaseImages();
	}

	
	
	/**
	 * Drawing order is a white fill, the background at (0,0), the bottom strip at y 240, the item
	 * rows, and the soft-key image at (0,287). Row r is drawn at y = VISIBLE_ITEM_TOP + 2 +
	 * r*(lineHeight + SPACING) + 41, and the color term adds 0 because color is 0. With a 14-pixel
	 * font, row 1 lands at 64 + 2 + 43 + 41 = 150.
	 */
	public void paint(Graphics g) {
		int x2, y2, x4, y4, x5, y5, x6, y6, x7, y7;
		x2 = 0;				y2 = 240;			x4 = 51;
		y4 = 41;			x5 = 0;				y5 = 287;
		x6 = 205;			y6 = 287;			x7 = 0;				y7 = 0;
		g.setFont(smallFont);
		int color=0;

		
		g.setColor(255,255,255);
		
		g.fillRect( 0, 0, DISPLAY_WIDTH, DISPLAY_HEIGHT);

			
				g.drawImage(menuImage, x7, y7, Graphics.TOP
						| Graphics.LEFT);

		g.drawImage(bottomImg, x2, y2, Graphics.TOP | Graphics.LEFT);
	
		g.setClip(0, 0, getWidth(), getHeight());
		g.setColor(0, 0, 0);

		// title drawing
		if (title != null) {
			g.setFont(plainFont);
			g.setColor(255, 255, 255);

		}

		g.setColor(0, 0, 0);

		g.setFont(smallFont);
		if (itemCount <= 0) {
			// Centres by the title width, so title must be non-null when there are no items, or
			// stringWidth fails.
			int X = (DISPLAY_WIDTH - g.getFont().stringWidth(title)) / 2;
			String temTitle = "No Data";

			game.drawText(g, temTitle, X + 1, VISIBLE_ITEM_TOP);

		} else {
			// We have data and preparing to paint.
			int drawItemIndex = 0;
			// i indexes the item arrays, while drawItemIndex counts screen rows from 0 inside the
			// window.
			for (int i = startIndex; i <= endIndex; i++) {
				try {

					if (selectedIndex == i) {
						isMenuHighlighted = true;
						// Each repaint of the selected row steps chainNO 1, 2, 3, 4 and back to 1,
						// so the cursor shows cursor1, cursor2, cursor3, cursor2 in turn.
						switch (chainNO) {
						case 1:

							g.drawImage(cursor1, x4, VISIBLE_ITEM_TOP + 2
									+ (drawItemIndex) * (lineHeight + SPACING)
									+ y4 - (drawItemIndex) * color, Graphics.TOP
									| Graphics.LEFT);
							chainNO++;

							break;
						case 2:

							g.drawImage(cursor2, x4, VISIBLE_ITEM_TOP + 2
									+ (drawItemIndex) * (lineHeight + SPACING)
									+ y4 - (drawItemIndex) * color, Graphics.TOP
									| Graphics.LEFT);

							chainNO++;
							break;

						case 3:
							g.drawImage(cursor3, x4, VISIBLE_ITEM_TOP + 2
									+ (drawItemIndex) * (lineHeight + SPACING)
									+ y4 - (drawItemIndex) * color, Graphics.TOP
									| Graphics.LEFT);
							chainNO++;
							break;

						case 4:

							g.drawImage(cursor2, x4, VISIBLE_ITEM_TOP + 2
									+ (drawItemIndex) * (lineHeight + SPACING)
									+ y4 - (drawItemIndex) * color, Graphics.TOP
									| Graphics.LEFT);
							chainNO = 1;
							break;

						}
						// drawing images selected menu Item

						System.out.println("value"
								+ (VISIBLE_ITEM_TOP + 2 + (drawItemIndex)
										* (lineHeight + SPACING) + 50));
						// Assumes 13 pixels per character; for example, a 4-letter label gives
						// (240 - 52) / 2 = 94.
						game.textX = (short) ((DISPLAY_WIDTH - items[i]
								.length() * 13) / 2);
						int offset = 1;
						// Centres the selected image horizontally using its own width.
						g.drawImage(icons_selected[i],
								(DISPLAY_WIDTH - icons_selected[i].getWidth())
										/ 2,
								VISIBLE_ITEM_TOP + 2
										+ (drawItemIndex)
										* (lineHeight + SPACING) + y4 + offset
										- (drawItemIndex) * color,
								Graphics.TOP | Graphics.LEFT);

					} else {

						g.drawImage(cursor1, x4, VISIBLE_ITEM_TOP + 2
								+ (drawItemIndex) * (lineHeight + SPACING) + y4
								- (drawItemIndex) * color, Graphics.TOP
								| Graphics.LEFT);

						// drawing normal menu items
						game.textX = (short) ((DISPLAY_WIDTH - items[i]
								.length() * 13) / 2);
						int of = 1;
						// Uses the width of icons_selected, which loadItemImages reads from the
						// same file as icons, so the widths are equal.
						g.drawImage(icons[i],
								(DISPLAY_WIDTH - icons_selected[i].getWidth())
										/ 2,
								VISIBLE_ITEM_TOP + 2
										+ (drawItemIndex)
										* (lineHeight + SPACING) + y4 + of
										- (drawItemIndex) * color,
								Graphics.TOP | Graphics.LEFT);
						// The chain pictures take their position only from game state, not from
						// the row, and their frame comes from animCount1.
						drawLeftChain(g, animCount1);
						drawRightChain(g, animCount1);

					}
					drawItemIndex++;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));
		// Drawing cancle and select Text
		
		g.drawImage(selectOk, x5, y5, Graphics.TOP | Graphics.LEFT);
		if (first != null) {
			String selectedMenu = first.getLabel();

			if (selectedMenu == "Select") {
				System.out.println("");
				
			}

		    }
		if (second != null) {
			String selectedMenu;
			selectedMenu = second.getLabel();
			if (selectedMenu == "Back") {
				System.out.println("");

			} else {
				g.drawImage(exitCancelImg, x6, y6,
						Graphics.TOP | Graphics.LEFT);
			}
			System.out.println("");
			
		}
		
		g.setClip(0, 0, getWidth(), getHeight());
		if (game.firstRun) {
			g.setColor(0, 0, 0);
			g.setColor(0, 0, 0);

		}
	
	}

	/**
	 * Clears only the local slot that holds this exact Command object.
	 */
	public void removeCommand(Command iCmd) {

		if (iCmd == first)
			first = null;
		else if (iCmd == second)
			second = null;
	}

	/**
	 * Back, cancel and exit types go to the right soft key slot and all other types go to the
	 * left. index is ignored, and a later command of the same kind replaces the earlier one.
	 */
	public void addMenuCommand(Command iCmd, int index) {

		int cmdType = iCmd.getCommandType();
		if (cmdType == Command.BACK || cmdType == Command.CANCEL
				|| cmdType == Command.EXIT)
			second = iCmd;
		else
			first = iCmd;
	}

	public void setCommandListener(CommandListener iLnr) {

		iListener = iLnr;
	}

	public void appendItem(String name, String img) {
		System.out.println("in menu aapend)(=====00000000000======"+" label= "+name);
		loadItemImages(name, img);
		
	}

	/**
	 * For loading item command images.
	 * 
	 * @param itemName
	 *            item's label
	 * @param imgName
	 *            item image name
	 */
	public void loadItemImages(String itemName, String imgName) {

		// The label is stored even if the image load below fails, and itemCount still advances.
		items[itemCount] = itemName;

		try {
			// The path is "/menu" joined directly to imgName, so imgName needs its own leading
			// "/". Both arrays get separate copies of the same file.
			icons[itemCount] = Image.createImage("/menu" + imgName);
			icons_selected[itemCount] = Image.createImage("/menu" + imgName);
		} catch (Exception e) {

		}
		itemCount++;
		// The window grows by one row per item until it holds displayItems rows. With 5 rows, the
		// first item leaves endIndex at 0, the second raises it to 1, the fifth to 4, and from the
		// sixth item on it stays at 4.
		if (endIndex - startIndex < (displayItems - 1)
				&& endIndex < (itemCount - 1)) {
			endIndex++;
		}
		
	}

	public void setTitle(String s) {

		title = s;
	}

	boolean isMenuHighlighted;

	public int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * flag is ignored, and the scroll window is not adjusted here.
	 */
	public void setSelectedIndex(int n, boolean flag) {

		selectedIndex = n;
	}

	public int size() {
		return itemCount;
	}

	/**
	 * Shifts every later label and image down one slot over delInd, then fixes the selection and
	 * window.
	 */
	public void deleteItem(int delInd) {

		if (delInd < itemCount && itemCount > 0) {
			for (int i = delInd; i < itemCount; i++) {
				items[i] = items[i + 1];
				icons[i] = icons[i + 1];
				icons_selected[i] = icons_selected[i + 1];
			}

			items[itemCount] = null;
			itemCount--;
			// Moves the selection up only when it sits past the new last item and at the bottom of
			// the window; clampScroll then re-fits the window.
			if (selectedIndex >= itemCount && selectedIndex != 0) {
				if (endIndex == selectedIndex) {
					selectedIndex--;
				}
			}
			clampScroll();
			repaint();
		}
	}

	Image[] icons = new Image[ITEM_COUNT_MAX];

	Image[] icons_selected = new Image[ITEM_COUNT_MAX];

	/**
	 * animCount1 runs 0..8 and picks the chain frame in chainAnim.
	 */
	private int animCount = 0;
	private int animCount1 = 0;
	Image[] chainAnim = new Image[9];
	/**
	 * Cursor frame step, from 1 to 4, used and advanced by paint.
	 */
	byte chainNO = 1;
	Image cursor1, cursor2, cursor3;
 
	/*For thread loop*/
	
	public void run() {
		// The loop runs only while the thread field still refers to this running thread.
		Thread thisThread = Thread.currentThread();
		while (thisThread == thread) {
			synchronized (this) {
				animCount = animCount + 1;
				if (animCount < 3) {
					animCount = 0;
				}

				try {
					// The two timed waits on this monitor pause each cycle for about 30 + 50 = 80
					// ms.
					this.wait(30);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}
			// Counts animCount1 up to 8, then back down to 0, and repeats.
			if (!revrs) {
				animCount1++;
				if (animCount1 > 7)
					revrs = true;
			} else {
				if (revrs) {
					animCount1--;
					if (animCount1 < 1)
						revrs = false;
				}
			}
			if (isMenuHighlighted) {

			}
			
			repaint();
			synchronized (this) {

				try {
					this.wait(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Draws at x 170. With resumeAvailable and menuLevel 1, y is 243; for levels 2 or 5, y is 260;
	 * for any other level, y is 199. Without resume, level 1 also uses 199. c must be 0..8.
	 */
	public void drawRightChain(Graphics g, int c) {
		int x10 = 170;
		int y10 = 243;
		int y120 = 260;
		int y121 = 199;

		if (game.resumeAvailable) {

			if (game.menuLevel == 1) {
				
				g.drawImage(chainAnim[c], x10, y10, Graphics.TOP
						| Graphics.LEFT);

			} else {
				if (game.menuLevel != 2 && game.menuLevel != 5) {

					g.drawImage(chainAnim[c], x10, y121, Graphics.TOP
							| Graphics.LEFT);

				} else {

					g.drawImage(chainAnim[c], x10, y120, Graphics.TOP
							| Graphics.LEFT);

				}
			}

		} else {
			if ((game.menuLevel == 2) || (game.menuLevel == 5)) {

				g.drawImage(chainAnim[c], x10, y120, Graphics.TOP
						| Graphics.LEFT);

			} else {

				g.drawImage(chainAnim[c], x10, y121, Graphics.TOP
						| Graphics.LEFT);

			}
		}

	}

	/**
	 * Mirrors drawRightChain at x 48, with the same y rules: 243, 260 or 199.
	 */
	public void drawLeftChain(Graphics g, int c) {
		int x120 = 48;
		int y120 = 243;
		int y121 = 260;
		int y122 = 199;

		if (game.resumeAvailable) {

			if (game.menuLevel == 1) {

				g.drawImage(chainAnim[c], x120, y120, Graphics.TOP
						| Graphics.LEFT);

			} else {
				if (game.menuLevel != 2 && game.menuLevel != 5) {
					g.drawImage(chainAnim[c], x120, y122, Graphics.TOP
							| Graphics.LEFT);

				} else {
					g.drawImage(chainAnim[c], x120, y121, Graphics.TOP
							| Graphics.LEFT);

				}
			}

		} else {

			if ((game.menuLevel == 2) || (game.menuLevel == 5)) {
				g.drawImage(chainAnim[c], x120, y121, Graphics.TOP
						| Graphics.LEFT);
			} else {
				g.drawImage(chainAnim[c], x120, y122, Graphics.TOP
						| Graphics.LEFT);

			}
		}

	}

	/**
	 * Direction flag for animCount1: false counts up and true counts down.
	 */
	boolean revrs = false;
	 
	   Thread thread;
	   
 	Image leftArrow,rightArrow;
 	Image [] arrowImgs=new Image[3];
  
 	
 	Image bottomImg;
 	
 	
	
}
