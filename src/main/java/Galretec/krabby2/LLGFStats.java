/*
 * Condition that holds when our own stats from one tick before the wave's time have llgf in the
 * half-open range min to max.
 */
package Galretec.krabby2;

	class LLGFStats extends MoveCon
{
	LLGFStats(double min, double max)
	{
		this.min = min;
		this.max = max;
	}
	
	protected boolean isTrue(ReverseMovement r, Wave w)
		{
			final Stats m = r.getMateTimeStats((long) w.t-1);
			if (m == null)
				{
					System.out.println("uil\u00f6<sefsefh\u00f6iosehndol");
				return false;
				}
			final double gf = m.llgf;  
			return gf >= min && gf < max;
		}
}
