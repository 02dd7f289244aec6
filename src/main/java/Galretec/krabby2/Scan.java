/*
 * Keeps the radar on the enemy: each scan records its absolute bearing and resets a counter, and
 * each step turns the radar across that bearing, or spins it without limit after three steps with
 * no scan.
 */
package Galretec.krabby2;

import robocode.ScannedRobotEvent;
import robocode.util.Utils;

////		scanner class (sweep back and forth)
public class Scan extends StatsReader
{

	
	/**
	 * Starts above the lock threshold, so the radar searches until the first scan.
	 */
	private int timeSinceLastScan = 10;
	static double enemyAbsoluteBearing;

	public void run() {
		super.run();
		setAdjustRadarForGunTurn(true);
		setAdjustRadarForRobotTurn(true);
	}
	
	public void Step()
		{
			super.Step();
			doScanner();
		}

	public void onScannedRobot(ScannedRobotEvent e) {
		super.onScannedRobot(e);
		enemyAbsoluteBearing = getHeadingRadians() + e.getBearingRadians();
		timeSinceLastScan = 0;
	}
	
	
	
	
	void doScanner() {
		timeSinceLastScan++;
		double radarOffset = Double.POSITIVE_INFINITY;
		if (timeSinceLastScan < 3) {
			radarOffset = Utils.normalRelativeAngle(getRadarHeadingRadians() - enemyAbsoluteBearing);			
			// add a little so we don't miss
			radarOffset += Math.signum(radarOffset) * .02;
		}
		setTurnRadarLeftRadians(radarOffset);
	}
}
