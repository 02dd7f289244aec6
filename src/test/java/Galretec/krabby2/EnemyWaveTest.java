/*
 * Feeds Krabby2 enemy scans at successive times, with bullet hit events in between. It checks
 * which energy drops become enemy waves and with what power.
 */
package Galretec.krabby2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import robocode.Bullet;
import robocode.BulletHitEvent;
import robocode.HitByBulletEvent;
import robocode.ScannedRobotEvent;

/** Enemy shots read from energy drops, with our hits and the enemy's hits taken out. */
public class EnemyWaveTest {
	private final TestPeer peer = new TestPeer();
	private final Krabby2 krabby2 = peer.robot();

	private void scan(long time, double energy) {
		peer.time = time;
		// The enemy sits still 300 px dead ahead, so only its energy changes between scans.
		krabby2.onScannedRobot(new ScannedRobotEvent("sample.TrackFire", energy, 0, 300, 0, 0, false));
	}

	private void ourBulletHits(double power) {
		krabby2.onBulletHit(new BulletHitEvent("sample.TrackFire", 50,
				new Bullet(0, 400, 600, power, "Krabby2", "sample.TrackFire", false, 1)));
	}

	private void enemyBulletHits(double power) {
		krabby2.onHitByBullet(new HitByBulletEvent(0,
				new Bullet(180, 400, 300, power, "sample.TrackFire", "Krabby2", false, 2)));
	}

	@Test
	public void aShotFiredAsOurBulletLandsMakesOneWaveOfItsPower() {
		scan(1, 100);
		ourBulletHits(1); // 4 damage
		scan(2, 94.5); // and a shot of 1.5

		// 100 less the 4 damage is 96, so only the further 1.5 down to 94.5 counts as a shot.
		assertEquals(1, krabby2.getEnemyWaveSize());
		assertEquals(1.5, krabby2.getEnemyWave(0).pow, 1e-9);
		// A wave's speed is Robocode's bullet speed, 20 minus 3 times the power: 15.5 for power
		// 1.5.
		assertEquals(20 - 3 * 1.5, krabby2.getEnemyWave(0).v, 1e-9);
	}

	@Test
	public void aDropThatOurBulletExplainsMakesNoWave() {
		scan(1, 100);
		ourBulletHits(0.5); // 2 damage
		scan(2, 98);

		assertEquals(0, krabby2.getEnemyWaveSize());
	}

	@Test
	public void energyRegainedByTheEnemysHitDoesNotHideItsNextShot() {
		scan(1, 100);
		ourBulletHits(0.5); // 2 damage
		enemyBulletHits(1); // 3 regained
		// The energy expected after both hits is 100 - 2 + 3 = 101, so a scan of 100 leaves a drop
		// of 1.
		scan(2, 100); // and a shot of 1

		assertEquals(1, krabby2.getEnemyWaveSize());
		assertEquals(1, krabby2.getEnemyWave(0).pow, 1e-9);
	}
}
