/*
 * Condition on a wave; MoveStats counts a sample only when all its conditions hold.
 */
package Galretec.krabby2;

abstract class MoveCon
	{
		double min;
		double max;
		
		protected abstract boolean isTrue(ReverseMovement r, Wave w);
	}
