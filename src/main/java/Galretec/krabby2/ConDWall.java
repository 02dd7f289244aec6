/*
 * Condition on how the enemy's distance to its nearest wall changed over three ticks, measured dt
 * ticks before the wave's fire time. In both snapshots that distance is the smallest of x, y, BW-x
 * and BH-y.
 */
package Galretec.krabby2;

class ConDWall implements Condition{
    int min;
    int max;

    ConDWall(int min, int max){
        this.min = min;
        this.max = max;
    }

    public boolean isTrue(Wave w, Gun g, long dt){
        Stats e = g.getEnemyTimeStats((int)w.t - dt);
        Stats e2 = g.getEnemyTimeStats((int)w.t-3 - dt);
        if (e == null){return false;}
        double d = 0;
        double d2 = 0;

        d = e.p.getX();
        d = Math.min(e.p.getY(), d);
        d = Math.min(Constants.BW - e.p.getX(), d);
        d = Math.min(Constants.BH - e.p.getY(), d);
        
        d2 = e2.p.getX();
        d2 = Math.min(e2.p.getY(), d2);
        d2 = Math.min(Constants.BW - e2.p.getX(), d2);
        d2 = Math.min(Constants.BH - e2.p.getY(), d2);

        // A positive dd means the enemy moved away from its nearest wall; for example, 50 now and
        // 80 three ticks earlier gives -30. Both bounds are exclusive.
        double dd = d - d2;
        return (dd > min && dd < max);
    }
}
