/*
 * Full-screen chooser between two player characters before a new game starts. LEFT and RIGHT flip
 * the static flag selected, which paint reads to draw the player1 or player2 picture. The left
 * soft key or fire starts a game: it marks the game in progress, sets mode 0, initialises records,
 * prepares the board and shows it. The right soft key returns to game.menu. showNotify loads the
 * images and hideNotify releases most of them. Touches are mapped to the same key codes.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

public class PlayerSelectCanvas extends Canvas implements Runnable {

	Image player1Image = null;
	Image player2Image = null;
	Image playerSelImage = null;
	Image leftArrowImage = null;
	Image rightArrowImage = null;
	Image avatarImage = null;
	Image selectTextImage = null;
	Command first, second;
	CommandListener iListener;

	Command select = List.SELECT_COMMAND;
	Thread thread;
	/**
	 * Key value for arrow
	 */
	int upKey = -1;
	int downKey = -2;
	 int leftKey=-3;
	int rightKey = -4;
	int leftSoftKey = -6;
	int rightSoftKey = -7;
	int fireKey = -5;
	
	Image selectOk = null;
	Image exitCancelImage = null;
	 Image menuImage=null;
	 Image bottomImg=null;
	public boolean started;
	private SnakeNLadder game;
 
	
	 /**
	  * Static, so the chosen character survives new instances and later showings.
	  */
	 public static boolean selected=false;
	
	 
	 
	public PlayerSelectCanvas(SnakeNLadder iAppClass) {
		// to make the canvas as full screen mode
		setFullScreenMode(true);
		// get the application class
		game = iAppClass;
		iListener = iListener;
	}

	
	/**
	 * Drops the character, arrow, avatar and text images; the background, bottom and soft-key
	 * images stay loaded, and loadImages skips them while non-null.
	 */
	public void releaseImages(){
		player1Image=null;
		player2Image=null;
		playerSelImage=null;
		selectTextImage=null;
		rightArrowImage=null;
		leftArrowImage=null;
		avatarImage=null;
	}
	/**
	 * Each image loads only while null. One try wraps every load, so an IOException skips all the
	 * loads after it.
	 */
	public void loadImages() {
		try {

			// loading the corresponding images////

			if (player1Image == null)
				player1Image = Image.createImage("/character/player1.png");

			if (player2Image == null)
				player2Image = Image.createImage("/character/player2.png");

			if (playerSelImage == null)
				playerSelImage = Image
						.createImage("/character/playersel.jpg");
			if (leftArrowImage == null)
				leftArrowImage = Image
						.createImage("/sound/leftarw{32,176}.png");
			if (rightArrowImage == null)
				rightArrowImage = Image
						.createImage("/sound/rightarw{174,176}.png");

			if (avatarImage == null)
				avatarImage = Image
						.createImage("/character/selecturavtar{18,99}.png");

			if (selectTextImage == null)
				selectTextImage = Image
						.createImage("/character/selectuytext{36,131}.png");

			if (selectOk == null)
				selectOk = Image.createImage("/select-ok.png");

			if (exitCancelImage == null)
				exitCancelImage = Image.createImage("/exit-cancle.png");
			if (menuImage == null)
				menuImage = Image.createImage("/menu/Menu.jpg");
			if (bottomImg == null)
				bottomImg = Image.createImage("/sound/Bottom{0,240}.png");

		} catch (IOException iIOE) {

			iIOE.printStackTrace();
		}
	}

	/**
	 * && binds tighter than ||, so each pair of ranges forms one rectangle. Either arrow (x 25..65
	 * or 165..210, y 175..215) sends LEFT, -3. The bottom-left corner or the character area (x
	 * 85..135, y 160..220) sends -6 to start the game, and the bottom-right corner sends -7.
	 */
	public void pointerPressed(final int iPointX, final int iPointY) {
		// Check for corresponding co-ordinates on pointer and key pressed

		if ((iPointX > 25 && iPointX < 65) && (iPointY > 175 && iPointY < 215)
				|| (iPointX > 165 && iPointX < 210)
				&& (iPointY > 175 && iPointY < 215)) {

			keyPressed(-3); 

		}

		if ((iPointX > 2 && iPointX < 40) && (iPointY > 275 && iPointY < 320)
				|| (iPointX > 85 && iPointX < 135)
				&& (iPointY > 160 && iPointY < 220)) {
			keyPressed(-6);

		}if ((iPointX > 190 && iPointX < 230) && (iPointY > 275 && iPointY < 320))
			keyPressed(-7);
	}

	public void keyPressed(final int iKeyCode) {
		System.out.print("Alex player change");
		// The game-action switch and the raw-code switch both run, so one key can act in both.
		switch (getGameAction(iKeyCode)) {
		// With only two characters, LEFT and RIGHT both just flip the choice.
		case Canvas.LEFT:
		case Canvas.RIGHT:
			if(selected){
				selected=false;
			}
			else
				selected=true;
		 
			break;
		}
		switch (iKeyCode) {

		// For SOFT BUTTON
		case -7: // menu is back.
			// Returns to the menu without changing any game state.
			game.display.setCurrent(game.menu);
			repaint();
			break;

		case -6:
		case -5:
		
			started=true;
			game.gameInProgress=true;
			game.mode=0;
			// gameInProgress is set first, so initRecords always receives false here. The board is
			// prepared before it becomes current, so it is ready when shown.
			game.initRecords(!game.gameInProgress);		
			game.board.prepareNewGame();			
			game.boardShown=true;	      
			game.display.setCurrent(game.board);	
			break;

		default:

			break;
		}
		repaint();
	}

	/**
	 * Function to paint game name,options and background image
	 */
	protected void paint(Graphics g) {
		// Fixed coordinates for a 240x320 screen. Layers are drawn in order: background, bottom
		// strip at y 240, the player-select overlay, avatar, arrows, text, the chosen character at
		// (85,160), then the soft-key images at y 287.
		int x1, x2, x3, x4, x5, x6, x7, x8, x15, x24;
		int y1, y2, y3, y4, y5, y6, y7, y8, y15, y24;
		x1 = 18;
		y1 = 99;
		x2 = 77;
		y2 = 131;
		x3 = 0;
		y3 = 240;
		x4 = 91;
		y4 = 164;
		x5 = 32;
		y5 = 176;
		x6 = 174;
		y6 = 176;
		x7 = 0;
		y7 = 287;
		x8 = 205;
		y8 = 287;
		x15 = 85;
		y15 = 160;
		x24 = 36;
		y24 = 131;
		// background image
		g.drawImage(menuImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		// bottom image
		g.drawImage(bottomImg, x3, y3, Graphics.TOP | Graphics.LEFT);
		// player select image////
		g.drawImage(playerSelImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		// avatar image

		g.drawImage(avatarImage, x1, y1, Graphics.TOP | Graphics.LEFT);

		g.drawImage(leftArrowImage, x5, y5, Graphics.TOP | Graphics.LEFT);

		g.drawImage(rightArrowImage, x6, y6, Graphics.TOP | Graphics.LEFT);

		// select text image

		g.drawImage(selectTextImage, x24, y24, Graphics.TOP | Graphics.LEFT);
		// true shows player1 and false shows player2.
		if(selected){
			g.drawImage(player1Image, x15, y15, Graphics.TOP | Graphics.LEFT);
		}else{
			g.drawImage(player2Image, x15, y15, Graphics.TOP | Graphics.LEFT);
		}
		

		g.drawImage(selectOk, x7, y7, Graphics.TOP | Graphics.LEFT);

		g.drawImage(exitCancelImage, x8, y8, Graphics.TOP | Graphics.LEFT);

	}

	/**
	 * If the platform call throws, the listener is kept locally instead.
	 */
	public void setCommandListener(CommandListener l) {
		try {
			super.setCommandListener(l);
		} catch (Exception ex) {
			iListener = l;
		}
	}

	/**
	 * Also clears the matching local command slot, even when the platform call fails.
	 */
	public void removeCommand(Command iCmd) {
		try {
			super.removeCommand(iCmd);
		} catch (Exception ex) {

		}
		// Remove the corresponding command
		if (iCmd == first)
			first = null;
		else if (iCmd == second)
			second = null;
	}

	public void showNotify() {

		loadImages();
		 
	}

	public void hideNotify() {

		releaseImages();
		// Asks for garbage collection right after dropping the image references.
		System.gc();
		
	}

	public void run() {
		Thread thisThread = Thread.currentThread();
		// Repaints back to back, with no pause, for as long as the thread field refers to this
		// thread.
		while (thisThread == thread) {
			repaint();

		}
	}

}
