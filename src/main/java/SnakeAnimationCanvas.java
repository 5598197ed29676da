/*
 * Splash screen that draws a front picture with an 8-frame snake animation, then hands over to
 * screen 1. The constructor loads the front image, and showNotify loads the frames and starts one
 * thread. The thread advances frameIndex from 0 to 7 about every 50 ms and repaints. paint draws
 * while tickCount is under 50 and counts each paint.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SnakeAnimationCanvas extends Canvas implements Runnable{
	SnakeNLadder game;
	Image frontImage;
	Image [] snakeFrames = new Image[8];
	
	Thread thread;
	private int tickCount = 0;
	private int frameIndex=0; 
	
	public SnakeAnimationCanvas(SnakeNLadder midlet) {
		super();
		setFullScreenMode(true);
		
		game=midlet;
		try {
			frontImage = Image.createImage("/character/Front.jpg");
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		
	}
	public void loadSnakeFrames(){
		for(int i=0;i<=7;i++){
			try {
				snakeFrames[i]=Image.createImage("/Snake/"+(i+1)+".png");
			} catch (IOException e) {
				
				e.printStackTrace();
			}
		}
	}
	public void drawSnakeFrame(Graphics g,int i){
		
		g.drawImage(snakeFrames[i], 67, 47, Graphics.TOP | Graphics.LEFT);
	}

	protected void paint(Graphics g) {

		if (tickCount < 50) {
			g.drawImage(frontImage, 0, 0, Graphics.LEFT|Graphics.TOP);
			tickCount++;
			
			drawSnakeFrame(g,frameIndex);
			
		}
	}

	public void run() {
		Thread thisThread = Thread.currentThread();
		while (thisThread == thread) {
			synchronized (this) {
				frameIndex++;
				if(frameIndex>7){
					frameIndex=0;
				}
			 
				try {
					this.wait(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}}
			// tickCount counts paints, not loop passes, so the hand-off to game.setScreen(1)
			// happens after 50 painted frames.
			if(tickCount==50){
				tickCount=0;
				game.setScreen(1);
			}
			repaint();
		}
	}

	public void showNotify() {
		loadSnakeFrames();
		if (thread == null) {
			thread = new Thread(this);
			thread.start();
		}

	}

}
