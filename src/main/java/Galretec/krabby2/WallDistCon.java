/*
 * Movement condition: true when the mate's nearest-wall distance one tick before the wave's fire
 * time lies in [min, max). It is false when that record is missing.
 */
package Galretec.krabby2;

class WallDistCon extends MoveCon{
	
	WallDistCon(double min, double max) {
		this.min = min;
		this.max = max;
	}
	
	protected boolean isTrue(ReverseMovement r, Wave w) {
			Stats m = r.getMateTimeStats((long)w.t -1);
			
			if (m==null) {System.out.println("uil\u00f6efh\u00f6iosehndol");
							return false;}
			
			double d= r.getWallDist(m.p);
			if (d >= min && d < max) 
				return true;
			else return false;
	}
}
