/*
 * Movement condition: true when the mate's speed one tick before the wave's fire time lies in
 * (min, max].
 */
package Galretec.krabby2;

class VStats extends MoveCon{

	
	VStats(double min, double max) {
		this.min = min;
		this.max = max;
	}
	
	protected boolean isTrue(ReverseMovement r, Wave w) {
		
			double v= (r.getMateTimeStats((long)w.t-1)).v.Length();
			
			if (v>min && v<=max) 
				return true;
			else return false;
	} 
}
