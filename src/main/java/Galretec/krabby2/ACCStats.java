/*
 * Movement condition that holds when the mate's velocity changed by an amount in [min, max)
 * between two and one ticks before the wave's fire time.
 */
package Galretec.krabby2;

class ACCStats extends MoveCon{
    ACCStats(double min, double max){
        this.min = min;
        this.max = max;
    }

    protected boolean isTrue(ReverseMovement r, Wave w){
        Stats m = r.getMateTimeStats((long)w.t-1);
        Stats m2 = r.getMateTimeStats((long)w.t-2);
        if (m2 == null){
            System.out.println("uil\u00f6<sefsefh\u00f6iosehndol");
            return false;
        }
        // This is the magnitude of the vector difference, so a change of direction counts even
        // when the speed stays the same.
        double acc = m.v.Subtract(m2.v).Length();
        return (acc >= min && acc < max);
    }

}
