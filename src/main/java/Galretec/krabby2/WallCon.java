/*
 * Movement condition on the change in the mate's nearest-wall distance, from two ticks to one tick
 * before the wave, in [min, max). It is false when the older record is missing.
 */
package Galretec.krabby2;

class WallCon extends MoveCon{
	
	WallCon(double min, double max) {
		this.min = min;
		this.max = max;
	}
	
	protected boolean isTrue(ReverseMovement r, Wave w) {
		
		// change of the wall distance between the last two ticks
		Stats m = r.getMateTimeStats((long)w.t -1);
		Stats m2 = r.getMateTimeStats((long)w.t -2);
		if (m2==null) {System.out.println("uil\u00f6efh\u00f6iosehndol");
						return false;}
		
		double dd = r.getWallDist(m2.p) - r.getWallDist(m.p);
		if (dd >= min && dd < max) {
			return true;
		}
		else return false;
}
}
