/*
 * Holds one moving piece's speed, offsets, size, position limits, state flags and direction
 * images; the constructor starts it inactive, unflipped and unmoving, with size 10, speed 1 and
 * offsetY -1.
 */
import javax.microedition.lcdui.Image;

class Sprite {

    byte speedX;
    byte speedY;
    byte offsetX;
    byte offsetY;
    int positionX;
    int minPosition;
    int maxPosition;
    byte size;
    byte speed;
    boolean active;
    boolean flipped;
    boolean hiddenSprite;
    Image frontImage;
    Image backImage;
    Image upImage;
    Image downImage;
    private final GameOwner board;

    Sprite(GameOwner board) {
        this.board = board;
        this.speedX = 0;
        this.speedY = 0;
        this.offsetX = 0;
        this.offsetY = -1;
        this.positionX = 0;
        // The limits come from the owning board: with boardTop 20 and boardLeft 40, positions run
        // from -20 to 280.
        this.minPosition = -this.board.boardTop;
        this.maxPosition = 320 - this.board.boardLeft;
        this.size = 10;
        this.speed = 1;
        this.active = false;
        this.flipped = false;
        this.hiddenSprite = false;
    }
}
