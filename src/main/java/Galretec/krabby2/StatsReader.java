package Galretec.krabby2;

import Galretec.Vector2D;

/**
 * Helper methods that read the stored stats history of the mate and the enemy.
 */
public class StatsReader extends Mate {
	
	/**
	 * Gets the distance between mate and enemy at the given time.
	 */
	public double getDistance(long t) {
		return getEnemyTimeStats(t).p.Subtract(
			   getMateTimeStats(t).p).Length();
	}

	/**
	 * Vector from mate to the enemy at the given time.
	 */
	public Vector2D getEnemyBearing(long t) {
		return getEnemyTimeStats(t).p.Subtract(
			   getMateTimeStats(t).p);
	}
	
	/**
	 * Gets the change of the enemy's speed from t - 3 to t
	 */
	public double getEnemyAcceleration(long t) {
		// This is the speed change over 3 ticks, not per tick. For example, speed 8 at t-3 and 2
		// at t gives -6.
		Stats e = getEnemyTimeStats(t);
		Stats e2 = getEnemyTimeStats(t - 3);
		return e.v.Length() - e2.v.Length();
	} 
	
	/**
	 * The distance to the nearest of the four walls. For example, (50, 300) on an 800x600 field
	 * gives 50.
	 */
	private final double getWallDist(Stats e) {
		double d = e.p.getX();
		d = Math.min(e.p.getY(), d);
		d = Math.min(getBattleFieldWidth() - e.p.getX(), d);
		d = Math.min(getBattleFieldHeight() - e.p.getY(), d);
		return d;
	}

	public double getWallDist(Vector2D p) {
		double d = p.getX();
		d = Math.min(p.getY(), d);
		d = Math.min(getBattleFieldWidth() - p.getX(), d);
		d = Math.min(getBattleFieldHeight() - p.getY(), d);
		return d;
	}

	public double getEnemyWallDist(long t) {
		return getWallDist(getEnemyTimeStats(t));
	}

	public double getMateWallDist(long t) {
		return getWallDist(getMateTimeStats(t));
	}
}
