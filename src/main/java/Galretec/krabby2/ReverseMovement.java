/*
 * Drives the robot's orbiting movement by deciding each turn whether to keep or flip `direction`
 * against the nearest Wave, then steering around walls. On round 0, `run` builds a static list of
 * MoveStats segments and two inset field rectangles, which later rounds reuse. `Step` takes one or
 * two waves from `Gun`, calls `getBestDir` and records the robot's positions while a wave passes
 * over it. `getBestDir` simulates both directions with `getNextPosition`, turns the results into
 * factor ranges and sums each MoveStats chance. When a wave has fully passed, the range goes to
 * every MoveStats through `newMove`, and `onHitByBullet` sends the bullet's factor through
 * `newHit`.
 */
package Galretec.krabby2;

import Galretec.Vector2D;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

import robocode.Bullet;
import robocode.HitByBulletEvent;
import robocode.HitWallEvent;
import robocode.util.Utils;

/**
 * Each override calls the `Gun` version first and skips the movement work when `TC` is set.
 */
public class ReverseMovement extends Gun {
	/**
	 * Half-size used for the robot's bounds: corner samples lie sqrt(18*18*2) ≈ 25.46 from the
	 * centre, and the simulated field is inset by 18 on each side.
	 */
	private static final int RW = 18;
	private static final double st = 200;
	/**
	 * Field inset 20 on each side, used only by `wallAvoidance`.
	 */
	private static Rectangle2D.Double fieldRect;
	/**
	 * Field inset 10 on each side; if a forward prediction leaves it, `getBestDir` reverses.
	 */
	private static Rectangle2D.Double fieldRect2;
	/**
	 * Only ever multiplied by `getBestDir`'s result of 1 or -1, so it stays 1 or -1.
	 */
	int direction = 1;
	/**
	 * Static, so the segments and what they learned persist across rounds; they are built only in
	 * round 0.
	 */
	private static ArrayList stats;
	
	/**
	 * Running estimate of wall damage, printed on turns where `Step` does no movement.
	 */
	private static double wdmg = 0;
	public void run() {
		super.run();
		if (TC)
			return;
		// 32 segments are built: 4 VStats (unconditioned and three distance bands), 10 LVStats
		// split by the sign bands of WallCon near walls, 5 LVStats away from walls, 10 LLGFStats
		// bands and 3 ACCStats bands.
		if (getRoundNum() == 0) {
			stats = new ArrayList();
			stats.add(new MoveStats(new VStats(-100, 8.1)));
			stats.add(new MoveStats(new VStats(-100, 8.1)).addCon(new DistCon(0,150)));
			stats.add(new MoveStats(new VStats(-100, 8.1)).addCon(new DistCon(150,400)));
			stats.add(new MoveStats(new VStats(-100, 8.1)).addCon(new DistCon(400,999999)));
			stats.add(new MoveStats(new LVStats(-0.1,1)).addCon(new WallDistCon(0,100)).addCon(new WallCon(-999999,0)));
			stats.add(new MoveStats(new LVStats(1,2)).addCon(new WallDistCon(0,100)).addCon(new WallCon(-999999,0)));
			stats.add(new MoveStats(new LVStats(2,4)).addCon(new WallDistCon(0,100)).addCon(new WallCon(-999999,0)));
			stats.add(new MoveStats(new LVStats(4,6)).addCon(new WallDistCon(0,100)).addCon(new WallCon(-999999,0)));
			stats.add(new MoveStats(new LVStats(6,9)).addCon(new WallDistCon(0,100)).addCon(new WallCon(-999999,0)));
			stats.add(new MoveStats(new LVStats(-0.1,1)).addCon(new WallDistCon(0,100)).addCon(new WallCon(0,999999)));
			stats.add(new MoveStats(new LVStats(1,2)).addCon(new WallDistCon(0,100)).addCon(new WallCon(0,999999)));
			stats.add(new MoveStats(new LVStats(2,4)).addCon(new WallDistCon(0,100)).addCon(new WallCon(0,999999)));
			stats.add(new MoveStats(new LVStats(4,6)).addCon(new WallDistCon(0,100)).addCon(new WallCon(0,999999)));
			stats.add(new MoveStats(new LVStats(6,9)).addCon(new WallDistCon(0,100)).addCon(new WallCon(0,999999)));

			stats.add(new MoveStats(new LVStats(-0.1,1)).addCon(new WallDistCon(100,999999)));
			stats.add(new MoveStats(new LVStats(1,2)).addCon(new WallDistCon(100,999999)));
			stats.add(new MoveStats(new LVStats(2,4)).addCon(new WallDistCon(100,999999)));
			stats.add(new MoveStats(new LVStats(4,6)).addCon(new WallDistCon(100,999999)));
			stats.add(new MoveStats(new LVStats(6,9)).addCon(new WallDistCon(100,999999)));

			stats.add(new MoveStats(new LLGFStats(-2,-0.8)).addCon(new WallDistCon(100,999999)));
			stats.add(new MoveStats(new LLGFStats(-0.8,-0.6)).addCon(new WallDistCon(100,999999)));
			stats.add(new MoveStats(new LLGFStats(-0.6,-0.4)).addCon(new WallDistCon(100,999999)));
			stats.add(new MoveStats(new LLGFStats(-0.4,-0.2)).addCon(new WallDistCon(100,999999)));
			stats.add(new MoveStats(new LLGFStats(-0.2,0)).addCon(new WallDistCon(100,999999)));
			stats.add(new MoveStats(new LLGFStats(0,0.2)).addCon(new WallDistCon(100,999999)));
			stats.add(new MoveStats(new LLGFStats(0.2,0.4)).addCon(new WallDistCon(100,999999)));
			stats.add(new MoveStats(new LLGFStats(0.4,0.6)).addCon(new WallDistCon(100,999999)));
			stats.add(new MoveStats(new LLGFStats(0.6,0.8)).addCon(new WallDistCon(100,999999)));
			stats.add(new MoveStats(new LLGFStats(0.8,1)).addCon(new WallDistCon(100,999999)));

			stats.add(new MoveStats(new ACCStats(-99, -0.5)).addCon(new WallDistCon(100,999999)));
			stats.add(new MoveStats(new ACCStats(-0.5, 0.5)).addCon(new WallDistCon(100,999999)));
			stats.add(new MoveStats(new ACCStats(0.5, 99)).addCon(new WallDistCon(100,999999)));
			
			// Both rectangles depend on the battlefield size, which is fixed for the battle, so
			// building them once is enough.
			fieldRect = new Rectangle2D.Double(20,20,getBattleFieldWidth()-40,getBattleFieldHeight()-40);
			fieldRect2 = new Rectangle2D.Double(10,10,getBattleFieldWidth()-20,getBattleFieldHeight()-20);
		}
	}

	public void Step() {
		super.Step();

		if (TC)
			return;
		// Movement runs only from tick 1 on, and only when `scaned` is not -1; otherwise the
		// diagnostics are printed.
		if (getTime() >= 1 && scaned != -1) {
			Stats m = getMateStats();
			
			int smallest = getFirstMoveShot();
			int second = getSecondMoveShot();
			
			Wave w = null;
			// When no wave is available, a fresh Wave is built from `getEnemyStats()` so that
			// steering still has an origin to orbit.
			if (smallest == -1) {
				w = new Wave(this, getEnemyStats(), 3.1);
			} else {
				w = getEnemyWave(smallest);
			}
			
			Wave w2 = null;
			// Without a second wave, `w2` is the same object as `w`, and `getBestDir` skips all
			// second-wave work by testing `w != w2`.
			if (second != -1) {
				w2 = getEnemyWave(second);
			} else {
				w2 = w;
			}
			
			direction *= getBestDir(w, w2);
			
			// Entry test: the distance from `w.p` to `m.p`, less RW, is within `(now - w.t) *
			// w.v`. For example, with distance 400, `w.v` 14 and `w.t` 10, it first holds at tick
			// 38 (28*14 = 392 ≥ 382); both slots are then seeded.
			if (w.p.Subtract(m.p).Length() - RW <= (getTime() - w.t) * w.v && w.m[0] == null) {
				System.out.println("entered wave" + getTime());
				w.m[0] = getMateStats(0).p;
				w.m[1] = getMateStats(0).p;
			}
			// While the exit threshold has not been reached, `w.m[1]` keeps tracking the latest
			// position, so `w.m` brackets the positions seen while inside the wave.
			if (w.p.Subtract(m.p).Length() + RW - w.v >= (getTime() - w.t) * w.v && w.m[0] != null) {
				System.out.println("in wave wave" + getTime());
				w.m[1] = getMateStats(0).p;
			}
			// Exit test, matching the `pos[1]` condition in `getNextPosition`; waves whose `pow`
			// exceeds 3 are never fed to the segments.
			if (w.p.Subtract(m.p).Length() + RW - w.v <= (getTime() - w.t) * w.v && w.pow <= 3) {
				w.moved = true;
				
				double fmin = getMinFactor(w, w.m);
				double fmax = getMaxFactor(w, w.m);
				// The midpoint of the corner-sampled factor range is used only for logging and
				// `newMF`.
				double thisf = (fmin + fmax) / 2;
				for (int i = 0; i < stats.size(); i++) {
					((MoveStats)stats.get(i)).newMove(this, w, fmin, fmax);
				}
				
				System.out.println("New visit: " + ((int)(100 * thisf))/(double)100);
				
				newMF(thisf);
			}
			
			// `nextRotation` returns 0 for a zero-length vector, so while stopped a speed of 0.1
			// signed by `direction` keeps the steering active.
			double vel = getVelocity();
			if (vel == 0)
				vel = direction * 0.1;
			double moverotation = nextRotation(w.p, m.p, new Vector2D(getHeadingRadians(), vel), null);
			setTurnRightRadians(moverotation);
			
			// A fixed 20-unit target, renewed every tick, keeps the robot moving, with `direction`
			// choosing the sign.
			if (!TC)
				setAhead(20 * Math.signum((double)direction));
		} else {
			System.out.println("Wall dmg = "+wdmg);
			System.out.println("Skipped Turns = " + sturns);
		}
	}
	public void onHitWall(HitWallEvent e) {
		// Speed 8 gives 8*0.5 - 1 = 3; speeds up to 2 give 0, and the value is capped by the
		// remaining energy.
		wdmg += Math.min(getEnergy(), Math.max(Math.abs(getMateStats().v.Length())*0.5 - 1,0));
	}
	/**
	 * Sets the heading perpendicular to the line from `mp` to `ep`, adds a distance bias and
	 * passes the absolute heading through `getWallAlpha`. It returns a turn relative to `mv` in
	 * [-π, π].
	 */
	private double nextRotation(Vector2D ep, Vector2D mp, Vector2D mv, Graphics2D g) {
		if (mv.Length() == 0)
			return 0;
		double dir = 1;
		double moverotation = ep.Subtract(mp).getA() - mv.getA() + Math.PI / 2;
		// `2*atan(tan(x/2))` wraps the angle into (-π, π). If the +90° option needs more than a
		// quarter turn, the -90° option is used and `dir` flips the sign of the bias.
		if (Math.abs(2 * Math.atan(Math.tan(0.5 * moverotation))) > Math.PI / 2) {
			dir = -1;
			moverotation = ep.Subtract(mp).getA() - mv.getA() - Math.PI / 2;
		}
		double d = mp.Subtract(ep).Length();
		// The bias is zero at distance 400 and grows linearly; at distance 200 it is 0.003*200 =
		// 0.6 rad.
		moverotation += 0.003 * (400 - d) * dir;
		moverotation = Utils.normalRelativeAngle(moverotation);
		moverotation = getWallAlpha(ep, mp, new Vector2D(moverotation + mv.getA(),mv.Length()), g)-mv.getA();

		moverotation = Utils.normalRelativeAngle(moverotation);
		return moverotation;
	}
	/**
	 * True when a point 200 units along `mv`'s angle falls outside `fieldRect`.
	 */
	private boolean wallAvoidance(Vector2D mp, Vector2D mv) {
		return !fieldRect.contains(mp.Add(new Vector2D(mv.getA(), 200)).getPoint());
	}
	
	/**
	 * Four passes (x-low, y-low, y-high, x-high), each seeing the angle left by the previous one.
	 * A pass fires when a 200-unit step would end closer than 20 to that edge, while `ep` is more
	 * than 200 from it. The new angle is the pass's base angle plus `acos(margin/200)`, the tilt
	 * at which the step moves exactly `margin` toward the edge; margin 100 gives π/3.
	 */
	private double getWallAlpha(Vector2D ep, Vector2D mp, Vector2D mv, Graphics2D g) {
		double a = Utils.normalAbsoluteAngle(mv.getA());
		int lookahead = 200;
		
		double margin = mp.getX()-20;
		double nextMargin = mp.Add(new Vector2D(a, lookahead)).getX()-20;
		if (nextMargin < 0 && ep.getX() > 200) {
			// `nextMargin < 0` means the step covers more than `margin`, so `margin/200` stays at
			// most 1 and `acos` is defined; a negative margin gives an offset above π/2.
			double offset = Math.acos(margin / lookahead);
			// A wide offset keeps the side the current angle already leans toward; a narrow one
			// picks the side from the robot's position.
			if (offset > Math.PI / 4) {
				offset *= Math.signum(a - 3 * Math.PI / 2);
			} else if (mp.getY() > 300) {
				offset *= -1;
			}
			a = offset + 3 * Math.PI / 2;
			a = Utils.normalAbsoluteAngle(a);
		}
		
		margin = mp.getY()-20;
		nextMargin = mp.Add(new Vector2D(a, lookahead)).getY()-20;
		if (nextMargin < 0 && ep.getY() > 200) {
			double offset = Math.acos(margin / lookahead);
			if (offset > Math.PI / 4) {
				offset *= Math.signum(a - Math.PI);
			} else if (mp.getX() < 400) {
				offset *= -1;
			}
			a = offset + Math.PI;
			a = Utils.normalAbsoluteAngle(a);
		}
		
		margin = getBattleFieldHeight() - mp.getY()-20;
		nextMargin = getBattleFieldHeight() - mp.Add(new Vector2D(a, lookahead)).getY()-20;
		if (nextMargin < 0 && getBattleFieldHeight() - ep.getY() > 200) {
			double offset = Math.acos(margin / lookahead);
			// This pass uses a π/3 threshold and base angle 0, taking the side from the sign of
			// the relative angle.
			if (offset > Math.PI / 3) {
				offset *= Math.signum(Utils.normalRelativeAngle(a));
			} else if (mp.getX() > 400) { 
				offset *= -1;
			}
			a = offset;
			a = Utils.normalAbsoluteAngle(a);
		}
		
		margin = getBattleFieldWidth() - mp.getX()-20;
		nextMargin = getBattleFieldWidth() - mp.Add(new Vector2D(a, lookahead)).getX()-20;
		if (nextMargin < 0 && getBattleFieldWidth() - ep.getX() > 200) {
			double offset = Math.acos(margin / lookahead);
			if (offset > Math.PI / 4) {
				offset *= Math.signum(a - Math.PI / 2);
			} else if (mp.getY() < 300) { 
				offset *= -1;
			}
			a = offset + Math.PI / 2;
			a = Utils.normalAbsoluteAngle(a);
		}
		
		return a;
	}
	private static double getB(Vector2D ep, Vector2D mp) {
		
		return ep.Subtract(mp).getA();
	}
	
	/**
	 * Returns -1 to flip `direction` or 1 to keep it. It predicts where the robot is when `w`
	 * starts and finishes passing, both forward (8*direction) and backward, then branches both
	 * ways against `w2` from each end point. Each option's danger is the sum of the segment
	 * chances over its factor range.
	 */
	private int getBestDir(Wave w, Wave w2) {
		double d = getDistance(getTime());
		FutureP fpf = getNextPosition(w, 8 * direction);
		FutureP fpb = getNextPosition(w, -8 * direction);
		
		Vector2D[] posf1 = fpf.pos, posb1 = fpb.pos;
		double f = 0, fb = 0, f2 = 0, fb2 = 0;
		
		double fminf1 = getMinFactor(w, posf1);
		double fmaxf1 = getMaxFactor(w, posf1);
		double fminb1 = getMinFactor(w, posb1);
		double fmaxb1 = getMaxFactor(w, posb1);
		
		
		Vector2D[] posf2f = null, posf2b = null, posb2f = null, posb2b = null;
		double fminf2 = 0;
		double fmaxf2 = 0;
		double fminb2 = 0;
		double fmaxb2 = 0;
		// The second wave's simulation continues from the first prediction's end point, velocity,
		// heading and tick.
		if (w != w2) {
			posf2f = getNextPosition(w2, 8 * direction, fpf.pos[1], fpf.v, fpf.a, fpf.t).pos;
			posf2b = getNextPosition(w2, -8 * direction, fpf.pos[1], fpf.v, fpf.a, fpf.t).pos;
			posb2f = getNextPosition(w2, 8 * direction, fpb.pos[1], fpb.v, fpb.a, fpb.t).pos;
			posb2b = getNextPosition(w2, -8 * direction, fpb.pos[1], fpb.v, fpb.a, fpb.t).pos;				

			// The union of both branch ranges is taken, because either direction may be chosen
			// after `w` has passed.
			fminf2 = Math.min(getMinFactor(w2, posf2f), getMinFactor(w2, posf2b));
			fmaxf2 = Math.max(getMaxFactor(w2, posf2f), getMaxFactor(w2, posf2b));

			fminb2 = Math.min(getMinFactor(w2, posb2b), getMinFactor(w2, posb2f));
			fmaxb2 = Math.max(getMaxFactor(w2, posb2b), getMaxFactor(w2, posb2f));

			f2 = (fminf2 + fmaxf2)/2;
			fb2 = (fminb2 + fmaxb2)/2;
		}
		// `f`, `fb`, `f2` and `fb2` are midpoints used only in the log lines.
		f = (fminf1 + fmaxf1)/2;
		fb = (fminb1 + fmaxb1)/2;

		double pf1 = 0;
		double pb1 = 0;
		double pf2 = 0;
		double pb2 = 0;
		
		for (int i = 0; i < stats.size(); i++) {
			pf1 += ((MoveStats)stats.get(i)).getChance(this, w, fminf1, fmaxf1);
			pb1 += ((MoveStats)stats.get(i)).getChance(this, w, fminb1, fmaxb1);
		}
		if (w != w2) {
			for (int i = 0; i < stats.size(); i++) {
				pf2 += ((MoveStats)stats.get(i)).getMinChance(this, w2, fminf2, fmaxf2, d);
				pb2 += ((MoveStats)stats.get(i)).getMinChance(this, w2, fminb2, fmaxb2, d);
			}
		}
	
		
		if (w != w2) {
			// Diagnostic line comparing the forward and backward options; it does not affect the
			// choice.
			System.out.println(getTime()+"_" + w.d + "_" + getDistance(getTime()) 
				+ "     " + ((int)(getFactor(w) * 10000)/(double)10000) 
				+ "  " + ((int)(f * 100)/(double)100) 
				+ " " + (int)(fminf2 * 100)/(double)100 + "_" +  (int)(fmaxf2 * 100)/(double)100 
					+ "_" + getFactor(w2, posf2f[0]) + "_" +  getFactor(w2, posf2b[1])
				+ " " + (int)(pf1 * 100)/(double)100 + "+" + (int)(pf2 * 100)/(double)100 
					+ "*0.4=" + (int)((pf1 + pf2*0.4) * 100)/(double)100
				+ "     " + (int)(fb * 100)/(double)100 
				+ " " + (int)(fb2 * 100)/(double)100 
				+ " " + (int)(pb1 * 100)/(double)100 + "+" + (int)(pb2 * 100)/(double)100 
					+ "*0.4=" + (int)((pb1 + pb2*0.4) * 100)/(double)100);
		} else {
			System.out.println(getTime()+"_" + w.d + "_" + getDistance(getTime()) 
					+ "     " + ((int)(getFactor(w) * 10000)/(double)10000) 
					+ "  " + ((int)(f * 100)/(double)100) 
					+ " " + "------" + "_" +  "----------" 
						+ "_" + "-------" +  "_" + "----------"
					+ " " + (int)(pf1 * 100)/(double)100 + "=" + (int)(pf1 * 100)/(double)100 
					+ "     " + (int)(fb * 100)/(double)100 
					+ " " + "--------------" 
					+ " " + (int)(pb1 * 100)/(double)100 + "=" + (int)(pb1 * 100)/(double)100);			
		}
		// Going forward is rejected whenever either predicted snapshot falls outside `fieldRect2`,
		// whatever the danger.
		if (!fieldRect2.contains(posf1[0].getPoint()) || !fieldRect2.contains(posf1[1].getPoint())) {
			System.out.println("Chenged_dir!! (Wall)");
			return -1;
		} else if (pf1 + pf2*(w == w2 ? 0 : 0.2) > pb1 + pb2*(w == w2 ? 0 : 0.2)) {
			System.out.println("Chenged_dir!!");
			return -1;
		}
		return 1;
	}
	/**
	 * Samples the four corners (π/4, 3π/4, 5π/4, 7π/4 at about 25.46) of each position; an empty
	 * array returns 99999.
	 */
	protected double getMinFactor(Wave w, Vector2D pos[]) {
		double f = 99999;
		for (int i = 0; i < pos.length; i++) {
			for (double j = Math.PI / 4; j < 2 * Math.PI; j += Math.PI / 2) {
				f = Math.min(getFactor(w, pos[i].Add(new Vector2D(j, Math.sqrt(RW * RW * 2)))), f);
			}
		}
		return f;
	}
	/**
	 * Same corner sampling as `getMinFactor`, but it keeps the largest; an empty array returns
	 * -999999.
	 */
	protected double getMaxFactor(Wave w, Vector2D pos[]) {
		double f = -999999;
		for (int i = 0; i < pos.length; i++) {
			for (double j = Math.PI / 4; j < 2 * Math.PI; j += Math.PI / 2) {
				f = Math.max(getFactor(w, pos[i].Add(new Vector2D(j, Math.sqrt(RW * RW * 2)))), f);
			}
		}
		return f;
	}
	protected double getFactor(Wave w) {
		return getFactor(w, getMateTimeStats(getTime()).p);
	}
	/**
	 * The angle from `w.p` to `pos`, measured against the angle from `w.p` to the robot's position
	 * at tick `w.t - 1`, is divided by `asin(8 / w.v)` and clamped to [-1, 1]. With `w.v` 14,
	 * `amax` ≈ 0.608, so an offset of 0.3 rad gives about 0.49.
	 */
	protected double getFactor(Wave w, Vector2D pos) {
		double a0 = getMateTimeStats((int)w.t - 1).p.Subtract(w.p).getA();
		double a1 = pos.Subtract(w.p).getA();
		double da = Utils.normalRelativeAngle(a1 - a0);
		
		double da2 = 0;
		
		// `da2` fixes the sign by which side `lv` pointed at tick `w.t - 1`; when `da2` is 0 the
		// factor is 0.
		double a2 = (getMateTimeStats((int)w.t - 1).p.Subtract(w.p).Add(getMateTimeStats((int)w.t - 1).lv)).getA();
		da2 = Utils.normalRelativeAngle(a0 - a2);

		// For `w.v` below 8 the `asin` argument exceeds 1 and Java returns NaN.
		double amax = Math.asin(8 / w.v);
		
		return Math.min(Math.max(-1, da / amax * Math.signum(da2)), 1);
	}
	/**
	 * Starts the simulation from the current position, speed, heading and tick.
	 */
	private FutureP getNextPosition(Wave w, double vm) {
		Stats m = getMateTimeStats(getTime());
		Vector2D p = new Vector2D(m.p);
		double nv = getVelocity();
		double a = getHeadingRadians();
		
		return getNextPosition(w, vm, p, nv, a, getTime());
	}
	/**
	 * Steps one tick at a time until both snapshots are set. `pos[0]` is taken at the first tick
	 * past the entry condition and `pos[1]` at the first tick past the exit condition; the
	 * returned state allows chaining a second simulation.
	 */
	private FutureP getNextPosition(Wave w, double vm, Vector2D p, double nv, double a, long i) {
		Rectangle2D.Double field = new Rectangle2D.Double(RW, RW, getBattleFieldWidth()-2*RW, getBattleFieldHeight()-2*RW);
		Vector2D[] pos = new Vector2D[2];
		double d = w.p.Subtract(p).Length() - RW;
		double t = d / w.v + w.t;
		
		if (t < 0)
			t = 0;
		
		Vector2D v = new Vector2D(a, nv);
		double na = 0;
		// The first simulated step belongs to the tick after `i`.
		i++;
		for (;;) {
			p = p.Add(v);
			// Leaving the RW-inset field zeroes the speed, so the robot stops there in the
			// prediction.
			if (!field.contains(p.getPoint())) {
				nv = 0;
			}
			
			if (pos[0] == null) {
				d = w.p.Subtract(p).Length() - RW;
			} else {
				d = w.p.Subtract(p).Length() + RW - w.v;
			}
			t = d / w.v + w.t;
			if (i >= t) {
				if (pos[0] != null) {
					pos[1] = new Vector2D(p);
					break;
				} else {
					pos[0] = new Vector2D(p);
				}
			}
			
			// Speed rules: +1 per tick when accelerating from the same sign, otherwise up to 2
			// toward `vm`. For example, `vm` 8 and speed -3 give -1, 1, 2 and so on.
			if (vm >= 0) {
				if (nv < vm) {
					if (nv >= 0)
						nv += 1;
					else
						nv += Math.min(vm - nv, 2);
				} else if (nv > vm) {
					nv -= Math.min(nv - vm, 2);
				}
			} else if (vm < 0) {
				if (nv > vm) {
					if (nv <= 0)
						nv -= 1;
					else
						nv -= Math.min(nv - vm, 2);
				} else if (nv < vm) {
					nv += Math.min(vm - nv, 2);
				}
			} else {
				System.out.println("???????????????????????");
			}
			
			// At zero speed the steering is computed as if moving forward.
			if (nv != 0)
				na = nextRotation(w.p, p, new Vector2D(a, Math.signum(nv) * 300), null);
			else
				na = nextRotation(w.p, p, new Vector2D(a, 300), null);
			// The turn per tick is clamped to 10 - 0.75*|v| degrees, which is 4° at speed 8.
			a = Utils.normalRelativeAngle(a + Math.min(Math.toRadians(10 - v.Length() * 0.75),
					Math.max(Math.toRadians(-10 + v.Length() * 0.75), na)));
			v = new Vector2D(a, nv);
			i++;
		}
		return new FutureP(pos, nv, a, i);
	}
	/**
	 * `pos` holds the entry and exit snapshots; `v`, `a` and `t` are the speed, heading and tick
	 * after the last step.
	 */
	private class FutureP {
		public Vector2D pos[];
		public double v;
		public double a;
		public long t;
		public FutureP(Vector2D[] pos, double v, double a, long t) {
			this.pos = pos;
			this.v = v;
			this.a = a;
			this.t = t;
		}
	}
	public void onHitByBullet(HitByBulletEvent e) {
		super.onHitByBullet(e);
		if (TC)
			return;

		// Hits with no wave to attribute, or taken within distance 50, are not recorded.
		int s = getFirstEnemyShot();
		if (s < 0) {
			return;
		} else if (getDistance(getTime()) < 50) {
			return;
		}
		Wave w = getEnemyWave(s);
		
		w.hit = true;
		
		Bullet b = e.getBullet();
		
		// The factor is measured at the bullet's position and given to every segment.
		double f = getFactor(w, new Vector2D(new Point2D.Double(b.getX(), b.getY())));
		for (int i = 0; i < stats.size(); i++) {
			((MoveStats)stats.get(i)).newHit(this, w, f);
		}
		
		System.out.println("HitByBullet: " + f + " d="+w.d + " s:"+s);
	}
	public void onPaint(Graphics2D g) {
		super.onPaint(g);
		
		if (getTime() < 2)
			return;
		
		if (TC)
			return;

		// Panels are laid out in a grid of 10 rows and 50-unit steps; index 31 lands at column 3,
		// x 640 and y 150.
		for (int i = 0; i < stats.size(); i++) {
			if (i%2 == 0) {
				g.setColor(Color.blue);
			} else {
				g.setColor(Color.green);
			}
			
			((MoveStats)stats.get(i)).onPaint(g, 40+(i/10)*200, 100 + (i%10) * 50);
		}

		int smallest = getFirstMoveShot();
		if (smallest < 0)
			return;
		
		Wave w = getEnemyWave(smallest);
		
		int second = getSecondMoveShot();
		Wave w2 = null;
		if (second != -1) {
			w2 = getEnemyWave(second);
		} else {
			w2 = w;
		}
		
		Vector2D f = getMateStats(0).p;
		g.setColor(Color.white);
		int x = (int)(w.p.getX());
		// Screen y grows downward, so y is flipped against the field height BH.
		int y = (int)(BH-w.p.getY());
		int x1 = (int)(f.getX());
		int y1 = (int)(BH-f.getY());
		g.drawLine(x,y, x1,y1);

		// Green lines go to the forward entry and exit predictions and red lines to the backward
		// ones; blue and orange lines show the second wave's branches from each.
		FutureP fpf = getNextPosition(w, 8 * direction);
		FutureP fpb = getNextPosition(w, -8 * direction);

		f = fpf.pos[0];
		g.setColor(Color.green);
		x = (int)(w.p.getX());
		y = (int)(BH-w.p.getY());
		x1 = (int)(f.getX());
		y1 = (int)(BH-f.getY());
		g.drawLine(x,y, x1,y1);

		f = fpb.pos[0];
		g.setColor(Color.red);
		x = (int)(w.p.getX());
		y = (int)(BH-w.p.getY());
		x1 = (int)(f.getX());
		y1 = (int)(BH-f.getY());
		g.drawLine(x,y, x1,y1);

		f = fpf.pos[1];
		g.setColor(Color.green);
		x = (int)(w.p.getX());
		y = (int)(BH-w.p.getY());
		x1 = (int)(f.getX());
		y1 = (int)(BH-f.getY());
		g.drawLine(x,y, x1,y1);

		f = fpb.pos[1];
		g.setColor(Color.red);
		x = (int)(w.p.getX());
		y = (int)(BH-w.p.getY());
		x1 = (int)(f.getX());
		y1 = (int)(BH-f.getY());
		g.drawLine(x,y, x1,y1);

		f = getNextPosition(w2, 8 * direction, fpf.pos[1], fpf.v, fpf.a, fpf.t).pos[0];
		g.setColor(Color.blue);
		x = (int)(w2.p.getX());
		y = (int)(BH-w2.p.getY());
		x1 = (int)(f.getX());
		y1 = (int)(BH-f.getY());
		g.drawLine(x,y, x1,y1);

		f = getNextPosition(w2, -8 * direction, fpf.pos[1], fpf.v, fpf.a, fpf.t).pos[0];
		g.setColor(Color.blue);
		x = (int)(w2.p.getX());
		y = (int)(BH-w2.p.getY());
		x1 = (int)(f.getX());
		y1 = (int)(BH-f.getY());
		g.drawLine(x,y, x1,y1);
		
		f = getNextPosition(w2, -8 * direction, fpb.pos[1], fpb.v, fpb.a, fpb.t).pos[0];
		g.setColor(Color.orange);
		x = (int)(w2.p.getX());
		y = (int)(BH-w2.p.getY());
		x1 = (int)(f.getX());
		y1 = (int)(BH-f.getY());
		g.drawLine(x,y, x1,y1);

		f = getNextPosition(w2, 8 * direction, fpb.pos[1], fpb.v, fpb.a, fpb.t).pos[0];
		g.setColor(Color.orange);
		x = (int)(w2.p.getX());
		y = (int)(BH-w2.p.getY());
		x1 = (int)(f.getX());
		y1 = (int)(BH-f.getY());
		g.drawLine(x,y, x1,y1);

		f = getNextPosition(w2, 8 * direction, fpf.pos[1], fpf.v, fpf.a, fpf.t).pos[1];
		g.setColor(Color.blue);
		x = (int)(w2.p.getX());
		y = (int)(BH-w2.p.getY());
		x1 = (int)(f.getX());
		y1 = (int)(BH-f.getY());
		g.drawLine(x,y, x1,y1);

		f = getNextPosition(w2, -8 * direction, fpf.pos[1], fpf.v, fpf.a, fpf.t).pos[1];
		g.setColor(Color.blue);
		x = (int)(w2.p.getX());
		y = (int)(BH-w2.p.getY());
		x1 = (int)(f.getX());
		y1 = (int)(BH-f.getY());
		g.drawLine(x,y, x1,y1);
		
		f = getNextPosition(w2, -8 * direction, fpb.pos[1], fpb.v, fpb.a, fpb.t).pos[1];
		g.setColor(Color.orange);
		x = (int)(w2.p.getX());
		y = (int)(BH-w2.p.getY());
		x1 = (int)(f.getX());
		y1 = (int)(BH-f.getY());
		g.drawLine(x,y, x1,y1);

		f = getNextPosition(w2, 8 * direction, fpb.pos[1], fpb.v, fpb.a, fpb.t).pos[1];
		g.setColor(Color.orange);
		x = (int)(w2.p.getX());
		y = (int)(BH-w2.p.getY());
		x1 = (int)(f.getX());
		y1 = (int)(BH-f.getY());
		g.drawLine(x,y, x1,y1);
		
		
		int s = getFirstEnemyShot();
		Wave w3 = getEnemyWave(s);
		w3.onPaint2(g, this);
	}
	
}
