package Galretec.krabby2;

import java.awt.Graphics2D;
import java.util.ArrayList;

	// guess factor statistics of hits and moves under a set of conditions
	class MoveStats
	{
		/**
		 * 27 bins cover GF -1 to 1, with bin = round((f+1)/2·26). GF 0 maps to bin 13.
		 */
		private static final int nbins			=		27													;
		private static final double A  			= 		0.9999												;
		double rollingDepth						=		20													;
		double weighting						=		1													;
		
		////	enemys last move and every bot that hit the wave
		////		
		////    -1 is max left
		////    1  is max right
		////    0  is center
		
		public	double[]	hits							=	new double [nbins];
		public	double[]	moves							=	new double [nbins];
		public	double		lastmove							=		0							;
		public	double		allmoves		=		0							;
		public	double		allhits		=		0							;
		private ArrayList	con							=		new ArrayList()							;
		
		// add first condition
		public MoveStats(MoveCon c)
			{
				con.add(c);
			}
		
		// add condition
		public MoveStats addCon(MoveCon c)
			{
				con.add(c);
				return this;
			}

		

		// add a new move
		public void newMove(ReverseMovement r, Wave w, double fmin, double fmax)
			{
				// If the conditions fail, nothing is recorded.
				if (!isTrue(r, w))
					return;
				
				for (int i = 0; i < nbins; i++)
					{
					// Marks bins strictly between the bounds, scaled as in newHit. For -0.2 to 0.2
					// those are bins 11 to 15. Every other bin decays toward 0.
					final boolean b = (((nbins-1)*(fmin+1)/2) < i) && (((nbins-1)*(fmax+1)/2) > i);
						moves[i] = rollingAvg(moves[i], (b)?1:0);
					}
				lastmove = (fmin+fmax)/2;
				allmoves++;
			}

		// add a new hit
		public void newHit(ReverseMovement r, Wave w, double f)
			{
			if (!isTrue(r, w))
				return;
				
			// Clamps f to [-1, 1]. For f = 0.5, 19.5 rounds to bin 20.
			final long j = Math.round(Math.min(2,Math.max(-1,f)+1)/2*(nbins-1));
			for (int i = 0; i < nbins; i++)
				{
					// A one-hot update, so the bins sum to at most 1 as long as they start at 0.
					hits[i] = rollingAvg(hits[i], (i==j)?1:0);
				}
			allhits++;
			System.out.println("HHHHHHHHHHHHHHIIIIIIIIIIITTTTTTTTTTT:" + j);
			}

		// returns best chance in move interval fmin to fmax
		public double getChance(ReverseMovement r, Wave w, double fmin, double fmax)
			{
			if (!isTrue(r, w))
				return 0;
				
				double p = 0;
				
				// Highest bin between the two bounds, inclusive.
				for (int i = roundToBin(fmin); i <= roundToBin(fmax); i++)
					{
						p = Math.max(p, getChance(i));
					}

				return p;
			}

		// lowest of the best chances over windows of width fw inside fmin to fmax
		public double getMinChance(ReverseMovement r, Wave w, double fmin, double fmax, double d)
			{
			double fw = .2;	// window width in guess factors
				if (!isTrue(r, w))
					return 0;
				
				double p = 0;
				double pb = 999999;
				int k = 0;

				// For each start bin j, takes the highest bin from j up to the bin fw further on, then
				// keeps the lowest of these maxima. It returns 0 when the range is narrower than
				// one window.
				for (int j = roundToBin(fmin); j < roundToBin(fmax-fw); j++)
					{
					k++;
					p = 0;
					for (int i = j; i <= Math.min(roundToBin(fmin+fw)+k-1,nbins-1); i++)
						{
							p = Math.max(p, getChance(i));
						}
					if (p < pb)
						pb = p;
					}

				if (k==0)
					return 0;
				else
					return pb;
			}

		////		converts GF to array index
		////		
		////    @param	f	guessfactor
		////    @return bin for this GF if possible
		////		

		private static int roundToBin(double f)
			{
				// Clamped: -1 maps to bin 0 and 1 maps to bin 26.
				return (int)Math.round((Math.min(1,Math.max(-1,f))+1)/2*(nbins-1));
					
			}

		////		returns bin chance
		////		
		////    @param	bin	index of chance to be returned
		////    @return 	chance of hit for this bin if possible
		////		

		private double getChance(int bin)
			{
				return hits[bin];	
			}
		
		
		// draws the chance, hit and move distributions
		public void onPaint(Graphics2D g, int x, int y)
			{
				
					
					for (int i = -10; i < 10; i++)
						{
							g.fillRect(i*3+x, y, 3, 1+(int) (getChance(roundToBin((double)i/10))*50));
						}
					
					
					for (int i = -10; i < 10; i++)
						{
							// With i from -10 to 9, j stays at or below 26 even when scaled by
							// nbins.
							int j = (int) Math.round((Math.min(1,Math.max(-1,(double)i/10))+1)/2*nbins);
							g.fillRect(i*3+x + 65, y, 3, 1+(int) (hits[j]*100/allhits));
						}
				
					for (int i = -10; i < 10; i++)
						{
							int j = (int) Math.round((Math.min(1,Math.max(-1,(double)i/10))+1)/2*nbins);
							g.fillRect(i*3+x + 130, y, 3, 1+(int) (moves[j]*50/allmoves));
						}		
			}

		protected boolean isTrue(ReverseMovement r, Wave w)
			{
				// Every condition must hold.
				for (int i = 0; i < con.size(); i++)
					if (!((MoveCon) con.get(i)).isTrue(r, w))
						return false;
				return true;
			}
		


		
		private double rollingAvg (double avarage, double newEntry)
		{
				return (avarage*rollingDepth+newEntry*weighting)/(rollingDepth+weighting);
		}
		

	}
