package Galretec.krabby2;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;

import robocode.Bullet;
import robocode.BulletHitEvent;
import robocode.BulletMissedEvent;

////	 The part of Gun that carries all statistical data and fires bullets
////		
////		
public class Mate extends Enemy
	
{
	/**
	 * These counters are static, so they add up over all rounds.
	 */
	private static int hits = 0;
	private static int misses = 0;
	static double lmf = 0;
	static double llmf = 0;
	



	// class variables
	
	private ArrayList mstats;
	private ArrayList mwaves;

	// get functions

	// newest Statistics
	public Stats getMateStats()
		{
			// Index 0 is the newest entry, because Step and setFireBullet both insert at 0.
			if (!mstats.isEmpty())
				return (Stats) mstats.get(0);
			else return null;
		}

	// get Stats from i steps before
	public Stats getMateStats(int i)
		{
			if (mstats.size() > i)
				return (Stats) mstats.get(i);
			else return null;
		}

	public Stats getMateTimeStats (long t)
		{
			if (mstats.size() == 0)
				return null;
			
			Stats en = (Stats) mstats.get(0);
			long tt = t;
			// Up to 30 probes, each jumping by the time gap and assuming one entry per tick.
			// Example: seeking 100 with time 103 at index 5 jumps to index 8. If no exact match is
			// found, the last probe is returned.
			for (int i = 0; i < 30; i++)
				{
					tt = Math.min(mstats.size() - 1, tt);
					tt = Math.max(0, tt);

					en = (Stats) mstats.get ((int) tt);
					
					if (t == en.time)
						break;
					
					tt = tt + en.time - t;
				}
			
			return en;
		}

	////	Does loop stuff
	//
	public void Step ()		
	{
		super.Step();
		// add own statistics
		if (mstats.size() == 0 || ((Stats) mstats.get (0)).time < getTime())
		{
			// The time guard keeps it to one record per tick, even if Step runs twice.
			mstats.add (0, new Stats (this));
		}

		////	 deletes old waves
		////		
		////    removes all waves older than 100 ticks from memory
		////		

		long time = getTime ();
		for (int i = 0; i < mwaves.size(); i++)
		{
			if (time-((Wave)mwaves.get(i)).t > 100)
			{
				mwaves.remove(i--);
			}

		}
	}

	////	sets and fires a bullet unqueing it in waves list
	////		
	////    @param	p	the bullets power
	////    @return 	the Bullet
	////		

	public Bullet setFireBullet (double p)
	{

		// A wave is recorded only when the gun can fire, so the waves match real bullets.
		if (getGunHeat () == 0 && getEnergy() > 0)
		{
			mwaves.add (0, new Wave(p, this));
		}
		return super.setFireBullet (p);
	}

	public void onBulletHit (BulletHitEvent e)
	{
		hits++;
		super.onBulletHit(e);
	}

	public void onBulletMissed (BulletMissedEvent e)
	{
		misses++;
	}

	////	number of waves in the waves list
	////		
	////    @return 	size of wavelist
	////		

	public int getNumMateWaves()
	{
		return mwaves.size();
	}

	// returns a mateWave from list
	public Wave getMateWave(int i)
	{
		return (Wave) mwaves.get(i);
	}

	////	new Mimic Factor
	////		
	////    @param	mf	the new Mimic Factor
	////		

	public void newMF (double mf)
		{
			// Keeps the last two factors. They are static, so they are shared.
			llmf = lmf;
			lmf = mf;
		}


	
	
	public void onPaint(Graphics2D g)
	{
		super.onPaint(g);
		g.setColor(Color.blue);


		// Nothing is drawn in the first five ticks or before any scan.
		if (getTime () < 5 || (scaned == -1))
			return;


		for (int i = 0; i < mwaves.size(); i++)
			{
				 ((Wave)mwaves.get(i)).onPaint(g, this);		
			}

		// Rate in percent: 3 hits out of 12 shots gives 25.
		double hitrate = (hits==0)?0:hits/((hits+misses)/100.0);

		g.drawString(new StringBuffer ("My Rate:  Hits:").append(hits).append(" Shots:").append(misses+hits).append(" Hitrate: ").append(hitrate).append('%').toString(),300,10);
	}
	
	
	private final void initLists()
	{
		mstats = new ArrayList();
		mwaves = new ArrayList();
	}
	
	public Mate()
		{
			initLists();
	
		}
}
