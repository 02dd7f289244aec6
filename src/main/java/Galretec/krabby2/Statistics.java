/*
 * Keeps hit statistics for each rifle in a four-level table of buckets: wave distance, distance,
 * and an ordered pair of conditions. newShot and newHit test every Condition against a wave and
 * gun at the time offset deltat, then update each cell whose buckets all hold. getBestAim scans
 * the same cells at deltat - dt and returns an Aim for the cell with the highest chance. It also
 * stores that rifle and chance in currentgun and currentchance.
 */
package Galretec.krabby2;

import java.awt.Graphics2D;

public class Statistics {
	private int nconditions;
	private int ndistances;
	private int nwdistances;
	private Condition[] condition;
	private Condition[] distcon;
	private Condition[] wdistcon;
	/**
	 * Indexed as [wave-distance][distance][k][i], which gives 2 * 3 * 59 * 59 = 20886 cells, each
	 * a HitChance over NRIFLES rifles.
	 */
	private HitChance[][][][] hitchance;
	
	private int currentgun;
	private double currentchance;
	
	private int NRIFLES;
	/**
	 * Time offset passed to every isTrue call; getBestAim subtracts its dt from it, so dt = 4
	 * gives an offset of 0.
	 */
	private long deltat;
	
	public Statistics(int NRS) {
		nconditions = 59;
		currentgun = 0;
		ndistances = 3;
		nwdistances = 2;
		currentchance = 0;
		deltat = 4;
		NRIFLES = NRS;
		condition = new Condition[nconditions];
		distcon = new Condition[ndistances];
		wdistcon = new Condition[nwdistances];
		
		hitchance = new HitChance[nwdistances][ndistances][nconditions][nconditions];
		
		// Every cell, including the k == i diagonal, gets its own HitChance, so no cell is null
		// when the update loops index it.
		for (int j,k = 0; k < nconditions; k++) {
			for (int i = 0; i < nconditions; i++) {
				for (j = 0; j < ndistances; j++) {
					for (int l = 0; l < nwdistances; l++) {
						
						hitchance[l][j][k][i] = new HitChance(NRIFLES);
					}
				}
			}
		}
		
		
		distcon[0] = new ConDistance(0,150);
		distcon[1] = new ConDistance(150,400);
		distcon[2] = new ConDistance(400,9999999);
		wdistcon[0] = new ConWDistance(0,100);
		wdistcon[1] = new ConWDistance(100,999999);
		
		// The 59 entries below exactly fill condition; adding one without raising nconditions
		// overflows the array, and the table size follows nconditions too.
		int i=0;

        condition[i++] = new ConLateralV(-2,0);
        condition[i++] = new ConLateralV(-4,-2);
        condition[i++] = new ConLateralV(-6,-4);
        condition[i++] = new ConLateralV(-8,-6);
        condition[i++] = new ConLateralV(0,2);
        condition[i++] = new ConLateralV(2,4);
        condition[i++] = new ConLateralV(4,6);
        condition[i++] = new ConLateralV(6,8);
       
        condition[i++] = new ConLateralAV(0,2);
        condition[i++] = new ConLateralAV(2,4);
        condition[i++] = new ConLateralAV(4,6);
        condition[i++] = new ConLateralAV(6,8);

        condition[i++] = new ConPower(0,1);
        condition[i++] = new ConPower(1,2);
        condition[i++] = new ConPower(2,3);
        
        condition[i++] = new ConCorner(0,150);
        condition[i++] = new ConCorner(150,200);
        
        condition[i++] = new ConWall(0,30);
        condition[i++] = new ConWall(30,120);
        condition[i++] = new ConWall(120,999999);
        
        condition[i++] = new ConDWall(0,50);
        condition[i++] = new ConDWall(-50,0);
        
        condition[i++] = new ConLastChange(0,10);
        condition[i++] = new ConLastChange(10,20);
        condition[i++] = new ConLastChange(20,30);
        condition[i++] = new ConLastChange(30,40);
        condition[i++] = new ConLastChange(50,60);
        condition[i++] = new ConLastChange(60,100);
        
        // Eight sectors of PI/4 that together span -PI to PI.
        condition[i++] = new ConBearing(0, Math.PI/4);
        condition[i++] = new ConBearing(Math.PI/4, Math.PI/2);
        condition[i++] = new ConBearing(Math.PI/2, 3*Math.PI/4);
        condition[i++] = new ConBearing(3*Math.PI/4, Math.PI);
        condition[i++] = new ConBearing(- Math.PI/4, 0);
        condition[i++] = new ConBearing(-Math.PI/2, - Math.PI/4);
        condition[i++] = new ConBearing(-3*Math.PI/4, - Math.PI/2);
        condition[i++] = new ConBearing(-Math.PI, - 3*Math.PI/4);
        
        // Ten bins of width 0.2 over -1 to 1; the positive side is listed in descending order,
        // which only changes the k and i indices reported in Aim.
        condition[i++] = new ConLastGF(-1.0, -0.8);
        condition[i++] = new ConLastGF(-0.8, -0.6);
        condition[i++] = new ConLastGF(-0.6, -0.4);
        condition[i++] = new ConLastGF(-0.4, -0.2);
        condition[i++] = new ConLastGF(-0.2, 0.0);
        condition[i++] = new ConLastGF(0.8, 1.0);
        condition[i++] = new ConLastGF(0.6, 0.8);
        condition[i++] = new ConLastGF(0.4, 0.6);
        condition[i++] = new ConLastGF(0.2, 0.4);
        condition[i++] = new ConLastGF(0.0, 0.2);
        
        condition[i++] = new ConVelocity(0,1);
        condition[i++] = new ConVelocity(1,2);
        condition[i++] = new ConVelocity(2,3);
        condition[i++] = new ConVelocity(3,4);
        condition[i++] = new ConVelocity(4,5);
        condition[i++] = new ConVelocity(5,6);
        condition[i++] = new ConVelocity(6,7);
        condition[i++] = new ConVelocity(7,8);
        
        condition[i++] = new ConAcceleration(-1,1);
        condition[i++] = new ConAcceleration(-5,-1);
        condition[i++] = new ConAcceleration(-99,-5);
        condition[i++] = new ConAcceleration(1,5);
        condition[i++] = new ConAcceleration(5,99);
        }
	
	/**
	 * Tarkastaa kaikki taulukon tilastot ja lisää ammuttujen määrän.
	 */
	public void newShot(Wave w, Gun g) {
		// A wave counts in every matching bucket combination, so overlapping ranges or the k == i
		// diagonal can record one shot in several cells.
		for (int l = 0; l < nwdistances; l++) {
			if (wdistcon[l].isTrue(w, g, deltat)) {
				for (int d = 0; d < ndistances; d++) {
					if (distcon[d].isTrue(w, g, deltat)) {
						for (int k = 0; k < nconditions; k++) {
							if (condition[k].isTrue(w, g, deltat)) {
								for (int i = 0; i < nconditions; i++) {
									if(condition[i].isTrue(w, g, deltat)) {
										hitchance[l][d][k][i].newShot();
									
									}
								}
							}
						}
					}
				}
			}
		}
		
		
	}
	
	/**
	 * Tarkastaa kaikki taulukon tilastot ja lisää aseen osumatilastoon.
	 */
	public void newHit(boolean[] hits, Wave w, Gun g) {
		// Walks the same buckets as newShot, so hits land in the cells that counted the shots.
		// newChance runs after each newHit to recompute that cell's chance.
		for (int l = 0; l < nwdistances; l++) {
			if (wdistcon[l].isTrue(w, g, deltat)) {
				for (int d = 0; d < ndistances; d++) {
					if (distcon[d].isTrue(w, g, deltat)) {
						for (int k = 0; k < nconditions; k++) {
							if (condition[k].isTrue(w, g, deltat)) {
								for (int i = 0; i < nconditions; i++) {
									if(condition[i].isTrue(w, g, deltat)) {
										hitchance[l][d][k][i].newHit(hits);
										hitchance[l][d][k][i].newChance();
									}
								}
							}
						}
					}
				}
			}
		}
		
		
	}
	
	/**
	 * Hakee tilastoissa suurimman osumatodennäköisyyden ja asettaa sen currentgunille.
	 */
	public Aim getBestAim(Wave w, Gun g, boolean rolling, long dt) {
		// Since best starts at 0, only a cell with a positive chance is chosen. If none qualifies,
		// the result is rifle 0, chance 0, shots 0 and conditions 0 and 0.
		double best = 0;
		int bestgun = 0;
		int shots = 0;
		double temp;
		int c1 = 0;
		int c2 = 0;
		for (int l = 0; l < nwdistances; l++) {
			if (wdistcon[l].isTrue(w, g, deltat-dt)) {
				for (int d = 0; d < ndistances; d++) {
					if (distcon[d].isTrue(w, g, deltat-dt)) {
						for (int k = 0; k < nconditions; k++) {
							if (condition[k].isTrue(w, g, deltat-dt)) {
								
								for (int i = 0; i < nconditions; i++) {
									if(condition[i].isTrue(w, g, deltat-dt)) {
										// Diagonal cells pair a condition with itself and are
										// never used for aiming, though they are still updated.
										if (k != i) {
											// With rolling set, a cell's rolling chance is
											// compared first and marked with shots = -1. The plain
											// chance of the same cell can still replace it if it
											// is strictly higher.
											if (rolling) {
												temp = hitchance[l][d][k][i].getBestRChance();
												if (temp > best) {
													best = temp;
													bestgun = hitchance[l][d][k][i].getBestRRifle();
													shots = -1;
													c1 = k;
													c2 = i;
												}
											}
										
											temp = hitchance[l][d][k][i].getBestChance();
										
											// The strict comparison keeps the earlier cell on a
											// tie.
											if (temp > best) {
												best = temp;
												bestgun = hitchance[l][d][k][i].getBestRifle();
												shots = hitchance[l][d][k][i].getShots();
												c1 = k;
												c2 = i;
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Shared state, overwritten on every call.
		currentchance = best;
		currentgun = bestgun;
		
		return new Aim(bestgun, best, shots, c1, c2);
		
	}
	
	public void onPaint(Graphics2D g) {
		
	}
}
