/*
 * Shows a full-screen splash image for a few ticks, then a selection screen whose sound indicator
 * images follow the shared soundOn flag. showNotify loads the images and starts or wakes a
 * background thread that repaints every 100 ms while running is true. hideNotify stops that loop
 * and drops the images, which the next showNotify reloads. Key and touch input toggle soundOn, or
 * confirm by saving game.selectedIndex with a sound flag before switching to the intro screen, or
 * exit the game.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

class AvatarSelectCanvas extends Canvas implements Runnable{
	Image background = null;
	Image avatarSelector = null;
	Image bottomBar, soundOnSmall = null, soundOffSmall = null,
			soundOnLarge = null, soundOffLarge = null, leftArrow = null,
			rightArrow = null, splashImage= null ,unusedImage =null;
	SnakeNLadder game;
	Thread thread;
	// counts repaint ticks while the splash image is shown
	private byte splashTicks = 0;
	Command okCommand, exitCommand;
	Command selectCommand = List.SELECT_COMMAND;
	CommandListener commandListener;
	/**
	 * Static, so its value is shared by every instance and outlives this screen; keyPressed turns
	 * it into the 0 or 1 stored on confirm.
	 */
	static boolean soundOn = true;
	/**
	 * Set by showNotify and cleared by hideNotify; when false, run blocks in wait on this object's
	 * monitor instead of repainting.
	 */
	boolean running;
    Image okImage =null,exitImage =null;
	public AvatarSelectCanvas(SnakeNLadder game) {

			setFullScreenMode(true);

		this.commandListener = commandListener;
		this.game=game;

	}

	/**
	 * Each image is created only while its field is null, so calling this again after
	 * releaseImages reloads everything. All loads share one try block, so the first failing
	 * resource leaves the fields after it null.
	 */
	public void loadImages() {
		try {
			 	if (splashImage == null) {
					splashImage = Image.createImage("/character/m2god.png");
				}
			if (background == null) {
				background = Image.createImage("/character/playersel.jpg");
			}
			if (avatarSelector == null) {
				avatarSelector = Image
						.createImage("/sound/selecturavtar{18,99}.png");
			}
			if (bottomBar == null) {
				bottomBar = Image.createImage("/sound/Bottom{0,240}.png");
			}
			if (soundOnSmall == null) {
				soundOnSmall = Image.createImage("/sound/soundon{77,131}.png");
			}
			if (soundOffSmall == null) {
				soundOffSmall = Image.createImage("/sound/soundoff{73,131}.png");
			}
			if (soundOnLarge == null) {
				soundOnLarge = Image.createImage("/sound/soundon{91,164}.png");
			}
			if (soundOffLarge == null) {
				soundOffLarge = Image.createImage("/sound/soundoff{91,164}.png");
			}
			if (leftArrow == null) {
				leftArrow = Image.createImage("/sound/leftarw{32,176}.png");
			}
			if (rightArrow == null) {
				rightArrow = Image.createImage("/sound/rightarw{174,176}.png");
			}
			if (okImage == null) {
				okImage = Image.createImage("/select-ok.png");
			}
			if (exitImage == null) {
				exitImage = Image.createImage("/exit-cancle.png");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Drops every image reference while the canvas is hidden; the next showNotify restores them
	 * through loadImages.
	 */
	public void releaseImages() {
		splashImage = null;
		background = null;
		avatarSelector = null;
		bottomBar = null;
		soundOnSmall = null;
		soundOffSmall = null;
		soundOffLarge = null;
		soundOnLarge = null;
		leftArrow = null;
		rightArrow = null;
		okImage = null;
		exitImage = null;
	}

	/**
	 * If the superclass call throws, the listener is kept in the local field instead.
	 */
	public void setCommandListener(CommandListener commandListener) {
			try {
				super.setCommandListener(commandListener);
			} catch (Exception e) {
				this.commandListener = commandListener;
			}
	}

	/**
	 * Besides removing the command, clears whichever of the two command fields refers to it.
	 */
	public void removeCommand(Command cmd) {
		try {
			super.removeCommand(cmd);
		} catch (Exception e) {
		}
		if (cmd == okCommand)
			okCommand = null;
		else if (cmd == exitCommand)
			exitCommand = null;
	}

	/**
	 * The first call creates the repaint thread. Later calls wake the thread waiting in run, and
	 * running is set true first so the woken loop repaints instead of waiting again.
	 */
	public void showNotify() {
				loadImages();
				running = true;
				if (thread == null) {
					thread = new Thread(this);
					thread.start();
				} else
					synchronized (this) {
						try {
							this.notify();
						} catch (Exception e) {
						}
					}
			}

			/**
			 * The loop lasts only while the thread field still refers to this thread. splashTicks
			 * stops growing at 6, so the byte cannot overflow. Because it is never reset, the
			 * splash appears only once per instance: repaints at ticks 1 to 4 draw the splash, and
			 * the screen appears from tick 5.
			 */
			public void run() {
				Thread thisThread = Thread.currentThread();
				while (thisThread == thread) {
					if (running) {
						if (splashTicks <= 5) {
							splashTicks++;
						}
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
				              System.out.println("run mai");
						repaint();

					} else {
						// wait needs the monitor held; showNotify's notify on the same object ends
						// it.
						synchronized (this) {
							try {
								this.wait();
							} catch (Exception e) {
							}

						}
					}
				}
			}

			public void hideNotify() {
				running = false;

				releaseImages();

			}


	/**
	 * Hit areas are fixed coordinates on a 240x320 layout. Both arrow boxes send -3, which
	 * keyPressed handles only through getGameAction. For example, a tap at (40,190) lands in the
	 * left box.
	 */
	public void pointerPressed(int x, int y) {
			// arrows toggle the sound, left soft key / centre confirms, right soft key exits
			if((x>25 && x<65 && y>175&& y<215) ||(x>165 && x<210 && y>175&& y<215)){
				keyPressed(-3);
			    	}
			if( (x>2 && x<40 && y>275&& y<320) ||(x>85 && x<135 && y>160&& y<220)){
				keyPressed(-6);
			    	}
			if(x>190 && x<230 && y>275&& y<320){
				keyPressed(-7);
			    	}
	}

			/**
			 * One key can hit both switches: the first reads the game action, the second the raw
			 * key code.
			 */
			public void keyPressed(int key) {
				System.out.println("@@@@@@@@@@@@@@@Tester@@@@@@@@@@@@@@@222= "+key);
					switch(getGameAction(key))
						{
						case Canvas.LEFT:
						case Canvas.RIGHT:
							if (soundOn) {
								soundOn = false;
							} else
								soundOn = true;
							break;
						}

				switch (key) {

				// Both codes confirm. The selected index is written with 0 when sound is on, and a
				// sound is played, or with 1 when off; then the intro screen is shown.
				case -6:
				case -5:
					if(soundOn){
						System.out.println("@@@@@@@@@@@@@@@Tester@@@@@@@@@@@@@@@222= "+key);
						game.writeStringRecord(""+ game.selectedIndex, 0, false);
						game.board.playSound(6);

					}else
						game.writeStringRecord(""+ game.selectedIndex, 1, false);
					game.display.setCurrent(game.introScreen);
					break;
					case -7:
					game.exitGame();
					break;
				}
			}



				/**
				 * Offsets match the coordinates embedded in each image's resource name, e.g.
				 * soundon{77,131} is drawn at (77,131).
				 */
				public void paint(Graphics g) {
					int offX = 0, offY = 0, avatarX=18,avatarY=99,soundSmallX=77,soundSmallY=131,
					bottomBarX=0, bottomBarY=240,soundLargeX=91,soundLargeY=164,
					leftArrowX=32,leftArrowY=176,rightArrowX=174,rightArrowY=176,
					okX=0,okY=287,exitX=205,exitY=287;

					g.setColor(0x000000);
					g.fillRect(offX, offY, 240, 320);

					// While the splash shows, the whole canvas is painted white and the image is
					// centred 15 pixels above the middle.
					if (splashTicks< 5) {
						g.setColor(0xFFFFFF);
						g.fillRect(offX, offY, getWidth(), getHeight());
						if (splashImage!= null)
							{
							g.drawImage(splashImage, (getWidth() / 2) + offX, (getHeight() / 2) - 15 + offY,
							Graphics.HCENTER | Graphics.VCENTER );
							}
					}else{
					if (background != null)
						g.drawImage(background, offX, offY, Graphics.TOP
								| Graphics.LEFT);
					g.drawImage(bottomBar, offX+bottomBarX, offY+bottomBarY, Graphics.TOP |
					Graphics.LEFT);
					g.drawImage(avatarSelector, offX+avatarX, offY+avatarY, Graphics.TOP |
					Graphics.LEFT);
					if (soundOn) {
						System.out.println("paint mai");
						g.drawImage(soundOnSmall, offX + soundSmallX, offY + soundSmallY,
								Graphics.TOP | Graphics.LEFT);
						g
								.drawImage(soundOnLarge, offX + soundLargeX, offY +
								soundLargeY,Graphics.TOP | Graphics.LEFT);
					} else {
						g.drawImage(soundOffSmall, offX + soundSmallX, offY +
						soundSmallY, Graphics.TOP | Graphics.LEFT);
						g.drawImage(soundOffLarge, offX + soundLargeX, offY +
						soundLargeY,Graphics.TOP | Graphics.LEFT);
					}
					g.drawImage(leftArrow, offX + leftArrowX, offY + leftArrowY, Graphics.TOP |
					Graphics.LEFT);
					g.drawImage(rightArrow, offX + rightArrowX, offY + rightArrowY, Graphics.TOP |
							Graphics.LEFT);
							 // In MIDP an anchor of 0 is treated as TOP | LEFT.
							 g.drawImage(okImage, offX + okX, offY + okY, 0);
							 g.drawImage(exitImage, offX + exitX, offY + exitY, 0);
						  }

				}

			}
