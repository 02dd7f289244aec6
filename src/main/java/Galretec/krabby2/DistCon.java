/*
 * Movement condition that holds when the distance between the mate and enemy snapshots one tick
 * before the wave's fire time lies in [min, max). If either snapshot is missing, it prints a
 * message and returns false.
 */
package Galretec.krabby2;

class DistCon extends MoveCon{
    DistCon(double min, double max){
        this.min = min;
        this.max = max;
    }

    protected boolean isTrue(ReverseMovement r, Wave w){
        Stats m = r.getMateTimeStats((long)w.t-1);
        Stats e = r.getEnemyTimeStats((long)w.t-1);
        if (m == null || e == null){
            System.out.println("uil\u00f6efh\u00f6iosehndol");
            return false;
        }

        double d = e.p.Subtract(m.p).Length();
        return (d>=min && d<max);
    }

}
