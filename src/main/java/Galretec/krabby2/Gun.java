package Galretec.krabby2;

import Galretec.Vector2D;

import java.awt.Color;
import java.awt.Graphics2D;

import robocode.ScannedRobotEvent;
import robocode.util.Utils;

public class Gun extends Scan
{
	/**
	 * Static, so the hit statistics are shared by every Gun instance; its size must equal the
	 * number of rifles.
	 */
	private static Statistics statistics = new Statistics (NRIFLES);
	private Rifle rifle[];

	Aim bestaim = new Aim(0,0);

	public Gun()
	{
		// Indices 0 to 20 are guess factors, 21 is Linear and 22 is Circular. Statistics and the
		// loop in checkHit also use NRIFLES.
		rifle = new Rifle[NRIFLES];

		rifle[0] =  new GuessFactor (0);
		rifle[1] =  new GuessFactor (-1);
		rifle[2] =  new GuessFactor (-0.9);
		rifle[3] =  new GuessFactor (-0.8);
		rifle[4] =  new GuessFactor (-0.7);
		rifle[5] =  new GuessFactor (-0.6);
		rifle[6] =  new GuessFactor (-0.5);
		rifle[7] =  new GuessFactor (-0.4);
		rifle[8] =  new GuessFactor (-0.3);
		rifle[9] =  new GuessFactor (-0.2);
		rifle[10] = new GuessFactor (-0.1);
		rifle[11] = new GuessFactor (0.1);
		rifle[12] = new GuessFactor (0.2);
		rifle[13] = new GuessFactor (0.3);
		rifle[14] = new GuessFactor (0.4);
		rifle[15] = new GuessFactor (0.5);
		rifle[16] = new GuessFactor (0.6);
		rifle[17] = new GuessFactor (0.7);
		rifle[18] = new GuessFactor (0.8);
		rifle[19] = new GuessFactor (0.9);
		rifle[20] = new GuessFactor (1.0);
		rifle[21] = new Linear ();
		rifle[22] = new Circular ();
	}

	public void run()
	{
		super.run();
		setAdjustGunForRobotTurn(true);
	}

	public void Step ()
	{
		super.Step();

		// Choose an aim, turn gun, shoot, check hit

		if (this.scaned == -1)
			return;


		Stats d = getEnemyStats();

		// Power is computed first because the wave and every rifle's Aim derive bullet speed from
		// it. The best rifle is re-chosen only while gun heat is between 0.2 and 0.5, which is
		// shortly before the gun can fire.
		double p = setPower ();

		// Chooses Best Aim Plan
		if ((getGunHeat() < 0.5) && (getGunHeat() > 0.2))
			{bestaim = statistics.getBestAim (new Wave (p, this), this, true,(long)(getGunHeat() * 10));}

		// Chooses Best Aim
		// Runs on every Picture
		double a = rifle[bestaim.rifle].Aim(this, p, getTime());
		// Normalizing to [-pi, pi] makes the gun turn the shorter way.
		setTurnGunRightRadians(Utils.normalRelativeAngle(a-getGunHeadingRadians()));



		// should I shoot?
		if (
			getGunHeat () == 0 && d.l >= 0 && getEnergy()>0.1 && isAlive () && 
			(!MC || getFirstEnemyShot()==-1 && getEnemyStats().l < 0.000000001))
			{
				// Mate.setFireBullet inserts the new wave at index 0, so getMateWave(0) on the
				// next line is this shot's wave.
				setFireBullet(p);
			statistics.newShot (getMateWave (0), this);
			}




		// checkHit()
		checkHit ();


	}

	////	checks all mateWaves if they hit the enemy
	private void checkHit()
	{
		// check hit
		for (int i = 0; i < getNumMateWaves(); i++)
		{
			Wave w = getMateWave(i);
			Stats e = getEnemyStats();
			// Radius is bullet speed times ticks since firing. For example, speed 14 after 20
			// ticks gives 280.
			double radius = w.v * (getTime() - w.t);
			Vector2D newe = e.p;

			double d = newe.Subtract (w.p).Length ();
			// Marking w.hit stops a wave from being counted twice.
			if ((radius >= d) && !w.hit)
			{
				e = getEnemyStats();
				// Half-width of the hit window, based on 18 px from the bot's centre. At radius
				// 180 it is about 0.1 rad.
				double ad = Math.atan (18 / radius);

				// angle from the wave origin to the enemy
				double a = e.p.Subtract(w.p).getA();

				boolean hit[] = new boolean[NRIFLES];

				// check for hit
				for (int x = 0; x < NRIFLES; x++)
				{
					// Each rifle re-aims with the wave's power and firing time, so a hit means
					// that rifle would have hit.
					double aim = rifle[x].Aim(this, w.pow, w.t);
					if (Math.abs(Utils.normalRelativeAngle(aim - a)) < ad)
							hit[x] = true;

				}
				statistics.newHit(hit, w, this);
				newEnemyGF(getGF(w.pow, w.t));
				w.hit = true;
			}
		}
	}


	////	the guessfactor of the enemy
	////		
	////    @param	p	power of the bullet
	////    @param	time	time of the enemys' event
	////    @return 	guessfactor
	////		

	private double getGF(double p, double time)
	{
		if (getEnemySize() == 0)
			return 0;

		Stats e = getEnemyTimeStats((int) time);
		Stats thise = getEnemyStats();
		Stats m = getMateTimeStats((int) time);
		// Bullet speed is 20 - 3p, and 8 is the top robot speed. For p = 2, v = 14 and maxa is
		// about 0.61 rad.
		double v = 20 - 3 * p;
		double maxa = Math.asin(8/v);
		double a = Utils.normalRelativeAngle(e.p.Subtract(m.p).getA() - thise.p.Subtract(m.p).getA());

		return a /maxa;
	}



	public void onScannedRobot (ScannedRobotEvent e) {
		super.onScannedRobot(e);


	}

	////	sets the power used for firing:
	////		bulletPower=f([distance],[energylevel of the enemy])
	////
	////    @return 	power
	////		

	private double setPower ()
	{
		final double m = 4;
		final double cutoff = 3;
		double d = getEnemyStats().p.Subtract(getMateStats().p).Length();
		// Power falls linearly with distance: 200 px gives 3.1, capped to 3; 600 px gives 1.3;
		// beyond about 870 px it is floored at 0.1.
		double p = Math.max (0.1, Math.min (cutoff, -0.0045 * d + m));

		// With TC set, distance and enemy energy are ignored.
		if (TC) return Math.min (cutoff, getEnergy());

		// Power is capped at a quarter of the enemy's energy, so an enemy at 2 energy draws 0.5.
		p = Math.min(getEnemyStats().l/4 , p);

		p = Math.min(p, getEnergy());

		return Math.max(0.1,p);
	}

	public void onPaint(Graphics2D g)
	{
		super.onPaint(g);


		g.setColor(Color.blue);

		g.drawString("Best Chance: " + bestaim.chance, 300, 40);



		g.drawString("Best Rifle: " + bestaim.rifle + "  Shots: " + bestaim.shots + "  con1: " + bestaim.con1 + "  con2: " + bestaim.con2, 300, 50);
	}
}
