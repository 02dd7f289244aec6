package Galretec.krabby2;

////	the general statistical class
////		
////

class HitChance
{
	int nrifles;

	static final double A  = 0.7;
	/**
	 * With depth 20 and weighting 1, every new entry counts 1/21. One hit after a zero average
	 * gives about 0.048.
	 */
	static final double rollingDepth = 20;
	static final double weighting = 1;

	// number of hits for every rifle
	// should be nrifles long
	private int hits[];
	private int shots;


	private double[] chance;

	private double bchance;

	private int brifle;


	// rolling depth values:
	private double[] rhits;
	private double[] rchance;

	private double brchance;
	private int brrifle;



	HitChance(int NRIFLES)
	{
		nrifles = NRIFLES;
		hits = new int[NRIFLES];
		chance = new double[NRIFLES];

		rhits = new double[NRIFLES];
		rchance = new double[NRIFLES];

	}

	////	adds a hit.
	////		
	////    @param	h	boolean array showing did hit with the rifle with index i
	////		

	public void newHit(boolean h[])
	{
		// h must have at least nrifles entries.
		for (int i = 0; i < nrifles; i++)
		{
			if (h[i])
			{
				hits[i]++;
				// rolling depth
				rhits[i] = rollingAvg(rhits[i], 1);

			}
			else
			{
				rhits[i] = rollingAvg(rhits[i], 0);
			}
		}
	}

	////	running average
	////		
	////    @param	avarage
	////    @param	newEntry	a possible new sumpart in the avarage
	////    @return 	the new average
	////		

	private double rollingAvg(double avarage, double newEntry)
	{
		return (avarage * rollingDepth + newEntry * weighting) / (rollingDepth + weighting);
	}

	////	adds a shot
	////		
	////		

	public void newShot()
	{
		shots++;
	}

	////	number of shots fired with this object
	////		
	////    @return 	the number of shots

	public int getShots()
	{
		return shots;
	}

	////	Generates best Chance and best rifle
	////		
	////    uses <i>chance</i>
	void newChance()
	{
		// With no shots both best values stay 0, and the best indices keep their previous values.
		bchance = 0;
		brchance = 0;

		if (shots == 0)
			return;
		
		for (int i = 0; i < nrifles; i++)
		{
			// hit rate in percent, damped while there are few shots
			double k = Math.log(shots + 1) * 0.4;
			// k = 0.4·ln(shots+1) damps early results and reaches 1 at 12 shots. Dividing by
			// shots/100 yields a percentage.
			chance[i] = ((k >= 1) ? 1.0 : k) * hits[i]/((double) shots/100);

			// search for best
			if (chance[i] > bchance)
			{
				bchance = chance[i];
				brifle = i;
			}

			// rollchance:
			if (rhits[i] > brchance)
			{
				brchance = rhits[i];
				brrifle = i;
			}
		}
	}

	////	best calculated accuracy/performance
	////		
	////    @return 	accuracy in percent

	public double getBestChance()
	{
		return bchance;
	}

	////	best rolling accuracy/performance
	////		
	////    @return 	accuracy as a double (0...1) 1 == 100%

	public double getBestRChance()
	{
		// This returns 0 to 1, unlike getBestChance, which returns a percentage.
		return brchance;
	}


	////	Index of rifle with best Chance
	////		
	////    @return 	index of rfile
	////
	////    uses the 	chance[nrifles]	-	array

	public int getBestRifle()
	{
		return brifle;
	}

	////	Index of rifle with best roll Chance
	////		
	////    @return 	index of rfile
	////
	////    uses the 	rhits[nrifles]	-	array

	public int getBestRRifle()
	{
		return brrifle;
	}
}
