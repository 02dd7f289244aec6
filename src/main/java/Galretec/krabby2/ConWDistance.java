/*
 * Condition on the wall distance that Gun.getWallDist returns for the enemy position dt ticks
 * before the wave's fire time, with an inclusive lower bound and an exclusive upper bound.
 */
package Galretec.krabby2;

class ConWDistance implements Condition{
    int mindis;
    int maxdis;

    ConWDistance(int mindis, int maxdis){
        this.mindis = mindis;
        this.maxdis = maxdis;
    }
    public boolean isTrue(Wave w, Gun g, long dt){
        Stats e = g.getEnemyTimeStats((int)w.t - dt);
        if (e == null){return false;}
        double d = g.getWallDist(e.p);
        return (d>=mindis && d<maxdis);
    }
}
