/**
 * Holds one player's score and move count, both starting at zero, and its owner.
 */
class PlayerInfo
{
	int scoreValue;
	int moveCount;
	private final GameOwner m_Owner;
	PlayerInfo(GameOwner m_Owner)
	{
	 	this.m_Owner = m_Owner;
		scoreValue = 0;
		moveCount = 0;		
	}
}
