/*
 * Condition on the enemy's distance to its nearest wall, the smallest of x, y, BW-x and BH-y; for
 * example, (30, 400) gives 30. Both bounds are exclusive, so a distance equal to min fails.
 */
package Galretec.krabby2;

class ConWall implements Condition{
    int min;
    int max;

    ConWall(int min, int max){
        this.min = min;
        this.max = max;
    }

    public boolean isTrue(Wave w, Gun g, long dt){
        Stats e = g.getEnemyTimeStats((int)w.t - dt);
        if (e == null){return false;}
        double d = 0;
        d = e.p.getX();
        d = Math.min(e.p.getY(), d);
        d = Math.min(Constants.BW - e.p.getX(), d);
        d = Math.min(Constants.BH - e.p.getY(), d);

        return (d > min && d < max);
    }
}
