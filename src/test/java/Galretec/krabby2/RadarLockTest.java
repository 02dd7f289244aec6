/*
 * Counts how many turns Krabby2's radar points within 0.1 rad of Walls, starting from the first
 * turn it does. It requires more than half of those turns.
 */
package Galretec.krabby2;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import robocode.control.events.TurnEndedEvent;
import robocode.control.snapshot.IRobotSnapshot;
import robocode.util.Utils;

public class RadarLockTest {
	private int turnsOnEnemy;
	private int turnsSinceFirstScan;

	@Test
	public void theRadarStaysOnTheEnemyAfterTheFirstScan() throws Exception {
		new Battle("sample.Walls", 1) {
			@Override
			public void onTurnEnded(TurnEndedEvent e) {
				// super keeps the output bookkeeping; the counters are final once the Battle
				// constructor, which runs the whole battle, returns.
				super.onTurnEnded(e);
				IRobotSnapshot[] r = robots(e);
				double bearing = Math.atan2(r[1].getX() - r[0].getX(), r[1].getY() - r[0].getY());
				boolean onEnemy = Math.abs(Utils.normalRelativeAngle(r[0].getRadarHeading() - bearing)) < 0.1;
				if (onEnemy)
					turnsOnEnemy++;
				if (turnsOnEnemy > 0)
					turnsSinceFirstScan++;
			}
		};

		assertTrue(turnsOnEnemy + " of " + turnsSinceFirstScan, turnsOnEnemy > turnsSinceFirstScan / 2);
	}
}
