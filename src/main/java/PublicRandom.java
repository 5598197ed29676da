/*
 * Random subclass that makes the protected next(bits) publicly callable.
 */
import java.util.Random;

class PublicRandom extends Random
{
	public int next(int bits)
	{
		 return super.next(bits);
	}
}
