/*
 * Condition that holds when our speed across the line between us and the enemy, one tick before
 * the wave's time, lies from min inclusive to max exclusive.
 */
package Galretec.krabby2;

	class LVStats extends MoveCon
{
	LVStats(double min, double max)
	{
		this.min = min;
		this.max = max;
	}
	
	protected boolean isTrue(ReverseMovement r, Wave w)
		{
			final Stats e = r.getEnemyTimeStats((long) w.t-1);
			final Stats m = r.getMateTimeStats((long) w.t-1);
			if (e == null)
				return false;
			final double lv = Math.abs(Math.sin(m.p.Subtract(e.p).getA() - m.v.getA()) * m.v.Length());  
			return lv >= min && lv < max;
		}
}
